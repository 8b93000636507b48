/*
 * Read-only detail page for one goods item. init reads the item id from the intent, starts a
 * GoodsPresenter and requests the detail. getGoodsDetailDataSuccess then fills the name, price and
 * stock texts, starts an auto-playing image banner, and appends a WebView built from the item's
 * HTML content. The back button only closes the screen, and onDestroy stops the presenter.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.utils.BannerGlideImageLoader;
import com.valtabex.qq.redfoxmanager.utils.EasyWebViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements GoodsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.banner_detail)
    Banner mBannerDetail;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_warehouse_num)
    TextView mTvWarehouseNum;
    @BindView(R.id.ll_goods_detail)
    LinearLayout mLlGoodsDetail;
    /**
     * Id from the 'goodsId' extra. It is 0 when the extra is absent, and that 0 is still sent to
     * getGoodsDetailData.
     */
    private int goodsId;
    private GoodsPresenter mGoodsPresenter;
    /**
     * WebView built from the HTML description on each detail response.
     */
    private WebView commonWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("商品详情");
        goodsId = getIntent().getIntExtra("goodsId", 0);

        // The presenter is created, started and attached before getGoodsDetailData, so the
        // response can reach this view.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);

        mGoodsPresenter.getGoodsDetailData(goodsId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoodsPresenter.onStop();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity goodsDetailEntity) {
        // Runs when the presenter reports a loaded detail; the entity's fields go straight into
        // the views.
        mTvGoodsName.setText(goodsDetailEntity.getName());
        mTvGoodsPrice.setText(goodsDetailEntity.getPrice());
        // Stock is shown after the label prefix; for example, a stock of 12 gives '库存量 12'.
        mTvWarehouseNum.setText("库存量 " + goodsDetailEntity.getStock());
        //显示商品信息
        //Banner设置图片加载器，图片轮播地址
        mBannerDetail.setImageLoader(new BannerGlideImageLoader())
                .setImages(goodsDetailEntity.getImg())
                .isAutoPlay(true)
                .setDelayTime(2000)
                .setOnBannerListener(new OnBannerListener() {
                    // Tapping a banner image does nothing; the banner cycles through the entity's
                    // img list on its own with a 2000 ms delay.
                    @Override
                    public void OnBannerClick(int position) {

                    }
                })
                .start();

        //加载html------------------------------------------
        commonWeb = EasyWebViewUtil.initWeb(goodsDetailEntity.getContent(), this, mCustomDialogOne);
        // Each call adds one more WebView to mLlGoodsDetail without removing earlier children.
        mLlGoodsDetail.addView(commonWeb);

    }

    @Override
    public void showProgress() {
        // Shows and dismisses mCustomDialogOne from BaseActivity, the same dialog handed to the
        // WebView helper.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The other GoodsView callbacks are empty; this screen requests only the goods detail.
     */
    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity goodsScanResultEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity goodsSaleDataEntity) {

    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity goodsManagerListEntity) {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity goodsStatisticsEntity) {

    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> goodsClassifyEntities) {

    }

    @Override
    public void goodsDownSuccess() {

    }
}
