/*
 * Lets the user pick one cancel reason from a list the presenter loads, then submits it for the
 * queue entry or order whose id came in as the line_id extra. init reads the extras, wires the
 * list and the presenter, and asks for the reason list that matches type.
 * getBabyRelativeDataSuccess fills the adapter; a tap on a row moves currentPosition and rebinds
 * every row, and binding the chosen row copies its text into reason. Confirm sends reason through
 * cancelLineUp when type is 2 and through cancelOrderDetail otherwise, and cancelOrderSuccess
 * closes the screen with result code 1001 for the caller.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.OrderPresenter;
import com.valtabex.qq.redfoxmanager.service.view.OrderView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CancelArrangeCarActivity extends BaseActivity implements OrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_cancel_reason)
    RecyclerView mRvCancelReason;
    private CancelArrangeReasonAdapter mCancelArrangeReasonAdapter;
    private OrderPresenter mOrderPresenter;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    /**
     * Written only inside the adapter's convert when the selected row is bound, so it stays null
     * until a row has been tapped; tapping another row replaces it on the next rebind.
     */
    private String reason;
    /**
     * 2 picks the queue-cancel flow and 1 the order-cancel flow; an intent without the extra gives
     * 0.
     */
    private int type;
    private int line_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_arrange_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("取消排队");
        line_id=getIntent().getIntExtra("line_id",0);
        type=getIntent().getIntExtra("type",0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCancelReason.setLayoutManager(linearLayoutManager);
        mCancelArrangeReasonAdapter = new CancelArrangeReasonAdapter(R.layout.item_cancel_arrange);
        mRvCancelReason.setAdapter(mCancelArrangeReasonAdapter);
        // The view is attached before any request is issued, so the presenter has a target for the
        // reason list it returns.
        mOrderPresenter=new OrderPresenter(this);
        mOrderPresenter.onCreate();
        mOrderPresenter.attachView(this);
        // For type 0 or any value other than 1 and 2 neither branch runs, so no reason list is
        // requested and the prompt keeps its layout text.
        if (type==2){
            mOrderPresenter.lookRelativeName("cancel_line");
            tv_reason.setText("请选择取消排队的原因");
        }else if (type==1){
            mOrderPresenter.lookRelativeName("cancel_reason");
            tv_reason.setText("请选择取消订单的原因");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is torn down, pairing with the onCreate call in
        // init.
        mOrderPresenter.onStop();
    }

    /**
     * Adapter position of the highlighted row; -1 matches no row, so nothing is highlighted before
     * the first tap.
     */
    private int currentPosition = -1;

    /**
     * An inner class, so convert and its click listener can read and write the activity's
     * currentPosition and reason directly.
     */
    private class CancelArrangeReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CancelArrangeReasonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView selectIcon = holder.getView(R.id.iv_select_num);
            TextView reason = holder.getView(R.id.tv_reason);
            reason.setText(item);
            // Each bind compares its own position with the shared index, so after a rebind only
            // the tapped row shows the selected icon.
            if (currentPosition == holder.getAdapterPosition()) {
                selectIcon.setBackgroundResource(R.mipmap.btn_xuanze_s);
                // The only write to reason; it relies on the selected row being rebound, which the
                // notifyDataSetChanged below triggers.
                CancelArrangeCarActivity.this.reason = item;
            } else {
                selectIcon.setBackgroundResource(R.mipmap.btn_xuanze_n);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third row sets currentPosition to 2; the full rebind
                    // then lights row 2, dims the others and stores row 2's text as reason.
                    currentPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

        }
    }

    @OnClick({R.id.iv_back, R.id.stv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Any type other than 2 goes to cancelOrderDetail, including the default 0; nothing is
            // sent until a row has been tapped.
            case R.id.stv_confirm:
                if (reason==null){
                    ToastUtil.showToast("请选择取消原因");
                }else if (type==2){
                    mOrderPresenter.cancelLineUp(line_id,reason);
                }else {
                    mOrderPresenter.cancelOrderDetail(line_id,reason);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> data) {
        // Replaces the adapter's whole list with the reasons returned for the key requested in
        // init.
        mCancelArrangeReasonAdapter.setNewInstance(data);
    }

    @Override
    public void getOrderListSuccess(LineUpOrderEntity data) {

    }

    @Override
    public void getLineUpOrderDetailData(LineUpOrderDetailEntity data) {

    }

    @Override
    public void getPayOrderListSuccess(PayOrderEntity data) {

    }

    @Override
    public void getPayOrderDetailDataSuccess(PayOrderDetailEntity data) {

    }

    @Override
    public void cancelOrderSuccess() {

        // 1001 is the result code CancelOrderDetailActivity checks, together with request code
        // 1000, before it reloads its detail.
        setResult(1001);
        finish();
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
