/*
 * Holds one ImageView set by attach, which returns this so a load call can follow in the same
 * chain, and loads paths into that view with Glide.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into one attached ImageView: attach(view) first, then one of the load methods.
 * A null or empty path leaves the view without an image (no placeholder).
 */
public class GlideUtil {

    private ImageView mImageView;

    public GlideUtil attach(ImageView imageView) {
        this.mImageView = imageView;
        return this;
    }

    /**
     * Loads a URL (or local path) into the attached view as it is.
     */
    public void injectImageWithNull(String url) {
        // Glide.with(view) ties the request to the view's own lifecycle; calling this before
        // attach leaves no view to load into.
        Glide.with(mImageView).load(url).into(mImageView);
    }

    /**
     * Loads a URL or local file path cropped to fill the attached view's rectangle.
     */
    public void loadRectangleWithNull(String path, Context context) {
        // Here the request follows the lifecycle of the given context rather than that of the
        // view.
        Glide.with(context).load(path).centerCrop().into(mImageView);
    }
}
