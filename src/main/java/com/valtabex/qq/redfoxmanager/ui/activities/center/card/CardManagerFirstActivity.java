/*
 * Lists a shop's consumable cards in a pull-to-refresh list split into three tabs, lets staff
 * filter the list by business, and opens the add, edit and detail screens. The activity is the
 * view of ConsumeCardPresenter. Refreshes and page loads ask the presenter for a page of cards
 * using the shared page, type and businessIdList fields, and the success callback appends the rows
 * and ends the refresh or load-more animation. A tab click, a confirmed filter, a delete, a
 * listing change and a 201 result for request 200 each reload the list by starting a refresh,
 * which resets paging. Two AnyLayer dialogs pick a card type and business for a new card, or edit
 * the business filter.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ConsumeCardPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ConsumeCardView;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipCardDetailActivity;
import com.valtabex.qq.redfoxmanager.utils.PopDialogUtils;
import com.valtabex.qq.redfoxmanager.utils.RefreshUtil;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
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

public class CardManagerFirstActivity extends BaseActivity implements ConsumeCardView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stv_cs_card)
    ShapeTextView mStvCsCard;
    @BindView(R.id.tv_cs_card)
    TextView mTvCsCard;
    @BindView(R.id.stv_overdue_card)
    ShapeTextView mStvOverdueCard;
    @BindView(R.id.tv_overdue_card)
    TextView mTvOverdueCard;
    @BindView(R.id.stv_cz_card)
    ShapeTextView mStvCzCard;
    @BindView(R.id.tv_cz_card)
    TextView mTvCzCard;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.rv_combo)
    RecyclerView mRvCombo;
    @BindView(R.id.cb_select_type)
    TextView mCbSelectType;
    private ConsumeCardPresenter mConsumeCardPresenter;
    /**
     * Renders mAllDataList. Its convert reads the activity's current type field, so rows drawn
     * after a tab switch follow the new tab's layout.
     */
    private CardAdapter mCardAdapter;
    /**
     * Kept so the business grid inside the add-card dialog can dismiss this dialog after it
     * launches the editor.
     */
    private Layer mAnyLayerPopCardType;

    private Layer mAnyLayerPopBusinessType;

    /*
     * 筛选出来的业务id 列表
     * */
    private List<String> businessIdList;
    /**
     * Names of the confirmed businesses, kept in step with businessIdList and shown joined on the
     * filter label.
     */
    private List<String> businessNameList;
    /*
     * 筛选弹窗中尚未确认的选择
     * */
    private List<String> mPendingIdList = new ArrayList<>();
    /**
     * Replaced by fresh copies of the confirmed lists each time the filter dialog is shown, so
     * closing the dialog without confirming drops the edits.
     */
    private List<String> mPendingNameList = new ArrayList<>();

    /**
     * Business list from getShopBusiness. It stays null until that call succeeds, and while null
     * the filter dialog shows an empty grid. Its items carry the select flag that the filter
     * adapter draws.
     */
    private List<ShopBusinessEntity> mShopBusinessEntity;
    /*
     * 卡类型， 1.次数卡，2.期限卡，3.储值卡
     * */
    private int type = 1;

    private List<AddCardBusinessEntity> mAddCardBusinessEntityList;
    /**
     * Created in the add-card dialog's onShow and filled by getAddCardBusinessSuccess.
     */
    private BusinessSelectTypeAdapter selectTypeAdapter;

    /**
     * Holds every loaded page. A refresh clears it, and each page response appends to it before
     * the whole list is handed to the adapter.
     */
    private List<ConsumeCardListData.ListBean.DataBean> mAllDataList;
    /**
     * Page most recently requested. A value of 1 tells the success callback that the response came
     * from a refresh rather than from load-more.
     */
    private int page = 1;
    /**
     * Highest page that load-more will request. It is recomputed from every list response.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_manager_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("卡类管理");
        businessIdList = new ArrayList<>();
        businessNameList = new ArrayList<>();
        mAllDataList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCombo.setLayoutManager(linearLayoutManager);
        mCardAdapter = new CardAdapter(R.layout.item_card_manager);
        mRvCombo.setAdapter(mCardAdapter);


        mConsumeCardPresenter = new ConsumeCardPresenter(this);
        mConsumeCardPresenter.onCreate();
        // The view is attached before any request is made, so the business list and the first page
        // can report back to this activity.
        mConsumeCardPresenter.attachView(this);
        // Business names are fetched up front so the filter dialog has them when it opens.
        mConsumeCardPresenter.getShopBusiness();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity has been torn down.
        mConsumeCardPresenter.onStop();
    }

    /**
     * Starts the first load and wires the list's refresh and load-more gestures to the presenter.
     * The first page is requested only through the refresh listener set here.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh restarts at page 1 and empties the accumulated rows, so rows from
                // an earlier tab or filter are never mixed in.
                page = 1;
                mAllDataList.clear();
                // businessIdList changes only when the filter dialog's confirm is pressed.
                // Toggles made in that dialog are kept apart until then.
                mConsumeCardPresenter.getAllConsumeCardList(page, type, businessIdList);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. Example: with totalPage 3 and page 3, a pull
                // makes page 4, so no request goes out and the toast shows. page keeps growing on
                // further pulls until a refresh sets it back to 1.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mConsumeCardPresenter.getAllConsumeCardList(page, type, businessIdList);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_cs_card, R.id.rl_overdue_card, R.id.rl_cz_card, R.id.tv_add_combo, R.id.cb_select_type})
    public void onViewClicked(View view) {
        // Each tab case highlights its own label and underline, dims the other two, sets type and
        // starts a refresh.
        switch (view.getId()) {
            case R.id.rl_cs_card:
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCsCard.getPaint().setFakeBoldText(true);
                mStvCsCard.setVisibility(View.VISIBLE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                type = 1;
                // The refresh resets page and clears the rows, then reloads with the new type.
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_overdue_card:
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvOverdueCard.getPaint().setFakeBoldText(true);
                mStvOverdueCard.setVisibility(View.VISIBLE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                type = 2;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_cz_card:
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCzCard.getPaint().setFakeBoldText(true);
                mStvCzCard.setVisibility(View.VISIBLE);
                type = 3;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.tv_add_combo:
                // Opens the card-type picker used to add a card.
                popCardType();
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_select_type:
                // Opens the business filter dialog.
                popBusinessType();
                break;
            default:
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
    public void getCircleTypeDataSuccess(List<CircleTypeModel> mData) {

    }

    @Override
    public void getAllConsumeCardListSuccess(ConsumeCardListData consumeCardListData) {
        // page tells which animation to end: 1 means the request came from a refresh, and any
        // higher value means it came from load-more.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Treats the results as pages of ten, based on the response's to value. Example: to = 25
        // gives 25 / 10 + 1 = 3 with integer division, so load-more requests pages 2 and 3 and
        // stops at 4.
        totalPage = consumeCardListData.getList().getTo() / 10 + 1;
        mAllDataList.addAll(consumeCardListData.getList().getData());
        // The full accumulated list is passed on every response, so earlier pages stay visible
        // after a load-more.
        mCardAdapter.setList(mAllDataList);
        // The tab labels take their counts from every response, including load-more pages.
        mTvCsCard.setText("次数卡  " + consumeCardListData.getCount().getTimes_card());
        mTvOverdueCard.setText("期限卡  " + consumeCardListData.getCount().getTime_card());
        mTvCzCard.setText("储值卡  " + consumeCardListData.getCount().getValue_card());

    }

    @Override
    public void getConsumeCardDetailDataSuccess(ConsumeCardDetailData consumeCardDetailData) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> list) {
        // Stored for the filter dialog, which reads it each time the dialog is shown.
        mShopBusinessEntity = list;

    }

    @Override
    public void deleteConsumeCardSuccess() {
        // Reloads from page 1 so the removed card leaves the list and the tab counts update.
        mSmartLayout.autoRefresh();
    }

    @Override
    public void upOrDownCardSuccess() {
        // Reloads so the row's status and button label match the server.
        mSmartLayout.autoRefresh();
    }

    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> list) {
        // Fills the business grid in the add-card dialog. The adapter is the one made in
        // popCardType's onShow, and the request behind this callback comes from that dialog's
        // count and period buttons.
        selectTypeAdapter.setNewInstance(list);
    }

    /**
     * Card kind picked in the add-card dialog: 1 for the count button and 2 for the period button.
     * It is sent as the type extra to AddNewCountCardActivity.
     */
    private int mType = 0;

    /**
     * Add-card dialog with two panes: first a card type, then, for count and period cards, a
     * business grid. Stored-value cards skip the business step and go straight to their own
     * editor.
     */
    private void popCardType() {
        mAnyLayerPopCardType = AnyLayer.dialog(this).contentView(R.layout.pop_select_card_type)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER).contentAnimator(new Layer.AnimatorCreator() {

                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }

                }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        LinearLayout llCardType = layer.getView(R.id.ll_card_type);

                        ShapeTextView stvCountCard = layer.getView(R.id.stv_count_card);
                        ShapeTextView stvValidCard = layer.getView(R.id.stv_valid_card);
                        ShapeTextView stvCzCard = layer.getView(R.id.stv_cz_card);

                        LinearLayout llBusinessType = layer.getView(R.id.ll_business_type);

                        ImageView ivBack = layer.getView(R.id.iv_back);
                        RecyclerView rvBusiness = layer.getView(R.id.rv_business);

                        ImageView ivClosePop = layer.getView(R.id.iv_close_pop);
                        // Back returns to the card-type pane and leaves mType and the grid as they
                        // were.
                        ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llCardType.setVisibility(View.VISIBLE);
                                llBusinessType.setVisibility(View.GONE);
                            }
                        });
                        stvCountCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The kind is stored before businesses load, because the grid
                                // click reads mType later.
                                mType = 1;
                                llCardType.setVisibility(View.GONE);
                                llBusinessType.setVisibility(View.VISIBLE);
                                // The business list arrives in getAddCardBusinessSuccess, which
                                // fills selectTypeAdapter.
                                mConsumeCardPresenter.getCanUseProjectData();
                            }
                        });
                        stvValidCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mType = 2;
                                llCardType.setVisibility(View.GONE);
                                llBusinessType.setVisibility(View.VISIBLE);
                                mConsumeCardPresenter.getCanUseProjectData();
                            }
                        });
                        stvCzCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 200 lets onActivityResult refresh the list when the
                                // editor answers with 201.
                                startActivityForResult(new Intent(CardManagerFirstActivity.this, AddNewCZCardActivity.class), 200);
                                layer.dismiss();
                            }
                        });
                        ivClosePop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        rvBusiness.setLayoutManager(new GridLayoutManager(CardManagerFirstActivity.this, 3));
                        // A new adapter is made on every show and replaces the field, so
                        // getAddCardBusinessSuccess fills the grid of the dialog that is currently
                        // open.
                        selectTypeAdapter = new BusinessSelectTypeAdapter(R.layout.item_arrange_car_num);
                        rvBusiness.setAdapter(selectTypeAdapter);

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                }).show();

    }

    /**
     * Business grid for a new count or period card. Tapping a business opens the editor and closes
     * the add-card dialog.
     */
    public class BusinessSelectTypeAdapter extends BaseQuickAdapter<AddCardBusinessEntity, BaseViewHolder> {
        public BusinessSelectTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AddCardBusinessEntity addCardBusinessEntity) {
            TextView mTvNumberCar = baseViewHolder.getView(R.id.tv_number_car);

            mTvNumberCar.setText(addCardBusinessEntity.getBusiness_name());

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes mType from the first pane along with the tapped business's name and
                    // id. Request code 200 ties the result to the refresh in onActivityResult.
                    startActivityForResult(new Intent(CardManagerFirstActivity.this, AddNewCountCardActivity.class).putExtra("type", mType)
                            .putExtra("businessName", addCardBusinessEntity.getBusiness_name())
                            .putExtra("businessId", addCardBusinessEntity.getId()), 200);
                    mAnyLayerPopCardType.dismiss();

                }
            });
        }
    }

    /**
     * Business filter dialog. Selections change pending copies of businessIdList and
     * businessNameList, and confirm only applies them when at least one business is chosen.
     */
    private void popBusinessType() {
        // Opens from the bottom. Each time it is shown, the grid and the pending lists are
        // rebuilt.
        mAnyLayerPopBusinessType = AnyLayer.dialog(this).contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM).contentAnimator(new Layer.AnimatorCreator() {

                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }

                }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {

                        // This local variable shadows the activity's mTvTitle field, so the text
                        // set below goes to the dialog title only.
                        TextView mTvTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mTvConfirm = layer.getView(R.id.tv_confirm);

                        mTvTitle.setText("选择业务类型");

                        mRvCarNumber.setLayoutManager(new GridLayoutManager(CardManagerFirstActivity.this, 3));
                        BusinessTypeAdapter adapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(adapter);

                        // These are copies of the confirmed lists, so edits made in the dialog
                        // leave businessIdList unchanged until confirm.
                        mPendingIdList = new ArrayList<>(businessIdList);
                        mPendingNameList = new ArrayList<>(businessNameList);
                        if (mShopBusinessEntity != null) {
                            for (ShopBusinessEntity entity : mShopBusinessEntity) {
                                // Ticks are rebuilt from the confirmed ids by comparing each id as
                                // a string, the same form the ids take when added to the lists.
                                // Example: confirmed ids ["3"] tick only the entity whose id is 3.
                                entity.setSelect(businessIdList.contains(entity.getId() + ""));
                            }
                            adapter.setNewInstance(mShopBusinessEntity);
                        }

                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });

                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty pending list is refused with a toast, so confirm can
                                // change or narrow the filter but never empty it.
                                if (mPendingIdList.size() != 0) {
                                    businessIdList.clear();
                                    businessIdList.addAll(mPendingIdList);
                                    businessNameList.clear();
                                    businessNameList.addAll(mPendingNameList);
                                    // The label shows the confirmed names joined by
                                    // StringToListUtil, and the refresh requests page 1 with the
                                    // new ids.
                                    mCbSelectType.setText(StringToListUtil.listToStr(businessNameList));
                                    mSmartLayout.autoRefresh();
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请选择业务类型！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                }).show();

    }


    /**
     * Tick grid for the business filter, drawn from each entity's select flag.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {
        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShopBusinessEntity shopBusinessEntity) {
            TextView mTvNumberCar = baseViewHolder.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = baseViewHolder.getView(R.id.iv_select_back);
            ShapeRelativeLayout mSllChangeBack = baseViewHolder.getView(R.id.sll_change_back);

            mTvNumberCar.setText(shopBusinessEntity.getBusiness_name());
            // A selected item shows the tick image and the selected fill colour. An unselected
            // item hides the tick and uses the unselected colour.
            if (shopBusinessEntity.isSelect()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mSllChangeBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(mSllChangeBack);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mSllChangeBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(mSllChangeBack);
            }

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection state lives on the shared ShopBusinessEntity objects. Ticks are
                    // reset to the confirmed filter when the dialog is reopened, and they match
                    // the pending id and name lists while it is shown.
                    shopBusinessEntity.setSelect(!shopBusinessEntity.isSelect());
                    // Example: with pending ["3"], tapping business 5 adds "5" and its name.
                    // Tapping business 3 next removes "3", leaving ["5"]. Each remove takes out
                    // the first equal entry.
                    if (shopBusinessEntity.isSelect()) {
                        mPendingIdList.add(shopBusinessEntity.getId() + "");
                        mPendingNameList.add(shopBusinessEntity.getBusiness_name());
                    } else {
                        mPendingIdList.remove(shopBusinessEntity.getId() + "");
                        mPendingNameList.remove(shopBusinessEntity.getBusiness_name());
                    }
                    // Redraws every cell, since the tapped cell's tick and fill colour depend on
                    // its flag.
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Row adapter for the card list. Which fields a row shows depends on the activity's type at
     * the time the row is bound.
     */
    private class CardAdapter extends BaseQuickAdapter<ConsumeCardListData.ListBean.DataBean, BaseViewHolder> {

        public CardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ConsumeCardListData.ListBean.DataBean dataBean) {
            TextView mTvValidTime = baseViewHolder.getView(R.id.tv_valid_time);
            TextView mTvCount = baseViewHolder.getView(R.id.tv_count);

            TextView mTvCardName = baseViewHolder.getView(R.id.tv_card_name);
            TextView mTvMarketPrice = baseViewHolder.getView(R.id.tv_market_price);
            TextView mTvVipPrice = baseViewHolder.getView(R.id.tv_vip_price);
            TextView mTvSaleNum = baseViewHolder.getView(R.id.tv_sale_num);

            TextView mTvCardMz = baseViewHolder.getView(R.id.tv_card_mz);

            ShapeTextView mDelete = baseViewHolder.getView(R.id.stv_delete);
            ShapeTextView mEditor = baseViewHolder.getView(R.id.stv_editor);
            ShapeTextView mDown = baseViewHolder.getView(R.id.stv_down);

            mTvCardName.setText(dataBean.getCard_name());
            mTvValidTime.setText(dataBean.getValid());
            // use_times fills both the count text and the face-value text; the type check below
            // decides which one is visible.
            mTvCount.setText("共" + dataBean.getUse_times() + "次");
            mTvMarketPrice.setText("￥" + dataBean.getMarket_price());
            mTvVipPrice.setText("￥" + dataBean.getVip_price());
            mTvSaleNum.setText("销量：" + dataBean.getSales());
            mTvCardMz.setText("￥" + dataBean.getUse_times() + "面值");

            // Count cards show the count and the validity, period cards show the validity only,
            // and stored-value cards show the face value only.
            if (type == 1) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvValidTime.setVisibility(View.VISIBLE);
                mTvCardMz.setVisibility(View.GONE);
            } else if (type == 2) {
                mTvCount.setVisibility(View.GONE);
                mTvValidTime.setVisibility(View.VISIBLE);
                mTvCardMz.setVisibility(View.GONE);
            } else if (type == 3) {
                mTvCount.setVisibility(View.GONE);
                mTvValidTime.setVisibility(View.GONE);
                mTvCardMz.setVisibility(View.VISIBLE);
            }


            // Status 1 means the card is listed, so the button offers to take it down. Any other
            // status makes the button offer to list it.
            if (dataBean.getStatus() == 1) {
                mDown.setText("下架");
            } else {
                mDown.setText("上架");
            }

            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent only after the user confirms, and
                    // deleteConsumeCardSuccess then reloads the list.
                    PopDialogUtils.popCommonDialog(CardManagerFirstActivity.this, "您确定要删除吗？", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            mConsumeCardPresenter.deleteConsumeCard(dataBean.getId());
                        }
                    });
                }
            });

            mDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 0 asks to list the card and sends 1. Any other status asks to take it
                    // down and sends 0. The reload happens in upOrDownCardSuccess.
                    if (dataBean.getStatus() == 0) {
                        //上架
                        PopDialogUtils.popCommonDialog(CardManagerFirstActivity.this, "您确定要上架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                mConsumeCardPresenter.cardUpDown(dataBean.getId(), 1);
                            }
                        });
                    } else {
                        //下架
                        PopDialogUtils.popCommonDialog(CardManagerFirstActivity.this, "您确定要下架吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                mConsumeCardPresenter.cardUpDown(dataBean.getId(), 0);
                            }
                        });
                    }
                }
            });

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the card id and the current tab's type to the detail screen.
                    startActivity(new Intent(CardManagerFirstActivity.this, VipCardDetailActivity.class).putExtra("cardId", dataBean.getId()).putExtra("type", type));
                }
            });

            mEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored-value cards open their own editor, while count and period cards open
                    // the shared editor with the business filled in. The card object travels as an
                    // intent extra, so DataBean must be Serializable or Parcelable.
                    if (type == 3) {
                        startActivityForResult(new Intent(CardManagerFirstActivity.this, AddNewCZCardActivity.class)
                                .putExtra("ConsumeCard", dataBean), 200);
                    } else {
                        startActivityForResult(new Intent(CardManagerFirstActivity.this, AddNewCountCardActivity.class)
                                .putExtra("ConsumeCard", dataBean).putExtra("businessName", dataBean.getBusiness_name())
                                .putExtra("businessId", dataBean.getBusiness_id()), 200);
                    }
                }
            });

        }
    }

    /**
     * Every editor launch in this activity uses request 200. A 201 result for it reloads the list
     * from page 1, and any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 201) {
            mSmartLayout.autoRefresh();
        }
    }
}
