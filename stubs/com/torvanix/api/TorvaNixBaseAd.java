// Stand-in for the ad mediation SDK (the maker's own, not served): what its full-screen ads share. A load answers
// later on the main looper: it fills unless TorvaNixSDK.checkLoad refuses; show plays a filled ad once.
package com.torvanix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class TorvaNixBaseAd {
    protected final Context context;
    protected final String unitId;
    private boolean ready;

    protected TorvaNixBaseAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = TorvaNixSDK.checkLoad(unitId);
            ready = error == null;
            if (ready) {
                onFilled();
            } else {
                onLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            onShowFail(ErrorCode.getErrorCode("4002", "", "no ad is ready to show"));
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(this::onPlay);
    }

    public void onDestory() {
        ready = false;
        Log.i("TorvaNixSDK", getClass().getSimpleName() + " " + unitId + " destroyed");
    }

    protected abstract void onFilled();

    protected abstract void onLoadFail(AdError error);

    protected abstract void onShowFail(AdError error);

    protected abstract void onPlay();
}
