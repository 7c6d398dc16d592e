/*
 * A lazily created wrapper around Universal Image Loader's process-wide loader. The first
 * getInstance call sets the loader up with the default configuration, and later calls return that
 * wrapper whatever context they pass.
 */
package com.talnenix.upsdkplugin.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows ad images through Universal Image Loader, set up on first use.
 */
public class ImageLoaderUtils {
    private static ImageLoaderUtils instance;

    private ImageLoaderUtils(Context context) {
        // Configuring only when the loader is uninitialised keeps a setup made elsewhere in the
        // process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * Synchronized so concurrent first calls build a single wrapper.
     */
    public static synchronized ImageLoaderUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtils(context);
        }
        return instance;
    }

    public void displayImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * The image with its corners rounded by radiusPx.
     */
    public void displayCornerImage(ImageView imageView, String url, int radiusPx) {
        // Options are built on each call; images are kept in the memory cache and drawn with
        // rounded corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(radiusPx))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
