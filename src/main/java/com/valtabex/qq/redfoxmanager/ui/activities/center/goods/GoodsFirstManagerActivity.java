/*
 * Shows the shop's goods as a paged list with two tabs, on sale and in the warehouse, and lets the
 * user search, sort, select goods, and then take them down, put them up with a stock amount, or
 * delete them. Each list request goes through GoodsPresenter using the current status, page,
 * order, sort and keyWord fields, and the answer comes back through the GoodsView callbacks.
 * mGoodsData holds every loaded row, and mSelectGoodsData holds the same bean objects that the
 * user has ticked. Any action that changes the goods ends in an auto refresh of the
 * SmartRefreshLayout. That refresh resets paging and selection, then reloads page 1.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valtabex.qq.redfoxmanager.service.model.UpGoodsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.ui.widgets.MutilRadioGroup;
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

public class GoodsFirstManagerActivity extends BaseActivity implements GoodsView, MutilRadioGroup.OnCheckedChangeListener {
    @BindView(R.id.cb_all_select)
    CheckBox cb_all_select;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.stv_up_down)
    ShapeTextView stv_up_down;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.rg_filter)
    MutilRadioGroup mRgFilter;
    @BindView(R.id.tv_sale)
    TextView mTvSale;
    @BindView(R.id.stv_sale)
    ShapeTextView mStvSale;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.stv_warehouse)
    ShapeTextView mStvWarehouse;
    /**
     * Built in init(), then attached to this activity as its view, and stopped in onDestroy().
     */
    private GoodsPresenter mGoodsPresenter;
    private List<GoodsManagerListEntity.DataBean> mGoodsData;
    /**
     * Subset of mGoodsData, holding the same bean objects, in the order the user ticked them. The
     * bulk actions and the stock dialog read their goods from this list.
     */
    private List<GoodsManagerListEntity.DataBean> mSelectGoodsData;
    /**
     * One-based page number of the last request. A refresh sets it back to 1, and each load-more
     * adds one.
     */
    private int page = 1;
    /**
     * Set from the server total by getGoodsListDataSuccess. It stays 0 until the first answer
     * arrives.
     */
    private int totalPage = 0;
    private String keyWord = "";
    /**
     * Sent to the list request and also used to choose the bulk action: 1 for the sale tab, 0 for
     * the warehouse tab.
     */
    private int status = 1;
    private GoodsAdapter mGoodsAdapter;
    private Layer mAnyLayerPopModifyInventory;
    private String order = "";
    private String sort = "";
    /**
     * Picks the success message in goodsDownSuccess: 0 for put up, 1 for take down, and anything
     * else for delete. The tabs set it to 1 or 0, and the delete button sets it to 2.
     */
    private int type = 1;
    private boolean isAllSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_first_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both lists must exist before the adapter, the listeners or any refresh can touch them.
        mGoodsData = new ArrayList<>();
        mSelectGoodsData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(linearLayoutManager);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_goods_manager);
        mRvGoods.setAdapter(mGoodsAdapter);

        // The presenter is created and attached before getData() can send the first list request.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // system still handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty search is refused with a toast instead of a refresh. Clearing the
                    // box is handled in afterTextChanged below.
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
                // Emptying the box, either by typing or through the iv_delete button, hides the
                // clear icon and reloads the list with no keyword. Non-empty text only shows the
                // icon, and the search waits for the keyboard action.
                if (s.toString().equals("")) {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mRgFilter.setOnCheckedChangeListener(this);
        // type 2 (仓库中 on the goods screen) opens the warehouse tab; type 1 the sale tab.
        if (getIntent().getIntExtra("type", 1) == 2) {
            onViewClicked(findViewById(R.id.rl_warehouse));
        }
        //获取商品列表数据
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoodsPresenter.onStop();
    }

    /**
     * Starts the first refresh and registers the refresh and load-more handlers, which send all
     * list requests after the first.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh drops everything loaded and selected, so page numbering and the
                // all-select box start again from the beginning.
                page = 1;
                mGoodsData.clear();
                mSelectGoodsData.clear();
                cb_all_select.setChecked(false);
                mGoodsPresenter.getGoodsListData(status, page, order, sort, keyWord);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the check, so once it passes totalPage it stays past it
                // until the next refresh resets it. For example, with totalPage 3, asking for more
                // on page 3 sets page to 4, stops the footer and shows the no-more toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mGoodsPresenter.getGoodsListData(status, page, order, sort, keyWord);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add_goods, R.id.rl_sale, R.id.rl_warehouse, R.id.stv_up_down, R.id.iv_delete, R.id.stv_delete, R.id.cb_all_select})
    public void onViewClicked(View view) {
        // Shared click handler for the toolbar, the tabs, the bulk-action buttons and the
        // all-select box. init() also calls it directly to open the warehouse tab.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_goods:
                // Request code 200 is shared with the edit screen, and onActivityResult reloads
                // when either one returns 201.
                startActivityForResult(new Intent(this, AddNewGoodsActivity.class), 200);
                break;
            case R.id.rl_sale:
                // Sale tab: the title is highlighted and the sort filter is shown. status and type
                // are set to 1, so the bulk button becomes take-down before the reload.
                mTvSale.setTextColor(getResources().getColor(R.color.textColor));
                mTvSale.getPaint().setFakeBoldText(true);
                mStvSale.setVisibility(View.VISIBLE);
                mTvWarehouse.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvWarehouse.getPaint().setFakeBoldText(false);
                mStvWarehouse.setVisibility(View.GONE);
                ll_filter.setVisibility(View.VISIBLE);
                status = 1;
                type = 1;
                stv_up_down.setText("下架");
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_warehouse:
                // Warehouse tab: the sort filter is hidden. status and type become 0, so the same
                // bulk button puts goods up through the stock dialog.
                mTvSale.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvSale.getPaint().setFakeBoldText(false);
                mStvSale.setVisibility(View.GONE);
                mTvWarehouse.setTextColor(getResources().getColor(R.color.textColor));
                mTvWarehouse.getPaint().setFakeBoldText(true);
                mStvWarehouse.setVisibility(View.VISIBLE);
                ll_filter.setVisibility(View.GONE);
                type = 0;
                status = 0;
                stv_up_down.setText("上架");
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.stv_up_down:
                // Putting goods up from the warehouse first opens the stock dialog. Taking goods
                // down from the sale tab sends only the selected ids straight to the presenter.
                if (status == 0) {
                    if (mSelectGoodsData.size() == 0) {
                        ToastUtil.showToast("请先选择上架商品！");
                    } else {
                        popModifyInventory();
                    }
                } else {
                    if (mSelectGoodsData.size() == 0) {
                        ToastUtil.showToast("请先选择下架商品！");
                    } else {
                        List<Integer> mGoodsIds = new ArrayList<>();
                        for (int i = 0; i < mSelectGoodsData.size(); i++) {
                            mGoodsIds.add(mSelectGoodsData.get(i).getId());
                        }
                        mGoodsPresenter.goodsDown(mGoodsIds);
                    }
                }
                break;
            case R.id.iv_delete:
                // Setting empty text runs afterTextChanged, which clears keyWord and reloads the
                // list.
                mEdtInputContent.setText("");
                break;
            case R.id.stv_delete:
                // type is set before the empty check, so it is 2 whenever the delete success
                // message is chosen.
                type = 2;
                if (mSelectGoodsData.size() == 0) {
                    ToastUtil.showToast("请先选择要删除的商品！");
                } else {
                    List<Integer> mGoodsIds = new ArrayList<>();
                    for (int i = 0; i < mSelectGoodsData.size(); i++) {
                        mGoodsIds.add(mSelectGoodsData.get(i).getId());
                    }
                    mGoodsPresenter.goodsDelete(mGoodsIds);
                }
                break;
            case R.id.cb_all_select:
                // A click has already toggled the box, so isChecked() gives the new state. Every
                // loaded bean and the selection list are updated to match it, and the adapter is
                // then redrawn.
                if (cb_all_select.isChecked()) {
                    for (int i = 0; i < mGoodsData.size(); i++) {
                        mGoodsData.get(i).setSelect(true);
                    }
                    mSelectGoodsData.clear();
                    mSelectGoodsData.addAll(mGoodsData);
                } else {
                    for (int i = 0; i < mGoodsData.size(); i++) {
                        mGoodsData.get(i).setSelect(false);
                    }
                    mSelectGoodsData.clear();
                }
                mGoodsAdapter.setList(mGoodsData);
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity entity) {
        // The tab titles show the server's sales and stock counts from every answer, including
        // load-more pages.
        mTvSale.setText("出售  " + entity.getCount().getSales());
        mTvWarehouse.setText("仓库  " + entity.getCount().getStock());
        // page tells which gesture is waiting, so page 1 closes the pull-to-refresh and later
        // pages close the load-more footer.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division assumes ten rows per page. For example, a total of 25 gives 25 / 10 + 1
        // = 3 pages.
        totalPage = entity.getTotal() / 10 + 1;
        // Rows are appended because a refresh has already cleared mGoodsData. The whole list is
        // then handed to the adapter again.
        mGoodsData.addAll(entity.getData());
        mGoodsAdapter.setList(mGoodsData);
    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> mClassifyEntities) {

    }

    @Override
    public void goodsDownSuccess() {
        cb_all_select.setChecked(false);
        if (type == 0) {
            ToastUtil.showToast("商品上架成功！");
        } else if (type == 1) {
            ToastUtil.showToast("商品下架成功！");
        } else {
            ToastUtil.showToast("删除商品成功！");
        }
        mSelectGoodsData.clear();
        mSmartLayout.autoRefresh();
    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity detailEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity entity) {

    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity goodsScanResultEntity) {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity statisticsEntity) {

    }

    /**
     * Maps the chosen filter button to a sort field and direction: price goes ascending, while
     * stock and sales go descending. An id not listed keeps the previous order and sort but still
     * reloads.
     */
    @Override
    public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_price_num:
                sort = "asc";
                order = "price";
                break;
            case R.id.rb_inventory_num:
                order = "stock";
                sort = "desc";
                break;
            case R.id.rb_sale_num:
                order = "sales";
                sort = "desc";
                break;
        }
        mSmartLayout.autoRefresh();
    }

    /**
     * Binds each loaded good to a row. Tapping the row opens the editor, and tapping the select
     * area toggles the good's selection.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsManagerListEntity.DataBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsManagerListEntity.DataBean goods) {
            LinearLayout llSelectGoods = holder.getView(R.id.ll_select_goods);
            ImageView mIvSelectGoods = holder.getView(R.id.iv_select_goods);
            ImageView mIvPic = holder.getView(R.id.iv_pic);
            ShapeTextView mTvGoodsType = holder.getView(R.id.stv_goods_type);
            TextView mTvGoodsDesc = holder.getView(R.id.tv_goods_desc);
            TextView mTvGoodsInventory = holder.getView(R.id.tv_goods_inventory);
            TextView mTvTotalSale = holder.getView(R.id.tv_total_sale);

            // Only the first image is shown, and a good with no images keeps whatever picture the
            // row already had.
            if (goods.getImg().size() > 0) {
                loadImage(goods.getImg().get(0), mIvPic);
            }
            if (goods.isSelect()) {
                mIvSelectGoods.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                mIvSelectGoods.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            if (goods.getGoods_cate() != null) {
                mTvGoodsType.setText(goods.getGoods_cate().getName());
            }
            mTvGoodsDesc.setText(goods.getName());
            mTvGoodsInventory.setText(goods.getStock() + "");
            mTvTotalSale.setText(goods.getSales() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The good's id is passed as goodsId. A 201 result from the editor makes
                    // onActivityResult reload the list.
                    startActivityForResult(new Intent(GoodsFirstManagerActivity.this, EditorNewGoodsActivity.class).putExtra("goodsId", goods.getId()), 200);
                }
            });
            llSelectGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's select flag and its presence in mSelectGoodsData are changed
                    // together, because the bulk actions read the list while the row icon reads
                    // the flag.
                    if (goods.isSelect()) {
                        goods.setSelect(false);
                        mSelectGoodsData.remove(goods);
                    } else {
                        goods.setSelect(true);
                        mSelectGoodsData.add(goods);
                    }
                    notifyDataSetChanged();
                    isAllSelect = true;
                    // After each toggle, every row is checked so the all-select box is ticked only
                    // when no loaded row is unselected. setChecked does not raise a click, so
                    // onViewClicked does not run from here.
                    for (int i = 0; i < getData().size(); i++) {
                        if (!getData().get(i).isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    if (isAllSelect) {
                        cb_all_select.setChecked(true);
                    } else {
                        cb_all_select.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * Shows a centered dialog that lists the selected goods with editable stock amounts. The
     * result is kept in mAnyLayerPopModifyInventory so a row's delete button can close it.
     */
    private void popModifyInventory() {
        mAnyLayerPopModifyInventory = AnyLayer.dialog(GoodsFirstManagerActivity.this)
                .contentView(R.layout.pop_all_modify_inventory)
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
                        // The dialog's views exist only once it is shown, so the list and the
                        // buttons are set up in onShow.
                        RecyclerView rvModifyInventory = layer.getView(R.id.rv_modify_inventory);
                        TextView tvCancel = layer.getView(R.id.tv_cancel);
                        TextView tvUp = layer.getView(R.id.tv_up);
                        rvModifyInventory.setLayoutManager(new LinearLayoutManager(GoodsFirstManagerActivity.this, LinearLayoutManager.VERTICAL, false));
                        ModifyNumAdapter numAdapter = new ModifyNumAdapter(R.layout.item_modify_goods_num);
                        rvModifyInventory.setAdapter(numAdapter);
                        // The dialog lists mSelectGoodsData, and its rows write stock edits and
                        // removals straight into that list.
                        numAdapter.setNewInstance(mSelectGoodsData);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        tvUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any selected good with stock 0 blocks the whole put-up. For
                                // example, with stocks 5 and 0 the toast appears and nothing is
                                // sent.
                                boolean isAllNum = true;
                                for (int i = 0; i < mSelectGoodsData.size(); i++) {
                                    if (mSelectGoodsData.get(i).getStock() == 0) {
                                        isAllNum = false;
                                        break;
                                    }
                                }
                                if (!isAllNum) {
                                    ToastUtil.showToast("上架的商品中，有的库存为0，请修改后继续上架！");
                                } else {
                                    // Each put-up entry pairs a good's id with its stock amount as
                                    // edited in the dialog.
                                    List<UpGoodsEntity> upGoodsEntities = new ArrayList<>();
                                    for (int j = 0; j < mSelectGoodsData.size(); j++) {
                                        UpGoodsEntity upGoodsEntity = new UpGoodsEntity();
                                        upGoodsEntity.setGoods_id(mSelectGoodsData.get(j).getId());
                                        upGoodsEntity.setNum(mSelectGoodsData.get(j).getStock());
                                        upGoodsEntities.add(upGoodsEntity);
                                    }
                                    layer.dismiss();
                                    mGoodsPresenter.goodsUp(upGoodsEntities);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Rows of the stock dialog. Each one holds an editable stock amount and a button that removes
     * the good from the selection.
     */
    private class ModifyNumAdapter extends BaseQuickAdapter<GoodsManagerListEntity.DataBean, BaseViewHolder> {

        public ModifyNumAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsManagerListEntity.DataBean dataBean) {
            TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
            EditText edtInputNum = holder.getView(R.id.edt_input_num);
            ImageView ivDeleteGoods = holder.getView(R.id.iv_delete_goods);
            tvGoodsName.setText(dataBean.getName());
            edtInputNum.setText(dataBean.getStock() + "");
            edtInputNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        // The row's adapter position is used as the index into mSelectGoodsData.
                        // An empty field counts as stock 0, which the put-up check then refuses.
                        mSelectGoodsData.get(holder.getAdapterPosition()).setStock(0);
                    } else {
                        mSelectGoodsData.get(holder.getAdapterPosition()).setStock(Integer.parseInt(s.toString()));
                    }
                }
            });
            ivDeleteGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the last good also closes the dialog, because there is nothing left
                    // to put up.
                    mSelectGoodsData.remove(holder.getAdapterPosition());
                    if (mSelectGoodsData.size() == 0) {
                        mAnyLayerPopModifyInventory.dismiss();
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen or the edit screen, both started with 200, returns
        // result code 201.
        if (requestCode == 200 && resultCode == 201) {
            mSmartLayout.autoRefresh();
        }
    }
}
