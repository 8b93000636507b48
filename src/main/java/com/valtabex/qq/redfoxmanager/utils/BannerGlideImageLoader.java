/*
 * Loads each banner page image with Glide.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws each banner page's image (a URL) with Glide.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object goes straight to Glide's load, so any model Glide accepts works, and
        // centerCrop fills the page without stretching.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
