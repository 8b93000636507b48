/*
 * Lets the user pick cards of three kinds, optionally filtered by business types, and returns the
 * picks to the calling screen. init wires a ConsumeCardPresenter, three list adapters and the
 * pull-to-refresh layout. Each refresh or page load calls the presenter with page, card_type and
 * businessIdList, and getAllConsumeCardListSuccess appends the rows into mAllDataList and hands a
 * copy to the adapter for the current tab. Tapping a row flips a select flag on the row object and
 * adds it to or removes it from mSelectConsumeCardList, which survives tab switches and refreshes.
 * A bottom dialog edits businessIdList and businessNameList and refreshes on confirm; the
 * confirm-add button finishes with the selection as a result extra.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.valtabex.qq.redfoxmanager.utils.RefreshUtil;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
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

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class ComboSelectCardActivity extends BaseActivity implements ConsumeCardView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_select_type)
    TextView mCbSelectType;
    @BindView(R.id.rv_count_card)
    RecyclerView mRvCountCard;
    @BindView(R.id.rv_valid_card)
    RecyclerView mRvValidCard;
    @BindView(R.id.rv_cz_card)
    RecyclerView mRvCzCard;
    @BindView(R.id.tv_cs_card)
    TextView mTvCsCard;
    @BindView(R.id.stv_cs_card)
    ShapeTextView mStvCsCard;
    @BindView(R.id.tv_overdue_card)
    TextView mTvOverdueCard;
    @BindView(R.id.stv_overdue_card)
    ShapeTextView mStvOverdueCard;
    @BindView(R.id.tv_cz_card)
    TextView mTvCzCard;
    @BindView(R.id.stv_cz_card)
    ShapeTextView mStvCzCard;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Created and attached in init and stopped in onDestroy; every list and business result comes
     * back through the ConsumeCardView callbacks below.
     */
    private ConsumeCardPresenter mConsumeCardPresenter;
    /**
     * Sent with every list request. Only the three tab clicks change it, and it is read again when
     * a response arrives, to pick the adapter, and by the detail buttons.
     */
    private int card_type = 1;
    /**
     * Page last requested. A value of 1 tells the success handler to close a refresh rather than a
     * load-more.
     */
    private int page = 1;
    /**
     * Recomputed from every response in getAllConsumeCardListSuccess; 0 until the first response
     * arrives.
     */
    private int totalPage = 0;
    /**
     * One list feeds whichever adapter matches card_type. A refresh clears it and each page
     * appends to it.
     */
    private List<ConsumeCardListData.ListBean.DataBean> mAllDataList;
    /**
     * One adapter per tab; each gets data from mAllDataList only while its tab is the active one.
     */
    private CountCardAdapter mCountCardAdapter;
    private ValidCardAdapter mValidCardAdapter;
    private CzCardAdapter mCzCardAdapter;
    /**
     * Picked cards from all tabs and reloads, matched by id. It holds the row objects themselves,
     * and it is the list handed back by the confirm-add button.
     */
    private List<ConsumeCardListData.ListBean.DataBean> mSelectConsumeCardList;
    /**
     * Null until getShopBusinessSuccess runs. Select flags set in the dialog are stored on these
     * objects, so they carry over from one opening to the next.
     */
    private List<ShopBusinessEntity> mShopBusinessEntity;
    /**
     * Overwritten by BusinessTypeAdapter.convert with the id of each selected cell it binds, so it
     * holds the last one bound.
     */
    private String businessId = "";
    /**
     * Rebuilt on every popBusinessType call.
     */
    private Layer mAnyLayerPopBusinessType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_select_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("添加卡券");
        // All four lists must exist before getData runs. The refresh listener clears mAllDataList
        // and sends businessIdList, which starts empty, as the filter.
        mAllDataList = new ArrayList<>();
        mSelectConsumeCardList = new ArrayList<>();
        businessIdList = new ArrayList<>();
        businessNameList = new ArrayList<>();
        // The presenter is created and attached before any request is made through it.
        mConsumeCardPresenter = new ConsumeCardPresenter(this);
        mConsumeCardPresenter.onCreate();
        mConsumeCardPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //使用RecyclerView
        mRvCountCard.setLayoutManager(linearLayoutManager);
        mCountCardAdapter = new CountCardAdapter(R.layout.item_valid_count_card);
        mRvCountCard.setAdapter(mCountCardAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //使用RecyclerView
        mRvValidCard.setLayoutManager(linearLayoutManager1);
        mValidCardAdapter = new ValidCardAdapter(R.layout.item_valid_count_card);
        mRvValidCard.setAdapter(mValidCardAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //使用RecyclerView
        mRvCzCard.setLayoutManager(linearLayoutManager2);
        mCzCardAdapter = new CzCardAdapter(R.layout.item_cz_card);
        mRvCzCard.setAdapter(mCzCardAdapter);
        // Business types load alongside the first card page; if the dialog opens before they
        // arrive, its grid is empty.
        mConsumeCardPresenter.getShopBusiness();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown.
        mConsumeCardPresenter.onStop();
    }

    /**
     * Starts the first refresh and registers both listeners. A refresh restarts at page 1 with an
     * empty mAllDataList; a load-more asks for the next page only while that page does not pass
     * totalPage.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The success handler only appends, so this clear is what makes a refresh rebuild
                // the list rather than double it.
                mAllDataList.clear();
                mConsumeCardPresenter.getAllConsumeCardList(page, card_type, businessIdList);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                // With totalPage 3, the load-more after page 3 makes page 4, so no request goes
                // out; the footer is closed and a toast is shown instead.
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mConsumeCardPresenter.getAllConsumeCardList(page, card_type, businessIdList);
                }
            }
        });
    }

    /**
     * Each tab case sets card_type, bolds its own label and shows its indicator and RecyclerView
     * while dimming the other two, then forces a refresh so page 1 reloads for the new type.
     * Selections made on other tabs stay in mSelectConsumeCardList.
     */
    @OnClick({R.id.iv_back, R.id.rl_cs_card, R.id.rl_overdue_card, R.id.rl_cz_card, R.id.cb_select_type, R.id.stv_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cs_card:
                //次数卡
                card_type = 1;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCsCard.getPaint().setFakeBoldText(true);
                mStvCsCard.setVisibility(View.VISIBLE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mRvCountCard.setVisibility(View.VISIBLE);
                mRvValidCard.setVisibility(View.GONE);
                mRvCzCard.setVisibility(View.GONE);
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_overdue_card:
                //过期卡
                card_type = 2;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvOverdueCard.getPaint().setFakeBoldText(true);
                mStvOverdueCard.setVisibility(View.VISIBLE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mRvCountCard.setVisibility(View.GONE);
                mRvValidCard.setVisibility(View.VISIBLE);
                mRvCzCard.setVisibility(View.GONE);
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_cz_card:
                //充值卡
                card_type = 3;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCzCard.getPaint().setFakeBoldText(true);
                mStvCzCard.setVisibility(View.VISIBLE);
                mRvCountCard.setVisibility(View.GONE);
                mRvValidCard.setVisibility(View.GONE);
                mRvCzCard.setVisibility(View.VISIBLE);
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.cb_select_type:
                popBusinessType();
                break;
            case R.id.stv_confirm_add:
                // With nothing selected, only a toast is shown and the screen stays open.
                if (mSelectConsumeCardList.size() == 0) {
                    ToastUtil.showToast("请先选择优惠券！");
                } else {
                    Intent intent = new Intent();
                    // The cast holds because the list is an ArrayList. The caller reads it under
                    // "selectCard" together with result code 124.
                    intent.putExtra("selectCard", (Serializable) mSelectConsumeCardList);
                    setResult(124, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getAllConsumeCardListSuccess(ConsumeCardListData data) {
        // page shows which gesture produced this response, so the matching animation is closed.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division: a getTo() of 25 gives 25 / 10 + 1 = 3, so load-more stops asking after
        // page 3.
        totalPage = (data.getList().getTo() / 10) + 1;
        // Rows that are already in the result list keep their select flag when loaded again.
        for (ConsumeCardListData.ListBean.DataBean bean : data.getList().getData()) {
            for (ConsumeCardListData.ListBean.DataBean selected : mSelectConsumeCardList) {
                if (bean.getId() == selected.getId()) {
                    bean.setSelect(true);
                }
            }
        }
        // Appending puts page 2 after page 1; the clear in onRefresh keeps a refresh from adding
        // rows on top of the old ones.
        mAllDataList.addAll(data.getList().getData());
        // The adapter chosen by card_type gets a copy of the shared list. The other two keep
        // whatever they showed before but stay hidden.
        if (card_type == 1) {
            // The copy holds the same row objects, so a select flag flipped in the adapter is also
            // seen in mAllDataList.
            mCountCardAdapter.setNewInstance(new ArrayList<>(mAllDataList));
        } else if (card_type == 2) {
            mValidCardAdapter.setNewInstance(new ArrayList<>(mAllDataList));
        } else if (card_type == 3) {
            mCzCardAdapter.setNewInstance(new ArrayList<>(mAllDataList));
        }
    }

    /**
     * Not used on this screen; this and the next empty bodies only satisfy ConsumeCardView.
     */
    @Override
    public void getConsumeCardDetailDataSuccess(ConsumeCardDetailData data) {

    }

    @Override
    public void deleteConsumeCardSuccess() {

    }

    @Override
    public void upOrDownCardSuccess() {

    }

    @Override
    public void getCircleTypeDataSuccess(List<CircleTypeModel> list) {

    }

    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> list) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> list) {
        // Only stored here; the list is read each time the business dialog opens.
        mShopBusinessEntity = list;
    }

    @Override
    public void showProgress() {
        // Called by the presenter around requests and uses the dialog inherited from BaseActivity;
        // hideProgress closes it again.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Ids and names of the checked business types in tap order, filled together by
     * BusinessTypeAdapter. Ids are kept as the string form of getId so the dismiss handler can
     * match them with contains.
     */
    private List<String> businessIdList;
    private List<String> businessNameList;

    /**
     * Builds a new bottom dialog each time. Rows tapped in the dialog change businessIdList and
     * businessNameList at once, so onShow takes a snapshot and onDismiss puts it back unless
     * confirm was pressed; any other way of closing acts as a cancel.
     */
    private void popBusinessType() {
        mAnyLayerPopBusinessType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(com.valtabex.qq.redfoxmanager.R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(@NonNull View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(@NonNull View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    // Snapshot of the lists when the dialog opened, plus whether it ended by
                    // confirm; onShow resets all three.
                    private List<String> shownIds;
                    private List<String> shownNames;
                    private boolean confirmed;

                    @Override
                    public void onShow(final Layer layer) {
                        shownIds = new ArrayList<>(businessIdList);
                        shownNames = new ArrayList<>(businessNameList);
                        confirmed = false;
                        TextView tv_title = layer.getView(R.id.tv_title);
                        RecyclerView rv_car_number = layer.getView(R.id.rv_car_number);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);
                        tv_title.setText("选择业务类型");
                        //使用RecyclerView
                        rv_car_number.setLayoutManager(new GridLayoutManager(ComboSelectCardActivity.this, 3));
                        BusinessTypeAdapter businessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        rv_car_number.setAdapter(businessTypeAdapter);
                        if (mShopBusinessEntity != null) {
                            // The same entity objects are passed in, so types kept from an earlier
                            // confirm show as checked.
                            businessTypeAdapter.setNewInstance(mShopBusinessEntity);
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This checks the live list, so at least one type must be checked
                                // when confirm is tapped.
                                if (businessIdList.size() == 0) {
                                    ToastUtil.showToast("请选择业务类型！");
                                } else {
                                    // The label shows the checked names joined by
                                    // StringToListUtil.
                                    mCbSelectType.setText(StringToListUtil.listToStr(businessNameList));
                                    // Must be set before dismiss, because onDismiss runs on
                                    // dismiss and would otherwise roll the edits back.
                                    confirmed = true;
                                    // The refresh sends the new businessIdList as the filter and
                                    // reloads from page 1.
                                    mSmartLayout.autoRefresh();
                                    layer.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                        // The null check covers a dismiss before onShow. Example: the dialog opens
                        // with ids [3], the user taps 5 to get [3, 5], then closes it; both lists
                        // go back to [3], entity 5 is unchecked and entity 3 stays checked.
                        if (!confirmed && shownIds != null) {
                            businessIdList.clear();
                            businessIdList.addAll(shownIds);
                            businessNameList.clear();
                            businessNameList.addAll(shownNames);
                            if (mShopBusinessEntity != null) {
                                for (ShopBusinessEntity entity : mShopBusinessEntity) {
                                    // The flag is recomputed from the snapshot for every entity,
                                    // so every tap made during this opening is undone.
                                    entity.setSelect(shownIds.contains(entity.getId() + ""));
                                }
                            }
                        }
                    }
                });
        mAnyLayerPopBusinessType.show();
    }

    /**
     * One grid cell per business type, showing its name and a checked or unchecked background. A
     * tap flips the entity's flag and updates the shared id and name lists.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {

        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ShopBusinessEntity item) {
            TextView tv_number_car = holder.getView(R.id.tv_number_car);
            ImageView iv_select_back = holder.getView(R.id.iv_select_back);
            ShapeRelativeLayout sll_change_back = holder.getView(R.id.sll_change_back);
            tv_number_car.setText(item.getBusiness_name());
            if (item.isSelect()) {
                iv_select_back.setVisibility(View.VISIBLE);
                sll_change_back.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(sll_change_back);
                // Runs on every bind of a checked cell, so after a full rebind this is the last
                // checked cell in the list.
                businessId = item.getId() + "";
            } else {
                iv_select_back.setVisibility(View.GONE);
                sll_change_back.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(sll_change_back);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first and then decides between adding and removing. Ids are
                    // stored as strings, so remove(Object) matches by equals; names are removed by
                    // value, so if two types share a name the first match goes.
                    item.setSelect(!item.isSelect());
                    if (item.isSelect()) {
                        businessIdList.add(item.getId() + "");
                        businessNameList.add(item.getBusiness_name());
                    } else {
                        businessIdList.remove(item.getId() + "");
                        businessNameList.remove(item.getBusiness_name());
                    }
                    // Rebinds every cell so the backgrounds follow the new flags.
                    notifyDataSetChanged();
                }
            });
        }
    }


    //次数卡
    private class CountCardAdapter extends BaseQuickAdapter<ConsumeCardListData.ListBean.DataBean, BaseViewHolder> {

        public CountCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds a row: cover image, name, VIP price, use count after a slash, validity text, and a
         * check icon taken from the row's select flag. The play-method text is hidden.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ConsumeCardListData.ListBean.DataBean item) {
            ImageView iv_select_card = holder.getView(R.id.iv_select_card);
            ImageView iv_cover_image = holder.getView(R.id.iv_cover_image);
            TextView tv_card_name = holder.getView(R.id.tv_card_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_judge_count_or_valid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView tv_play_method = holder.getView(R.id.tv_play_method);
            TextView tv_valid_time = holder.getView(R.id.tv_valid_time);
            ShapeTextView stv_look_detail = holder.getView(R.id.stv_look_detail);
            loadImage(item.getCard_type().getImg(), iv_cover_image);
            if (item.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            tv_play_method.setVisibility(View.GONE);
            tv_card_name.setText(item.getCard_name());
            tv_price.setText(item.getVip_price());
            tv_judge_count_or_valid.setText("/"+item.getUse_times()+"次");
            tv_valid_time.setText(item.getValid());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes the first entry with the same id, not necessarily the
                    // same object; this matters when the row was reloaded after a refresh.
                    if (item.isSelect()) {
                        for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                            if (item.getId() == mSelectConsumeCardList.get(i).getId()) {
                                mSelectConsumeCardList.remove(i);
                                break;
                            }
                        }
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                        // Adding relies on the select flag to avoid duplicates. A reloaded row
                        // gets its flag back from the result list when it arrives.
                        mSelectConsumeCardList.add(item);
                    }
                    // Rebinds all rows so each check icon follows its flag.
                    notifyDataSetChanged();
                }
            });
            stv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the current card_type and this card's id.
                    startActivity(new Intent(ComboSelectCardActivity.this, VipCardDetailActivity.class).putExtra("type", card_type).putExtra("cardId", item.getId()));
                }
            });
        }
    }

    //过期卡
    private class ValidCardAdapter extends BaseQuickAdapter<ConsumeCardListData.ListBean.DataBean, BaseViewHolder> {

        public ValidCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds and toggles exactly as CountCardAdapter does; it is used when card_type is 2.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ConsumeCardListData.ListBean.DataBean item) {
            ImageView iv_select_card = holder.getView(R.id.iv_select_card);
            ImageView iv_cover_image = holder.getView(R.id.iv_cover_image);
            TextView tv_card_name = holder.getView(R.id.tv_card_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_judge_count_or_valid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView tv_play_method = holder.getView(R.id.tv_play_method);
            TextView tv_valid_time = holder.getView(R.id.tv_valid_time);
            ShapeTextView stv_look_detail = holder.getView(R.id.stv_look_detail);
            if (item.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            loadImage(item.getCard_type().getImg(), iv_cover_image);
            tv_play_method.setVisibility(View.GONE);
            tv_card_name.setText(item.getCard_name());
            tv_price.setText(item.getVip_price());
            tv_judge_count_or_valid.setText("/"+item.getUse_times()+"次");
            tv_valid_time.setText(item.getValid());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same id-based removal as in CountCardAdapter, so a reloaded row still leaves
                    // the selection when it is unchecked.
                    if (item.isSelect()) {
                        for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                            if (item.getId() == mSelectConsumeCardList.get(i).getId()) {
                                mSelectConsumeCardList.remove(i);
                                break;
                            }
                        }
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                        mSelectConsumeCardList.add(item);
                    }
                    notifyDataSetChanged();
                }
            });
            stv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current card_type, which is 2 while this list is shown.
                    startActivity(new Intent(ComboSelectCardActivity.this, VipCardDetailActivity.class).putExtra("type", card_type).putExtra("cardId", item.getId()));
                }
            });
        }
    }

    //充值卡
    private class CzCardAdapter extends BaseQuickAdapter<ConsumeCardListData.ListBean.DataBean, BaseViewHolder> {

        public CzCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds a card_type 3 row with cover, name, VIP price and use_times in tv_cz_mz. Its
         * select toggle works like the other two adapters.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ConsumeCardListData.ListBean.DataBean item) {
            ImageView iv_select_card = holder.getView(R.id.iv_select_card);
            ImageView iv_cover_image = holder.getView(R.id.iv_cover_image);
            TextView tv_cz_name = holder.getView(R.id.tv_cz_name);
            TextView tv_cz_price = holder.getView(R.id.tv_cz_price);
            TextView tv_cz_mz = holder.getView(R.id.tv_cz_mz);
            ShapeTextView stv_look_detail = holder.getView(R.id.stv_look_detail);
            if (item.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            loadImage(item.getCard_type().getImg(), iv_cover_image);
            tv_cz_name.setText(item.getCard_name());
            tv_cz_price.setText(item.getVip_price());
            tv_cz_mz.setText(item.getUse_times() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked rows are removed by id and unchecked rows are appended, which keeps
                    // the shared selection in step with the flags.
                    if (item.isSelect()) {
                        for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                            if (item.getId() == mSelectConsumeCardList.get(i).getId()) {
                                mSelectConsumeCardList.remove(i);
                                break;
                            }
                        }
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                        mSelectConsumeCardList.add(item);
                    }
                    notifyDataSetChanged();
                }
            });
            stv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current card_type, which is 3 while this list is shown.
                    startActivity(new Intent(ComboSelectCardActivity.this, VipCardDetailActivity.class).putExtra("type", card_type).putExtra("cardId", item.getId()));
                }
            });
        }
    }
}
