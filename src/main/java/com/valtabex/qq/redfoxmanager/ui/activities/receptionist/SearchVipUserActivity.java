/*
 * Searches members by a typed query and lets the user pick one from the result list. Pressing the
 * keyboard's search action sends the text to the presenter, and its getSearchVipUserData callback
 * replaces the adapter's list. The "type" extra read in init decides what a row's select control
 * does: with 1 the chosen member goes back to the caller with result code 111 and the screen
 * closes, otherwise FindVipUserActivity is opened with that member. The presenter is created and
 * attached in init and stopped in onDestroy.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.VipBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchVipUserActivity extends BaseActivity implements VipBuyView {
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rv_vip_user)
    RecyclerView mRvVipUser;
    private VipBuyPresenter mVipBuyPresenter;
    private VipUserAdapter mVipUserAdapter;
    /**
     * Mode read from the "type" extra in init. It is 0 when the extra is missing, and only the
     * value 1 makes selection return a result instead of opening another screen.
     */
    private int  type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_vip_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",0);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvVipUser.setLayoutManager(linearLayout);
        mVipUserAdapter = new VipUserAdapter(R.layout.item_vip_user);
        mRvVipUser.setAdapter(mVipUserAdapter);
        // The presenter is created, started with onCreate and given this activity as its view
        // before any search can be sent.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it, while false for
                // any other action leaves the editor's default behaviour in place.
                switch (actionId) {
                    //点击搜索的时候隐藏软键盘
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideKeyboard(v);
                        // The raw text is sent. A query made only of spaces is not empty, so it
                        // still goes to the presenter.
                        String trim = mEdtInputContent.getText().toString();
                        if (TextUtils.isEmpty(trim)) {
                            // Empty input shows a toast and sends no request.
                            ToastUtil.showToast("请输入查询条件！");
                        } else {
                            mVipBuyPresenter.getSearchVipUserInfo(trim);
                        }

                        return true;
                    default:
                        return false;

                }

            }
        });
        mEdtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button whenever the box has text and hides it when empty. This
                // also runs after the clear button itself empties the box.
                String keyWords = s.toString();
                if (!TextUtils.isEmpty(keyWords)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
        //延时获取焦点并弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Makes the box focusable, focuses it, then asks the input method to show the
                // keyboard for it. The 300 ms delay after init gives the window time to appear
                // first.
                mEdtInputContent.setFocusable(true);
                mEdtInputContent.setFocusableInTouchMode(true);
                mEdtInputContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEdtInputContent, 0);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that was started in init.
        mVipBuyPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text also fires afterTextChanged, which hides this button again.
                mEdtInputContent.setText("");
                break;
        }
    }

    /**
     * VipBuyView callbacks this screen has no use for are left empty. Only getSearchVipUserData
     * and the progress methods act.
     */
    @Override
    public void getVipCardEntity(List<VipUserCardEntity> vipUserCardEntity) {

    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> vipUserEntity) {
        // Replaces the whole list instead of appending, so each search shows only its own matches.
        mVipUserAdapter.setNewInstance(vipUserEntity);
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntity) {

    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> babyInfoEntity) {

    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity vipUserConfirmEntity) {

    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData comboListData) {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity canUseCouponEntity) {

    }

    @Override
    public void vipCardCheckSuccess() {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData buyConsumeCardsData) {

    }

    @Override
    public void vipBuyConsumeCardSuccess() {

    }

    @Override
    public void showProgress() {
        // Shows the dialog held by BaseActivity. hideProgress dismisses the same dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds each member to an item_vip_user row: avatar, name, mobile, member number and the
     * select control's click action.
     */
    private class VipUserAdapter extends BaseQuickAdapter<VipUserEntity, BaseViewHolder> {
        public VipUserAdapter(int itemResourceId) {
            super(itemResourceId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VipUserEntity vipUserEntity) {
            TextView tvSelect = baseViewHolder.getView(R.id.tv_select);
            ImageView ivVipHead = baseViewHolder.getView(R.id.iv_baby_head);
            TextView tvVipName = baseViewHolder.getView(R.id.tv_vip_name);
            TextView tvUserNo = baseViewHolder.getView(R.id.iv_user_id);
            // View ids do not match their contents: the mobile number goes into stv_relative and
            // the member number into iv_user_id.
            TextView tvMobile = baseViewHolder.getView(R.id.stv_relative);
            // The avatar is loaded through BaseActivity's loadImage.
            loadImage(vipUserEntity.getAvatar(), ivVipHead);
            tvVipName.setText(vipUserEntity.getName());
            tvMobile.setText(vipUserEntity.getMobile());
            tvUserNo.setText(vipUserEntity.getUser_no());
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new listener is set on every bind, so a recycled row always acts on the
                    // entity it currently shows.
                    if(type == 1){
                        //把所选会员返回给调用页面
                        Intent intent = new Intent();
                        // putExtra accepts the entity only as a Serializable or Parcelable. The
                        // caller reads it back under "vipUser" with result code 111.
                        intent.putExtra("vipUser",vipUserEntity);
                        setResult(111,intent);
                        finish();
                    }else {
                        // Any type other than 1 opens FindVipUserActivity and leaves this search
                        // screen open behind it.
                        startActivity(new Intent(SearchVipUserActivity.this, FindVipUserActivity.class)
                                .putExtra("vipUser",vipUserEntity));
                    }
                }
            });


        }
    }
}
