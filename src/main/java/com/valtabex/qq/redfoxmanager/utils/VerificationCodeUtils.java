/*
 * Validates phone numbers against a precompiled pattern and runs a 60-second resend countdown on a
 * TextView. The countdown restores the view's original label when it ends.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Helpers for the SMS code fields: phone number check and the resend countdown.
 */
public class VerificationCodeUtils {

    /**
     * Compiled once and shared; matches() needs the whole string to fit, so extra characters
     * before or after fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number starting with 13-19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Disables the send-code button for 60 seconds, showing the seconds left, then restores its
     * text and enables it again.
     */
    public static void startCountDown(final TextView textView) {
        // Read before the first tick overwrites the label, so onFinish can put it back.
        final CharSequence text = textView.getText();
        // Kept disabled while counting, so a tap cannot start a second timer.
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up: 59,400 ms left shows 60s, and 400 ms shows
                // 1s, so the label never reads 0s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
