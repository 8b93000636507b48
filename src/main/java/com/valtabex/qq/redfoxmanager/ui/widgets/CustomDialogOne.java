/*
 * Builds a modal loading panel in code: a rounded dark box holding a spinner and a white caption.
 * The window's own background is transparent, so only the box is visible.
 */
package com.valtabex.qq.redfoxmanager.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog shown while a request runs: a spinner over "加载中...". Screens create it with
 * R.style.CustomDialogOne and call show()/dismiss() from showProgress()/hideProgress().
 */
public class CustomDialogOne extends Dialog {

    public CustomDialogOne(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp of padding in pixels; half of it separates the spinner from the caption.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        content.addView(message);

        setContentView(content);
        // Clears the themed window background so the rounded corners of the panel show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close it; the dialog stays up until dismiss() is called or it is
        // cancelled, for example with the back key.
        setCanceledOnTouchOutside(false);
    }
}
