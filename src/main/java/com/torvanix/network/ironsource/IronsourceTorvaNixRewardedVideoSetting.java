package com.torvanix.network.ironsource;

import com.torvanix.api.TorvaNixMediationSetting;

/**
 * The game's setting for ironSource rewarded videos.
 */
public class IronsourceTorvaNixRewardedVideoSetting implements TorvaNixMediationSetting {
}
