// Stand-in for the ad mediation SDK (the maker's own, not served): builds the errors that adapters report.
package com.torvanix.api;

public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String desc) {
        return new AdError(code, platformCode, desc);
    }
}
