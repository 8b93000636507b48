/*
 * Shows the goods dashboard. On init it creates a GoodsPresenter, attaches itself as the GoodsView
 * and requests statistics, which come back through getGoodsStatisticsSuccess and fill the four
 * counters. Tapping a counter row opens the sale or shelf management screen with a "type" extra,
 * and the scan button starts ScanActivity for a result. The returned QR text is parsed into
 * ScanCourseJson and its number is sent to the presenter. The answer arrives in
 * getGoodsScanResultSuccess, which opens a dialog whose confirm button asks the presenter to
 * confirm the item by its id.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanCourseJson;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.ui.activities.course.ScanActivity;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends BaseActivity implements GoodsView {
    @BindView(R.id.tv_wait_get)
    TextView mTvWaitGet; //待收货

    @BindView(R.id.tv_total_sale_num)
    TextView mTvTotalSaleNum; //销量

    @BindView(R.id.tv_now_sale)
    TextView mTvNowSale; //售卖中

    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse; //仓库中

    /**
     * Holds the most recent scan-result dialog; each popScanHxPrompt call replaces it with a newly
     * built layer.
     */
    private Layer mAnyLayerPopScanHx;

    /**
     * onActivityResult matches this code, so results from other screens are ignored.
     */
    private final int REQUEST_SCAN_QRCODE = 999;

    /**
     * One handler serves all six ids; it picks a branch from view.getId(), and ids not in the
     * switch do nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_wait_get, R.id.ll_total_sale_num, R.id.ll_now_sale, R.id.ll_warehouse, R.id.tv_scan_hx})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wait_get:
                // Both counter rows open the same screen and differ only in the extra: type 1 for
                // the awaiting-receipt row, type 2 for the sold-count row.
                intent = new Intent(this, GoodsSaleManagerActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_total_sale_num:
                intent = new Intent(this, GoodsSaleManagerActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_now_sale:
                // Likewise, type 1 is sent for the on-sale row and type 2 for the warehouse row.
                intent = new Intent(this, GoodsFirstManagerActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_warehouse:
                intent = new Intent(this, GoodsFirstManagerActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_scan_hx:
                intent = new Intent(this, ScanActivity.class);
                // The scanned text comes back through onActivityResult under REQUEST_SCAN_QRCODE.
                startActivityForResult(intent, REQUEST_SCAN_QRCODE);
                break;
        }
    }

    private GoodsPresenter mGoodsPresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is created, given onCreate and attached to this view before the first
        // request is made.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);
        mGoodsPresenter.getGoodsStatistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call in init, ending the presenter's lifecycle when this screen
        // is destroyed.
        mGoodsPresenter.onStop();
    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity data) {
        // Appending an empty string hands setText text whatever type the getter returns; an int
        // passed alone would be read as a string resource id.
        mTvWaitGet.setText(data.getWait_apply() + "");
        mTvTotalSaleNum.setText(data.getHas_sold() + "");
        mTvNowSale.setText(data.getShelves() + "");
        mTvWarehouse.setText(data.getUn_shelves() + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    /**
     * This screen only requests statistics, scan results and confirmation, so the list, classify,
     * detail, sale and takedown callbacks have nothing to update here.
     */
    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity data) {

    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> data) {

    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity data) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity data) {

    }

    @Override
    public void goodsDownSuccess() {

    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity data) {
        popScanHxPrompt(data);
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity; the presenter's showProgress and
        // hideProgress calls simply show and hide it.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Builds a new dialog from pop_goods_scan_hx for each scan result, centred on a dimmed
     * background and sliding in and out from the bottom.
     */
    private void popScanHxPrompt(GoodsScanResultEntity data) {
        mAnyLayerPopScanHx = AnyLayer.dialog(this)
                .contentView(R.layout.pop_goods_scan_hx)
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
                        // The dialog's views are looked up in onShow because that is when the
                        // layer's content view is available; data is captured from the enclosing
                        // call.
                        ImageView ivPic = layer.getView(R.id.iv_pic);
                        TextView tvGoodsDesc = layer.getView(R.id.tv_goods_desc);
                        TextView tvSource = layer.getView(R.id.tv_source);
                        TextView tvGoodsInventory = layer.getView(R.id.tv_goods_inventory);
                        ShapeTextView stvCopy = layer.getView(R.id.stv_copy);
                        ImageView ivUserHeadIcon = layer.getView(R.id.iv_user_head_icon);
                        TextView tvUserNickname = layer.getView(R.id.tv_user_nickname);
                        TextView tvUserPhone = layer.getView(R.id.tv_user_phone);
                        TextView tvOrderTime = layer.getView(R.id.tv_order_time);
                        ShapeTextView stvConfirmHx = layer.getView(R.id.stv_confirm_hx);
                        ImageView ivClose = layer.getView(R.id.iv_close);

                        // Only the first goods image is shown. The size check skips loading when
                        // the list is empty, where get(0) would throw.
                        if (data.getGoods().getImg().size() > 0) {
                            loadImage(data.getGoods().getImg().get(0), ivPic);
                        }
                        tvGoodsInventory.setText("订单号：" + data.getOrder_no());
                        tvGoodsDesc.setText(data.getGoods().getName());
                        tvSource.setText("来源：" + data.getCombination().getComb_name());
                        loadImage(data.getUser().getAvatar(), ivUserHeadIcon);
                        tvUserNickname.setText(data.getUser().getName());
                        tvUserPhone.setText(data.getUser().getMobile());
                        tvOrderTime.setText("下单时间：" + data.getCreated_at());
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        stvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the order number, not the goods name, to
                                // KeyboardUtils.copyText.
                                KeyboardUtils.copyText(data.getOrder_no(), GoodsManagerActivity.this);
                            }
                        });

                        stvConfirmHx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirmation uses the scan result's id rather than the order
                                // number. The dialog closes right away, without waiting for the
                                // presenter's reply.
                                mGoodsPresenter.confirmHXGoods(data.getId());
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopScanHx.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled scan does nothing.
        if (requestCode == REQUEST_SCAN_QRCODE && resultCode == Activity.RESULT_OK) {
            // The scanned text is read from the "ResultQRCode" extra of the returned intent.
            String result = data.getExtras().getString("ResultQRCode");
            ScanCourseJson scanCourseJson = ScanCourseJson.from(result);
            // If parsing gives null, the method returns here and no lookup is sent to the
            // presenter.
            if (scanCourseJson == null) {
                return;
            }
            mGoodsPresenter.getGoodsScanResult(scanCourseJson.getNo());
        }
    }

}
