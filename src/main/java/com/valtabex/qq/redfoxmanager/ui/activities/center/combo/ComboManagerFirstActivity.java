/*
 * Shows the shop's combos as a paged list filtered by shelf status, and lets the user shelve,
 * unshelve, delete, add, edit or view one. All loading goes through the SmartRefreshLayout
 * listeners set in getData. A refresh resets to page 1 and clears the list, load-more asks for the
 * next page, and both call ComboDetailPresenter.getComboList with the current status. The
 * presenter answers through the ComboDetailView callbacks. getComboListSuccess appends rows and
 * works out the page count, while shelve and delete successes, and a save result from the editor,
 * start a fresh refresh. init must create the presenter and call onCreate and attachView before
 * getData triggers the first load.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.content.Intent;
import android.os.Bundle;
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
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ComboDetailPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ComboDetailView;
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

/**
 * 套餐管理
 * <p>
 * Paged combo list with a status tab (all, on shelf, off shelf), on/off shelf, delete, and the
 * add, edit and detail screens (NewAddComboActivity with "id" and "type").
 */
public class ComboManagerFirstActivity extends BaseActivity implements ComboDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.stv_all)
    ShapeTextView mStvAll;
    @BindView(R.id.tv_on_sale)
    TextView mTvOnSale;
    @BindView(R.id.stv_on_sale)
    ShapeTextView mStvOnSale;
    @BindView(R.id.tv_off_sale)
    TextView mTvOffSale;
    @BindView(R.id.stv_off_sale)
    ShapeTextView mStvOffSale;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.rv_combo)
    RecyclerView mRvCombo;

    /**
     * Created and attached in init and stopped in onDestroy; every list and row action goes
     * through it.
     */
    private ComboDetailPresenter mComboDetailPresenter;
    private ComboAdapter mComboAdapter;
    /**
     * Holds every row loaded since the last refresh; each page is appended, and the whole list is
     * handed to the adapter again.
     */
    private List<ComboListEntity.DataBean> mAllDataList;
    /**
     * Status filter sent with the list request: "" all, "1" on shelf, "0" off shelf.
     */
    private String status = "";
    /**
     * Number of the page last requested; every refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Stays 0 until the first list answer arrives, so a load-more before that moves page to 2,
     * finds it above 0 and only shows the no-more toast.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_manager_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("套餐管理");
        mAllDataList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCombo.setLayoutManager(linearLayoutManager);
        mComboAdapter = new ComboAdapter(R.layout.item_combo_manager);
        mRvCombo.setAdapter(mComboAdapter);

        // The presenter is set up and attached before getData, because the refresh started there
        // calls getComboList on it.
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the activity's own teardown.
        mComboDetailPresenter.onStop();
    }

    /**
     * Starts the first refresh and registers the two listeners that every later reload and page
     * fetch pass through.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every reload (tab switch, on/off, delete, return from the editor) comes here
                // and starts again from page 1.
                page = 1;
                mAllDataList.clear();
                mComboDetailPresenter.getComboList(status, page);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page grows before the check: with totalPage 3 and page 3, it becomes 4, the
                // footer closes and the toast shows, and page keeps that value until a refresh
                // resets it.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mComboDetailPresenter.getComboList(status, page);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_all, R.id.rl_on_sale, R.id.rl_off_sale, R.id.tv_add_combo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_all:
                // The tab look and status change first, then the refresh reads the new status in
                // onRefresh.
                selectTab(mTvAll, mStvAll);
                status = "";
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_on_sale:
                selectTab(mTvOnSale, mStvOnSale);
                status = "1";
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_off_sale:
                selectTab(mTvOffSale, mStvOffSale);
                status = "0";
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.tv_add_combo:
                // No "id" extra: NewAddComboActivity opens as a new combo.
                startActivityForResult(new Intent(this, NewAddComboActivity.class), 200);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the given tab as the chosen one and the other two as plain.
     */
    private void selectTab(TextView tvSelect, ShapeTextView stvSelect) {
        // The two arrays are paired by index, and a tab is matched by reference, so the arguments
        // must be one of the three bound views.
        TextView[] tvTabs = {mTvAll, mTvOnSale, mTvOffSale};
        ShapeTextView[] stvTabs = {mStvAll, mStvOnSale, mStvOffSale};
        for (int i = 0; i < tvTabs.length; i++) {
            boolean selected = tvTabs[i] == tvSelect;
            tvTabs[i].setTextColor(getResources().getColor(selected ? R.color.textColor : R.color.textColorTwo));
            tvTabs[i].getPaint().setFakeBoldText(selected);
            stvTabs[i].setVisibility(stvTabs[i] == stvSelect ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; these two view callbacks map progress onto it.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getComboListSuccess(ComboListEntity comboListEntity) {
        // page tells which gesture started the request, so the matching header or footer animation
        // is ended.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Ten rows per page, as the other lists count them.
        totalPage = comboListEntity.getTo() / 10 + 1;
        // With getTo() at 25, totalPage became 25 / 10 + 1 = 3 by integer division, so load-more
        // stops once page passes 3. onRefresh cleared the list before asking for page 1, so a
        // first page replaces the rows and later pages add to them.
        mAllDataList.addAll(comboListEntity.getData());
        mComboAdapter.setList(mAllDataList);
    }

    @Override
    public void comboUpDownJiaSuccess() {
        // Reloading through the refresh header sends the list back to page 1 with the current
        // status filter.
        mSmartLayout.autoRefresh();
    }

    @Override
    public void deleteComboDataSuccess() {
        mSmartLayout.autoRefresh();
    }

    /**
     * ComboDetailView also declares detail, coupon, goods and cover callbacks; this list needs
     * none of them, so these bodies are empty.
     */
    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {

    }

    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {

    }

    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity addGoodsListEntity) {

    }

    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> cardCoverImageEntities) {

    }

    /**
     * Binds one combo row and sets its button listeners, each of which captures that row's bean.
     */
    private class ComboAdapter extends BaseQuickAdapter<ComboListEntity.DataBean, BaseViewHolder> {

        public ComboAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ComboListEntity.DataBean dataBean) {
            ImageView mIvComboCover = baseViewHolder.getView(R.id.iv_combo_cover);
            TextView mTvComboName = baseViewHolder.getView(R.id.tv_combo_name);
            TextView mTvGoodsStr = baseViewHolder.getView(R.id.tv_goods_str);
            TextView mTvMarketPrice = baseViewHolder.getView(R.id.tv_market_price);
            TextView mTvVipPrice = baseViewHolder.getView(R.id.tv_vip_price);
            TextView mTvSaleNum = baseViewHolder.getView(R.id.tv_sale_num);
            ShapeTextView mDelete = baseViewHolder.getView(R.id.stv_delete);
            ShapeTextView mEditor = baseViewHolder.getView(R.id.stv_editor);
            ShapeTextView mDown = baseViewHolder.getView(R.id.stv_down);

            // Without a cover, no image is loaded for this row.
            if (dataBean.getCover() != null) {
                loadImage(dataBean.getCover().getImg(), mIvComboCover);
            }
            mTvComboName.setText(dataBean.getComb_name());
            mTvGoodsStr.setText(dataBean.getGoods_str());
            // Prices are shown as received, only prefixed with the yuan sign.
            mTvMarketPrice.setText("￥" + dataBean.getMarket_price());
            mTvVipPrice.setText("￥" + dataBean.getVip_price());
            mTvSaleNum.setText("销量：" + dataBean.getSales());

            // Status 1 is on shelf, so the button offers 下架; otherwise it offers 上架.
            if (dataBean.getStatus() == 1) {
                mDown.setText("下架");
            } else {
                mDown.setText("上架");
            }

            // Deleting needs a confirmation; the presenter's success callback then reloads the
            // list.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopDialogUtils.popCommonDialog(ComboManagerFirstActivity.this, "您确定要删除吗？", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            mComboDetailPresenter.deleteComboData(dataBean.getId());
                        }
                    });
                }
            });

            mDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice reads the status of the bound row at click time, matching the
                    // label set above.
                    if (dataBean.getStatus() == 1) {
                        //下架
                        PopDialogUtils.popCommonDialog(ComboManagerFirstActivity.this, "您确定要下架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                // The second argument is the new status: 0 takes the combo off the
                                // shelf.
                                mComboDetailPresenter.comboUpDownJia(dataBean.getId(), 0);
                            }
                        });
                    } else {
                        //上架
                        PopDialogUtils.popCommonDialog(ComboManagerFirstActivity.this, "您确定要上架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                // 1 puts the combo back on the shelf.
                                mComboDetailPresenter.comboUpDownJia(dataBean.getId(), 1);
                            }
                        });
                    }
                }
            });

            // type 1 opens the combo for editing, no type shows its detail.
            mEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 200 lets onActivityResult reload the list when the editor
                    // returns 103.
                    startActivityForResult(new Intent(ComboManagerFirstActivity.this, NewAddComboActivity.class)
                            .putExtra("id", dataBean.getId()).putExtra("type", 1), 200);
                }
            });

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started without a request code, so returning from the detail screen never
                    // reloads the list.
                    startActivity(new Intent(ComboManagerFirstActivity.this, NewAddComboActivity.class)
                            .putExtra("id", dataBean.getId()));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request code or result, such as backing out of the editor, leaves the list as
        // it is.
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is what NewAddComboActivity's save returns.
        if (requestCode == 200 && resultCode == 103) {
            mSmartLayout.autoRefresh();
        }
    }
}
