/*
 * Static helpers: one asks the input method manager to hide the keyboard for a view's window, and
 * the other copies plain text to the system clipboard.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and clipboard helpers.
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard opened for the given view (e.g. a search box after IME search).
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view must be attached to a window; a flags
        // value of 0 sets no extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Puts the text (an order number) on the clipboard and tells the user.
     */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("复制成功");
    }
}
