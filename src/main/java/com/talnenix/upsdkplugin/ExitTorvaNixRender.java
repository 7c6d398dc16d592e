/*
 * Renders a native ad from the TorvaNix native ad API into the exit_torvanix_render layout.
 * createView inflates the layout. renderAdView then fills its fl_native_ad_content frame with the
 * ad's own media view or, when the ad supplies none, with an ImageView showing the ad's main
 * image. Errors in either step are caught and printed rather than passed to the caller.
 */
package com.talnenix.upsdkplugin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnenix.upsdkplugin.util.ImageLoaderUtils;
import com.torvanix.nativead.api.TorvaNixNativeAdRenderer;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

public class ExitTorvaNixRender implements TorvaNixNativeAdRenderer<CustomNativeAd> {
    private static final String TAG = "ExitTorvaNixRender";
    private Context mContext;

    /**
     * The stored context builds the fallback ImageView and the image loader, not the context
     * passed to createView.
     */
    public ExitTorvaNixRender(Context mContext) {
        this.mContext = mContext;
    }

    public View createView(Context context, int networkType) {
        View inflate = null;
        try {
            // Inflated with no parent, so the root's XML layout parameters are not applied here;
            // null is returned if inflation throws.
            inflate = LayoutInflater.from(context).inflate(R.layout.exit_torvanix_render, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        try {

            final FrameLayout mFLAdContent = view.findViewById(R.id.fl_native_ad_content);
            final View mediaView = customNativeAd.getAdMediaView(mFLAdContent);
            // The media view is obtained with the frame as its container before the frame is
            // cleared, so a reused view shows only the new ad's content.
            mFLAdContent.removeAllViews();
            if (mediaView != null) {
                Log.e(TAG, "renderAdView 添加mediaView");
                mFLAdContent.addView(mediaView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                Log.e(TAG, "renderAdView 添加大图");
                // Fallback when the ad has no media view: the main image URL goes to
                // ImageLoaderUtils, and FIT_CENTER scales the image to fit the frame while keeping
                // its aspect ratio.
                ImageView bigImage = new ImageView(mContext);
                ImageLoaderUtils.getInstance(mContext).displayImage(bigImage, customNativeAd.getMainImageUrl());
                bigImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mFLAdContent.addView(bigImage,
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
