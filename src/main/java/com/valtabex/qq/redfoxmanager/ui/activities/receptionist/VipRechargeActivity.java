/*
 * Runs a receptionist screen where staff pick a member and browse purchasable cards for that
 * member, one card type at a time: types 1 to 3 are paged and can be filtered by business type,
 * and type 4 (combos) is not paged. Three fields are shared state: the card type mType, the page
 * counter and the chosen member id user_id. The pull-to-refresh handler reads them to choose which
 * presenter request to send, and the adapters read them when a row is bound or tapped. Presenter
 * results come back in the success callbacks, which close the matching spinner, append rows to
 * that type's list and pass it to its adapter. Choosing a member in onActivityResult, or
 * confirming the filter popup, triggers a refresh so the list is fetched again with the new
 * values.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.VipBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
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

/**
 * The activity is also the VipBuyView given to attachView, so presenter results arrive in the
 * callback methods further down.
 */
public class VipRechargeActivity extends BaseActivity implements VipBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.sll_selected_vip)
    ShapeLinearLayout mSllSelectedVip;
    @BindView(R.id.iv_vip_head)
    ImageView mIvVipHead;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.iv_user_id)
    TextView mIvUserId;
    @BindView(R.id.stv_user_phone)
    TextView mStvUserPhone;
    @BindView(R.id.stv_select_vip)
    ShapeTextView mStvSelectVip;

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
    @BindView(R.id.tv_combo_card)
    TextView mTvComboCard;
    @BindView(R.id.stv_combo_card)
    ShapeTextView mStvComboCard;

    @BindView(R.id.rv_card)
    RecyclerView mRvCard;
    @BindView(R.id.rv_combo)
    RecyclerView rv_combo;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.cb_select_type)
    TextView cb_select_type;

    private CardAdapter mCardAdapter;
    private VipUserEntity mVipUserEntity;
    /**
     * Collects card rows across pages for types 1 to 3. It is cleared only when a refresh starts,
     * so each load-more response is appended after the earlier pages.
     */
    private List<BuyConsumeCardsData.DataBean> mDataCardList;
    /**
     * Parallel lists of the selected business ids (as strings) and their names, filled by taps in
     * BusinessTypeAdapter. The ids go with every card request for types 1 to 3, and the names are
     * joined for the filter label.
     */
    private List<String> businessIdList, businessNameList;
    /**
     * Stays empty until a member comes back from the search screen. Card requests are still sent
     * while it is empty, but every buy button stops with a toast until it is set.
     */
    private String user_id = "";
    private VipBuyPresenter mVipBuyPresenter;

    private int mType = 1;// 1 次数卡  2 限期卡 3 充值卡  4 套餐卡
    /**
     * Page to request next. Each refresh resets it to 1 and each load-more raises it, and the
     * success callbacks compare it with 1 to decide which spinner to close.
     */
    private int page = 1;
    /**
     * Last page number taken from the latest response. It is 0 until the first response, and
     * load-more stops asking once page goes past it.
     */
    private int totalPage = 0;
    private ComboAdapter mComboAdapter;
    /**
     * Combo rows for type 4, filled only by page-1 requests because combos never page.
     */
    private List<ComboListData.DataBean> mComboListDataList;
    /**
     * Business types as returned by the presenter, null until that call succeeds. The filter popup
     * reuses these same objects, so their select flags outlive each popup.
     */
    private List<ShopBusinessEntity> mShopBusinessEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }


    /**
     * The presenter is created and attached before any request goes out, because both
     * getShopBusiness and the first card request report back through this view.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("会员充值");
        mDataCardList = new ArrayList<>();
        mComboListDataList = new ArrayList<>();
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);

        businessIdList = new ArrayList<>();
        businessNameList = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCard.setLayoutManager(layoutManager);
        mCardAdapter = new CardAdapter(R.layout.item_vip_recharge);
        mRvCard.setAdapter(mCardAdapter);

        //套餐卡
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_combo.setLayoutManager(layoutManager1);
        mComboAdapter = new ComboAdapter(R.layout.item_combo_recharge);
        rv_combo.setAdapter(mComboAdapter);

        // Fetched only once, here. The filter popup shows whatever has arrived by the time it is
        // opened.
        mVipBuyPresenter.getShopBusiness();

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVipBuyPresenter.onStop();
    }

    /**
     * Starts the first refresh and installs the refresh and load-more handlers. Both handlers read
     * mType when they run, so changing type only requires setting mType and triggering a refresh.
     */
    private void getData() {
        // The first refresh is requested before the listeners below are attached. The page-1
        // request itself is sent from the onRefresh handler registered next.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and empties the current type's list first,
                // so the response replaces the old rows instead of being added after them.
                page = 1;
                if (mType == 4) {
                    //套餐卡
                    mComboListDataList.clear();
                    mVipBuyPresenter.getCanBuyComboData(user_id, mType, page);
                } else {
                    //其它卡
                    mDataCardList.clear();
                    // Types 1 to 3 share this request, told apart by mType and narrowed by
                    // businessIdList. When no filter has been chosen, the empty id list is sent as
                    // is.
                    mVipBuyPresenter.getCanBuyConsumeCardData(user_id, mType, businessIdList, page);
                }
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the bound check. Example: with totalPage 3, load-more
                // after a refresh requests page 2, then page 3. The third load-more makes page 4,
                // which only closes the spinner and shows the no-more-data toast.
                page++;
                // Combo cards (type 4) never page. Load-more leaves page incremented and only
                // closes the load-more spinner, and no request is sent.
                if (mType != 4) {
                    //其它卡
                    if (page > totalPage) {
                        mSmartLayout.finishLoadMore();
                        ToastUtil.showToast("没有更多数据了！");
                    } else {
                        mVipBuyPresenter.getCanBuyConsumeCardData(user_id, mType, businessIdList, page);
                    }
                } else {
                    mSmartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Each card-type row follows one pattern. It sets mType first, shows either the card list or
     * the combo list, and restyles the four labels and their indicators so only the chosen one is
     * highlighted. It then asks for a refresh, which reads mType to pick the request.
     */
    @OnClick({R.id.iv_back, R.id.stv_select_vip, R.id.tv_change_vip, R.id.rl_cs_card, R.id.rl_overdue_card, R.id.rl_cz_card, R.id.rl_combo_card, R.id.cb_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_select_vip:
            case R.id.tv_change_vip:
                // Request code 110 is matched in onActivityResult, together with result code 111,
                // to receive the chosen member.
                startActivityForResult(new Intent(this, SearchVipUserActivity.class).putExtra("type", 1), 110);
                break;
            case R.id.rl_cs_card:
                //次数卡
                mType = 1;
                rv_combo.setVisibility(View.GONE);
                mRvCard.setVisibility(View.VISIBLE);
                // The business-type filter is shown only for types 1 and 2. Types 3 and 4 hide it,
                // although type 3 requests still send businessIdList.
                cb_select_type.setVisibility(View.VISIBLE);
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCsCard.getPaint().setFakeBoldText(true);
                mStvCsCard.setVisibility(View.VISIBLE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mTvComboCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvComboCard.getPaint().setFakeBoldText(false);
                mStvComboCard.setVisibility(View.GONE);

                // The refresh runs only after mType is set, because the refresh handler branches
                // on mType.
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_overdue_card:
                //限期卡
                mType = 2;
                rv_combo.setVisibility(View.GONE);
                mRvCard.setVisibility(View.VISIBLE);
                cb_select_type.setVisibility(View.VISIBLE);
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvOverdueCard.getPaint().setFakeBoldText(true);
                mStvOverdueCard.setVisibility(View.VISIBLE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mTvComboCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvComboCard.getPaint().setFakeBoldText(false);
                mStvComboCard.setVisibility(View.GONE);

                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_cz_card:
                //充值卡
                mType = 3;
                rv_combo.setVisibility(View.GONE);
                mRvCard.setVisibility(View.VISIBLE);
                cb_select_type.setVisibility(View.GONE);
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCzCard.getPaint().setFakeBoldText(true);
                mStvCzCard.setVisibility(View.VISIBLE);
                mTvComboCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvComboCard.getPaint().setFakeBoldText(false);
                mStvComboCard.setVisibility(View.GONE);

                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.rl_combo_card:
                //套餐卡
                mType = 4;
                // Type 4 swaps in the combo list, which is filled by ComboAdapter from its own
                // presenter request.
                rv_combo.setVisibility(View.VISIBLE);
                mRvCard.setVisibility(View.GONE);
                cb_select_type.setVisibility(View.GONE);
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mTvComboCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvComboCard.getPaint().setFakeBoldText(true);
                mStvComboCard.setVisibility(View.VISIBLE);


                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.cb_select_type:
                //                    选择类型
                popBusinessType();
                break;

        }
    }

    /**
     * Binds one card row for types 1 to 3. Each row holds three layouts; all three are filled from
     * the same item, and then mType decides which one is visible.
     */
    private class CardAdapter extends BaseQuickAdapter<BuyConsumeCardsData.DataBean, BaseViewHolder> {

        public CardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BuyConsumeCardsData.DataBean item) {
            ShapeTextView cardTypeView = helper.getView(R.id.stv_card_type);
            ImageView cardCoverView = helper.getView(R.id.iv_cover_image);
            LinearLayout countCardLayout = helper.getView(R.id.ll_count_card);
            TextView cardNameView = helper.getView(R.id.tv_card_name);
            TextView cardPriceView = helper.getView(R.id.tv_price);
            TextView junCiView = helper.getView(R.id.tv_judge_count_or_valid);
            TextView playToGoodsView = helper.getView(R.id.tv_play_method);
            TextView validTimeView = helper.getView(R.id.tv_valid_time);
            ShapeTextView validBuyView = helper.getView(R.id.stv_valid_buy);
            LinearLayout comboCardLayout = helper.getView(R.id.ll_combo_card);
            TextView comboNameView = helper.getView(R.id.tv_combo_name);
            TextView comboPriceView = helper.getView(R.id.tv_combo_price);
            TextView comboRemarksView = helper.getView(R.id.tv_combo_have);
            ShapeTextView comboViewBuyView = helper.getView(R.id.tv_combo_buy);
            LinearLayout czCardLayout = helper.getView(R.id.ll_cz_card);
            TextView czCardNameView = helper.getView(R.id.tv_cz_name);
            TextView czPriceView = helper.getView(R.id.tv_cz_price);
            TextView czBalanceView = helper.getView(R.id.tv_cz_mz);
            ShapeTextView czBuyView = helper.getView(R.id.tv_cz_buy);


            // The card type badge is hidden on every row.
            cardTypeView.setVisibility(View.GONE);
            loadImage(item.getCard_type().getImg(), cardCoverView);
            cardNameView.setText(item.getCard_name());
            comboNameView.setText(item.getCard_name());
            czCardNameView.setText(item.getCard_name());
            cardPriceView.setText(item.getVip_price());
            comboPriceView.setText(item.getVip_price());
            czPriceView.setText(item.getVip_price());
            // Shows the use count after a slash; for example, use_times 10 shows "/10次".
            junCiView.setText("/" + item.getUse_times() + "次");
            // Joins the number and its unit text with no space between them.
            playToGoodsView.setText(item.getCircle_num() + item.getCircle_type_text());
            validTimeView.setText(item.getTerm());
            comboRemarksView.setText(item.getRemarks());
            // The recharge layout shows use_times as its balance value, turned into a string by
            // concatenation with "".
            czBalanceView.setText("" + item.getUse_times());


            // mType is read at bind time, so rows keep their layout until the refresh that follows
            // a type change rebinds them.
            if (mType == 1 || mType == 2) {
                countCardLayout.setVisibility(View.VISIBLE);
                comboCardLayout.setVisibility(View.GONE);
                czCardLayout.setVisibility(View.GONE);
            } else if (mType == 3) {
                countCardLayout.setVisibility(View.GONE);
                czCardLayout.setVisibility(View.VISIBLE);
                comboCardLayout.setVisibility(View.GONE);
            } else if (mType == 4) {
                countCardLayout.setVisibility(View.GONE);
                czCardLayout.setVisibility(View.GONE);
                comboCardLayout.setVisibility(View.VISIBLE);
            }

            // Tapping either info layout opens the card detail with toBuy set and the current
            // user_id, which may still be empty. mType is read when the tap happens, not when the
            // row was bound.
            czCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(
                            new Intent(VipRechargeActivity.this, VipCardDetailActivity.class)
                                    .putExtra("toBuy", true)
                                    .putExtra("type", mType)
                                    .putExtra("cardId", item.getId())
                                    .putExtra("goodsType", 1)
                                    .putExtra("userId", user_id)
                    );
                }
            });
            countCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(
                            new Intent(VipRechargeActivity.this, VipCardDetailActivity.class)
                                    .putExtra("toBuy", true)
                                    .putExtra("type", mType)
                                    .putExtra("cardId", item.getId())
                                    .putExtra("goodsType", 1)
                                    .putExtra("userId", user_id)
                    );
                }
            });
            // Buying needs a chosen member. With an empty user_id only a toast appears; otherwise
            // the confirm-order screen receives the type, card id, goodsType 1 and the member id.
            validBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(user_id))
                        ToastUtil.showToast("请先选择用户！");
                    else
                        startActivity(
                                new Intent(VipRechargeActivity.this, VipRechargeConfirmOrderActivity.class)
                                        .putExtra("type", mType)
                                        .putExtra("goodsId", item.getId())
                                        .putExtra("goodsType", 1)
                                        .putExtra("userId", user_id)
                        );
                }
            });
            // The recharge buy button makes the same member check and sends the same extras as the
            // button above.
            czBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(user_id))
                        ToastUtil.showToast("请先选择用户！");
                    else
                        startActivity(
                                new Intent(VipRechargeActivity.this, VipRechargeConfirmOrderActivity.class)
                                        .putExtra("type", mType)
                                        .putExtra("goodsId", item.getId())
                                        .putExtra("goodsType", 1)
                                        .putExtra("userId", user_id)
                        );
                }
            });
        }
    }

    //套餐卡的适配器
    private class ComboAdapter extends BaseQuickAdapter<ComboListData.DataBean, BaseViewHolder> {

        public ComboAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ComboListData.DataBean item) {
            ImageView coverImage = helper.getView(R.id.iv_cover_image);
            TextView comboName = helper.getView(R.id.tv_combo_name);
            TextView comboPrice = helper.getView(R.id.tv_combo_price);
            TextView comboHave = helper.getView(R.id.tv_combo_have);
            ShapeTextView buyView = helper.getView(R.id.tv_combo_buy);

            comboName.setText(item.getComb_name());
            comboPrice.setText(item.getVip_price());
            comboHave.setText(item.getGoods_str());
            loadImage(item.getCover().getImg(), coverImage);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(VipRechargeActivity.this, VipComboDetailActivity.class)
                            .putExtra("comboId", item.getId()));
                }
            });
            // Buying a combo sends goodsType 2 and no type extra, unlike card purchases. The same
            // empty user_id check comes first.
            buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(user_id))
                        ToastUtil.showToast("请先选择用户！");
                    else
                        startActivity(new Intent(
                                VipRechargeActivity.this, VipRechargeConfirmOrderActivity.class
                        )
                                //2 表示套餐
                                .putExtra("goodsId", item.getId()).putExtra("goodsType", 2).putExtra("userId", user_id)
                        );
                }
            });
        }
    }

    /**
     * The progress hooks do nothing here. Spinners are closed by finishRefresh or finishLoadMore
     * in the success callbacks instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> babyInfoEntities) {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity couponEntities) {

    }

    @Override
    public void getVipCardEntity(List<VipUserCardEntity> vipUserCardEntity) {

    }

    @Override
    public void vipCardCheckSuccess() {

    }

    @Override
    public void vipBuyConsumeCardSuccess() {

    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity entity) {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData entity) {
        // Page 1 means the response answers a refresh; any later page answers a load-more. Each
        // spinner is closed only by its own kind of response.
        if (page == 1)
            mSmartLayout.finishRefresh();
        else
            mSmartLayout.finishLoadMore();
        // Worked number: with integer division, a to value of 25 gives 25 / 10 + 1 = 2 + 1 = 3, so
        // load-more stops after page 3.
        totalPage = entity.getTo() / 10 + 1;
        // New rows are appended to the accumulated list and the whole list goes to the adapter, so
        // page 2 appears below page 1 rather than replacing it.
        mDataCardList.addAll(entity.getData());
        mCardAdapter.setList(mDataCardList);
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> entity) {
        // Kept for popBusinessType. The select flags set in the popup are stored on these same
        // objects.
        this.mShopBusinessEntity = entity;
    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData entity) {
        // Combos are only requested with page 1, so this normally closes the refresh spinner.
        // totalPage is recomputed the same way, but the load-more handler never consults it for
        // type 4.
        if (page == 1)
            mSmartLayout.finishRefresh();
        else
            mSmartLayout.finishLoadMore();

        totalPage = entity.getTo() / 10 + 1;
        mComboListDataList.addAll(entity.getData());
        mComboAdapter.setList(mComboListDataList);
    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> vipUserEntity) {

    }

    /**
     * Holds the most recent filter popup; each call to popBusinessType builds a new one.
     */
    private Layer mAnyLayerPopBusinessType;

    /**
     * Shows a bottom sheet with a three-column grid of business types. Taps write selections
     * straight into businessIdList and businessNameList, and the confirm button only checks and
     * applies them.
     */
    private void popBusinessType() {
        mAnyLayerPopBusinessType = AnyLayer.dialog(this).contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg).gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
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
                    public void onShow(final Layer layer) {
                        //选择业务类型
                        TextView pop_title = layer.getView(R.id.tv_title);
                        RecyclerView rv_car_number = layer.getView(R.id.rv_car_number);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);

                        pop_title.setText("选择业务类型");
                        rv_car_number.setLayoutManager(new GridLayoutManager(
                                VipRechargeActivity.this,
                                3
                        ));
                        BusinessTypeAdapter queueAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        rv_car_number.setAdapter(queueAdapter);
                        // If the business types have not arrived yet, the grid stays empty.
                        if (mShopBusinessEntity != null)
                            queueAdapter.setNewInstance(mShopBusinessEntity);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without confirming keeps every tap already made. The id
                                // list holds them, so the next refresh for types 1 to 3 sends that
                                // filter even though the label was not updated.
                                layer.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                    选择完成
                                if (businessIdList.size() == 0) {
                                    ToastUtil.showToast("请选择业务类型！");
                                } else {
                                    cb_select_type.setText(StringToListUtil.listToStr(businessNameList));
                                    mSmartLayout.autoRefresh();
                                    layer.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopBusinessType.show();
    }

    /**
     * Selection state lives on each ShopBusinessEntity, so reopening the popup shows earlier picks
     * as selected, in step with businessIdList.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {

        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopBusinessEntity item) {
            TextView mCarNumber = helper.getView(R.id.tv_number_car);
            ImageView iv_select_back = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout sll_change_back = helper.getView(R.id.sll_change_back);

            mCarNumber.setText(item.getBusiness_name());
            // Selected types show the check image and the selected background colour; the others
            // hide the image and use the unselected colour.
            if (item.isSelect()) {
                iv_select_back.setVisibility(View.VISIBLE);
                //设置选中
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(
                        R.color.car_select_color
                )).into(sll_change_back);
            } else {
                //设置未选中
                iv_select_back.setVisibility(View.GONE);
                sll_change_back.getShapeBuilder().setShapeSolidColor(getResources().getColor(
                        R.color.car_no_select_color
                )).into(sll_change_back);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each toggle adds or removes the id string and the name together. Removal
                    // drops the first equal entry, so if two types share a name, the first
                    // matching name entry is the one removed.
                    item.setSelect(!item.isSelect());
                    if (item.isSelect()) {
                        businessIdList.add(item.getId() + "");
                        businessNameList.add(item.getBusiness_name());
                    } else {
                        businessIdList.remove(item.getId() + "");
                        businessNameList.remove(item.getBusiness_name());
                    }
                    // Rebinds every cell so the changed cell's highlight follows its new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member search result with code 111 is taken. data is read without a null check,
        // so that result must carry a vipUser extra.
        if (requestCode == 110 && resultCode == 111) {
            mSllSelectedVip.setVisibility(View.VISIBLE);
            mStvSelectVip.setVisibility(View.GONE);
            mVipUserEntity = (VipUserEntity) data.getSerializableExtra("vipUser");
            loadImage(mVipUserEntity.getAvatar(), mIvVipHead);
            mTvVipName.setText(mVipUserEntity.getName());
            mIvUserId.setText(mVipUserEntity.getUser_no());
            mStvUserPhone.setText(mVipUserEntity.getMobile());

            // Stores the member id as a string via concatenation with "". The refresh then reloads
            // the current type's list for this member and unlocks the buy buttons.
            user_id = "" + mVipUserEntity.getId();
            mSmartLayout.autoRefresh();
        }
    }
}
