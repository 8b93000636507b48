// Stand-in for the Banner library (1.4 API): the loader that draws one page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws the image at {@code path} (as given to Banner.setImages) into a page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
