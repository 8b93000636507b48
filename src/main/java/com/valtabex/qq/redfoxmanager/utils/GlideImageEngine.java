/*
 * Each call resets the two indicator views before loading, so a view left in the failed state by
 * an earlier call starts over. The request listener then switches the views when Glide reports the
 * outcome.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Glide-backed image engine for the image browser: shows the progress view until the picture has
 * loaded, and the custom error view when it fails.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView, final View customImageView) {
        progressView.setVisibility(View.VISIBLE);
        customImageView.setVisibility(View.GONE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                customImageView.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on to handle the failure on its target as usual;
                // the listener only adds the view toggling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                customImageView.setVisibility(View.GONE);
                // Returning false lets Glide still set the loaded drawable on imageView.
                return false;
            }
        }).into(imageView);
    }
}
