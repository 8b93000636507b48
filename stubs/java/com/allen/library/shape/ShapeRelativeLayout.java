// Stand-in for the ShapeView library: a RelativeLayout whose shape builder paints its background.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout with a {@link ShapeBuilder} for its solid and stroke colours.
 */
public class ShapeRelativeLayout extends RelativeLayout {

    private final ShapeBuilder mShapeBuilder = new ShapeBuilder();

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        // Shape attributes in attrs are ignored here; the library applies them as the background.
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        return mShapeBuilder;
    }
}
