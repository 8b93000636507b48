/*
 * Shows a pull-to-refresh, paged list of coupons, lets the user tick any number of them, and
 * returns the ticked ones to the calling screen. init builds the presenter and the list, then
 * getData sets up a refresh that asks the presenter for page 1. Load-more asks for the next page
 * until it passes the page count taken from the last reply. Each reply arrives in
 * getAllCouponsListSuccess, which ends the matching refresh or load-more animation and appends the
 * page to couponData. The row click handler keeps each coupon's select flag and couponSelectData
 * in step, and the confirm button hands couponSelectData back as a Serializable extra.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ComboDetailPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ComboDetailView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加优惠券
 */
public class AddCouponActivity extends BaseActivity implements ComboDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private ComboDetailPresenter mComboDetailPresenter;
    /**
     * Every coupon loaded since the last refresh, in page order; pages are appended, so onRefresh
     * must clear it before asking for page 1 again.
     */
    private List<AllCouponListEntity.DataBean> couponData;
    /**
     * Coupons the user has ticked, in tap order; each entry is also flagged with setSelect(true),
     * and the list and the flags must change together.
     */
    private List<AllCouponListEntity.DataBean> couponSelectData;
    private CouponCardAdapter mCouponCardAdapter;
    /**
     * One-based page of the latest request; getAllCouponsListSuccess reads it to tell a refresh
     * reply (page 1) from a load-more reply.
     */
    private int page = 1;
    /**
     * Page count worked out from the latest reply; it stays 0 until the first reply arrives, so an
     * early load-more (page 2 > 0) is refused.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("添加优惠券");
        couponData = new ArrayList<>();
        couponSelectData = new ArrayList<>();
        // The presenter is attached here, before getData starts the first request, so the reply
        // has a view to call back.
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);
        // The adapter starts empty and is filled by getAllCouponsListSuccess, once the refresh
        // started in getData asks for page 1.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCoupon.setLayoutManager(mLayoutManager);
        mCouponCardAdapter = new CouponCardAdapter(R.layout.item_coupon_card);
        mRvCoupon.setAdapter(mCouponCardAdapter);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the onCreate call in init, so the presenter's lifetime follows this
        // activity.
        mComboDetailPresenter.onStop();
    }

    /**
     * 获取数据
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        // A refresh restarts from page 1 and empties both lists, so ticks made before the refresh
        // are dropped along with the coupons.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                couponData.clear();
                couponSelectData.clear();
                mComboDetailPresenter.getAllCouponList(page);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the check: with totalPage 3, the load-more after page 3
                // sees page 4 and only closes the footer with a notice instead of requesting.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mComboDetailPresenter.getAllCouponList(page);
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.stv_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_confirm_add:
                // Confirming with nothing ticked only shows a notice and keeps the screen open.
                if (couponSelectData.size() == 0) {
                    ToastUtil.showToast("请先选择优惠券！");
                } else {
                    Intent intent = new Intent();
                    // Sent as one extra under "selectCoupon" with result code 121 for the caller
                    // to match; the cast holds because couponSelectData is created as an
                    // ArrayList.
                    intent.putExtra("selectCoupon", (Serializable) couponSelectData);
                    setResult(121, intent);
                    finish();
                }
                break;
        }
    }

    //优惠券列表
    private class CouponCardAdapter extends BaseQuickAdapter<AllCouponListEntity.DataBean, BaseViewHolder> {

        public CouponCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllCouponListEntity.DataBean groupPackage) {
            ImageView iv_select_card = helper.getView(R.id.iv_select_card);
            TextView tv_card_name = helper.getView(R.id.tv_card_name);
            ShapeTextView coupon_type = helper.getView(R.id.coupon_type);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_judge_count_or_valid = helper.getView(R.id.tv_judge_count_or_valid);
            TextView tv_can_use_range = helper.getView(R.id.tv_can_use_range);
            TextView tv_valid_time = helper.getView(R.id.tv_valid_time);
            // The tick image comes from the coupon's own select flag, so after
            // notifyDataSetChanged every row redraws from the flags.
            if (groupPackage.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            // The count-or-validity line is hidden for every coupon row.
            tv_judge_count_or_valid.setVisibility(View.GONE);
            tv_card_name.setText(groupPackage.getName());
            coupon_type.setText(groupPackage.getType_text());
            tv_price.setText(groupPackage.getCoupon_value());
            tv_can_use_range.setText("适用范围：" + groupPackage.getBusiness());
            tv_valid_time.setText("到期时间：" + groupPackage.getEnd_time());

            // Tapping a row toggles it. An unticked coupon is flagged and appended to
            // couponSelectData. For a ticked one, the first entry with the same id is found by id,
            // not by object identity, and removed, and then the flag is cleared.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupPackage.isSelect()) {
                        for (int i = 0; i < couponSelectData.size(); i++) {
                            if (groupPackage.getId() == couponSelectData.get(i).getId()) {
                                couponSelectData.remove(i);
                                break;
                            }
                        }
                        groupPackage.setSelect(false);
                    } else {
                        groupPackage.setSelect(true);
                        couponSelectData.add(groupPackage);
                    }
                    // Redraws every row so the tick image matches the new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    //返回优惠券列表
    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {
        // page still holds the number just requested, so 1 means this reply answers a refresh and
        // the refresh header must be closed.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division: for example, getTo() of 25 gives 25 / 10 + 1 = 3 pages.
        totalPage = allCouponListEntity.getTo() / 10 + 1;
        // Pages are appended, and then the whole accumulated list is handed to the adapter, so it
        // shows every page loaded since the last refresh.
        couponData.addAll(allCouponListEntity.getData());
        mCouponCardAdapter.setList(couponData);
    }

    /**
     * Left empty: the refresh layout's own header and footer show loading state.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The remaining ComboDetailView callbacks are empty; this screen only calls getAllCouponList.
     */
    @Override
    public void getComboListSuccess(ComboListEntity comboListEntity) {

    }

    @Override
    public void comboUpDownJiaSuccess() {

    }

    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {

    }

    @Override
    public void deleteComboDataSuccess() {

    }

    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity allGoodsListEntity) {

    }

    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> cardCoverImageEntities) {

    }
}
