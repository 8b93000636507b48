/*
 * Builds and shows a modal alert with a fixed title, the caller's message and cancel/confirm
 * buttons, and passes only the confirm tap back to the caller through OnConfirmClick.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirmation dialogs shared by the list screens (delete, on/off shelf).
 */
public class PopDialogUtils {

    /**
     * Shows the message with cancel and confirm buttons; only confirm calls the listener.
     */
    public static void popCommonDialog(Context context, String msg, OnConfirmClick onConfirmClick) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs, so it is already
                        // closed whatever the callback does; a null onConfirmClick fails only when
                        // confirm is tapped.
                        dialog.dismiss();
                        onConfirmClick.OnConfirmClickListener();
                    }
                })
                .show();
    }

    public interface OnConfirmClick {
        void OnConfirmClickListener();
    }
}
