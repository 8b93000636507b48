/*
 * Shows the detail of one card chosen by the intent extras "type", "cardId", "toBuy", "goodsType"
 * and "userId", which init reads once. The card type picks which of two scroll panels is visible,
 * and toBuy picks whether the bottom buy bar is shown. init then creates the presenter, attaches
 * this activity as its view and requests the card detail. The answer arrives in
 * getConsumeCardDetailDataSuccess, which fills the views of both panels from the same data. The
 * buy button passes the card id, type, goods type and member id on to
 * VipRechargeConfirmOrderActivity.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ConsumeCardPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ConsumeCardView;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import java.util.List;

/**
 * 会员卡详情
 */
public class VipCardDetailActivity extends BaseActivity implements ConsumeCardView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count_card)
    TextView mTvCountCard;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_cover_image)
    TextView mTvCardCoverImage;
    @BindView(R.id.tv_card_total_num)
    TextView mTvCardTotalNum;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_play_method)
    TextView mTvPlayMethod;
    @BindView(R.id.tv_card_valid)
    TextView mTvCardValid;
    @BindView(R.id.tv_can_use_date)
    TextView mTvCanUseDate;
    @BindView(R.id.tv_up_level)
    TextView mTvUpLevel;
    @BindView(R.id.tv_only_buy)
    TextView mTvOnlyBuy;
    @BindView(R.id.tv_bind_level)
    TextView mTvBindLevel;
    @BindView(R.id.tv_can_return)
    TextView mTvCanReturn;
    @BindView(R.id.tv_hx_core)
    TextView mTvHxCore;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.nsv_count_valid_card)
    NestedScrollView mNsvCountValidCard;
    @BindView(R.id.tv_cz_card)
    TextView mTvCzCard;
    @BindView(R.id.tv_cz_card_name)
    TextView mTvCzCardName;
    @BindView(R.id.tv_cz_card_cover_image)
    TextView mTvCzCardCoverImage;
    @BindView(R.id.tv_cz_mz)
    TextView mTvCzMz;
    @BindView(R.id.tv_cz_market_price)
    TextView mTvCzMarketPrice;
    @BindView(R.id.tv_cz_vip_price)
    TextView mTvCzVipPrice;
    @BindView(R.id.tv_cz_only_buy)
    TextView mTvCzOnlyBuy;
    @BindView(R.id.tv_cz_remark)
    TextView mTvCzRemark;
    @BindView(R.id.nsv_cz_card)
    NestedScrollView mNsvCzCard;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Card type from the "type" extra, 0 when absent. A value of 1 or 2 shows the count/valid
     * panel and any other value shows the other panel. It is passed on unchanged as "type" when
     * buying.
     */
    private int mType;
    private ConsumeCardPresenter mConsumeCardPresenter;
    /**
     * Card id from the "cardId" extra, 0 when absent. It is used for the detail request and
     * forwarded as "goodsId".
     */
    private int cardId;//卡id
    private boolean toBuy;//是否是去购买页面
    /**
     * Member id from the "userId" extra. A null or empty value means no member has been chosen,
     * and the buy button then refuses to continue.
     */
    private String userId;
    /**
     * Goods type from the "goodsType" extra, 0 when absent; it is only forwarded to the order
     * screen.
     */
    private int goodsType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("卡详情");
        mType = getIntent().getIntExtra("type", 0);//卡的类型
        cardId = getIntent().getIntExtra("cardId", 0);//卡的id
        toBuy=getIntent().getBooleanExtra("toBuy",false);//是否是去购买的页面
        goodsType=getIntent().getIntExtra("goodsType",0);//商品的类型
        userId=getIntent().getStringExtra("userId");//会员id
        // Both panels are filled later regardless of type, so visibility alone decides which one
        // the user sees; for example, type 3 or the default 0 shows mNsvCzCard.
        if (mType == 1 || mType == 2) {
            mNsvCountValidCard.setVisibility(View.VISIBLE);
            mNsvCzCard.setVisibility(View.GONE);
        } else {
            mNsvCountValidCard.setVisibility(View.GONE);
            mNsvCzCard.setVisibility(View.VISIBLE);
        }
        if(toBuy){//去购买的话，底部的布局显示
            rl_bottom.setVisibility(View.VISIBLE);
        }else{
            rl_bottom.setVisibility(View.GONE);
        }
        //获取卡的详情
        mConsumeCardPresenter = new ConsumeCardPresenter(this);
        // The presenter is started and attached before the request so that the detail callback has
        // a view to deliver to. A missing extra still sends cardId 0.
        mConsumeCardPresenter.onCreate();
        mConsumeCardPresenter.attachView(this);
        mConsumeCardPresenter.getConsumeCardDetailData(cardId);

    }

    /**
     * Stops the presenter after the base class has handled destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mConsumeCardPresenter.onStop();
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> list) {

    }

    /**
     * Called through ConsumeCardView; it dismisses the dialog mCustomDialogOne held by
     * BaseActivity, and showProgress below shows the same dialog.
     */
    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();

    }

    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> list) {

    }

    @Override
    public void getCircleTypeDataSuccess(List<CircleTypeModel> list) {

    }

    @Override
    public void getAllConsumeCardListSuccess(ConsumeCardListData data) {

    }

    @Override
    public void deleteConsumeCardSuccess() {

    }

    @Override
    public void upOrDownCardSuccess() {

    }

    /**
     * Writes every field into both panels, so whichever panel init made visible shows the data.
     * Text is built by concatenation: use_times 10 gives "10次" in the count panel and "10" in
     * mTvCzMz, and market price 99 gives "￥99".
     */
    @Override
    public void getConsumeCardDetailDataSuccess(ConsumeCardDetailData data) {

        mTvCountCard.setText(data.getType_text());
        mTvCzCard.setText(data.getType_text());
        // The business name is set only when a business object is present; otherwise the view
        // keeps its layout text.
        if (data.getBusiness() != null) {
            mTvBusinessType.setText(data.getBusiness().getBusiness_name());

        }
        mTvCardName.setText(data.getCard_name());
        mTvCzCardName.setText(data.getCard_name());
        mTvCardCoverImage.setText(data.getCard_type().getName());
        mTvCzCardCoverImage.setText(data.getCard_type().getName());
        mTvCzMz.setText(data.getUse_times() + "");
        mTvCardTotalNum.setText(data.getUse_times() + "次");
        mTvMarketPrice.setText("￥" + data.getMarket_price());
        mTvCzMarketPrice.setText("￥" + data.getMarket_price());
        mTvVipPrice.setText("￥" + data.getVip_price());
        mTvCzVipPrice.setText("￥" + data.getVip_price());
        // Average price per use; for example, avg_price 9.9 shows "￥9.9/次".
        mTvTotalPrice.setText("￥" + data.getAvg_price() + "/次");
        // Circle count and circle type text are joined with no separator between them.
        mTvPlayMethod.setText(data.getCircle_num() + data.getCircle_type_text());
        // is_long 1 means the card never expires. Any other value shows valid_day, so 30 gives
        // "购买之日起30天有效".
        if (data.getIs_long() == 1) {//长久有效
            mTvCardValid.setText("长久有效");
        } else {
            mTvCardValid.setText("购买之日起" + data.getValid_day() + "天有效");
        }
        //可用日期,有可用星期时拼在后面
        if (data.getWeek() == null) {
            mTvCanUseDate.setText(data.getStart_day() + "至" + data.getEnd_day());
        } else {
            // The week list is turned into one string by StringToListUtil and placed on a second
            // line under the date range.
            String valueString = StringToListUtil.listToStr(data.getWeek());
            mTvCanUseDate.setText(data.getStart_day() + "至" + data.getEnd_day() + "\n" + valueString);
        }
        // -1 marks no daily limit. Any other value, including 0, is shown as a count followed by
        // "个".
        if (data.getDay_limit() == -1) {
            mTvUpLevel.setText("无限制");
        } else {
            mTvUpLevel.setText(data.getDay_limit() + "个");
        }
        //每人每项只能购买几张
        if (data.getPerson_limit() == -1) {
            // The same -1 rule applies to person_limit, and the result is written to both panels.
            mTvOnlyBuy.setText("无限制");
            mTvCzOnlyBuy.setText("无限制");
        } else {
            mTvOnlyBuy.setText(data.getPerson_limit() + "个");
            mTvCzOnlyBuy.setText(data.getPerson_limit() + "个");
        }
        //可绑定级别
        mTvBindLevel.setText(data.getUser_level());
        //退款比例
        mTvCanReturn.setText(data.getRefund_percent());
        //核销点
        mTvHxCore.setText(data.getCheck_points()+"");
        //备注
        mTvRemark.setText(data.getRemarks());
        mTvCzRemark.setText(data.getRemarks());
    }

    /**
     * Back closes this screen. Buy either opens the order screen or, with no member chosen, closes
     * this screen.
     */
    @OnClick({R.id.iv_back, R.id.stv_go_to_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_go_to_buy://去购买
                // Without a member id, a toast asks the user to pick a member and this screen
                // finishes instead of opening the order.
                if(userId==null||TextUtils.isEmpty(userId)){
                    ToastUtil.showToast("请先去选择会员!");
                    finish();
                }else {
                    // cardId is sent under the key "goodsId", while mType, goodsType and userId
                    // keep their keys. This screen is not finished here, so it stays on the back
                    // stack.
                    startActivity(new Intent(VipCardDetailActivity.this,VipRechargeConfirmOrderActivity.class)
                            .putExtra("type",mType)
                            .putExtra("goodsId",cardId)
                            .putExtra("goodsType",goodsType)//商品的类型
                            .putExtra("userId",userId));
                }

                break;
        }
    }
}
