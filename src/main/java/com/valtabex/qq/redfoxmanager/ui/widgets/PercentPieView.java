/*
 * Draws a full pie from three parallel arrays set through setData. The counts give each slice's
 * sweep as a share of their sum, the colours fill the slices, and the names prefix the percentage
 * labels. Slices start at the top and run clockwise, and nothing is drawn until the counts add up
 * to more than zero.
 */
package com.valtabex.qq.redfoxmanager.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie chart of shares: each slice's angle is its count over the total, drawn in its colour and
 * labelled with its name and percentage.
 */
public class PercentPieView extends View {

    /**
     * Empty by default, so onDraw draws nothing before setData is called.
     */
    private int[] mCounts = new int[0];
    private String[] mNames = new String[0];
    private int[] mColors = new int[0];
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PercentPieView(Context context) {
        super(context);
        init();
    }

    public PercentPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the slices (same length arrays) and redraws.
     */
    public void setData(int[] counts, String[] names, int[] colors) {
        // The arrays are held by reference and indexed up to the counts' length, so names and
        // colours need at least as many entries as counts.
        mCounts = counts;
        mNames = names;
        mColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (int count : mCounts) {
            total += count;
        }
        // All-zero or empty counts leave nothing to share out, and returning here also avoids
        // dividing by zero.
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the smaller of the padded width and height, so the pie stays round and centred in a
        // view that is not square.
        float radius = Math.min(width, height) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // -90 degrees is the top of the circle, and Canvas angles grow clockwise.
        float startAngle = -90;
        for (int i = 0; i < mCounts.length; i++) {
            // For counts {1, 3} the total is 4, so the sweeps are 90 and 270 degrees and the
            // labels read 25% and 75%. Each share is rounded on its own, so three equal counts
            // each show 33%.
            float sweep = 360f * mCounts[i] / total;
            mSlicePaint.setColor(mColors[i]);
            canvas.drawArc(mOval, startAngle, sweep, true, mSlicePaint);
            if (mCounts[i] > 0) {
                // The label sits halfway out along the middle of the slice.
                double middle = Math.toRadians(startAngle + sweep / 2);
                float x = cx + (float) (radius / 2 * Math.cos(middle));
                float y = cy + (float) (radius / 2 * Math.sin(middle));
                String label = mNames[i] + Math.round(100f * mCounts[i] / total) + "%";
                // ascent is negative, so subtracting half of ascent plus descent centres the text
                // vertically on the point.
                canvas.drawText(label, x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            }
            startAngle += sweep;
        }
    }
}
