package com.torvanix.network.facebook;

import com.torvanix.api.TorvaNixMediationSetting;

/**
 * The game's setting for Facebook rewarded videos: the reward data sent with the user id.
 */
public class FacebookTorvaNixRewardedVideoSetting implements TorvaNixMediationSetting {
    /**
     * Set once in the constructor, with no setter. The constructor accepts null.
     */
    private final String rewardData;

    public FacebookTorvaNixRewardedVideoSetting(String rewardData) {
        this.rewardData = rewardData;
    }

    public String getRewardData() {
        return rewardData;
    }
}
