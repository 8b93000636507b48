/*
 * Gives every screen the same setup and teardown. onCreate sets the subclass layout, binds its
 * views, adds the activity to AllActivitiesHolder, builds the image loader and dialog, and then
 * calls init. onDestroy undoes the list entry and the binding. Subclasses can also opt in to
 * EventBus, load images and open the dialer.
 */
package com.valtabex.qq.redfoxmanager.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.constants.AllActivitiesHolder;
import com.valtabex.qq.redfoxmanager.ui.widgets.CustomDialogOne;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and released in onDestroy, once per activity instance.
     */
    Unbinder unbinder;
    private GlideUtil mGlideUtil;
    public CustomDialogOne mCustomDialogOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind, because bind looks the views up
        // in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AllActivitiesHolder.addAct(this);
        mGlideUtil = new GlideUtil();
        mCustomDialogOne = new CustomDialogOne(this, R.style.CustomDialogOne);
        // Called last, so subclasses find bound views, mGlideUtil and mCustomDialogOne already
        // built.
        init(savedInstanceState);
    }

    /**
     * 获取布局ID，子类实现该方法
     */
    protected abstract int getLayoutId();

    /**
     * 初始化操作
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AllActivitiesHolder.removeAct(this);
        unbinder.unbind();
    }

    /**
     * The isRegistered check makes repeat calls harmless, since EventBus throws when the same
     * subscriber registers twice.
     */
    protected void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void loadImage(String url, ImageView imageView) {
        mGlideUtil.attach(imageView).injectImageWithNull(url);
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For example, phone "123" becomes "tel:123". ACTION_DIAL only opens the dialer with the
        // number filled in, and the user places the call.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
