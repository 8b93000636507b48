/*
 * Wraps an HTML fragment in a minimal page and loads it into a new WebView. The WebView's client
 * shows the given loading dialog when loading starts and dismisses it when loading finishes.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtabex.qq.redfoxmanager.ui.widgets.CustomDialogOne;

/**
 * Builds a WebView that shows a rich-text HTML body (goods description, message content).
 */
public class EasyWebViewUtil {

    /**
     * Returns a full-width WebView showing the HTML, with images scaled to the screen width; the
     * loading dialog is shown while the page loads. The caller adds it to its layout.
     */
    public static WebView initWeb(String html, Activity activity, CustomDialogOne customDialogOne) {
        WebView webView = new WebView(activity);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog is used in both callbacks, so the caller must pass one that is not null.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                customDialogOne.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customDialogOne.dismiss();
            }
        });
        // The viewport meta sets the page to the device width; the style caps images at the page
        // width with proportional height and wraps long words. A null html gives an empty body.
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // With a null base URL, relative links and image paths inside the HTML have no base to
        // resolve against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        return webView;
    }
}
