/*
 * Runs the front-desk home tab: it fetches the business list once, loads the figures for the
 * chosen business and period, and opens the front-desk screens on tap. FirstPagePresenter answers
 * through the FirstPageView callbacks; getFirstPageDataSuccess fills the waiting and unread counts
 * and builds a SingleClientStatisticsFragment for the period that was requested.
 * mStatisticsFragments keeps one slot per period, indexed by date type minus 1, and all adding,
 * hiding, showing and removing of those pages goes through child fragment transactions. The
 * business picker is a bottom dialog whose tapped row is kept in selectCurrentPosition and applied
 * by changeBusiness on confirm.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseFragment;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.FirstPagePresenter;
import com.valtabex.qq.redfoxmanager.service.view.FirstPageView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageNoticeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.AddNewVipActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.CarArrangeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.LineUpActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.PersonalFastSaleActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SearchVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipRechargeActivity;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Home page (first tab): the workspace figures of the picked business for a day, week or month,
 * shown in one SingleClientStatisticsFragment page per period, and the buttons to the front-desk
 * screens. Each page is created on first use and then only hidden or shown; picking another
 * business drops the pages and loads the current period again, and so does every resume, so the
 * figures and counts follow what was done on other screens.
 */
public class ReceptionistFragment extends BaseFragment implements FirstPageView {

    @BindView(R.id.tv_business_name)
    TextView mTvBusinessName;
    @BindView(R.id.tv_wait_count)
    TextView mTvWaitCount;
    @BindView(R.id.tv_not_read)
    TextView mTvNotRead;
    @BindView(R.id.rg_date_type)
    RadioGroup mRgDateType;

    private FirstPagePresenter mFirstPagePresenter;
    /**
     * "" means all businesses.
     */
    private String businessId = "";
    /**
     * 1 day, 2 week, 3 month; also the type a statistics page sends with its own requests.
     */
    private int dateType = 1;
    /**
     * The period and business name of the latest request, whose answer is the only one that arrives.
     */
    private int requestedDateType = 1;
    private String requestedBusinessName;
    /**
     * One slot per period, index 0 day, 1 week, 2 month; null until that period has loaded for the
     * current business.
     */
    private SingleClientStatisticsFragment[] mStatisticsFragments = new SingleClientStatisticsFragment[3];
    /**
     * The business picker dialog, built anew on each open.
     */
    private Layer mAnyLayerPopBusinessType;

