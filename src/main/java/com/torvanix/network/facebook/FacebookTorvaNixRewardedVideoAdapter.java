/*
 * Connects the mediation framework's reward-video adapter contract to the Audience Network
 * RewardedVideoAd. loadRewardVideoAd checks the activity and server extras, stores the unit id and
 * an optional bid payload, initializes the SDK, and builds an ad with reward data. It then
 * attaches a listener that turns SDK callbacks into CustomRewardVideoListener events and starts
 * loading. isAdReady and show need a loaded ad, and clean destroys it. The rewardGranted flag
 * links the completion and close callbacks, so a load must come before show for any events to
 * flow.
 */
package com.torvanix.network.facebook;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

/**
 * The RewardedVideoAdapter for Facebook.
 */
public class FacebookTorvaNixRewardedVideoAdapter extends CustomRewardVideoAdapter {
    static final String TAG = FacebookTorvaNixRewardedVideoAdapter.class.getSimpleName();

    /**
     * Null until the first load creates it; hasAd relies on that to guard isAdReady, show and
     * clean.
     */
    RewardedVideoAd rewardedVideoAd;


    /**
     * Stored at the very start of each load so that even the validation failures below can be
     * reported; every callback still checks it for null.
     */
    CustomRewardVideoListener rewardVideoListener;
    /**
     * Assigned only when the passed setting has this type, so otherwise it keeps whatever an
     * earlier load stored.
     */
    FacebookTorvaNixRewardedVideoSetting mediationSetting;


    /**
     * Read from the "unit_id" server extra and used to construct the SDK ad.
     */
    String unitId;
    /**
     * Taken from the "payload" server extra; when non-empty it switches loading to the bid path,
     * and it is not cleared when a later load lacks the key.
     */
    String payload;

    public FacebookTorvaNixRewardedVideoAdapter() {

    }

    /**
     * Set when the video completes and read then reset when it closes, so each close reports
     * whether that showing reached the end.
     */
    boolean rewardGranted = false;

