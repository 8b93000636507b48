/*
 * Shows one message passed in the starting Intent. Its title and creation time go into text views,
 * and its content is rendered in a WebView that EasyWebViewUtil builds and that is added to a
 * container layout. init fills these views, and onDestroy tears the WebView down before the base
 * class finishes.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.msg;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.utils.EasyWebViewUtil;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_add_web)
    LinearLayout mLlAddWeb;
    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView mTvMessageTime;
    private MessageEntity.DataBean message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    private WebView commonWeb;

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("消息详情");
        // The extra must hold a MessageEntity.DataBean under the key "message", which is how
        // MessageNoticeActivity sends it when a list row is tapped.
        message = (MessageEntity.DataBean) getIntent().getSerializableExtra("message");
        mTvMessageTitle.setText(message.getTitle());
        mTvMessageTime.setText(message.getCreated_at());
        commonWeb= EasyWebViewUtil.initWeb(message.getContent(), this, mCustomDialogOne);
        mLlAddWeb.addView(commonWeb);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();

    }

    @Override
    public void onDestroy() {
        unRegisterEvent();
        // The WebView is emptied, its history cleared and it is detached from its parent before
        // destroy releases it. The field is then nulled so the destroyed view is not used again.
        if (commonWeb != null) {
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup)commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        super.onDestroy();
    }
}
