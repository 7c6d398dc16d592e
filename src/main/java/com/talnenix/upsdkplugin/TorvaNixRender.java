/*
 * Renders a native ad into the torvanix_native_ad_item layout and sizes its parts from the root
 * width given at construction. createView inflates the layout and records the network type, which
 * renderAdView reads later, so createView must run first. renderAdView puts the ad's media view or
 * a main-image fallback into the content frame and fills the icon and text fields. It then sets
 * the icon and button widths as fractions of the root width and shrinks the button text until it
 * fits, reusing that size for the title, description and source label.
 */
package com.talnenix.upsdkplugin;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.commonsdk.base.utils.DIPUtils;
import com.talnenix.upsdkplugin.util.ImageLoaderUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.torvanix.nativead.api.TorvaNixNativeAdRenderer;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

public class TorvaNixRender implements TorvaNixNativeAdRenderer<CustomNativeAd> {
    private static final String TAG = "TorvaNixRender";
    /**
     * Root size in px: the width drives the media view request and all autosizing, while the
     * height is only logged.
     */
    private int mRootWidth;
    private int mRootHeight;
    private Context mContext;
    /**
     * Set in createView and 0 until then, so the network-type check in renderAdView depends on
     * that call order.
     */
    private int mNetworkType;
    /**
     * Divisors of the root width: the icon side is width / 8 and the button width is width / 6.
     */
    private static final float ICON_RATE = 8.0f;
    private static final float CTA_WIDTH_RATE = 6.0f;

    public TorvaNixRender(Context mContext, int mRootWidth, int mRootHeight) {
        this.mContext = mContext;
        this.mRootWidth = mRootWidth;
        this.mRootHeight = mRootHeight;
    }

