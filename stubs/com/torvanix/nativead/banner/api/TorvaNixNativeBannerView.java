// Stand-in for the ad mediation SDK (the maker's own, not served): a native banner view. A load answers later
// on the main looper; filled, it draws the ad's title and call to action in the config's colours
// and a close mark, reports its show each time it becomes visible, a click on it, and a close.
package com.torvanix.nativead.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class TorvaNixNativeBannerView extends FrameLayout {
    private String unitId;
    private TorvaNixNativeBannerConfig config = new TorvaNixNativeBannerConfig();
    private TorvaNixNaitveBannerListener listener;
    private boolean loaded;

    public TorvaNixNativeBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) listener.onAdClick();
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerConfig(TorvaNixNativeBannerConfig config) {
        this.config = config;
    }

    public void setAdListener(TorvaNixNaitveBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(Map<String, Object> localExtra) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = TorvaNixSDK.checkLoad(unitId);
            if (error != null) {
                if (listener != null) listener.onAdError(error.getDesc());
                return;
            }
            drawAd(new CustomNativeAd(unitId));
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
                if (isShown()) listener.onAdShow();
            }
        });
    }

    private void drawAd(CustomNativeAd ad) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(getContext());
        title.setText(ad.getTitle());
        title.setTextColor(config.titleColor);
        row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (config.isCtaBtnShow) {
            TextView cta = new TextView(getContext());
            cta.setText(ad.getCallToActionText());
            cta.setTextColor(config.ctaColor);
            cta.setBackgroundColor(config.ctaBgColor);
            row.addView(cta);
        }
        TextView close = new TextView(getContext());
        close.setText(" X ");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) listener.onAdClose();
        });
        row.addView(close);
        removeAllViews();
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean appears = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (appears && loaded && listener != null) listener.onAdShow();
    }
}
