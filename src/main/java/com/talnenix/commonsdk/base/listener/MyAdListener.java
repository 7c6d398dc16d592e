package com.talnenix.commonsdk.base.listener;

/**
 * Events of one interstitial, banner or native ad, as an adapter reports them to the game.
 */
public interface MyAdListener {
    void onRequestAd();

    void onAdFailedToLoad(int errorCode);

    void onReadyAd();

    /**
     * Without a game listener, an interstitial's event reaches Unity as
     * TalneNixAdverManager.setInterstitialListener_onAdLoaded().
     */
    void onAdLoaded();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onShowSuccess(String msg);

    void onShowFailed(String msg);

    void onClick(String msg);
}