    public View createView(Context context, int networkType) {
        View inflate = null;
        try {
            mNetworkType = networkType;
            inflate = LayoutInflater.from(context).inflate(R.layout.torvanix_native_ad_item, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    public void renderAdView(View view, final CustomNativeAd customNativeAd) {
        try {
            TextView mTVAdFrom = view.findViewById(R.id.tv_native_ad_from);
            TextView mTVTitle = view.findViewById(R.id.tv_native_ad_title);
            TextView mTVDesc = view.findViewById(R.id.tv_native_ad_desc);
            TextView mCTAButton = view.findViewById(R.id.tv_native_ad_install_btn);
            ImageView iconImageView = view.findViewById(R.id.iv_native_ad_icon);
            final FrameLayout mFLAdContent = view.findViewById(R.id.fl_native_ad_content);
            // Requested with the root width so the network can size its view, and fetched before
            // the frame is cleared.
            final View mediaView = customNativeAd.getAdMediaView(mFLAdContent, mRootWidth);
            mFLAdContent.removeAllViews();
            Log.e(TAG, " mediaView:" + mediaView);
            View adSourceView;
            // The media view is used only when this class is present; otherwise the big image is
            // shown even if the ad returned a media view.
            boolean gdtExists = CheckUtils.checkClassExist("com.torvanix.network.gdt.GDTTorvaNixConst");
            if (mediaView != null && gdtExists) {
                adSourceView = mediaView;

                // A separate try keeps a failure in this check from skipping the addView below.
                try {
                    // network type 8: GDT native express ad draws its own title, description, button and icon
                    if (mNetworkType == 8
                            && (adSourceView instanceof NativeExpressADView)) {
                        mTVTitle.setVisibility(View.GONE);
                        mTVDesc.setVisibility(View.GONE);
                        mCTAButton.setVisibility(View.GONE);
                        iconImageView.setVisibility(View.GONE);
                        Log.e(TAG, "mNetworkType==gdt");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                mFLAdContent.addView(adSourceView,
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                ImageView bigImage = new ImageView(mContext);
                bigImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.getInstance(mContext).displayImage(bigImage, customNativeAd.getMainImageUrl());
                mFLAdContent.addView(bigImage, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }

            // The icon is loaded with 6dp rounded corners only when the ad gives a URL; otherwise
            // the layout's own icon stays.
            if (!TextUtils.isEmpty(customNativeAd.getIconImageUrl())) {
                ImageLoaderUtils.getInstance(mContext).displayCornerImage(iconImageView, customNativeAd.getIconImageUrl(), DIPUtils.dip2px(mContext, 6));
            }
            String title = customNativeAd.getTitle();
            String descriptionText = customNativeAd.getDescriptionText();
            String callToActionText = customNativeAd.getCallToActionText();
            String adFrom = customNativeAd.getAdFrom();
            Log.e(TAG, "title:" + title + " descriptionText:" + descriptionText + "  callToActionText:" + callToActionText + " adFrom:" + adFrom);
            // Each text is set only when non-empty, so an empty field keeps the layout's text, and
            // the source label is made visible only in that case.
            if (!TextUtils.isEmpty(title)) {
                mTVTitle.setText(title);
            }

            if (!TextUtils.isEmpty(descriptionText)) {
                mTVDesc.setText(descriptionText);
            }

            if (!TextUtils.isEmpty(callToActionText)) {
                mCTAButton.setText(callToActionText);
            }
            if (!TextUtils.isEmpty(adFrom)) {
                mTVAdFrom.setText(adFrom);
                mTVAdFrom.setVisibility(View.VISIBLE);
            }

            //autosize
            int iconWidth = (int) (mRootWidth / ICON_RATE);
            // The icon becomes a square of width / 8, e.g. 90 x 90 px for a 720 px root. The cast
            // needs a RelativeLayout parent; otherwise the exception ends rendering at the outer
            // catch.
            RelativeLayout.LayoutParams iconLP = (RelativeLayout.LayoutParams) iconImageView.getLayoutParams();
            iconLP.width = iconWidth;
            iconLP.height = iconWidth;
            iconImageView.setLayoutParams(iconLP);

            // The button width is width / 6, e.g. 720 / 6 = 120 px, and this cast needs a
            // LinearLayout parent.
            int ctaWidth = (int) (mRootWidth / CTA_WIDTH_RATE);
            LinearLayout.LayoutParams ctaLP = (LinearLayout.LayoutParams) mCTAButton.getLayoutParams();
            ctaLP.width = ctaWidth;
            ctaLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mCTAButton.setLayoutParams(ctaLP);

            // The starting size for the button, title and source label is 15dp converted to px,
            // e.g. 30 px if DIPUtils maps 15dp to 30.
            int ctaSize = DIPUtils.dip2px(mContext, 15);
            int titleSize = ctaSize;
            int adFromSize = titleSize;

            // ctaWidth is 0 only for a root under 6 px wide; then no fitting is done and every
            // text keeps the 15dp start size.
            if (ctaWidth > 0) {
                mCTAButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctaSize);
                TextPaint textPaint = mCTAButton.getPaint();
                int availableLen = ctaWidth;

                // 8dp is taken off only when the width stays positive, e.g. 120 - 16 = 104 px if
                // 8dp is 16 px.
                if (availableLen - DIPUtils.dip2px(mContext, 8) > 0) {
                    availableLen = availableLen - DIPUtils.dip2px(mContext, 8);
                }
                String text = mCTAButton.getText().toString();
                // shrink the button text until it fits the available width
                while (textPaint.measureText(text) > availableLen) {
                    // Each pass lowers the size by 2 px and sets it on the paint so the next
                    // measurement uses it. Text measuring 130 px at 30 px drops to about 121 px at
                    // 28 and 113 px at 26, then stops at about 104 px at 24.
                    ctaSize -= 2;
                    textPaint.setTextSize(ctaSize);
                    mCTAButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctaSize);
                    Log.e(TAG, "textPaint.measureText(text):" + textPaint.measureText(text) + "  avalilableWidth:" + availableLen);
                }
                // The title and source label take the final button size instead of their 15dp
                // start.
                titleSize = ctaSize;
                adFromSize = ctaSize;
            }

            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            // The description shares the title size, so it also follows the shrunk button text.
            mTVDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            mTVAdFrom.setTextSize(TypedValue.COMPLEX_UNIT_PX, adFromSize);

            Log.e(TAG, "mRootWidth:" + mRootWidth + "  mRootHeight:" + mRootHeight + "  iconWidth:" + iconWidth + "  ctaWidth:" + ctaWidth + "  ctaSize:" + ctaSize + "  titleSize:" + titleSize + "  adFromSize:" + adFromSize + "  5dp px:" + DIPUtils.dip2px(mContext, 5));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
