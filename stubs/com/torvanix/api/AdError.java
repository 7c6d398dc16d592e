// Stand-in for the ad mediation SDK (the maker's own, not served): an error it reports.
package com.torvanix.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String desc;

    AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** The whole error as text. */
    public String printStackTrace() {
        return "code:[ " + code + " ] platformCode:[ " + platformCode + " ] desc:[ " + desc + " ]";
    }
}
