/*
 * Shows a short toast from any caller, through the application context from MyApplication, so no
 * activity is needed.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.widget.Toast;

import com.valtabex.qq.redfoxmanager.constants.MyApplication;

/**
 * Shows a short toast through the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
