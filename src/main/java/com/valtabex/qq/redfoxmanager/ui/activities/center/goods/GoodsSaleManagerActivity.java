/*
 * Lists goods sale orders page by page in a pull-to-refresh list, filtered by a search keyword and
 * by one of two tabs, and looks up and confirms an order from a scanned code. Every load goes
 * through the refresh layout. A refresh resets the page and the shared row list, and a load-more
 * asks for the next page. getGoodsSaleDataSuccess then appends that page and closes whichever
 * gesture is active. The tabs set isCheck and the search box sets keyWord before a refresh is
 * triggered, and a scan result is passed to the presenter, whose reply opens a dialog that can
 * confirm the order.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * Acts as the GoodsView for a GoodsPresenter; of its callbacks, only the sale-data and scan-result
 * ones do any work here.
 */
public class GoodsSaleManagerActivity extends BaseActivity implements GoodsView {
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_sale)
    TextView mTvSale;
    @BindView(R.id.stv_sale)
    ShapeTextView mStvSale;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.stv_warehouse)
    ShapeTextView mStvWarehouse;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    private GoodsPresenter mGoodsPresenter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Holds the most recent scan dialog; each scan result replaces it with a newly built layer.
     */
    private Layer mAnyLayerPopScanHx;
    /**
     * Rows loaded so far across pages; a refresh clears it, each successful response appends to
     * it, and then the whole list is handed to the adapter.
     */
    private List<GoodsSaleDataEntity.DataBeanX.DataBean> mDataBeanXList;

    /**
     * Page to request next; while it is 1, the next response is treated as the answer to a refresh
     * rather than a load-more.
     */
    private int page = 1;
    /**
     * Page count derived from the last response; it is 0 until the first load, so a load-more
     * before then stops at once.
     */
    private int totalPage = 0;
    /**
     * Search filter sent with every request; the empty string means no filter.
     */
    private String keyWord = "";
    /**
     * Tab filter sent with every request: 1 after rl_sale is clicked, 0 after rl_warehouse.
     */
    private int isCheck = 1;

    /**
     * Request code that ties the ScanActivity result back to onActivityResult.
     */
    private final int REQUEST_SCAN_QRCODE = 999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_sale_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list must exist before any load, because a refresh clears it and responses append to
        // it.
        mDataBeanXList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(linearLayoutManager);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_goods_sale_manager);
        mRvGoods.setAdapter(mGoodsAdapter);

        // The presenter is created and attached here and stopped in onDestroy.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty box shows a toast and sends no
                // request; otherwise the refresh reloads from page 1 with the new keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showToast("请输入查询条件！");
                    } else {
                        mSmartLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        mEdtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, by typing or through iv_delete, drops the filter and reloads
                // the full list; the delete icon is visible only while there is text.
                if (s.toString().equals("")) {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // type 2 (销量 on the goods screen) opens the second tab; type 1 the first.
        if (getIntent().getIntExtra("type", 1) == 2) {
            // Reuses the tab click handler, so isCheck is already 0 when getData starts the first
            // load.
            onViewClicked(findViewById(R.id.rl_warehouse));
        }
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate in init, ending the presenter's work together with the activity.
        mGoodsPresenter.onStop();
    }

    /**
     * Starts the first load and installs both listeners; after that, the listeners issue every
     * request.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with an empty list, so the response handler
                // treats the reply as a fresh first page.
                page = 1;
                mDataBeanXList.clear();
                mGoodsPresenter.getGoodsSaleData(page, isCheck, keyWord);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the check. With totalPage 3 and page 3, the next
                // pull makes it 4, ends the gesture and shows a toast without sending a request.
                page += 1;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mGoodsPresenter.getGoodsSaleData(page, isCheck, keyWord);
                }
            }
        });
    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity goodsDetailEntity) {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity goodsStatisticsEntity) {

    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> goodsClassifyEntity) {

    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity goodsManagerListEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity goodsSaleDataEntity) {
        // Page 1 means this response answers a refresh and anything else answers a load-more, so
        // the matching gesture is closed.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Uses integer division by 10: a getTo() of 25 gives 25 / 10 + 1 = 3 pages.
        totalPage = goodsSaleDataEntity.getData().getTo() / 10 + 1;
        mDataBeanXList.addAll(goodsSaleDataEntity.getData().getData());
        // The full accumulated list is handed over each time, not only the new page.
        mGoodsAdapter.setList(mDataBeanXList);
        // Both tab labels are updated from the counts in every response, whichever tab is active.
        mTvSale.setText("待领取 " + goodsSaleDataEntity.getCount().getNot_check());
        mTvWarehouse.setText("销售量 " + goodsSaleDataEntity.getCount().getHas_check());
    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity goodsScanResultEntity) {
        // The presenter's lookup of the scanned order goes straight into the confirm dialog.
        popScanHxPrompt(goodsScanResultEntity);
    }

    @Override
    public void goodsDownSuccess() {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity and is shown while the presenter works.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds one sale order per row; the rows come from mDataBeanXList through setList.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsSaleDataEntity.DataBeanX.DataBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsSaleDataEntity.DataBeanX.DataBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_goods_desc = helper.getView(R.id.tv_goods_desc);
            TextView tv_source = helper.getView(R.id.tv_source);
            TextView tv_goods_inventory = helper.getView(R.id.tv_goods_inventory);
            TextView tv_down_order_time = helper.getView(R.id.tv_down_order_time);
            ShapeTextView stv_goods_state = helper.getView(R.id.stv_goods_state);
            ShapeTextView stv_copy = helper.getView(R.id.stv_copy);

            // The first image is used as the thumbnail; with an empty image list, no image is
            // loaded.
            if (item.getGoods().getImg().size() > 0) {
                loadImage(item.getGoods().getImg().get(0), iv_pic);
            }
            tv_source.setText("来源：" + item.getCombination().getComb_name());
            tv_goods_desc.setText(item.getGoods().getName());
            tv_down_order_time.setText("下单时间：" + item.getCreated_at());
            tv_goods_inventory.setText("订单号：" + item.getOrder_no());
            stv_goods_state.setText(item.getCheck_status());
            // The listener captures this row's item, so the button copies that row's order number.
            stv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.copyText(item.getOrder_no(), GoodsSaleManagerActivity.this);
                }
            });
        }
    }

    /**
     * Single handler for all bound clicks. The two tab cases swap the highlight colour, bold text
     * and indicator, set isCheck and ask RefreshUtil to refresh the list.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_scan_hx, R.id.rl_sale, R.id.rl_warehouse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which clears keyWord and reloads.
                mEdtInputContent.setText("");
                break;
            case R.id.tv_scan_hx:
                Intent intent = new Intent(this, ScanActivity.class);
                // The scanned code comes back in onActivityResult under REQUEST_SCAN_QRCODE.
                startActivityForResult(intent, REQUEST_SCAN_QRCODE);
                break;
            case R.id.rl_sale:
                mTvSale.setTextColor(getResources().getColor(R.color.textColor));
                mTvSale.getPaint().setFakeBoldText(true);
                mStvSale.setVisibility(View.VISIBLE);
                mTvWarehouse.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvWarehouse.getPaint().setFakeBoldText(false);
                mStvWarehouse.setVisibility(View.GONE);
                isCheck = 1;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_warehouse:
                mTvSale.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvSale.getPaint().setFakeBoldText(false);
                mStvSale.setVisibility(View.GONE);
                mTvWarehouse.setTextColor(getResources().getColor(R.color.textColor));
                mTvWarehouse.getPaint().setFakeBoldText(true);
                mStvWarehouse.setVisibility(View.VISIBLE);
                isCheck = 0;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled; cancelled scans and other request codes are ignored.
        if (requestCode == REQUEST_SCAN_QRCODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scan_result = bundle.getString("ResultQRCode");
                // The scanned text is parsed with ScanCourseJson.from. A null result ends here
                // with no request and no message; otherwise its number is looked up by the
                // presenter.
                ScanCourseJson mScanCourseJson = ScanCourseJson.from(scan_result);
                if (mScanCourseJson == null) {
                    return;
                }
                mGoodsPresenter.getGoodsScanResult(mScanCourseJson.getNo());
            }
        }
    }

    /**
     * Builds and shows a centred dialog that slides in from the bottom and is filled, when shown,
     * with the order, goods and buyer details from the scan result.
     */
    private void popScanHxPrompt(GoodsScanResultEntity goodsScanResultEntity) {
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
                        ImageView iv_pic = layer.getView(R.id.iv_pic);
                        TextView tv_goods_desc = layer.getView(R.id.tv_goods_desc);
                        TextView tv_source = layer.getView(R.id.tv_source);
                        TextView tv_goods_inventory = layer.getView(R.id.tv_goods_inventory);
                        ShapeTextView stv_copy = layer.getView(R.id.stv_copy);
                        ImageView iv_user_head_icon = layer.getView(R.id.iv_user_head_icon);
                        TextView tv_user_nickname = layer.getView(R.id.tv_user_nickname);
                        TextView tv_user_phone = layer.getView(R.id.tv_user_phone);
                        TextView tv_order_time = layer.getView(R.id.tv_order_time);
                        ShapeTextView tv_confirm_hx = layer.getView(R.id.stv_confirm_hx);
                        ImageView iv_close = layer.getView(R.id.iv_close);

                        // As in the list rows, the goods image is loaded only if the image list is
                        // non-empty, while the avatar is loaded unconditionally.
                        if (goodsScanResultEntity.getGoods().getImg().size() > 0) {
                            loadImage(goodsScanResultEntity.getGoods().getImg().get(0), iv_pic);
                        }

                        tv_goods_inventory.setText("订单号：" + goodsScanResultEntity.getOrder_no());
                        tv_goods_desc.setText(goodsScanResultEntity.getGoods().getName());
                        tv_source.setText("来源：" + goodsScanResultEntity.getCombination().getComb_name());
                        loadImage(goodsScanResultEntity.getUser().getAvatar(), iv_user_head_icon);
                        tv_user_nickname.setText(goodsScanResultEntity.getUser().getName());
                        tv_user_phone.setText(goodsScanResultEntity.getUser().getMobile());
                        tv_order_time.setText("下单时间：" + goodsScanResultEntity.getCreated_at());

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        stv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KeyboardUtils.copyText(goodsScanResultEntity.getOrder_no(), GoodsSaleManagerActivity.this);
                            }
                        });

                        tv_confirm_hx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming sends the scanned order's id to the presenter and
                                // closes the dialog at once, without waiting for a reply.
                                mGoodsPresenter.confirmHXGoods(goodsScanResultEntity.getId());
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
}
