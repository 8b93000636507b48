// Stand-in for the MNImageBrowser library: the engine that loads one image of the browser.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads {@code url} into {@code imageView}; {@code progressView} is the page's loading indicator
 * and {@code customImageView} the view to show when loading fails (both start gone).
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
