/*
 * Shows one customer's profile and their cards, courses and coupons, and lets staff filter cards
 * by business type, bind a baby to a card or refund a card. The header comes straight from the
 * customer entry passed in the Intent, while the three lists and the business-type options are
 * requested from ClientManagerPresenter in init and arrive later through the ClientManagerView
 * callbacks. A tap on a card's "more" button records the card id in userCardId and opens a popup
 * that leads either to SelectBabyActivity for a result or to the refund dialog. A bind result in
 * onActivityResult calls bindBabyManager with that card id. A refund goes through returnCard, then
 * returnCardSuccess, which reloads the cards and fetches the refund detail shown in a bottom
 * sheet. The filter state lives in businessIdList and businessNameList and in the select flags of
 * mShopBusinessEntity, and every card reload sends the current id list.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ClientManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ClientManagerView;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SelectBabyActivity;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.valtabex.qq.redfoxmanager.utils.VerificationCodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements ClientManagerView so the presenter can call back into this screen; the interface
 * callbacks this screen has no use for are left with empty bodies.
 */
public class ClientManagerDetailActivity extends BaseActivity implements ClientManagerView {
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.stv_user_flag)
    ShapeTextView mStvUserFlag;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_baby_num)
    TextView mTvBabyNum;
    @BindView(R.id.tv_user_register_time)
    TextView mTvUserRegisterTime;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_baby)
    TextView mTvBaby;
    @BindView(R.id.tv_client_card)
    TextView mTvClientCard;
    @BindView(R.id.stv_client_card)
    ShapeTextView mStvClientCard;
    @BindView(R.id.tv_client_course)
    TextView mTvClientCourse;
    @BindView(R.id.stv_client_course)
    ShapeTextView mStvClientCourse;
    @BindView(R.id.tv_client_coupon)
    TextView mTvClientCoupon;
    @BindView(R.id.stv_client_coupon)
    ShapeTextView mStvClientCoupon;
    @BindView(R.id.rv_client_card_detail)
    RecyclerView mRvClientCardDetail;
    @BindView(R.id.rv_client_course_detail)
    RecyclerView mRvClientCourseDetail;
    @BindView(R.id.rv_client_coupon_detail)
    RecyclerView mRvClientCouponDetail;
    /**
     * Although typed as a TextView, this acts as the card filter button: a click opens
     * popBusinessType, its text becomes the joined names of the confirmed business types, and the
     * tab handlers show it only while the card tab is selected.
     */
    @BindView(R.id.cb_select_type)
    TextView mCbSelectType;
    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Customer entry received under the "customBean" extra; init dereferences it at once, so the
     * activity cannot start without that extra, and its id keys every presenter request and child
     * screen.
     */
    private ClientManagerListEntity.DataBeanX.DataBean customBean;
    /**
     * Ids of the ticked business types, held as strings, sent with every card-list request; the
     * tiles in the filter dialog change it live, and the dialog's dismiss handler rolls it back to
     * the last confirmed value.
     */
    private List<String> businessIdList;
    /**
     * Names matching businessIdList, added and removed in the same tap handler so both lists stay
     * in the same order; they are joined into the filter button label.
     */
    private List<String> businessNameList;

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_manager_detail;
    }

    /**
     * Each list adapter has its whole data replaced when the matching presenter callback arrives,
     * and it is never appended to.
     */
    private ClientCardAdapter mClientCardAdapter;
    private ClientCourseAdapter mClientCourseAdapter;
    private ClientCouponAdapter mClientCouponAdapter;
    private ClientManagerPresenter mClientManagerPresenter;
    /**
     * Handles to the most recent popup of each kind; each pop method overwrites its own field
     * every time it shows a new layer.
     */
    private Layer mAnyLayerMoreSelect;
    private Layer mAnyLayerBindBaby;
    private Layer mAnyLayerPopReturnCard;
    private Layer mAnyLayerPopReturnDetail;
    private Layer mAnyLayerPopBusinessType;
    /**
     * Business types from getShopBusiness; null until that reply arrives, and the select flags on
     * these entities keep the filter dialog's ticks between openings.
     */
    private List<ShopBusinessEntity> mShopBusinessEntity;

    /**
     * Fills the header synchronously from customBean, then wires the presenter and the three
     * lists, and only after that fires the four asynchronous requests whose replies land in the
     * view callbacks.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("客户详情");
        businessIdList = new ArrayList<>();
        businessNameList = new ArrayList<>();
        // Requires the serialized entry to be present; a missing extra makes the next line throw.
        customBean = (ClientManagerListEntity.DataBeanX.DataBean) getIntent().getSerializableExtra("customBean");
        loadImage(customBean.getAvatar(), mIvPic);
        mTvUserName.setText(customBean.getName());
        // An is_vip of 0 hides the VIP tag and any other value shows it.
        if (customBean.getIs_vip() == 0) {
            mStvUserFlag.setVisibility(View.GONE);
        } else {
            mStvUserFlag.setVisibility(View.VISIBLE);
        }
        mTvUserId.setText("ID：" + customBean.getUser_no());
        mTvUserPhone.setText(customBean.getMobile());
        mTvBabyNum.setText("宝宝：" + customBean.getBabys());
        mTvUserRegisterTime.setText(customBean.getCreated_at() + "注册");
        // Appending an empty string turns the value into text, so setText gets a string and not a
        // number it could read as a resource id.
        mTvBalance.setText(customBean.getBalance() + "");
        mTvScore.setText(customBean.getScore());
        mTvBaby.setText(customBean.getBabys() + "");
        // The presenter is created, started and given this view before any request, so each reply
        // has a view to call; onDestroy stops it.
        mClientManagerPresenter = new ClientManagerPresenter(this);
        mClientManagerPresenter.onCreate();
        mClientManagerPresenter.attachView(this);
        // A LayoutManager can belong to only one RecyclerView, so each of the three lists gets its
        // own instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvClientCardDetail.setLayoutManager(linearLayoutManager);
        mClientCardAdapter = new ClientCardAdapter(R.layout.item_client_card_manager);
        mRvClientCardDetail.setAdapter(mClientCardAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvClientCourseDetail.setLayoutManager(linearLayoutManager1);
        mClientCourseAdapter = new ClientCourseAdapter(R.layout.item_client_course_manager);
        mRvClientCourseDetail.setAdapter(mClientCourseAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvClientCouponDetail.setLayoutManager(linearLayoutManager2);
        mClientCouponAdapter = new ClientCouponAdapter(R.layout.item_client_coupon_manager);
        mRvClientCouponDetail.setAdapter(mClientCouponAdapter);
        // The filter list is still empty at this point, so the first card request carries no
        // selected business types.
        mClientManagerPresenter.getUserCardListData(customBean.getId(), businessIdList);
        mClientManagerPresenter.getUserCourseListData(customBean.getId());
        mClientManagerPresenter.getUserCouponListData(customBean.getId());
        // Loads the options for the filter dialog; if the dialog opens before this reply arrives,
        // its grid stays empty.
        mClientManagerPresenter.getShopBusiness();
    }

    /**
     * The presenter is stopped after the base teardown so that late replies stop reaching this
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClientManagerPresenter.onStop();
    }

    /**
     * Handles the header links and the tab bar; only the card tab shows the filter button, and
     * hidden lists keep their data so switching tabs sends no new request.
     */
    @OnClick({R.id.cb_select_type, R.id.iv_back, R.id.ll_baby_detail, R.id.ll_balance_detail, R.id.ll_score_detail, R.id.rl_client_card, R.id.rl_client_course, R.id.rl_client_coupon, R.id.rl_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_balance_detail:
                // Balance and score share one detail screen, told apart by type 1 for balance and
                // type 2 for score.
                startActivity(new Intent(ClientManagerDetailActivity.this, ClientBalanceAndScoreDetailActivity.class).putExtra("type", 1).putExtra("userId", customBean.getId()));
                break;
            case R.id.ll_score_detail:
                startActivity(new Intent(ClientManagerDetailActivity.this, ClientBalanceAndScoreDetailActivity.class).putExtra("type", 2).putExtra("userId", customBean.getId()));
                break;
            case R.id.ll_baby_detail:
                // Opens the baby list in viewing mode with look_baby set and no request code,
                // unlike the bind flow, which waits for a result with request code 200.
                startActivity(new Intent(ClientManagerDetailActivity.this, SelectBabyActivity.class).putExtra("userId", String.valueOf(customBean.getId())).putExtra("look_baby", true));
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(ClientManagerDetailActivity.this, ClientBaseInfoActivity.class).putExtra("customBean", customBean));
                break;
            // Each tab case paints its own label in textColor, bold, with its indicator shown, and
            // resets the other two to textColorTwo, not bold, with hidden indicators; a new tab
            // must update all three groups.
            case R.id.rl_client_card:
                mTvClientCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvClientCard.getPaint().setFakeBoldText(true);
                mStvClientCard.setVisibility(View.VISIBLE);
                mTvClientCourse.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCourse.getPaint().setFakeBoldText(false);
                mStvClientCourse.setVisibility(View.GONE);
                mTvClientCoupon.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCoupon.getPaint().setFakeBoldText(false);
                mStvClientCoupon.setVisibility(View.GONE);
                mRvClientCardDetail.setVisibility(View.VISIBLE);
                mRvClientCourseDetail.setVisibility(View.GONE);
                mRvClientCouponDetail.setVisibility(View.GONE);
                mCbSelectType.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_client_course:
                mTvClientCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCard.getPaint().setFakeBoldText(false);
                mStvClientCard.setVisibility(View.GONE);
                mTvClientCourse.setTextColor(getResources().getColor(R.color.textColor));
                mTvClientCourse.getPaint().setFakeBoldText(true);
                mStvClientCourse.setVisibility(View.VISIBLE);
                mTvClientCoupon.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCoupon.getPaint().setFakeBoldText(false);
                mStvClientCoupon.setVisibility(View.GONE);
                mRvClientCardDetail.setVisibility(View.GONE);
                mRvClientCourseDetail.setVisibility(View.VISIBLE);
                mRvClientCouponDetail.setVisibility(View.GONE);
                mCbSelectType.setVisibility(View.GONE);
                break;
            case R.id.rl_client_coupon:
                mTvClientCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCard.getPaint().setFakeBoldText(false);
                mStvClientCard.setVisibility(View.GONE);
                mTvClientCourse.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvClientCourse.getPaint().setFakeBoldText(false);
                mStvClientCourse.setVisibility(View.GONE);
                mTvClientCoupon.setTextColor(getResources().getColor(R.color.textColor));
                mTvClientCoupon.getPaint().setFakeBoldText(true);
                mStvClientCoupon.setVisibility(View.VISIBLE);
                mRvClientCardDetail.setVisibility(View.GONE);
                mRvClientCourseDetail.setVisibility(View.GONE);
                mRvClientCouponDetail.setVisibility(View.VISIBLE);
                mCbSelectType.setVisibility(View.GONE);
                break;
            case R.id.cb_select_type:
                popBusinessType();
                break;
        }
    }

    @Override
    public void getClientManagerListData(ClientManagerListEntity clientManagerListEntity) {

    }

    /**
     * A successful return only gives back the card id. The card list is reloaded without the
     * returned card, the detail is fetched next, and the summary popup opens only when
     * getReturnCardDetailData arrives.
     */
    @Override
    public void returnCardSuccess(int id) {
        // Uses the current filter ids, so the refreshed list keeps the business types the user
        // confirmed.
        mClientManagerPresenter.getUserCardListData(customBean.getId(), businessIdList);
        mClientManagerPresenter.getReturnCardDetailData(id);
    }

    /**
     * Replaces the adapter's data with the reply, so an empty list clears the card tab.
     */
    @Override
    public void getUserCardListDataSuccess(List<ClientCardEntity> entity) {
        mClientCardAdapter.setNewInstance(entity);
    }

    /**
     * Opens the refund summary as soon as the detail arrives after a successful return.
     */
    @Override
    public void getReturnCardDetailData(ReturnCardDetailEntity returnCardDetailEntity) {
        popReturnDetail(returnCardDetailEntity);
    }

    /**
     * Replaces the course rows with the reply.
     */
    @Override
    public void getUserCourseListData(List<UserCourseListEntity> entity) {
        mClientCourseAdapter.setNewInstance(entity);
    }

    /**
     * Replaces the coupon rows with the reply.
     */
    @Override
    public void getUserCouponListData(List<UserCouponListEntity> entity) {
        mClientCouponAdapter.setNewInstance(entity);
    }

    @Override
    public void getBabyInfoDetail(BabyInfoDetailEntity babyInfoDetailResponse) {

    }

    @Override
    public void getBalanceDetailSuccess(BalanceEntity balanceEntity) {

    }

    /**
     * Reloads the cards with the current filter so the changed row shows its new bound-baby text.
     */
    @Override
    public void bindBabyManagerSuccess() {
        mClientManagerPresenter.getUserCardListData(customBean.getId(), businessIdList);
    }

    /**
     * Keeps the list object itself; each filter dialog adapter is given this same list, so select
     * flags set in one opening show in the next.
     */
    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntity) {
        mShopBusinessEntity = shopBusinessEntity;
    }

    @Override
    public void getCheckLogDataSuccess(ClientHXRecord clientHXRecord) {

    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Binds one card row: cover, name, type, used and remaining counts, bound baby, usable dates
     * and validity, plus the detail and "more" actions.
     */
    private class ClientCardAdapter extends BaseQuickAdapter<ClientCardEntity, BaseViewHolder> {

        public ClientCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ClientCardEntity item) {
            ImageView ivCoverImage = holder.getView(R.id.iv_cover_image);
            TextView tv_more = holder.getView(R.id.tv_more);
            ShapeTextView tvHxDetail = holder.getView(R.id.tv_hx_detail);
            TextView tvCzName = holder.getView(R.id.tv_cz_name);
            TextView tvCardType = holder.getView(R.id.tv_card_type);
            TextView tvHxCount = holder.getView(R.id.tv_hx_count);
            TextView tvResidueCount = holder.getView(R.id.tv_residue_count);
            TextView tvBindBaby = holder.getView(R.id.tv_bind_baby);
            TextView tvCanUseDate = holder.getView(R.id.tv_can_use_date);
            TextView tvCzValid = holder.getView(R.id.tv_cz_valid);
            LinearLayout llResidueCount = holder.getView(R.id.ll_residue_count);
            loadImage(item.getBg_img(), ivCoverImage);
            tvCzName.setText(item.getCard().getCard_name());
            tvCardType.setText(item.getType());
            // Appending an empty string passes the count to setText as text.
            tvHxCount.setText(item.getCheck_times() + "");
            tvResidueCount.setText(item.getLeft() + "");
            // A card with no baby object gets the fixed no-baby text; otherwise the baby's name
            // follows the label.
            if (item.getBaby() == null) {
                tvBindBaby.setText("暂无绑定宝宝");
            } else {
                tvBindBaby.setText("绑定宝宝：" + item.getBaby().getName());
            }
            // Builds the usable range as start day, a tilde, end day, and the week text in
            // parentheses.
            tvCanUseDate.setText("可用日期：" + item.getCard().getStart_day() + "~" + item.getCard().getEnd_day() + "(" + item.getWeek() + ")");
            // Status 0 replaces the server's validity text with a fixed expired label; the same
            // status is handed to the popup, where it blocks binding a baby to an unbound card.
            if (item.getStatus() == 0) {
                tvCzValid.setText("卡已过期");
            } else {
                tvCzValid.setText(item.getValid_text());
            }
            // The remaining-count row is shown only when type_value is 1 and is hidden for every
            // other type.
            if (item.getType_value() == 1) {
                llResidueCount.setVisibility(View.VISIBLE);
            } else {
                llResidueCount.setVisibility(View.GONE);
            }
            // Opens the check-record screen for this card, keyed by the card's own id.
            tvHxDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ClientManagerDetailActivity.this, ClientHXDetailActivity.class).putExtra("user_card_id", item.getId()));
                }
            });
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in a field because the baby pick returns later through
                    // onActivityResult, which needs this card id to call bindBabyManager.
                    userCardId = item.getId();
                    // True exactly when the card already has a baby, which decides whether the
                    // popup goes straight to the picker or asks first.
                    boolean isHavaBind;
                    if (item.getBaby() == null) {
                        isHavaBind = false;
                    } else {
                        isHavaBind = true;
                    }
                    popMoreSelect(tv_more, item.getId(), isHavaBind, item.getStatus());
                }
            });
        }
    }

    /**
     * Binds one course row with the lesson name, class count and lesson type.
     */
    private class ClientCourseAdapter extends BaseQuickAdapter<UserCourseListEntity, BaseViewHolder> {

        public ClientCourseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, UserCourseListEntity item) {
            TextView tvCourseName = holder.getView(R.id.tv_course_name);
            TextView tvTotalChapter = holder.getView(R.id.tv_total_chapter);
            ShapeTextView stvCourseTy = holder.getView(R.id.stv_course_ty);
            ShapeTextView stvCourseKh = holder.getView(R.id.stv_course_kh);
            tvCourseName.setText(item.getRelate_lesson().getName());
            // Appending an empty string passes the class count to setText as text.
            tvTotalChapter.setText(item.getLesson_classes() + "");
            stvCourseTy.setText(item.getLesson_type());
        }
    }

    /**
     * Binds one coupon row; status 1 hides the not-usable overlay and any other status shows it.
     */
    private class ClientCouponAdapter extends BaseQuickAdapter<UserCouponListEntity, BaseViewHolder> {

        public ClientCouponAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, UserCouponListEntity item) {
            View vNotUse = holder.getView(R.id.v_not_use);
            if (item.getStatus() == 1) {
                vNotUse.setVisibility(View.GONE);
            } else {
                vNotUse.setVisibility(View.VISIBLE);
            }
            TextView tvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView stvCouponType = holder.getView(R.id.stv_coupon_type);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvCanUseRange = holder.getView(R.id.tv_can_use_range);
            TextView tvValidTime = holder.getView(R.id.tv_valid_time);
            TextView tvOrNotUse = holder.getView(R.id.tv_or_not_use);
            TextView tvUnit = holder.getView(R.id.tv_unit);
            tvCardName.setText(item.getCoupon().getName());
            stvCouponType.setText(item.getCoupon_type());
            tvPrice.setText(item.getCoupon_value());
            tvCanUseRange.setText("适用范围：" + item.getBusiness());
            tvValidTime.setText("到期时间：" + item.getEnd_time());
            tvUnit.setText(item.getCoupon_unit());
        }
    }

    /**
     * Shows a popup under the tapped view, centred horizontally and kept inside the window, whose
     * two actions capture cardId, isHavaBind and cardStatus from the tapped row.
     */
    private void popMoreSelect(View view, int cardId, boolean isHavaBind, int cardStatus) {
        mAnyLayerMoreSelect = AnyLayer.popup(view)
                .direction(Align.Direction.VERTICAL)
                .horizontal(Align.Horizontal.CENTER)
                .vertical(Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.pop_more_selects)
                .backgroundColorRes(R.color.transparent)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(@NonNull View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(@NonNull View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView tvBindBaby = layer.getView(R.id.tv_bind_baby);
                        TextView tvReturnCard = layer.getView(R.id.tv_return_card);

                        tvBindBaby.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                                // A card that already has a baby goes straight to the picker, even
                                // when it has expired; an unbound card with status 0 only gets a
                                // toast, and any other unbound card gets the confirmation dialog
                                // first.
                                if (isHavaBind) {
                                    startActivityForResult(new Intent(ClientManagerDetailActivity.this, SelectBabyActivity.class).putExtra("userId", String.valueOf(customBean.getId())), 200);
                                } else {
                                    if (cardStatus == 0) {
                                        ToastUtil.showToast("已过期卡无法再绑定宝宝！");
                                    } else {
                                        popBindBaby();
                                    }
                                }
                            }
                        });
                        tvReturnCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                                // The popup is dismissed before the refund dialog opens, so the
                                // two layers never show together.
                                popReturnCard(cardId);
                            }
                        });
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Asks for confirmation before binding; confirming starts the same picker with request code
     * 200, and the result is bound to the card stored in userCardId.
     */
    private void popBindBaby() {
        mAnyLayerBindBaby = AnyLayer.dialog(this)
                .contentView(R.layout.pop_bind_baby_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(@NonNull View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(@NonNull View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView tvCancel = layer.getView(R.id.tv_cancel);
                        TextView tvBindBaby = layer.getView(R.id.tv_bind_baby);
                        tvBindBaby.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                                startActivityForResult(new Intent(ClientManagerDetailActivity.this, SelectBabyActivity.class).putExtra("userId", String.valueOf(customBean.getId())), 200);
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Refund dialog for one card: it shows the customer's phone, sends a verification code to
     * them, and submits the code with the refund amount.
     */
    private void popReturnCard(int cardId) {
        mAnyLayerPopReturnCard = AnyLayer.dialog(this)
                .contentView(R.layout.pop_return_card)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView tvUserPhone = layer.getView(R.id.tv_user_phone);
                        ShapeTextView stvConfirmReturn = layer.getView(R.id.stv_confirm_return);
                        ShapeTextView stv_get_code = layer.getView(R.id.stv_get_code);
                        EditText edt_input_code = layer.getView(R.id.edt_input_code);
                        EditText edt_input_return_money = layer.getView(R.id.edt_input_return_money);
                        ImageView ivClose = layer.getView(R.id.iv_close);
                        tvUserPhone.setText(customBean.getMobile());
                        stv_get_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is taken from the customer record and not from an
                                // input field, so the empty check here means the customer has no
                                // mobile on file.
                                String inputPhoneNum = customBean.getMobile();
                                if (TextUtils.isEmpty(inputPhoneNum)) {
                                    ToastUtil.showToast("请输入手机号！");
                                    return;
                                }

                                // The countdown starts only for a number VerificationCodeUtils
                                // accepts; the send request identifies the customer by id, not by
                                // the phone text.
                                if (VerificationCodeUtils.isMobile(inputPhoneNum)) {
                                    VerificationCodeUtils.startCountDown(stv_get_code);

                                    //请求验证码的接口
                                    mClientManagerPresenter.sendCode(customBean.getId() + "");
                                } else {
                                    ToastUtil.showToast("手机号格式错误，请重新输入！");
                                    return;
                                }
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        // Checks the code before the amount and shows one toast for the first
                        // empty field, leaving the dialog open; the amount is sent as typed, with
                        // no numeric check here.
                        stvConfirmReturn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String applyCode = edt_input_code.getText().toString();
                                String returnMoney = edt_input_return_money.getText().toString();
                                if (TextUtils.isEmpty(applyCode)) {
                                    ToastUtil.showToast("请输入验证码！");
                                } else if (TextUtils.isEmpty(returnMoney)) {
                                    ToastUtil.showToast("请输入退款金额！");
                                } else {
                                    // The dialog closes right after the request is sent; the
                                    // outcome arrives later through returnCardSuccess.
                                    mClientManagerPresenter.returnCard(cardId, returnMoney, applyCode);
                                    layer.dismiss();
                                }

                            }
                        });
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Bottom sheet showing the refund amount, the customer's phone from user_info, the operator's
     * name and the refund time from the fetched detail.
     */
    private void popReturnDetail(ReturnCardDetailEntity returnCardDetailEntity) {
        mAnyLayerPopReturnDetail = AnyLayer.dialog(this)
                .contentView(R.layout.pop_return_detail)
                .backgroundColorRes(R.color.dialog_bg)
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
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView tvReturnMoney = layer.getView(R.id.tv_return_money);
                        TextView tvReturnPhone = layer.getView(R.id.tv_return_phone);
                        TextView tvOperaPeople = layer.getView(R.id.tv_opera_people);
                        TextView tvReturnTime = layer.getView(R.id.tv_return_time);
                        tvReturnMoney.setText(returnCardDetailEntity.getRefund_amount());
                        tvReturnPhone.setText(returnCardDetailEntity.getUser_info().getMobile());
                        tvOperaPeople.setText(returnCardDetailEntity.getAdmin().getName());
                        tvReturnTime.setText(returnCardDetailEntity.getCreated_at());
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Multi-select dialog for the card filter; tile taps edit businessIdList and businessNameList
     * directly, and the dismiss handler restores the copies taken here unless confirm has replaced
     * them.
     */
    private void popBusinessType() {
        // Snapshots of the last applied filter. For example, with {1} applied, ticking type 2
        // makes the lists {1,2}; closing with the X restores {1}, while confirming copies {1,2}
        // here first.
        final List<String> savedIdList = new ArrayList<>(businessIdList);
        final List<String> savedNameList = new ArrayList<>(businessNameList);
        mAnyLayerPopBusinessType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg)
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
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView tvTitle = layer.getView(R.id.tv_title);
                        RecyclerView rv_car_number = layer.getView(R.id.rv_car_number);
                        ImageView ivClose = layer.getView(R.id.iv_close);
                        ShapeTextView tvConfirm = layer.getView(R.id.tv_confirm);

                        tvTitle.setText("选择业务类型");

                        // Three tiles per row; a new adapter is made at each opening but shares
                        // the same entity list and its select flags.
                        rv_car_number.setLayoutManager(new GridLayoutManager(ClientManagerDetailActivity.this, 3));
                        BusinessTypeAdapter businessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        rv_car_number.setAdapter(businessTypeAdapter);
                        if (mShopBusinessEntity != null) {
                            businessTypeAdapter.setNewInstance(mShopBusinessEntity);
                        }
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm needs at least one ticked type; with none it only shows
                                // a toast, and the card list keeps its previous filter.
                                if (businessIdList.size() != 0) {
                                    mCbSelectType.setText(StringToListUtil.listToStr(businessNameList));
                                    mClientManagerPresenter.getUserCardListData(customBean.getId(), businessIdList);
                                    // The snapshots must be updated before dismiss, because
                                    // onDismiss runs on that dismiss and would otherwise roll back
                                    // to the old filter.
                                    savedIdList.clear();
                                    savedIdList.addAll(businessIdList);
                                    savedNameList.clear();
                                    savedNameList.addAll(businessNameList);
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请选择业务类型！");
                                }

                            }
                        });
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {
                        // Closing without confirming puts back the filter that was last applied.
                        businessIdList.clear();
                        businessIdList.addAll(savedIdList);
                        businessNameList.clear();
                        businessNameList.addAll(savedNameList);
                        // Resets each entity's flag from the restored ids, so tiles ticked but not
                        // confirmed show as unticked at the next opening.
                        if (mShopBusinessEntity != null) {
                            for (ShopBusinessEntity entity : mShopBusinessEntity) {
                                // Ids are compared as strings, the same form the tile handler adds
                                // to the list.
                                entity.setSelect(businessIdList.contains(entity.getId() + ""));
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Business-type tile: the select flag drives the check mark and background colour, and a tap
     * toggles the flag and mirrors it into the shared filter lists.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {
        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ShopBusinessEntity shopBusinessEntity) {
            TextView tvNumberCar = holder.getView(R.id.tv_number_car);
            ImageView ivSelectBack = holder.getView(R.id.iv_select_back);
            ShapeRelativeLayout sllChangeBack = holder.getView(R.id.sll_change_back);

            tvNumberCar.setText(shopBusinessEntity.getBusiness_name());

            if (shopBusinessEntity.isSelect()) {
                ivSelectBack.setVisibility(View.VISIBLE);
                sllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(sllChangeBack);
            } else {
                ivSelectBack.setVisibility(View.GONE);
                sllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(sllChangeBack);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first, and the new value decides whether the id and name
                    // are added or removed.
                    shopBusinessEntity.setSelect(!shopBusinessEntity.isSelect());

                    if (shopBusinessEntity.isSelect()) {
                        businessIdList.add(shopBusinessEntity.getId() + "");
                        businessNameList.add(shopBusinessEntity.getBusiness_name());
                    } else {
                        // Removal is by value, taking out the first equal string from each list.
                        businessIdList.remove(shopBusinessEntity.getId() + "");
                        businessNameList.remove(shopBusinessEntity.getBusiness_name());
                    }
                    // Redraws every tile so the changed tile's colour and check mark update.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Card whose "more" button was tapped last; it is 0 until a tap and is read when the baby
     * picker returns.
     */
    private int userCardId;

    /**
     * Both bind paths start the picker with request code 200; only result code 101 triggers a
     * bind, and any other result, such as backing out, does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == 101) {
                // Result 101 is expected to carry the picked baby under "babyInfo"; the code reads
                // it without a null check.
                BabyInfoEntity babyInfoEntity = (BabyInfoEntity) data.getSerializableExtra("babyInfo");
                mClientManagerPresenter.bindBabyManager(babyInfoEntity.getId(), userCardId);
            }
        }
    }
}
