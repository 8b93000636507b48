/*
 * Shows every available goods item as a row that is either ticked or not, and returns the ticked
 * ones. Pages come from ComboDetailPresenter.getAllGoodsList. A refresh, including the automatic
 * first one, restarts at page 1 and empties both lists. A load-more asks for the next page until
 * page passes totalPage. getAllGoodsListSuccess appends each page to goodsData and redisplays it.
 * A row tap flips the item's own select flag and adds the item to goodsSelectData or removes it,
 * so the flag and that list must stay in step.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品
 * <p>
 * Paged pick list of the goods a combo can hold. Confirm hands the ticked rows back to
 * NewAddComboActivity as "selectGoods" with result code 122.
 */
public class AddGoodsActivity extends BaseActivity implements ComboDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private ComboDetailPresenter mComboDetailPresenter;
    /**
     * All goods loaded so far across pages; a refresh clears it.
     */
    private List<AddGoodsListEntity.DataBean> goodsData;
    /**
     * Goods the user has ticked, in tick order; returned to the caller on confirm.
     */
    private List<AddGoodsListEntity.DataBean> goodsSelectData;
    private GoodsCardAdapter mGoodsCardAdapter;
    /**
     * Page last requested; it starts at 1 and is raised before each load-more request.
     */
    private int page = 1;
    /**
     * 0 until the first page arrives; it is recomputed from every response.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("添加商品");
        goodsData = new ArrayList<>();
        goodsSelectData = new ArrayList<>();
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(mLayoutManager);
        // The same row layout as the picked goods in NewAddComboActivity, with the tick shown.
        mGoodsCardAdapter = new GoodsCardAdapter(R.layout.item_goods_card);
        mRvGoods.setAdapter(mGoodsCardAdapter);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mComboDetailPresenter.onStop();
    }

    private void getData() {
        // Starts the first load through the refresh listener registered below, which is where the
        // page 1 request is made.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                goodsData.clear();
                // Selections are dropped as well, so goodsSelectData never holds rows that are no
                // longer in goodsData.
                goodsSelectData.clear();
                mComboDetailPresenter.getAllGoodsList(page);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the check: with totalPage 3, the fourth load-more finds
                // page 4 > 3 and only closes the footer with a toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mComboDetailPresenter.getAllGoodsList(page);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.stv_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_confirm_add:
                // An empty selection keeps the screen open with a toast, and nothing is returned.
                if (goodsSelectData.size() == 0) {
                    ToastUtil.showToast("请先选择商品！");
                } else {
                    Intent intent = new Intent();
                    // NewAddComboActivity reads this list back with result code 122.
                    intent.putExtra("selectGoods", (Serializable) goodsSelectData);
                    setResult(122, intent);
                    finish();
                }
                break;
        }
    }

    //商品列表
    private class GoodsCardAdapter extends BaseQuickAdapter<AddGoodsListEntity.DataBean, BaseViewHolder> {

        public GoodsCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddGoodsListEntity.DataBean goods) {
            ImageView iv_select_card = helper.getView(R.id.iv_select_card);
            ShapeTextView stv_delete = helper.getView(R.id.stv_delete);
            TextView tv_card_name = helper.getView(R.id.tv_card_name);
            ShapeTextView goods_type = helper.getView(R.id.goods_type);
            TextView tv_price = helper.getView(R.id.tv_price);
            // The tick icon comes from the item's own select flag, which persists while the same
            // row object stays in goodsData.
            if (goods.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            // The shared row layout has a delete button, which this picker hides.
            stv_delete.setVisibility(View.GONE);
            tv_card_name.setText(goods.getName());
            // The category may be null; the label is set only when it is present.
            if (goods.getGoods_cate() != null) {
                goods_type.setText(goods.getGoods_cate().getName());
            }
            tv_price.setText(goods.getPrice());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking removes the first selected entry with the same id.
                    if (goods.isSelect()) {
                        for (int i = 0; i < goodsSelectData.size(); i++) {
                            // The match is by id rather than by object, so the entry is found even
                            // if the list holds a different object for the same goods.
                            if (goods.getId() == goodsSelectData.get(i).getId()) {
                                goodsSelectData.remove(i);
                                break;
                            }
                        }
                        goods.setSelect(false);
                    } else {
                        goods.setSelect(true);
                        goodsSelectData.add(goods);
                    }
                    // Redraws every row so the tapped row's icon shows its new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    //返回商品列表
    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity addGoodsListEntity) {
        // page tells which indicator to close: 1 means the call answered a refresh, and anything
        // higher means a load-more.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division, for example getTo() of 25 gives 25 / 10 + 1 = 3 pages.
        totalPage = addGoodsListEntity.getTo() / 10 + 1;
        goodsData.addAll(addGoodsListEntity.getData());
        // The whole accumulated list is handed over each time, so the adapter shows every page
        // loaded so far.
        mGoodsCardAdapter.setList(goodsData);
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
    public void getComboListSuccess(ComboListEntity comboListEntity) {

    }

    @Override
    public void comboUpDownJiaSuccess() {

    }

    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {

    }

    @Override
    public void deleteComboDataSuccess() {

    }

    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {

    }

    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> cardCoverImageEntities) {

    }
}
