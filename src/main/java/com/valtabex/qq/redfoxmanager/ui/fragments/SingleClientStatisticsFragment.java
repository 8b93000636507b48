/*
 * Shows one client group's statistics, taken from a FirstPageEntity.ListBean passed in the
 * fragment arguments, and lets the user swap the sales block for the figures of a chosen business.
 * newInstance packs the type and the bean into a Bundle. initView reads them back and fills the
 * counters, the pie split, the money-range bars and the sales-detail grid. Tapping the business
 * filter opens a bottom dialog whose adapter records the picked row in selectCurrentPosition and
 * business_id. Confirming asks FirstPagePresenter for that business, and
 * getBusinessStatisticsDataSuccess then refreshes only the sales texts and the grid.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseFragment;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.constants.MyApplication;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.FirstPagePresenter;
import com.valtabex.qq.redfoxmanager.service.view.FirstPageView;
import com.valtabex.qq.redfoxmanager.ui.widgets.PercentPieView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class SingleClientStatisticsFragment extends BaseFragment implements FirstPageView {

    @BindView(R.id.tv_sale_client_limit)
    TextView tv_sale_client_limit;
    /**
     * Set by every call to the two-argument newInstance, which then returns it; no other member
     * reads it.
     */
    private static SingleClientStatisticsFragment singleClientStatisticsFragment;
    @BindView(R.id.tv_sale_limit)
    TextView mTvSaleLimit;
    @BindView(R.id.tv_no_vip_num)
    TextView mTvNoVipNum;
    @BindView(R.id.tv_vip_num)
    TextView mTvVipNum;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.pie)
    PercentPieView mPie;
    @BindView(R.id.rv_detail_sale)
    RecyclerView rv_detail_sale;
    @BindView(R.id.rv_money_section)
    RecyclerView rv_money_section;
    @BindView(R.id.stv_consume)
    TextView stv_consume;
    @BindView(R.id.stv_vip)
    TextView stv_vip;
    @BindView(R.id.tv_sk_consume_money)
    TextView tv_sk_consume_money;
    @BindView(R.id.tv_vip_money)
    TextView tv_vip_money;

    @BindView(R.id.tv_vip_new)
    TextView tv_vip_new;
    @BindView(R.id.tv_sk_num)
    TextView tv_sk_num;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;

    @BindView(R.id.sale_xs_money)
    TextView sale_xs_money;

    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Bundle keys: TYPE holds the int sent back to the presenter on confirm, TYPE_NAME the
     * serialized ListBean that initView reads, and BUSINESS_NAME the optional title.
     */
    private static final String TYPE = "type";
    private static final String TYPE_NAME = "type_name";
    private static final String BUSINESS_NAME = "business_name";
    private FirstPagePresenter mFirstPagePresenter;
    private MoneySectionAdapter mMoneySectionAdapter;
    private SaleDetailAdapter mSaleDetailAdapter;
    @BindView(R.id.rl_fast_consume)
    RelativeLayout rl_fast_consume;
    @BindView(R.id.rl_vip_consume)
    RelativeLayout rl_vip_consume;
    @BindView(R.id.srl_filter_business)
    ShapeRelativeLayout srl_filter_business;

    private Layer mAnyLayerPopBusinessType;
    /**
     * Statistics bean read from the arguments in initView; every figure shown before a business is
     * picked comes from it.
     */
    private FirstPageEntity.ListBean mCountBeanData;
    /**
     * Id of the business highlighted in the picker, as a string. It stays null until a row has
     * been selected and rebound, and it is kept across later openings of the dialog.
     */
    private String business_id;
    /**
     * Replaced by a new list on each business result and handed to mSaleDetailAdapter.
     */
    private List<FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean> mListDataBeanList;

    /**
     * Puts the type and the bean in a new Bundle; the bean goes through putSerializable, so it
     * must be Serializable.
     */
    public static SingleClientStatisticsFragment newInstance(int type, FirstPageEntity.ListBean countBeanData) {
        singleClientStatisticsFragment = new SingleClientStatisticsFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putSerializable(TYPE_NAME,countBeanData);
        singleClientStatisticsFragment.setArguments(args);
        return singleClientStatisticsFragment;
    }

    /**
     * As above, for the figures of the named business, which the sales block's title then shows.
     */
    public static SingleClientStatisticsFragment newInstance(int type, FirstPageEntity.ListBean countBeanData, String businessName) {
        // getArguments returns the Bundle set inside the call above, so the name added here still
        // reaches initView.
        SingleClientStatisticsFragment fragment = newInstance(type, countBeanData);
        fragment.getArguments().putString(BUSINESS_NAME, businessName);
        return fragment;
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_single_client_statistics;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter is attached before any request so that its results can call back into this
        // FirstPageView; onDestroyView stops it.
        mFirstPagePresenter = new FirstPagePresenter(getActivity());
        mFirstPagePresenter.onCreate();
        mFirstPagePresenter.attachView(this);
        mListDataBeanList = new ArrayList<>();
        //获取传过来的参数
        mCountBeanData = (FirstPageEntity.ListBean) getArguments().getSerializable(TYPE_NAME);
        // The title changes only when a business name was passed; otherwise the layout's own text
        // stays.
        if (getArguments().getString(BUSINESS_NAME) != null) {
            tv_type_name.setText(getArguments().getString(BUSINESS_NAME));
        }

        tv_sk_num.setText("" + mCountBeanData.getUser_statistic().getCustomer());
        tv_vip_new.setText(""+mCountBeanData.getUser_statistic().getVip());//会员数
        tv_sale_client_limit.setText("" + mCountBeanData.getSale_statistic().getAll_sales()+"元");//销售额

        mTvNoVipNum.setText("" + mCountBeanData.getUser_statistic().getCustomer());//散客
        mTvVipNum.setText("" + mCountBeanData.getUser_statistic().getVip());//会员数
        mTvActive.setText("" + mCountBeanData.getUser_statistic().getActive());//活跃客户


        tv_sk_consume_money.setText("" + mCountBeanData.getUser_statistic().getCustomer_sales());
        tv_vip_money.setText("" + (int)mCountBeanData.getUser_statistic().getUser_recharge());
        // Pie split in whole percent, customers first. Integer division truncates and the member
        // share takes the remainder, so the two always sum to 100: 3 customers and 1 member give
        // 300 / 4 = 75 and 25.
        if (mCountBeanData.getUser_statistic().getCustomer() + mCountBeanData.getUser_statistic().getVip() > 0) {
            int no_vip_r = mCountBeanData.getUser_statistic().getCustomer() * 100 / (mCountBeanData.getUser_statistic().getCustomer() + mCountBeanData.getUser_statistic().getVip());
            int vip_r = 100 - no_vip_r;
            int[] counts = {no_vip_r, vip_r};
            String[] names = {"", ""};
            int[] colors = {getResources().getColor(R.color.san_color), getResources().getColor(R.color.red)};//画布颜色
            mPie.setData(counts, names, colors);
        } else {
            // With no customers and no members the division above would be by zero, so an even
            // 50/50 pie is drawn instead.
            int[] counts = {50, 50};
            String[] names = {"", ""};
            int[] colors = {getResources().getColor(R.color.san_color), getResources().getColor(R.color.red)};//画布颜色
            mPie.setData(counts, names, colors);
        }

        // reverseLayout is true, so the first range value sits at the bottom and the last, the one
        // used as the bar scale below, sits at the top. Scrolling is switched off so the whole
        // list shows in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_money_section.setLayoutManager(linearLayoutManager);
        mMoneySectionAdapter = new MoneySectionAdapter(R.layout.item_money_section);
        rv_money_section.setAdapter(mMoneySectionAdapter);
        mMoneySectionAdapter.setNewInstance(mCountBeanData.getUser_statistic().getMoney_range());

        // A zero total hides the bar's container with INVISIBLE, which keeps its space in the
        // layout, and skips the scaling.
        if (mCountBeanData.getUser_statistic().getCustomer_sales() == 0) {
            rl_fast_consume.setVisibility(View.INVISIBLE);
        } else {
            rl_fast_consume.setVisibility(View.VISIBLE);
            // The last money-range value is the scale, so the range list must not be empty here.
            syncSetHeight(stv_consume,mCountBeanData.getUser_statistic().getMoney_range().get(mCountBeanData.getUser_statistic().getMoney_range().size() - 1), mCountBeanData.getUser_statistic().getCustomer_sales());
        }
        if (mCountBeanData.getUser_statistic().getUser_recharge() == 0) {
            rl_vip_consume.setVisibility(View.INVISIBLE);
        } else {
            rl_vip_consume.setVisibility(View.VISIBLE);
            // Recharge is cast to int for the bar, as it is for the text above.
            syncSetHeight(stv_vip, mCountBeanData.getUser_statistic().getMoney_range().get(mCountBeanData.getUser_statistic().getMoney_range().size() - 1), (int) mCountBeanData.getUser_statistic().getUser_recharge());
        }
        // These three texts are rewritten by getBusinessStatisticsDataSuccess when a business is
        // picked.
        sale_xs_money.setText(mCountBeanData.getSale_statistic().getAll_sales() + "元");
        tv_return_money.setText(mCountBeanData.getSale_statistic().getAll_refund() + "元");
        tv_total_money.setText(mCountBeanData.getSale_statistic().getAll_income() + "元");

        // Two-column grid of name, value and unit cells, with scrolling off as for the range list.
        GridLayoutManager linearLayoutManager_detail = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rv_detail_sale.setLayoutManager(linearLayoutManager_detail);
        mSaleDetailAdapter = new SaleDetailAdapter(R.layout.item_sale_detail);
        rv_detail_sale.setAdapter(mSaleDetailAdapter);
        mSaleDetailAdapter.setNewInstance(mCountBeanData.getSale_statistic().getListData());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the onCreate call in initView.
        mFirstPagePresenter.onStop();
    }

    // 按最大金额区间将柱高缩放到 150dp
    private void syncSetHeight(View view,int maxMoney, int money) {
        // The arithmetic is integer and in dp before conversion to pixels. With maxMoney 2000 and
        // money 500 the bar is 500 * 150 / 2000 = 37 dp, and the fraction is dropped. The layout
        // params are set back so that the view is laid out again.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = MyApplication.getPxFromDp(money * 150 / maxMoney);
        view.setLayoutParams(layoutParams);
    }


    /**
     * Shows each value of the user statistics' money range as a row label, in the reversed order
     * set by its layout manager.
     */
    private class MoneySectionAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MoneySectionAdapter(int item_order) {
            super(item_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            TextView tv_money = helper.getView(R.id.tv_money);
            tv_money.setText("" + item);
        }
    }


    /**
     * Fills one grid cell from a sales-detail bean; used both for the initial list and for the
     * list rebuilt after a business result.
     */
    public class SaleDetailAdapter extends BaseQuickAdapter<FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean, BaseViewHolder> {

        public SaleDetailAdapter(int item_order) {
            super(item_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean item) {
            TextView tv_use_title = helper.getView(R.id.tv_use_title);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_unit= helper.getView(R.id.tv_unit);

            tv_use_title.setText(item.getName());
            tv_num.setText(item.getValue());
            tv_unit.setText(item.getUnit());
        }
    }

    /**
     * Required by FirstPageView. This fragment only issues business statistics requests, so this
     * callback and getShopBusinessSuccess are left empty.
     */
    @Override
    public void getFirstPageDataSuccess(FirstPageEntity bean) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> mShopBusinessEntity) {

    }

    /**
     * Updates only the sales block; the counters, pie and bars keep the values from the arguments.
     * Each result item is copied field by field into a new FirstPageEntity bean because the detail
     * adapter holds that type, and the adapter gets a fresh list rather than the old one.
     */
    @Override
    public void getBusinessStatisticsDataSuccess(StatisticsEntity entity) {
            sale_xs_money.setText(entity.getList().getSale_statistic().getAll_sales() + "元");
            tv_return_money.setText(entity.getList().getSale_statistic().getAll_refund() + "元");
            tv_total_money.setText(entity.getList().getSale_statistic().getAll_income() + "元");

            mListDataBeanList = new ArrayList<>();
            FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean itemBean = null;
            for (int i = 0; i < entity.getList().getSale_statistic().getListData().size(); i++) {
                itemBean = new FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean();

                itemBean.setName(entity.getList().getSale_statistic().getListData().get(i).getName() );
                itemBean.setUnit(entity.getList().getSale_statistic().getListData().get(i).getUnit());
                itemBean.setValue(entity.getList().getSale_statistic().getListData().get(i).getValue());

                mListDataBeanList.add(itemBean);
            }
            mSaleDetailAdapter.setNewInstance(mListDataBeanList);
    }

    /**
     * Both progress callbacks are empty, so no loading indicator shows while a business request
     * runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Only the business filter acts. The other four ids are bound but fall through to break and do
     * nothing.
     */
    @OnClick({R.id.srl_filter_business, R.id.ll_sale_limit, R.id.ll_no_vip_num, R.id.ll_vip_num, R.id.ll_active})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.srl_filter_business:
                popBusinessType();
                break;

            case R.id.ll_sale_limit:

            case R.id.ll_no_vip_num:
            case R.id.ll_vip_num:
            case R.id.ll_active:
                break;
        }
    }

    //选择业务类型
    private int selectCurrentPosition = -1;

    /**
     * Builds a new bottom dialog on every tap. Its views are wired in onShow, which fills the grid
     * from ConstantInfo.mShopBusinessEntity when that list has been loaded.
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
                        recycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        BusinessTypeAdapter instruction = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        recycle.setAdapter(instruction);
                        // If the shared business list is null, the grid stays empty.
                        if (ConstantInfo.mShopBusinessEntity != null) {
                            instruction.setNewInstance(ConstantInfo.mShopBusinessEntity);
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
                                // A set business_id means a row was picked. The request carries it
                                // plus the TYPE argument as a string, and the title is taken from
                                // the same shared list at selectCurrentPosition.
                                if (business_id != null) {
                                    mFirstPagePresenter.getBusinessStatisticsData(business_id,String.valueOf(getArguments().getInt(TYPE)));
                                    tv_type_name.setText(ConstantInfo.mShopBusinessEntity.get(selectCurrentPosition).getBusiness_name());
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

            // Selection is drawn at bind time: the row at selectCurrentPosition gets the tick and
            // the selected colour and writes its id to business_id, so business_id changes only
            // once that row is bound.
            if (selectCurrentPosition == helper.getAdapterPosition()) {
                iv_select_back.setVisibility(View.VISIBLE);
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_select_color)).into(sll_change_back);
                business_id = item.getId() + "";
            } else {
                iv_select_back.setVisibility(View.GONE);
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_no_select_color)).into(sll_change_back);
            }

            // Records the tapped position and rebinds every row, which moves the highlight and
            // updates business_id through the branch above.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCurrentPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }


}
