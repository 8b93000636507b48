/*
 * Shows the details of one combo package. init reads the comboId extra, gives each of four
 * vertical lists its own adapter, then asks ComboDetailPresenter for the data. When the presenter
 * answers through getComboDetailDataSuccess, each goods_info entry is sorted by its type into one
 * of four buckets (cards, courses, goods, coupons), each bucket goes to its adapter, and the name,
 * prices and per-person limit are filled in. The adapters copy GoodsInfoBean fields into row views
 * and hide the select and delete controls of the shared row layouts. Card, goods and course rows
 * open a detail screen on click. The presenter is built and attached before the request and
 * stopped in onDestroy.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ComboDetailView so the presenter can call back into the screen; only the detail,
 * progress and back-button methods do any work here.
 */
public class VipComboDetailActivity extends BaseActivity implements ComboDetailView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_combo_name)
    TextView mTvComboName;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.tv_people_only_buy)
    TextView mTvPeopleOnlyBuy;
    @BindView(R.id.rv_card_list)
    RecyclerView mRvCardList;
    @BindView(R.id.rv_yhq_list)
    RecyclerView mRvYhqList;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;

    private CountCardAdapter mCountCardAdapter;
    private CouponCardAdapter mCouponCardAdapter;
    private CourseAdapter mCourseAdapter;
    private GoodsCardAdapter mGoodsCardAdapter;
    private ComboDetailPresenter mComboDetailPresenter;
    /**
     * Id of the combo to load; it is 0 when the starting intent carries no comboId extra.
     */
    private int comboId;


    /**
     * Per-type buckets that getComboDetailDataSuccess fills and hands to the adapters. init
     * creates them, so they exist before any data arrives.
     */
    private List<ComboDetailData.GoodsInfoBean> mCardDataList;
    private List<ComboDetailData.GoodsInfoBean> mCourseDataList;
    private List<ComboDetailData.GoodsInfoBean> mGoodsDataList;
    private List<ComboDetailData.GoodsInfoBean> mCouponDataList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_combo_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("套餐详情");
        // getIntExtra returns the default 0 if the caller did not put comboId, and that 0 is still
        // sent to the presenter.
        comboId = getIntent().getIntExtra("comboId", 0);
        mCardDataList = new ArrayList<>();
        mCourseDataList = new ArrayList<>();
        mGoodsDataList = new ArrayList<>();
        mCouponDataList = new ArrayList<>();

        // Presenter set-up runs in this order: construct, onCreate, attachView. The data request
        // comes only at the end of init, after this set-up.
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);


        //添加内部卡布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCardList.setLayoutManager(layoutManager);
        // Type-1 entries (cards) use the count-card row layout.
        mCountCardAdapter = new CountCardAdapter(R.layout.item_valid_count_card_one);
        mRvCardList.setAdapter(mCountCardAdapter);

        LinearLayoutManager layoutManagerYhq = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvYhqList.setLayoutManager(layoutManagerYhq);
        mCouponCardAdapter = new CouponCardAdapter(R.layout.item_coupon_card);
        mRvYhqList.setAdapter(mCouponCardAdapter);

        LinearLayoutManager layoutManagerCourse = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCourseList.setLayoutManager(layoutManagerCourse);
        mCourseAdapter = new CourseAdapter(R.layout.item_course_card);
        mRvCourseList.setAdapter(mCourseAdapter);

        LinearLayoutManager layoutManagerGoods = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvGoodsList.setLayoutManager(layoutManagerGoods);
        mGoodsCardAdapter = new GoodsCardAdapter(R.layout.item_goods_card);
        mRvGoodsList.setAdapter(mGoodsCardAdapter);

        // The request is made last, after all four adapters exist, because the success callback
        // writes into every one of them.
        mComboDetailPresenter.getComboDetailData(comboId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mComboDetailPresenter.onStop();
    }


    /**
     * This and the following callbacks up to getComboDetailDataSuccess belong to ComboDetailView
     * but do nothing on this display-only screen.
     */
    @Override
    public void comboUpDownJiaSuccess() {

    }

    @Override
    public void deleteComboDataSuccess() {

    }

    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {

    }

    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity addGoodsListEntity) {

    }

    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> list) {

    }

    @Override
    public void getComboListSuccess(ComboListEntity comboListEntity) {

    }

    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {
        // Routes each entry by type: 1 goes to cards, 2 to courses, 3 to goods and 4 to coupons;
        // any other type is dropped. For example, types [1, 3, 3, 5] give one card, two goods and
        // nothing for the 5. Entries are appended to the lists that init created.
        for (int i = 0; i < comboDetailData.getGoods_info().size(); i++) {
            if (comboDetailData.getGoods_info().get(i).getType() == 1) {
                mCardDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 2) {
                mCourseDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 3) {
                mGoodsDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 4) {
                mCouponDataList.add(comboDetailData.getGoods_info().get(i));
            }
        }
        // Hands each bucket to its adapter, which then shows that list. An empty bucket gives an
        // empty section.
        mCountCardAdapter.setNewInstance(mCardDataList);
        mCourseAdapter.setNewInstance(mCourseDataList);
        mGoodsCardAdapter.setNewInstance(mGoodsDataList);
        mCouponCardAdapter.setNewInstance(mCouponDataList);
        mTvComboName.setText(comboDetailData.getComb_name());
        // Prices are shown as returned, with the yuan sign in front.
        mTvMarketPrice.setText("￥" + comboDetailData.getMarket_price());
        mTvVipPrice.setText("￥" + comboDetailData.getVip_price());
        // -1 means there is no per-person purchase limit and shows the unlimited text. Any other
        // value, such as 2, is shown as the count followed by the unit character, giving "2个".
        if (comboDetailData.getPerson_limit() == -1) {
            mTvPeopleOnlyBuy.setText("无限制");
        } else {
            mTvPeopleOnlyBuy.setText(comboDetailData.getPerson_limit() + "个");
        }
    }


    @Override
    public void showProgress() {
        // mCustomDialogOne is the progress dialog inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }


    /**
     * Wired to iv_back by the binding class, which calls this through a debouncing listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Rows for type-1 entries. The project label decides which card detail screen opens.
     */
    private class CountCardAdapter extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public CountCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComboDetailData.GoodsInfoBean goodsInfoBean) {


            ShapeTextView stvLookDetail = holder.getView(R.id.stv_look_detail);
            TextView tvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView stvCardType = holder.getView(R.id.stv_card_type);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView tvBusinessType = holder.getView(R.id.tv_business_type);
            TextView tvValidTime = holder.getView(R.id.tv_valid_time);
            ImageView ivBackground = holder.getView(R.id.iv_background);
            // unit fills the count-or-validity slot. background is treated as an image reference
            // and loaded through the inherited loadImage.
            tvJudgeCountOrValid.setText(goodsInfoBean.getUnit());
            loadImage(goodsInfoBean.getBackground(), ivBackground);
            tvCardName.setText(goodsInfoBean.getGoods_name());
            stvCardType.setText(goodsInfoBean.getProject());
            tvPrice.setText(goodsInfoBean.getWorth());
            tvBusinessType.setText(goodsInfoBean.getBusiness());
            tvValidTime.setText(goodsInfoBean.getValid_term());
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows.
            stvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the project label to the type extra of VipCardDetailActivity: 次数卡 gives
                    // 1, 期限卡 gives 2 and 储值卡 gives 3, each with goods_id as cardId. Any other
                    // label makes the button do nothing.
                    if ("次数卡".equals(goodsInfoBean.getProject())) {
                        startActivity(new Intent(VipComboDetailActivity.this, VipCardDetailActivity.class)
                                .putExtra("type", 1)
                                .putExtra("cardId", goodsInfoBean.getGoods_id()));
                    } else if ("期限卡".equals(goodsInfoBean.getProject())) {
                        startActivity(new Intent(VipComboDetailActivity.this, VipCardDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("cardId", goodsInfoBean.getGoods_id()));
                    } else if ("储值卡".equals(goodsInfoBean.getProject())) {
                        startActivity(new Intent(VipComboDetailActivity.this, VipCardDetailActivity.class)
                                .putExtra("type", 3)
                                .putExtra("cardId", goodsInfoBean.getGoods_id()));

                    }

                }
            });

        }
    }

    /**
     * Rows for type-4 entries. They are display-only and have no click handling.
     */
    private class CouponCardAdapter extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public CouponCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComboDetailData.GoodsInfoBean goodsInfoBean) {

            ImageView mIvSelectCard = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView mCouponType = holder.getView(R.id.coupon_type);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvCanUseRange = holder.getView(R.id.tv_can_use_range);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);


            mTvCardName.setText(goodsInfoBean.getGoods_name());
            mCouponType.setText(goodsInfoBean.getProject());
            mTvPrice.setText(goodsInfoBean.getWorth());
            mTvValidTime.setText(goodsInfoBean.getValid_term());
            // In coupon rows the background field fills the usable-range line, whereas card rows
            // load it as an image.
            mTvCanUseRange.setText("适用范围：" + goodsInfoBean.getBackground());
            mTvJudgeCountOrValid.setText(goodsInfoBean.getUnit());
            // The shared coupon row has selection and delete controls. Both are hidden because
            // this screen only displays the combo.
            mStvDelete.setVisibility(View.GONE);
            mIvSelectCard.setVisibility(View.GONE);
        }
    }


    /**
     * Rows for type-3 entries, each with a button that opens the goods detail screen.
     */
    private class GoodsCardAdapter extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public GoodsCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComboDetailData.GoodsInfoBean goodsInfoBean) {
            ImageView mIvCardSelect = helper.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = helper.getView(R.id.stv_delete);
            TextView mTvCardName = helper.getView(R.id.tv_card_name);
            ShapeTextView mGoodsType = helper.getView(R.id.goods_type);
            TextView mTvPrice = helper.getView(R.id.tv_price);
            LinearLayout mLlPrice = helper.getView(R.id.ll_price);
            ShapeTextView mStvLookDetail = helper.getView(R.id.goods_look_detail);

            // Hides the price container, although tv_price is still filled below.
            mLlPrice.setVisibility(View.GONE);
            mTvCardName.setText(goodsInfoBean.getGoods_name());
            mGoodsType.setText(goodsInfoBean.getProject());
            mTvPrice.setText(goodsInfoBean.getWorth());
            mStvDelete.setVisibility(View.GONE);
            mIvCardSelect.setVisibility(View.GONE);

            mStvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens GoodsDetailActivity for this entry's goods_id with type 1.
                    startActivity(new Intent(VipComboDetailActivity.this, GoodsDetailActivity.class)
                            .putExtra("goodsId", goodsInfoBean.getGoods_id())
                            .putExtra("type", 1));
                }
            });
        }
    }


    /**
     * Rows for type-2 entries. The worth value goes into the chapter-number view.
     */
    private class CourseAdapter extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public CourseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComboDetailData.GoodsInfoBean goodsInfoBean) {
            ImageView mIvCardSelect = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            ShapeTextView mStvLookDetail = holder.getView(R.id.stv_look_detail);
            TextView mTvCanUseRange = holder.getView(R.id.tv_can_use_range);
            TextView mTvCardName = holder.getView(R.id.tv_course_name);
            ShapeTextView mCourseType = holder.getView(R.id.course_type);
            TextView mTvPrice = holder.getView(R.id.tv_chapter_num);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);

            mTvCardName.setText(goodsInfoBean.getGoods_name());
            mCourseType.setText(goodsInfoBean.getProject());
            mTvPrice.setText(goodsInfoBean.getWorth());
            mTvValidTime.setText(goodsInfoBean.getValid_term());
            // Appends the total-sessions label to the unit, so a unit of "10" shows as "10  总节数".
            mTvJudgeCountOrValid.setText(goodsInfoBean.getUnit()+"  总节数");

            mStvDelete.setVisibility(View.GONE);
            mIvCardSelect.setVisibility(View.GONE);
            // The course row's range line is not used here, so it is hidden together with the
            // select and delete controls.
            mTvCanUseRange.setVisibility(View.GONE);
            mStvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CourseDetailActivity for this entry's goods_id with type 1, in the
                    // same way as the goods rows.
                    startActivity(new Intent(VipComboDetailActivity.this, CourseDetailActivity.class)
                            .putExtra("courseId", goodsInfoBean.getGoods_id())
                            .putExtra("type", 1));
                }
            });

        }
    }


}
