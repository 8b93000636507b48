/*
 * Shows one member's profile, taken from the "vipUser" intent extra, and lists that member's cards
 * so the receptionist can pick which ones to redeem. init fills the header, sets up the list, then
 * creates the presenter, attaches this view and requests the cards. The result arrives in
 * getVipCardEntity, which hands it to the adapter. Tapping a row toggles the card's isSelectCard
 * flag and adds it to or removes it from mVipUserCardEntityList. The go button sends that list,
 * together with the member, to ConfirmCancelActivity.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindVipUserActivity extends BaseActivity implements VipBuyView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_vip_head)
    ImageView mIvVipHead;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.iv_user_id)
    TextView mIvUserId;
    @BindView(R.id.stv_user_phone)
    TextView mStvUserPhone;
    @BindView(R.id.rv_card_combo)
    RecyclerView mRvCardCombo;
    private VipComboAdapter mVipComboAdapter;
    private VipBuyPresenter mVipBuyPresenter;
    private VipUserEntity mVipUserEntity;
    /**
     * Cards currently chosen for redemption; it stays in step with the isSelectCard flags only
     * through the row click handler.
     */
    private List<VipUserCardEntity> mVipUserCardEntityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_vip_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("查找会员");
        mVipUserCardEntityList = new ArrayList<>();
        // The "vipUser" extra must be present: a null entity throws on the next line.
        mVipUserEntity = (VipUserEntity) getIntent().getSerializableExtra("vipUser");
        loadImage(mVipUserEntity.getAvatar(), mIvVipHead);
        mTvVipName.setText(mVipUserEntity.getName());
        mIvUserId.setText("ID：" + mVipUserEntity.getUser_no());
        mStvUserPhone.setText(mVipUserEntity.getMobile());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCardCombo.setLayoutManager(linearLayoutManager);
        mVipComboAdapter = new VipComboAdapter(R.layout.item_vip_card);
        mRvCardCombo.setAdapter(mVipComboAdapter);

        // The presenter is created, started and given this view before the card request goes out;
        // onDestroy stops it.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);
        // The member's numeric id is sent as a string.
        mVipBuyPresenter.getVipUserCards(String.valueOf(mVipUserEntity.getId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVipBuyPresenter.onStop();
    }


    @OnClick({R.id.iv_back, R.id.tv_change_vip, R.id.stv_go_to_hx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and "change member" both just close this screen, returning to whatever opened
            // it.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_vip:
                finish();
                break;
            case R.id.stv_go_to_hx:
                // With nothing selected, a toast asks the user to choose a card, and the screen
                // stays open.
                if (mVipUserCardEntityList.size() == 0) {
                    ToastUtil.showToast("请选择要核销的卡！");
                    return;
                }
                // ArrayList is Serializable, so the cast lets the whole selection travel as one
                // extra named "hxData".
                startActivity(new Intent(this, ConfirmCancelActivity.class).putExtra("vipUser", mVipUserEntity).putExtra("hxData", (Serializable) mVipUserCardEntityList));
                break;
        }
    }

    @Override
    public void showProgress() {
        // The loading dialog is shown and hidden around presenter work through these two
        // callbacks.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * This and the following VipBuyView callbacks up to getVipCardEntity do nothing on this
     * screen.
     */
    @Override
    public void getCanBuyComboDataSuccess(ComboListData comboListData) {

    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity buyVipConfirmEntity) {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData buyConsumeCardsData) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> list) {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity canUseCouponEntity) {

    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> list) {

    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> list) {

    }

    @Override
    public void vipBuyConsumeCardSuccess() {

    }

    @Override
    public void vipCardCheckSuccess() {

    }

    @Override
    public void getVipCardEntity(List<VipUserCardEntity> list) {
        // setNewInstance replaces the adapter's data with the returned list; the existing
        // selection list is not cleared.
        mVipComboAdapter.setNewInstance(list);
    }

    /**
     * Binds one card row and owns the click that toggles selection, so selection changes always go
     * through this class.
     */
    private class VipComboAdapter extends BaseQuickAdapter<VipUserCardEntity, BaseViewHolder> {

        public VipComboAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipUserCardEntity item) {
            ImageView ivSelectHx = helper.getView(R.id.iv_select_hx);
            TextView tvCardName = helper.getView(R.id.tv_card_name);
            TextView tvBusinessName = helper.getView(R.id.tv_business_name);
            TextView tvCardCount = helper.getView(R.id.tv_card_count);
            TextView tvTotalCount = helper.getView(R.id.tv_total_count);
            TextView tvBindBaby = helper.getView(R.id.tv_bind_baby);
            TextView tvCanUseDate = helper.getView(R.id.tv_can_use_date);
            TextView tvOverdueTime = helper.getView(R.id.tv_overdue_time);
            TextView tvPrompt = helper.getView(R.id.tv_prompt);
            ImageView ivCardBack = helper.getView(R.id.iv_card_back);
            LinearLayout llIsBindBaby = helper.getView(R.id.ll_is_bind_baby);
            loadImage(item.getCard_bg(), ivCardBack);
            tvCardName.setText(item.getCard().getCard_name());
            tvBusinessName.setText(item.getCard().getBusiness().getBusiness_name());
            // Remaining uses are total minus used: all_times 10 and use_times 3 show "7".
            tvCardCount.setText((item.getAll_times() - item.getUse_times()) + "");
            tvTotalCount.setText("共" + item.getAll_times() + "次");
            tvOverdueTime.setText("到期时间：" + item.getEnd_time());
            tvCanUseDate.setText("可用日期：" + item.getTime_range() + " " + item.getWeek());
            // Only cards of type 1 show the baby-binding row; all other types hide it.
            if (item.getType() == 1) {
                llIsBindBaby.setVisibility(View.VISIBLE);
            } else {
                llIsBindBaby.setVisibility(View.GONE);
            }
            // With no baby attached, the row reads that no baby is bound; otherwise it shows the
            // baby's name.
            if (item.getBaby() == null) {
                tvBindBaby.setText("未绑定宝宝");
            } else {
                tvBindBaby.setText("绑定宝宝：" + item.getBaby().getName());
            }
            // Status 0 shows the card's reason text in the prompt line; any other status hides it.
            if (item.getStatus() == 0) {//卡不可用
                tvPrompt.setVisibility(View.VISIBLE);
                tvPrompt.setText(item.getReason());
            } else {
                tvPrompt.setVisibility(View.GONE);
            }
            // The icon reflects isSelectCard: 0 draws the unselected image, any other value the
            // selected one.
            if (item.getIsSelectCard() == 0) {
                ivSelectHx.setBackgroundResource(R.mipmap.btn_xuanze_n);
            } else {
                ivSelectHx.setBackgroundResource(R.mipmap.btn_xuanze_s);
            }
            // The listener is set again on every bind because rows are reused, so it always
            // captures the item now shown in that row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIsSelectCard() == 0) {
                        item.setIsSelectCard(1);
                        mVipUserCardEntityList.add(item);
                    } else {
                        item.setIsSelectCard(0);
                        // Deselecting removes only the first entry whose id matches the tapped
                        // card, then stops.
                        for (int i = 0; i < mVipUserCardEntityList.size(); i++) {
                            if (item.getId() == mVipUserCardEntityList.get(i).getId()) {
                                mVipUserCardEntityList.remove(i);
                                break;
                            }
                        }
                    }
                    // Rebinding every row redraws the tapped row's icon from its new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
