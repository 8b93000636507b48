/*
 * Shows a member's selected cards for redemption, lets the user set a count and a child for each
 * card, and submits them. init reads the member and the card list from the launching Intent, fills
 * the header views, and gives the same list object to the adapter, so row edits and the submit
 * handler share one list. Choosing a child opens SelectBabyActivity with request code 100, and
 * onActivityResult writes the chosen child into the row stored in selectBabyPosition. A confirm
 * click builds one request entry per card and calls the presenter, whose vipCardCheckSuccess
 * callback opens LineUpActivity and closes this screen.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.VipBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 确认核销Activity
 */
public class ConfirmCancelActivity extends BaseActivity implements VipBuyView {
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
    /**
     * Member passed in as the "vipUser" extra; its id is sent with the redemption request.
     */
    private VipUserEntity mVipUserEntity;
    /**
     * Cards to redeem, taken from the "hxData" extra. The adapter holds this same list, so
     * removing a row or changing a count here changes what is submitted.
     */
    private List<VipUserCardEntity> mVipUserCardEntityList;
    private VipBuyPresenter mVipBuyPresenter;
    private VipCardAdapter mVipCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_cancel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("确认核销");
        mVipUserEntity = (VipUserEntity) getIntent().getSerializableExtra("vipUser");
        mVipUserCardEntityList = (List<VipUserCardEntity>) getIntent().getSerializableExtra("hxData");
        loadImage(mVipUserEntity.getAvatar(), mIvVipHead);
        mTvVipName.setText(mVipUserEntity.getName());
        mIvUserId.setText("ID：" + mVipUserEntity.getUser_no());
        mStvUserPhone.setText(mVipUserEntity.getMobile());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCardCombo.setLayoutManager(layoutManager);
        mVipCardAdapter = new VipCardAdapter(R.layout.item_vip_confirm_card);
        mRvCardCombo.setAdapter(mVipCardAdapter);
        mVipCardAdapter.setNewInstance(mVipUserCardEntityList);
        // The presenter is set up with onCreate and then attachView, both inside init, so it is
        // ready before any click can call vipCheckCard.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the onCreate call in init; it runs after the base class teardown.
        mVipBuyPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.stv_confirm_hx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_confirm_hx:
                // Builds one VipCardEntity per remaining card, in list order. If any card still
                // has no child, a toast is shown and nothing is sent, even when earlier cards were
                // valid. An empty list skips the loop and is sent as it is.
                List<VipCardEntity> vipCardEntityList = new ArrayList<>();
                for (int i = 0; i < mVipUserCardEntityList.size(); i++) {
                    VipCardEntity vipCardEntity = new VipCardEntity();
                    if (mVipUserCardEntityList.get(i).getBaby() == null) {
                        ToastUtil.showToast("请先选择宝宝");
                        return;
                    }
                    vipCardEntity.setBaby_id(mVipUserCardEntityList.get(i).getBaby().getId());
                    vipCardEntity.setUser_card_id(mVipUserCardEntityList.get(i).getId());
                    // buyCount is kept one below the count shown to the user
                    vipCardEntity.setNum(mVipUserCardEntityList.get(i).getBuyCount() + 1);
                    // Example: a row whose counter reads 3 holds buyCount 2, so its entity carries
                    // num 3.
                    vipCardEntityList.add(vipCardEntity);
                }
                // Sends the member id together with the entries; a successful result comes back
                // through vipCardCheckSuccess.
                mVipBuyPresenter.vipCheckCard(mVipUserEntity.getId(), vipCardEntityList);
                break;
        }
    }

    /**
     * The remaining VipBuyView callbacks are empty because this screen only makes the card check
     * request.
     */
    @Override
    public void getVipCardEntity(List<VipUserCardEntity> list) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> list) {

    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> list) {

    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> list) {

    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity buyVipConfirmEntity) {

    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData comboListData) {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData buyConsumeCardsData) {

    }

    @Override
    public void vipBuyConsumeCardSuccess() {

    }

    /**
     * Opens LineUpActivity and finishes, so pressing Back does not return to the submitted form.
     */
    @Override
    public void vipCardCheckSuccess() {
        startActivity(new Intent(this, LineUpActivity.class));
        finish();
    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity canUseCouponEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity; the presenter shows and hides it around
        // its requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds one card row: the card name, remaining uses, either the child details or a select
     * prompt, and a counter with minus and plus buttons. The listeners are created again on each
     * bind and capture that bind's item and holder.
     */
    private class VipCardAdapter extends BaseQuickAdapter<VipUserCardEntity, BaseViewHolder> {
        public VipCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, VipUserCardEntity item) {
            LinearLayout llReduceNum = holder.getView(R.id.ll_reduce_num);
            LinearLayout llAddNum = holder.getView(R.id.ll_add_num);
            ShapeTextView stvCount = holder.getView(R.id.stv_count);
            RelativeLayout rlHaveBaby = holder.getView(R.id.rl_have_baby);
            LinearLayout llSelectBaby = holder.getView(R.id.ll_select_baby);
            TextView tvCardName = holder.getView(R.id.tv_card_name);
            TextView tvSyCount = holder.getView(R.id.tv_sy_count);
            ImageView ivBabyHead = holder.getView(R.id.iv_baby_head);
            TextView tvBabyName = holder.getView(R.id.tv_baby_name);
            ImageView ivBabySex = holder.getView(R.id.iv_baby_sex);
            ShapeTextView stvRelative = holder.getView(R.id.stv_relative);
            ShapeTextView stvAge = holder.getView(R.id.stv_age);
            ShapeTextView stvChange = holder.getView(R.id.stv_change);
            ShapeTextView stvCancelHx = holder.getView(R.id.stv_cancel_hx);
            tvCardName.setText(item.getCard().getCard_name());
            // Remaining uses = all_times - use_times. For example, 10 total and 4 used shows
            // "剩余：6次".
            int syCount = item.getAll_times() - item.getUse_times();
            tvSyCount.setText("剩余：" + syCount + "次");
            // With no child, only the select prompt shows. With a child, the child details and the
            // change button show instead.
            if (item.getBaby() == null) {
                rlHaveBaby.setVisibility(View.GONE);
                stvChange.setVisibility(View.GONE);
                llSelectBaby.setVisibility(View.VISIBLE);
            } else {
                stvChange.setVisibility(View.VISIBLE);
                rlHaveBaby.setVisibility(View.VISIBLE);
                llSelectBaby.setVisibility(View.GONE);
                loadImage(item.getBaby().getHeader(), ivBabyHead);
                stvRelative.setText("关系：" + item.getBaby().getRelation());
                stvAge.setText(item.getBaby().getAge() + "岁");
                tvBabyName.setText(item.getBaby().getName());
                // A sex value of "女" or "2" selects the female icon; any other value falls through
                // to the male icon.
                if (item.getBaby().getSex().equals("女")||item.getBaby().getSex().equals("2")) {
                    ivBabySex.setBackgroundResource(R.mipmap.icon_nv_n);
                } else {
                    ivBabySex.setBackgroundResource(R.mipmap.icon_nan_n);
                }
            }

            llSelectBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the row so onActivityResult knows which card gets the chosen child;
                    // the card's user id is passed to SelectBabyActivity.
                    selectBabyPosition = holder.getAdapterPosition();
                    startActivityForResult(new Intent(ConfirmCancelActivity.this, SelectBabyActivity.class)
                            .putExtra("userId", item.getUser_id()), 100);
                }
            });
            stvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBabyPosition = holder.getAdapterPosition();
                    startActivityForResult(new Intent(ConfirmCancelActivity.this, SelectBabyActivity.class)
                            .putExtra("userId", item.getUser_id()), 100);
                }
            });
            stvCancelHx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the card from the shared list by its current adapter position, so it
                    // is also left out of the submission. A full refresh then rebinds the
                    // remaining rows.
                    mVipUserCardEntityList.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            llReduceNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buyCount 0 means the shown count is 1, the minimum. A further decrement
                    // shows a toast and leaves the count unchanged.
                    if (item.getBuyCount() == 0) {
                        ToastUtil.showToast("核销次数必须大于0");
                    } else {
                        item.setBuyCount(item.getBuyCount() - 1);
                    }
                    notifyDataSetChanged();
                }
            });
            llAddNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap adds one with no upper bound in this code.
                    item.setBuyCount(item.getBuyCount() + 1);
                    notifyDataSetChanged();
                }
            });
            // Evaluation runs left to right, so the int addition happens before string
            // concatenation: buyCount 2 shows "3", not "21".
            stvCount.setText(item.getBuyCount() + 1 + "");
        }
    }

    /**
     * Row index of the last select or change tap; it defaults to 0.
     */
    private int selectBabyPosition = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 101 is handled. Any other result leaves the rows
        // unchanged.
        if (requestCode == 100 && resultCode == 101) {
            // Copies the returned child into a BabyBean because the card entity stores that type;
            // the numeric age becomes a string.
            BabyInfoEntity babyInfoEntity = (BabyInfoEntity) data.getSerializableExtra("babyInfo");
            VipUserCardEntity.BabyBean babyBean = new VipUserCardEntity.BabyBean();
            babyBean.setId(babyInfoEntity.getId());
            babyBean.setName(babyInfoEntity.getName());
            babyBean.setAge(babyInfoEntity.getAge() + "");
            babyBean.setHeader(babyInfoEntity.getHeader());
            babyBean.setSex(babyInfoEntity.getSex());
            babyBean.setRelation(babyInfoEntity.getRelation());
            mVipUserCardEntityList.get(selectBabyPosition).setBaby(babyBean);
            // Resets the adapter with the same list so the row now shows the child and the change
            // button.
            mVipCardAdapter.setList(mVipUserCardEntityList);
        }
    }
}
