// Stand-in for the ad mediation SDK (the maker's own, not served): the settings a game hands to one network's adapter.
package com.torvanix.api;

public interface TorvaNixMediationSetting {
}
