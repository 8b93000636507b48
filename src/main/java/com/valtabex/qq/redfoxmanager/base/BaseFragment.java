/*
 * Base fragment for the app's screens. The subclass's initLayout supplies the layout that
 * onCreateView inflates. onViewCreated then binds ButterKnife fields, creates the image helper and
 * dialog, and calls initView. onActivityCreated later passes the fragment arguments to getDatas.
 * Bindings are released in onDestroyView, and subclasses also get EventBus registration, image
 * loading and dialer helpers.
 */
package com.valtabex.qq.redfoxmanager.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.CustomDialogOne;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the host activity from onAttach, so it is null until the fragment is attached.
     */
    protected Context mContext;
    /**
     * Assigned by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Assigned in onViewCreated, so loadImage may only be called once the view exists.
     */
    private GlideUtil mGlideUtil;
    public CustomDialogOne mCustomDialogOne;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mGlideUtil = new GlideUtil();
        // A new dialog is built every time the view is created, themed with the CustomDialogOne
        // style.
        mCustomDialogOne = new CustomDialogOne(getActivity(), R.style.CustomDialogOne);
        // Runs last, so subclasses see bound fields, the image helper and the dialog already set.
        initView(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView and receives the Bundle given through setArguments, or null when
        // none was set.
        getDatas(getArguments());
    }

    /**
     * 获取布局ID，子类实现该方法
     */
    public abstract int initLayout();


    /**
     * 初始化View操作
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 获取数据
     */
    protected void getDatas(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings made in onViewCreated so the destroyed view hierarchy is not
        // kept referenced.
        unbinder.unbind();
    }

    protected void registerEvent(){
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // calls harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    protected void unRegisterEvent(){
        // The check makes this a no-op when the fragment never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void loadImage(String url, ImageView imageView) {
        mGlideUtil.attach(imageView).injectImageWithNull(url);
    }

    public void callPhone(String phone){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }
}
