/*
 * Shows one queue order fetched by the checkId extra and lets the user copy its order number, call
 * the buyer, open the child's profile or start a cancel. init attaches the presenter and requests
 * the detail; getLineUpOrderDetailData fills the views, keeps the entity and stores the mobile
 * number and order number that the click handlers use later. Cancelling opens
 * CancelArrangeCarActivity with type 2 under request 1000; when it comes back with 1001,
 * onActivityResult raises a shared cancel flag and requests the detail again, so the same fill
 * method redraws the screen with the new status.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.OrderPresenter;
import com.valtabex.qq.redfoxmanager.service.view.OrderView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBabyDetailActivity;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;

import java.util.List;

public class CancelOrderDetailActivity extends BaseActivity implements OrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_vip_head)
    ImageView mIvVipHead;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.iv_baby_head)
    ImageView mIvBabyHead;
    @BindView(R.id.tv_baby_info)
    TextView mTvBabyInfo;
    @BindView(R.id.tv_line_up_number)
    TextView mTvLineUpNumber;
    @BindView(R.id.card_name)
    TextView mCardName;
    @BindView(R.id.card_hx_count)
    TextView mCardHxCount;
    @BindView(R.id.tv_core_num)
    TextView mTvCoreNum;
    @BindView(R.id.sll_get_core)
    ShapeLinearLayout mSllGetCore;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_done_time)
    TextView mTvDoneTime;
    @BindView(R.id.rl_done_time)
    RelativeLayout mRlDoneTime;
    @BindView(R.id.stv_cancel_line_up)
    ShapeTextView mStvCancelLineUp;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout mLlBottomDetail;
    /**
     * Kept as the string from the intent and reused for every reload; it is turned into an int
     * only when the cancel screen is opened.
     */
    private String checkId;
    private OrderPresenter mOrderPresenter;
    /**
     * Null until the first detail arrives, which is why the look-baby tap checks it first.
     */
    private LineUpOrderDetailEntity mLineUpOrderDetailEntity;
    @BindView(R.id.srl_user_info)
    ShapeRelativeLayout srl_user_info;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;
    @BindView(R.id.ll_line_number)
    LinearLayout ll_line_number;
    /**
     * Both keep their initial values until a detail with user info and an order number is bound,
     * so call and copy act on those values before then.
     */
    private String mobile="";
    private String orderNo="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        checkId = getIntent().getStringExtra("checkId");
        mOrderPresenter = new OrderPresenter(this);
        mOrderPresenter.onCreate();
        mOrderPresenter.attachView(this);
        // The screen has no data of its own until this request answers through
        // getLineUpOrderDetailData.
        mOrderPresenter.getLineUpOrderDetailData(checkId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.sll_look_baby, R.id.stv_cancel_line_up,R.id.stv_contract_people,R.id.stv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_copy:
                KeyboardUtils.copyText(orderNo,CancelOrderDetailActivity.this);
                break;
            case R.id.stv_contract_people:
                callPhone(mobile);
                break;
            case R.id.sll_look_baby:
                // A tap before the detail has loaded does nothing instead of reading a null
                // entity.
                if (mLineUpOrderDetailEntity != null)
                    startActivity(new Intent(this, ClientBabyDetailActivity.class).putExtra("babyId", "" + mLineUpOrderDetailEntity.getBaby_id()));
                break;
            case R.id.stv_cancel_line_up: {
                // CancelArrangeCarActivity reads line_id as an int extra
                int lineId = 0;
                try {
                    // Example: checkId "57" becomes 57, while a null or non-numeric checkId falls
                    // back to 0.
                    lineId = Integer.parseInt(checkId);
                } catch (NumberFormatException e) {
                    lineId = 0;
                }
                // Request code 1000 is matched in onActivityResult; type 2 makes the cancel screen
                // load queue-cancel reasons and send them through cancelLineUp.
                startActivityForResult(new Intent(this, CancelArrangeCarActivity.class).putExtra("line_id",lineId).putExtra("type",2),1000);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void getOrderListSuccess(LineUpOrderEntity data) {

    }

    @Override
    public void getLineUpOrderDetailData(LineUpOrderDetailEntity data) {
        mLineUpOrderDetailEntity = data;
        // Status 1 shows as completed and 0 as still queued with the bottom actions visible, while
        // -1 shows as closed; any other value leaves the state text and visibilities as they were.
        if (data.getStatus() == 1) {
            mTvState.setText("已完成");
            tv_time_type.setText("完成时间");
            mRlDoneTime.setVisibility(View.VISIBLE);
            mLlBottomDetail.setVisibility(View.GONE);
        } else if (data.getStatus() == 0) {
            mTvState.setText("排队中");
            mRlDoneTime.setVisibility(View.GONE);
            mLlBottomDetail.setVisibility(View.VISIBLE);
        } else if (data.getStatus()==-1){
            mTvState.setText("已关闭");
            tv_time_type.setText("关闭时间");
            mRlDoneTime.setVisibility(View.VISIBLE);
            mLlBottomDetail.setVisibility(View.GONE);
        }
        // Without user info the buyer block is hidden and mobile keeps whatever value it already
        // held.
        if (data.getUser_info()==null){
            srl_user_info.setVisibility(View.GONE);

        }else {
            srl_user_info.setVisibility(View.VISIBLE);
            loadImage(data.getUser_info().getAvatar(), mIvVipHead);
            mTvVipName.setText("买家："+data.getUser_info().getName());
            mobile=data.getUser_info().getMobile();
        }
        mTvCreateName.setText("创建者："+data.getOperator_name());
        // baby_info and card_info are read without a null check, so the response has to carry
        // both.
        loadImage(data.getBaby_info().getHeader(), mIvBabyHead);
        mTvBabyInfo.setText(data.getBaby_info().getName() + "  " + data.getBaby_info().getAge() + "岁  " + data.getBaby_info().getSex_text());
        // The queue number and the text in the done-time row both come from line.
        if (data.getLine()==null){
            ll_line_number.setVisibility(View.GONE);
        }else {
            ll_line_number.setVisibility(View.VISIBLE);
            mTvLineUpNumber.setText(data.getLine().getLine_no());
            mTvDoneTime.setText("" + data.getLine().getUpdated_at());
        }
        mCardName.setText(data.getCard_info().getCard_name());
        mCardHxCount.setText("核销次数：" + data.getCheck_num() + "次");
        // Zero points hides the points row; any other value, negative included, is shown as a
        // plain number.
        if (data.getCheck_points()==0){
            mSllGetCore.setVisibility(View.GONE);
        }else {
            mSllGetCore.setVisibility(View.VISIBLE);
            mTvCoreNum.setText(""+data.getCheck_points());
        }
        mTvOrderNumber.setText(data.getOrder_no());
        mTvCreateTime.setText(data.getCreated_at());
        // Saved for the copy button.
        orderNo=data.getOrder_no();
    }

    @Override
    public void getPayOrderListSuccess(PayOrderEntity data) {

    }

    @Override
    public void getPayOrderDetailDataSuccess(PayOrderDetailEntity data) {

    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> data) {

    }

    @Override
    public void cancelOrderSuccess() {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the cancel launch and 1001 is what CancelArrangeCarActivity sets after a
        // successful cancel; leaving that screen with back sets no result, so nothing reloads.
        if (requestCode==1000&&resultCode==1001){
            // The static flag in ConstantInfo outlives this activity; it is raised before the
            // reload that redraws the new status.
            ConstantInfo.lineupOrderCancel=true;
            mOrderPresenter.getLineUpOrderDetailData(checkId);
        }
    }
}
