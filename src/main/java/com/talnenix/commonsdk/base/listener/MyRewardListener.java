package com.talnenix.commonsdk.base.listener;

/**
 * Events of a rewarded video, as an adapter reports them to the game.
 */
public interface MyRewardListener {
    /**
     * In AdobeAdManagerTest the reward arrives with name "1".
     */
    void onRewarded(String name, String value);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(String errorCode);

    void onRewardedVideoCampaignLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdOpenFailed();

    void onRewardedVideoStarted();

    /**
     * In AdobeAdManagerTest this comes after onRewardedVideoAdClosed, so don't rely on it coming
     * before the close.
     */
    void onRewardedVideoCompleted();

    void onRewardedVideoClickAd();

    void onRewardedReadyAd();
}
