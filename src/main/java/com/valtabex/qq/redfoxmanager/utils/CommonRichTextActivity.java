/*
 * Screen that shows a title and an HTML body taken from its launch intent. init fills in the
 * title, has EasyWebViewUtil build a WebView for the body using the screen's loading dialog, and
 * adds it to the container. onDestroy tears that WebView down before the base class finishes
 * destroying the screen.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;

/**
 * Shows a rich text (HTML) passed by the caller under "rich", with the "title" extra as the page
 * title; the text is rendered in a WebView built at runtime and added to the ll_add_web container.
 */
public class CommonRichTextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_add_web)
    LinearLayout mLlAddWeb;

    private WebView commonWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rich_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // The WebView's client shows the loading dialog when the page starts loading and dismisses
        // it when the page finishes.
        commonWeb = EasyWebViewUtil.initWeb(getIntent().getStringExtra("rich"), this, mCustomDialogOne);
        mLlAddWeb.addView(commonWeb);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (commonWeb != null) {
            // The WebView is emptied and taken out of the view tree before it is destroyed.
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            // Clearing the field stops a second destroy pass from touching the destroyed view.
            commonWeb = null;
        }
        super.onDestroy();
    }
}
