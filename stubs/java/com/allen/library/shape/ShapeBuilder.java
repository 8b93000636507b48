// Stand-in for the ShapeView library: the builder that paints a shape view's solid and stroke
// colours as a GradientDrawable background.
package com.allen.library.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Holds a view's shape colours. The setters only record; {@link #into(View)} paints them.
 */
public class ShapeBuilder {

    private Integer mSolidColor;
    private Integer mStrokeColor;

    public ShapeBuilder setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /**
     * Paints the recorded colours as the view's background. A GradientDrawable background (for
     * example a shape from XML) is recoloured in place so its corners stay; any other background
     * is replaced by a plain rectangle. A stroke is 1dp wide.
     */
    public void into(View view) {
        Drawable background = view.getBackground();
        // Unlike the library, which builds a fresh drawable from all its recorded shape settings,
        // this stub recolours an existing GradientDrawable background in place and keeps its
        // corners.
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (mSolidColor != null) {
            drawable.setColor(mSolidColor);
        }
        if (mStrokeColor != null) {
            int width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    view.getResources().getDisplayMetrics()));
            drawable.setStroke(width, mStrokeColor);
        }
        view.setBackground(drawable);
    }
}
