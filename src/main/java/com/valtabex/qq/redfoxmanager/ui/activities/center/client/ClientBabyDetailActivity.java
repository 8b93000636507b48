/*
 * Shows one baby's profile on a detail screen. init reads the "babyId" extra, creates and attaches
 * a ClientManagerPresenter, sets up the tag list, and then asks the presenter for the baby's
 * details. The answer comes back through getBabyInfoDetail, which fills every text view and hands
 * the tag strings to FlagAdapter. That is the only request this screen makes, so the other
 * ClientManagerView callbacks are left empty. The presenter is stopped in onDestroy.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ClientManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ClientManagerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 类描述： 客户中心宝宝详情页
 */
public class ClientBabyDetailActivity extends BaseActivity implements ClientManagerView {
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_relative)
    TextView mTvRelative;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_hx_count)
    TextView mTvHxCount;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_bind_card)
    TextView mTvBindCard;
    @BindView(R.id.rv_flag)
    RecyclerView mRvFlag;
    /**
     * Adapter for the tag chips. It is created in init and filled only by getBabyInfoDetail.
     */
    private FlagAdapter mFlagAdapter;
    /**
     * Taken from the "babyId" intent extra and passed unchanged to the presenter. It is null if
     * the extra is absent.
     */
    private String babyId;
    private ClientManagerPresenter mClientManagerPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_baby_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        babyId = getIntent().getStringExtra("babyId");
        // The presenter is created, started and given this view before any request is sent, so its
        // callbacks reach this activity.
        mClientManagerPresenter = new ClientManagerPresenter(this);
        mClientManagerPresenter.onCreate();
        mClientManagerPresenter.attachView(this);
        // The tags flow left to right and wrap onto new rows. Turning off vertical scrolling makes
        // the RecyclerView lay out all its rows instead of scrolling them inside the page.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvFlag.setLayoutManager(flexboxLayoutManager);
        mFlagAdapter = new FlagAdapter(R.layout.item_flag);
        mRvFlag.setAdapter(mFlagAdapter);
        // This request is sent last, after the adapter is attached, so the callback never finds
        // mFlagAdapter unset.
        mClientManagerPresenter.getBabyInfoDetail(babyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is destroyed, so it no longer works for this
        // screen.
        mClientManagerPresenter.onStop();
    }

    @Override
    public void getUserCouponListData(List<UserCouponListEntity> list) {

    }

    @Override
    public void getUserCourseListData(List<UserCourseListEntity> list) {

    }

    @Override
    public void getBabyInfoDetail(BabyInfoDetailEntity babyInfoDetailEntity) {
        loadImage(babyInfoDetailEntity.getHeader(), mIvHeadIcon);
        mTvName.setText(babyInfoDetailEntity.getName());
        mTvAge.setText(babyInfoDetailEntity.getAge() + "岁");
        mTvRelative.setText(babyInfoDetailEntity.getRelation());
        mTvLevel.setText(babyInfoDetailEntity.getUser_level());
        mTvHxCount.setText(babyInfoDetailEntity.getCheck_num() + "次");
        // Concatenating the score with a string turns it into text, so setText receives a
        // CharSequence rather than a number.
        mTvScore.setText(babyInfoDetailEntity.getScore() + "");
        mTvBindCard.setText(babyInfoDetailEntity.getCard_num() + "张");
        // setNewInstance replaces the adapter's data with the tag list, so a repeated callback
        // shows only the latest tags.
        mFlagAdapter.setNewInstance(babyInfoDetailEntity.getTags());
    }

    @Override
    public void getUserCardListDataSuccess(List<ClientCardEntity> list) {

    }

    @Override
    public void returnCardSuccess(int statusCode) {

    }

    @Override
    public void getClientManagerListData(ClientManagerListEntity mClientManagerListEntity) {

    }

    @Override
    public void getBalanceDetailSuccess(BalanceEntity mBalanceEntity) {

    }

    @Override
    public void getCheckLogDataSuccess(ClientHXRecord clientHXRecord) {

    }

    @Override
    public void getReturnCardDetailData(ReturnCardDetailEntity mReturnCardDetailEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> businessList) {

    }

    @Override
    public void bindBabyManagerSuccess() {

    }

    /**
     * No progress UI on this screen: both progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Bound to the back icon; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders each tag string into item_flag. That layout also holds an "add" control, which this
     * screen hides.
     */
    private class FlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            ShapeLinearLayout shapeLinearLayout = holder.getView(R.id.sll_flag);
            ShapeLinearLayout shapeLinearLayouts = holder.getView(R.id.sll_add_flag);
            TextView textView = holder.getView(R.id.tv_baby_flag);
            // The add control is set to GONE on every bind, so the item only ever shows the tag
            // label.
            shapeLinearLayouts.setVisibility(View.GONE);
            textView.setText(s);
        }
    }
}