    @Override
    public int initLayout() {
        return R.layout.fragment_receptionist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mFirstPagePresenter = new FirstPagePresenter(getActivity());
        mFirstPagePresenter.onCreate();
        // Created with the host activity and given this view before any request.
        mFirstPagePresenter.attachView(this);
        mRgDateType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_week:
                        dateType = 2;
                        break;
                    case R.id.rb_month:
                        dateType = 3;
                        break;
                    default:
                        dateType = 1;
                        break;
                }
                // A period whose page exists is just shown; an empty slot triggers a fetch.
                showStatisticsPage();
            }
        });
        // Fetched once per view; the result reaches the picker through ConstantInfo.
        mFirstPagePresenter.getShopBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the view is torn down.
        mFirstPagePresenter.onStop();
    }

    /**
     * Loads the current business and period on the first showing and again whenever the user comes
     * back, as ManagerCenterFragment does with its unread count.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    private void loadFirstPage() {
        requestedDateType = dateType;
        // The period and name are copied here so the answer is filed under what was asked for,
        // even if the radio group moves to an already loaded period before it arrives.
        requestedBusinessName = mTvBusinessName.getText().toString();
        // The date type is sent as text, e.g. week as "2".
        mFirstPagePresenter.getFirstPageData(businessId, String.valueOf(dateType));
    }

    /**
     * Shows the page of the current period, loading it first when it does not exist yet.
     */
    private void showStatisticsPage() {
        // Example: month is dateType 3 and reads slot 2.
        SingleClientStatisticsFragment page = mStatisticsFragments[dateType - 1];
        if (page == null) {
            loadFirstPage();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // All existing pages are hidden in the same transaction, so after commit only the
            // chosen one is visible.
            hideStatisticsPages(transaction);
            transaction.show(page);
            transaction.commit();
        }
    }

    private void hideStatisticsPages(FragmentTransaction transaction) {
        // Only adds hide operations and skips empty slots; the caller commits.
        for (SingleClientStatisticsFragment page : mStatisticsFragments) {
            if (page != null) {
                transaction.hide(page);
            }
        }
    }

    @OnClick({R.id.ll_select_business, R.id.tv_add_vip, R.id.tv_vip_recharge, R.id.tv_fast_sale, R.id.tv_search_vip, R.id.tv_car_arrange, R.id.tv_line_up, R.id.tv_not_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_business:
                popBusinessType();
                break;
            case R.id.tv_add_vip:
                startActivity(new Intent(getActivity(), AddNewVipActivity.class));
                break;
            case R.id.tv_vip_recharge:
                startActivity(new Intent(getActivity(), VipRechargeActivity.class));
                break;
            case R.id.tv_fast_sale:
                startActivity(new Intent(getActivity(), PersonalFastSaleActivity.class));
                break;
            case R.id.tv_search_vip:
                // Without a "type" extra a picked member opens FindVipUserActivity.
                startActivity(new Intent(getActivity(), SearchVipUserActivity.class));
                break;
            case R.id.tv_car_arrange:
                startActivity(new Intent(getActivity(), CarArrangeActivity.class));
                break;
            case R.id.tv_line_up:
                // Opens the write-off order list.
                startActivity(new Intent(getActivity(), LineUpActivity.class));
                break;
            case R.id.tv_not_read:
                startActivity(new Intent(getActivity(), MessageNoticeActivity.class));
                break;
        }
    }

    /**
     * The list is kept in ConstantInfo, where the statistics pages' own business picker reads it.
     */
    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntities) {
        ConstantInfo.mShopBusinessEntity = shopBusinessEntities;
    }

    /**
     * The list holds the figures of the requested business and period; its first entry becomes
     * that period's page, replacing an older one, and is shown unless another period was picked
     * meanwhile.
     */
    @Override
    public void getFirstPageDataSuccess(FirstPageEntity firstPageEntity) {
        // The counts are set before the empty check, so they update even when no figures come
        // back.
        mTvWaitCount.setText("排队中：" + firstPageEntity.getWait_count() + "人");
        mTvNotRead.setText("未读消息：" + firstPageEntity.getNot_read() + "条");
        // With no figures, the pages are left as they were.
        if (firstPageEntity.getList() == null || firstPageEntity.getList().isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideStatisticsPages(transaction);
        // An older page for the same period is removed first, so a reload such as the one on
        // resume replaces it instead of stacking a second page in fl_statistics.
        if (mStatisticsFragments[requestedDateType - 1] != null) {
            transaction.remove(mStatisticsFragments[requestedDateType - 1]);
        }
        // Built from the first list entry, with the period and business name saved when the
        // request was made.
        mStatisticsFragments[requestedDateType - 1] = SingleClientStatisticsFragment.newInstance(requestedDateType, firstPageEntity.getList().get(0), requestedBusinessName);
        transaction.add(R.id.fl_statistics, mStatisticsFragments[requestedDateType - 1]);
        // Example: day was requested but week is checked now; the new day page is added hidden and
        // the week page is shown.
        if (requestedDateType != dateType) {
            transaction.hide(mStatisticsFragments[requestedDateType - 1]);
            transaction.show(mStatisticsFragments[dateType - 1]);
        }
        transaction.commit();
    }

    @Override
    public void getBusinessStatisticsDataSuccess(StatisticsEntity statisticsEntity) {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Drops every page and loads the current period again for the picked business.
     */
    private void changeBusiness(ShopBusinessEntity business) {
        // Turns the numeric id into the string the request takes.
        businessId = business.getId() + "";
        // Set before loadFirstPage, which takes the business name from this view for the new page.
        mTvBusinessName.setText(business.getBusiness_name());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mStatisticsFragments.length; i++) {
            if (mStatisticsFragments[i] != null) {
                transaction.remove(mStatisticsFragments[i]);
                // Emptied slots make later period switches fetch again for the new business.
                mStatisticsFragments[i] = null;
            }
        }
        transaction.commit();
        // Only the current period loads now; the others load when they are picked.
        loadFirstPage();
    }

    //选择业务类型
    private int selectCurrentPosition = -1;

    /**
     * selectCurrentPosition is a field of the fragment, so reopening the picker keeps the last
     * tapped row highlighted.
     */
    private void popBusinessType() {
        mAnyLayerPopBusinessType = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                    public void onShow(final Layer layer) {
                        TextView title = layer.getView(R.id.tv_title);
                        RecyclerView recycle = layer.getView(R.id.rv_car_number);
                        ImageView close = layer.getView(R.id.iv_close);
                        ShapeTextView confirm = layer.getView(R.id.tv_confirm);
                        title.setText("选择业务类型");
                        // The dialog uses the pop_arrange_car layout and its rv_car_number list,
                        // here with three businesses per row.
                        recycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        BusinessTypeAdapter businessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        recycle.setAdapter(businessTypeAdapter);
                        // The list is null until getShopBusinessSuccess has run; the grid then
                        // stays empty.
                        if (ConstantInfo.mShopBusinessEntity != null) {
                            businessTypeAdapter.setNewInstance(ConstantInfo.mShopBusinessEntity);
                        }
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // -1 means no row has been tapped yet, so confirm only shows a
                                // toast.
                                if (selectCurrentPosition >= 0) {
                                    // The position indexes ConstantInfo.mShopBusinessEntity, the
                                    // same list the adapter shows.
                                    changeBusiness(ConstantInfo.mShopBusinessEntity.get(selectCurrentPosition));
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请先选择业务类型！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerPopBusinessType.show();
    }

    /**
     * Grid items of the business picker; the constructor argument is the item layout that
     * BaseQuickAdapter inflates.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {
        public BusinessTypeAdapter(int businessType) {
            super(businessType);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ShopBusinessEntity item) {
            TextView tv_number_car = helper.getView(R.id.tv_number_car);
            ImageView iv_select_back = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout sll_change_back = helper.getView(R.id.sll_change_back);
            tv_number_car.setText(item.getBusiness_name());
            // A row is highlighted when its adapter position equals the stored selection.
            if (selectCurrentPosition == helper.getAdapterPosition()) {
                iv_select_back.setVisibility(View.VISIBLE);
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_select_color)).into(sll_change_back);
            } else {
                iv_select_back.setVisibility(View.GONE);
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_no_select_color)).into(sll_change_back);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCurrentPosition = helper.getAdapterPosition();
                    // Rebinding every row clears the old highlight and marks the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