    /**
     * Request an ad.
     */
    private void requestAd(Activity activity) {

        // Builds the ad, reward data and listener the same way loadRewardVideoAd does, from the
        // unitId, payload and mediationSetting already stored in fields.
        rewardedVideoAd = new RewardedVideoAd(activity, unitId);
        if (mediationSetting != null) {
            // Reward data comes from the mediation setting when one was stored, otherwise an empty
            // string is passed.
            RewardData rewardData = new RewardData(n, mediationSetting.getRewardData());
            rewardedVideoAd.setRewardData(rewardData);
        } else {
            RewardData rewardData = new RewardData(n, "");
            rewardedVideoAd.setRewardData(rewardData);
        }
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                if (rewardVideoListener != null) {
                    // The SDK's numeric code and message are turned into strings and wrapped under
                    // the adapter error code "4001".
                    rewardVideoListener.onRewardedVideoAdFailed(FacebookTorvaNixRewardedVideoAdapter.this, ErrorCode.getErrorCode("4001", "" + error.getErrorCode(), "" + error.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdLoaded(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayClicked(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression, reported as the start of playback
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayStart(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The video has been played to the end, so the reward is granted
                rewardGranted = true;

                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayEnd(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onRewardedVideoClosed() {
                // The rewarded video ad was closed
                boolean isReward = rewardGranted;
                if (rewardVideoListener != null) {
                    // The value captured before the reset is passed, so a completed-then-closed
                    // showing reports true and a showing closed early reports false.
                    rewardVideoListener.onRewardedVideoAdClosed(FacebookTorvaNixRewardedVideoAdapter.this, isReward);
                }
                // Resetting here keeps a reward from one showing from leaking into the next.
                rewardGranted = false;
            }

        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        // A null or empty payload selects a plain load; otherwise the ad is loaded from the bid
        // payload.
        if (TextUtils.isEmpty(payload)) {
            rewardedVideoAd.loadAd();
        } else {
            rewardedVideoAd.loadAdFromBid(payload);
        }
    }

    @Override
    public void clean() {
        // Destroys the ad only when one was created; the field is not set back to null, so hasAd
        // still returns true afterward.
        if (hasAd()) {
            rewardedVideoAd.destroy();
        }
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtra, TorvaNixMediationSetting mediationSetting, CustomRewardVideoListener listener) {
        this.rewardVideoListener = listener;
        if (activity == null) {
            if (this.rewardVideoListener != null) {
                // Fails before any SDK object is created, because the ad constructor and SDK
                // initialization both need the activity.
                this.rewardVideoListener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001", "", "activity is null."));
            }
            return;
        }
        // instanceof is already false for null, so only settings of the Audience Network type are
        // kept.
        if (mediationSetting != null && mediationSetting instanceof FacebookTorvaNixRewardedVideoSetting) {
            this.mediationSetting = (FacebookTorvaNixRewardedVideoSetting) mediationSetting;
        }
        if (serverExtra == null) {
            if (this.rewardVideoListener != null) {
                this.rewardVideoListener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001", "", " appid or unitid  is empty."));
            }
            return;
        }
        // Only the key's presence is checked; the value is cast to String on the next assignment,
        // so a value of another type throws ClassCastException there.
        if (!serverExtra.containsKey("unit_id")) {
            if (this.rewardVideoListener != null) {
                this.rewardVideoListener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001", "", "  sdkkey is empty."));
            }
            return;
        }

        unitId = (String) serverExtra.get("unit_id");

        try {
            // Initialization is wrapped in a Throwable catch so that a failure is only printed and
            // the load below still runs.
            AudienceNetworkAds.initialize(activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (serverExtra.containsKey("payload")) {
            payload = serverExtra.get("payload").toString();
        }

        // A new ad replaces any previous one without destroying it, and its listener reports
        // through the current rewardVideoListener.
        rewardedVideoAd = new RewardedVideoAd(activity, unitId);
        if (this.mediationSetting != null) {
            RewardData rewardData = new RewardData(n, this.mediationSetting.getRewardData());
            rewardedVideoAd.setRewardData(rewardData);
        } else {
            RewardData rewardData = new RewardData(n, "");
            rewardedVideoAd.setRewardData(rewardData);
        }
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdFailed(FacebookTorvaNixRewardedVideoAdapter.this, ErrorCode.getErrorCode("4001", "" + error.getErrorCode(), "" + error.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdLoaded(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayClicked(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression, reported as the start of playback
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayStart(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The video has been played to the end, so the reward is granted
                rewardGranted = true;

                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedVideoAdPlayEnd(FacebookTorvaNixRewardedVideoAdapter.this);
                }

            }

            @Override
            public void onRewardedVideoClosed() {
                // The rewarded video ad was closed
                boolean isReward = rewardGranted;

                if (rewardVideoListener != null) {
                    // Reports the close together with whether onRewardedVideoCompleted fired since
                    // the last close.
                    rewardVideoListener.onRewardedVideoAdClosed(FacebookTorvaNixRewardedVideoAdapter.this, isReward);
                }
                // Cleared after reporting so the next showing of this adapter starts without a
                // reward.
                rewardGranted = false;
            }

        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        // Example: extras holding only "unit_id" leave payload null, so loadAd runs; adding
        // "payload" with a bid string makes loadAdFromBid run instead.
        if (TextUtils.isEmpty(payload)) {
            rewardedVideoAd.loadAd();
        } else {
            rewardedVideoAd.loadAdFromBid(payload);
        }
    }

    @Override
    public boolean isAdReady() {
        // hasAd is checked first so that isAdLoaded is never called on a null ad before any load.
        return hasAd() && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void show() {
        // When the ad is missing or not loaded, nothing is shown and no failure callback is sent.
        if (hasAd() && isAdReady()) {
            rewardedVideoAd.show();
        }
    }

    private boolean hasAd() {
        return rewardedVideoAd != null;
    }

    @Override
    public String getSDKVersion() {
        // The version string is taken from FacebookTorvaNixConst rather than read from the ad
        // object.
        return FacebookTorvaNixConst.getNetworkVersion();
    }
}
