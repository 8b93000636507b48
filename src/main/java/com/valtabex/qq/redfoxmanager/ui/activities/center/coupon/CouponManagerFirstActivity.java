/*
 * Shows the shop's coupons as a paged list, one coupon type per tab, and lets the user shelve,
 * unshelve, delete, add or edit them. The SmartRefreshLayout listeners set in getData do all
 * loading through CouponPresenter.getAllCouponList with the current page and type. A refresh
 * clears the rows and asks for page 1, and load-more asks for the next page.
 * getAllCouponsListSuccess appends rows and sets the page count. A shelve or delete success, or a
 * save result from AddNewCouponActivity, starts a fresh refresh. Adding goes through a type-picker
 * dialog whose row position becomes the type code.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.coupon;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponListDataEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CouponPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CouponView;
import com.valtabex.qq.redfoxmanager.utils.PopDialogUtils;
import com.valtabex.qq.redfoxmanager.utils.RefreshUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 优惠券管理
 * <p>
 * Paged coupon list by type (1 cash, 2 discount, 3 trial) with on/off shelf and delete. Add
 * asks for the type first and opens AddNewCouponActivity with "type"; edit passes the row as
 * "couponBean". Both return result 300 on save.
 */
public class CouponManagerFirstActivity extends BaseActivity implements CouponView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_daijin_coupon)
    TextView mTvDaijinCoupon;
    @BindView(R.id.stv_daijin_coupon)
    ShapeTextView mStvDaijinCoupon;
    @BindView(R.id.tv_zhekou_coupon)
    TextView mTvZhekouCoupon;
    @BindView(R.id.stv_zhekou_coupon)
    ShapeTextView mStvZhekouCoupon;
    @BindView(R.id.tv_tiyan_coupon)
    TextView mTvTiyanCoupon;
    @BindView(R.id.stv_tiyan_coupon)
    ShapeTextView mStvTiyanCoupon;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;

    /**
     * Created, set up and attached in init before the first refresh needs it, and stopped in
     * onDestroy.
     */
    private CouponPresenter mCouponPresenter;
    private CouponAdapter mCouponAdapter;
    /**
     * All rows loaded since the last refresh; pages are appended in order, and the whole list is
     * given to the adapter again.
     */
    private List<CouponListDataEntity.DataBeanX.DataBean> mAllDataList;
    /**
     * Coupon type of the list tab: 1 cash, 2 discount, 3 trial.
     */
    private int type = 1;
    /**
     * Page of the last request, reset to 1 by every refresh.
     */
    private int page = 1;
    /**
     * 0 until the first answer, so a load-more before then only shows the no-more toast.
     */
    private int totalPage = 0;

    /**
     * Kept as a field so a row of the type adapter can dismiss the dialog; each press of add
     * builds a new one.
     */
    private Layer mAnyLayerPopCouponType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_manager_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("优惠券管理");
        mAllDataList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCoupon.setLayoutManager(linearLayoutManager);
        mCouponAdapter = new CouponAdapter(R.layout.item_coupon_manager);
        mRvCoupon.setAdapter(mCouponAdapter);

        mCouponPresenter = new CouponPresenter(this);
        mCouponPresenter.onCreate();
        mCouponPresenter.attachView(this);
        // getData must run last, after the presenter is attached, since its refresh asks the
        // presenter for data.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown.
        mCouponPresenter.onStop();
    }

    private void getData() {
        // The first refresh is started here; the listeners set next serve it and every later
        // reload.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing here is what makes page 1 replace the rows instead of adding to them.
                mAllDataList.clear();
                // The second argument goes to the request's "type" key.
                mCouponPresenter.getAllCouponList(page, type);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page grows before the check: with totalPage 2 and page 2, it becomes 3, and the
                // footer closes with the toast. page keeps rising on each further pull until a
                // refresh resets it.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mCouponPresenter.getAllCouponList(page, type);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_daijin_coupon, R.id.rl_zhekou_coupon, R.id.rl_tiyan_coupon, R.id.tv_add_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_daijin_coupon:
                selectTab(mTvDaijinCoupon, mStvDaijinCoupon);
                // The new type must be set before the refresh, since onRefresh reads it.
                type = 1;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_zhekou_coupon:
                selectTab(mTvZhekouCoupon, mStvZhekouCoupon);
                type = 2;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_tiyan_coupon:
                selectTab(mTvTiyanCoupon, mStvTiyanCoupon);
                type = 3;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.tv_add_coupon:
                // Add does not open the editor directly; the picker dialog chooses the type first.
                popCouponType();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the given tab as the chosen one and the other two as plain.
     */
    private void selectTab(TextView tvSelect, ShapeTextView stvSelect) {
        // Index i of the two arrays belongs to one tab; tabs are matched by reference, not by id.
        TextView[] tvTabs = {mTvDaijinCoupon, mTvZhekouCoupon, mTvTiyanCoupon};
        ShapeTextView[] stvTabs = {mStvDaijinCoupon, mStvZhekouCoupon, mStvTiyanCoupon};
        for (int i = 0; i < tvTabs.length; i++) {
            boolean selected = tvTabs[i] == tvSelect;
            tvTabs[i].setTextColor(getResources().getColor(selected ? R.color.textColor : R.color.textColorTwo));
            tvTabs[i].getPaint().setFakeBoldText(selected);
            stvTabs[i].setVisibility(stvTabs[i] == stvSelect ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // Progress uses the dialog inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * CouponView also declares a business list callback, which this screen never needs.
     */
    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> addCardBusinessEntities) {

    }

    @Override
    public void getAllCouponsListSuccess(CouponListDataEntity couponListDataEntity) {
        // The page number tells whether a pull-to-refresh or a load-more footer is waiting to be
        // closed.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // The count sits inside the nested data object: a getTo() of 35 gives 35 / 10 + 1 = 4
        // pages with integer division.
        totalPage = couponListDataEntity.getData().getTo() / 10 + 1;
        // The rows are one level deeper again, in the nested object's own data list.
        mAllDataList.addAll(couponListDataEntity.getData().getData());
        mCouponAdapter.setList(mAllDataList);
    }

    @Override
    public void upOrDownCardSuccess() {
        // Called after on/off shelf and after delete.
        mSmartLayout.autoRefresh();
    }

    /**
     * Asks which kind of coupon to add, then opens the editor for that type.
     */
    private void popCouponType() {
        // A dialog built on AnyLayer, centred over a dimmed background and sliding in and out from
        // the bottom.
        mAnyLayerPopCouponType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_coupon_type)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The list inside the dialog is set up in onShow, each time the dialog is
                        // shown.
                        RecyclerView mRvCoupons = layer.getView(R.id.rv_coupons_statistics);
                        mRvCoupons.setLayoutManager(new LinearLayoutManager(CouponManagerFirstActivity.this,
                                RecyclerView.VERTICAL, false));
                        CouponTypeAdapter couponTypeAdapter = new CouponTypeAdapter(R.layout.item_coupons_select_type);
                        mRvCoupons.setAdapter(couponTypeAdapter);
                        // Position plus one is the coupon type code.
                        List<String> data = new ArrayList<>();
                        // The order of these three entries decides the type sent to the editor:
                        // 代金券 at position 0 gives type 1, 折扣券 type 2 and 体验券 type 3.
                        data.add("代金券");
                        data.add("折扣券");
                        data.add("体验券");
                        couponTypeAdapter.setNewInstance(data);
                    }

                    // Nothing is released on dismiss; the next add builds a new dialog.
                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopCouponType.show();
    }

    private class CouponTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView mTvType = helper.getView(R.id.tv_name);
            ImageView mIvFlag = helper.getView(R.id.iv_flag);
            mTvType.setText(item);
            // The flag image stays hidden; this list only names the types.
            mIvFlag.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the editor starts, so returning from the editor
                    // shows the coupon list.
                    mAnyLayerPopCouponType.dismiss();
                    // getAdapterPosition is read at click time; position 2, the third row, sends
                    // type 3.
                    startActivityForResult(new Intent(CouponManagerFirstActivity.this, AddNewCouponActivity.class)
                            .putExtra("type", helper.getAdapterPosition() + 1), 200);
                }
            });
        }
    }

    /**
     * Binds one coupon row. The value and rule texts depend on the numeric type, and the button
     * listeners capture the row's bean.
     */
    private class CouponAdapter extends BaseQuickAdapter<CouponListDataEntity.DataBeanX.DataBean, BaseViewHolder> {

        public CouponAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CouponListDataEntity.DataBeanX.DataBean dataBean) {
            TextView mTvCouponName = baseViewHolder.getView(R.id.tv_coupon_name);
            ShapeTextView mStvCouponType = baseViewHolder.getView(R.id.stv_coupon_type);
            TextView mTvCouponValue = baseViewHolder.getView(R.id.tv_coupon_value);
            TextView mTvCouponRule = baseViewHolder.getView(R.id.tv_coupon_rule);
            TextView mTvCanUseRange = baseViewHolder.getView(R.id.tv_can_use_range);
            TextView mTvValidTime = baseViewHolder.getView(R.id.tv_valid_time);
            ShapeTextView mDelete = baseViewHolder.getView(R.id.stv_delete);
            ShapeTextView mEditor = baseViewHolder.getView(R.id.stv_editor);
            ShapeTextView mDown = baseViewHolder.getView(R.id.stv_down);

            mTvCouponName.setText(dataBean.getName());
            // The badge text comes from the bean's type_text, while the value lines below branch
            // on the numeric type.
            mStvCouponType.setText(dataBean.getType_text());
            /** 优惠券类型 1-代金券 2-折扣券 3-体验券*/
            if (dataBean.getType() == 1) {
                // Example: a cash coupon with coupon_value 20 and min_consume 100 reads 20, then 元
                // 满100元可用.
                mTvCouponValue.setText(dataBean.getCoupon_value());
                mTvCouponRule.setText("元 满" + dataBean.getMin_consume() + "元可用");
            } else if (dataBean.getType() == 2) {
                mTvCouponValue.setText(dataBean.getCoupon_value());
                mTvCouponRule.setText("折 满" + dataBean.getMin_consume() + "元可用");
            } else {
                // Any type other than 1 or 2, trial coupons included, shows a fixed 1 次 and no
                // minimum spend.
                mTvCouponValue.setText("1");
                mTvCouponRule.setText("次");
            }
            mTvCanUseRange.setText("适用范围：" + dataBean.getBusiness());
            // Start and end times are shown as received, joined by 至.
            mTvValidTime.setText("有效期：" + dataBean.getStart_time() + "至" + dataBean.getEnd_time());

            // Status 1 is on shelf, so the button offers 下架; otherwise it offers 上架.
            if (dataBean.getStatus() == 1) {
                mDown.setText("下架");
            } else {
                mDown.setText("上架");
            }

            // Deleting is confirmed first and sends only the coupon id.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopDialogUtils.popCommonDialog(CouponManagerFirstActivity.this, "您确定要删除吗？", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            mCouponPresenter.deleteCoupons(dataBean.getId());
                        }
                    });
                }
            });

            // updateCouponState takes the coupon id, then the new status.
            mDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read from the bound bean when clicked, matching the label
                    // chosen above.
                    if (dataBean.getStatus() == 1) {
                        //下架
                        PopDialogUtils.popCommonDialog(CouponManagerFirstActivity.this, "您确定要下架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                // 0 takes the coupon off the shelf.
                                mCouponPresenter.updateCouponState(dataBean.getId(), 0);
                            }
                        });
                    } else {
                        //上架
                        PopDialogUtils.popCommonDialog(CouponManagerFirstActivity.this, "您确定要上架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                // 1 puts it back on the shelf.
                                mCouponPresenter.updateCouponState(dataBean.getId(), 1);
                            }
                        });
                    }
                }
            });

            mEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean goes into the Intent, so DataBean must be Parcelable or
                    // Serializable for this putExtra to compile. Request code 200 lets a save
                    // reload the list.
                    startActivityForResult(new Intent(CouponManagerFirstActivity.this, AddNewCouponActivity.class)
                            .putExtra("couponBean", dataBean), 200);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Leaving the editor without setting 300, such as with back, keeps the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is what AddNewCouponActivity's save and edit return.
        if (requestCode == 200 && resultCode == 300) {
            mSmartLayout.autoRefresh();
        }
    }
}
