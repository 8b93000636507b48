/*
 * Lists the babies of one member, loaded by userId through the presenter, and works in two modes
 * chosen by the look_baby extra. In pick mode each row shows a select mark and an edit button,
 * tapping a row returns that baby with result code 101, and the toolbar button opens
 * AddNewBabyActivity to add one. In view mode those controls are hidden and tapping a row opens
 * ClientBabyDetailActivity with the baby's id. Adding and editing both use request code 1000, and
 * a 1001 result reloads the list, which getBabyInfoDataSuccess replaces in full.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.VipBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBabyDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SelectBabyActivity extends BaseActivity implements VipBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rv_select_baby)
    RecyclerView mRvSelectBaby;
    private SelectBabyAdapter mSelectBabyAdapter;
    /**
     * Member id from the "userId" extra. Both list requests use it, and it is passed on to the add
     * and edit screen.
     */
    private String userId;
    private VipBuyPresenter mVipBuyPresenter;

    /**
     * True when the screen is opened with look_baby. It hides the add, edit and select controls
     * and makes row taps open the detail screen.
     */
    private boolean isLookBaby;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_baby;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The pick-mode title is set first and is overwritten when look_baby is true.
        mTvTitle.setText("选择宝宝");
        userId = getIntent().getStringExtra("userId");
        isLookBaby = getIntent().getBooleanExtra("look_baby",false);
        if (isLookBaby){
            mTvTitle.setText("查看宝宝");
            iv_right.setVisibility(View.GONE);
        }else {
            iv_right.setVisibility(View.VISIBLE);
        }
        // The presenter is created, started and attached before the list is requested at the end
        // of init.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvSelectBaby.setLayoutManager(linearLayout);
        mSelectBabyAdapter = new SelectBabyAdapter(R.layout.item_select_baby);
        mRvSelectBaby.setAdapter(mSelectBabyAdapter);
        // Initial load. The same call reloads the list after a successful add or edit.
        mVipBuyPresenter.getBabyListData(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVipBuyPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // String.valueOf turns a null userId into the text "null".
                startActivityForResult(new Intent(this, AddNewBabyActivity.class).putExtra("userId", String.valueOf(userId)), 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result reloads the list, and it can come from either adding or editing
        // because both use 1000. Cancelling or any other code keeps the current list.
        if (requestCode == 1000 && resultCode == 1001) {
            mVipBuyPresenter.getBabyListData(userId);
        }
    }

    /**
     * VipBuyView callbacks this screen has no use for are left empty. Only the baby list and the
     * progress methods act.
     */
    @Override
    public void getVipCardEntity(List<VipUserCardEntity> vipUserCardEntity) {
    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> vipUserEntity) {
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntity) {
    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> babyInfoEntity) {
        // Replaces the adapter data with the new list, so a reload shows no stale entries.
        mSelectBabyAdapter.setNewInstance(babyInfoEntity);
    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity vipUserConfirmEntity) {
    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData comboListData) {
    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity canUseCouponEntity) {
    }

    @Override
    public void vipCardCheckSuccess() {
    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData buyConsumeCardsData) {
    }

    @Override
    public void vipBuyConsumeCardSuccess() {
    }

    @Override
    public void showProgress() {
        // Shows the dialog held by BaseActivity. hideProgress dismisses the same dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }


    private class SelectBabyAdapter extends BaseQuickAdapter<BabyInfoEntity, BaseViewHolder> {
        public SelectBabyAdapter(int itemResourceId) {
            super(itemResourceId);
        }

        /**
         * Binds one baby row: tags, avatar, name, sex icon, level, relation, age, check count and
         * score, plus the controls and click handlers for the current mode.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, final BabyInfoEntity babyInfoEntity) {
            ImageView iv_select_state = baseViewHolder.getView(R.id.iv_select_state);

            RecyclerView rv_baby_flag = baseViewHolder.getView(R.id.rv_baby_flag);
            View v_baby_flag = baseViewHolder.getView(R.id.v_baby_flag);

            // Each bind builds a fresh wrapping flex layout and tag adapter for the nested list.
            // Vertical scrolling is turned off so tags wrap into rows inside the item while the
            // outer list does the scrolling.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SelectBabyActivity.this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    //禁止垂直滑动
                    return false;
                }
            };

            rv_baby_flag.setLayoutManager(layoutManager);
            BabyFlagAdapter babyFlagAdapter = new BabyFlagAdapter(R.layout.item_show_flag);
            rv_baby_flag.setAdapter(babyFlagAdapter);
            // With no tags, both the tag list and v_baby_flag are hidden. Each branch sets
            // visibility explicitly because rows are recycled.
            if (babyInfoEntity.getTags().size() == 0) {
                rv_baby_flag.setVisibility(View.GONE);
                v_baby_flag.setVisibility(View.GONE);
            } else {
                rv_baby_flag.setVisibility(View.VISIBLE);
                v_baby_flag.setVisibility(View.VISIBLE);
            }

            ImageView iv_baby_head = baseViewHolder.getView(R.id.iv_baby_head);
            TextView tv_baby_name = baseViewHolder.getView(R.id.tv_baby_name);
            ImageView iv_baby_sex = baseViewHolder.getView(R.id.iv_baby_sex);
            TextView tv_baby_car_level = baseViewHolder.getView(R.id.tv_baby_car_level);
            ShapeTextView stv_relative = baseViewHolder.getView(R.id.stv_relative);
            ShapeTextView stv_age = baseViewHolder.getView(R.id.stv_age);
            TextView tv_hx_count = baseViewHolder.getView(R.id.tv_hx_count);
            TextView tv_hx_core = baseViewHolder.getView(R.id.tv_hx_core);

            ImageView iv_edit_baby_info = baseViewHolder.getView(R.id.iv_edit_baby_info);

            // Both branches are set explicitly for the same recycling reason, though isLookBaby is
            // only assigned in init.
            if (isLookBaby) {
                iv_edit_baby_info.setVisibility(View.GONE);
                iv_select_state.setVisibility(View.GONE);
            } else {
                iv_edit_baby_info.setVisibility(View.VISIBLE);
                iv_select_state.setVisibility(View.VISIBLE);
            }

            loadImage(babyInfoEntity.getHeader(), iv_baby_head);
            tv_baby_name.setText(babyInfoEntity.getName());


            // Sex may arrive as "女" or as "2", and either one selects the female icon. Any other
            // value gets the male icon.
            if (babyInfoEntity.getSex().equals("女")||babyInfoEntity.getSex().equals("2")){
                iv_baby_sex.setBackgroundResource(R.mipmap.icon_nv_n);
            }else {
                iv_baby_sex.setBackgroundResource(R.mipmap.icon_nan_n);
            }

            tv_baby_car_level.setText(babyInfoEntity.getUser_level());
            stv_relative.setText(babyInfoEntity.getRelation());
            // Age is shown with the unit 岁 appended.
            stv_age.setText(babyInfoEntity.getAge() + "岁");

            // Concatenating with "" turns the numbers into text. An int passed straight to setText
            // would be taken as a string resource id.
            tv_hx_count.setText(babyInfoEntity.getCheck_num() + "");
            tv_hx_core.setText(babyInfoEntity.getScore() + "");

            iv_edit_baby_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing reuses AddNewBabyActivity with the baby passed as "babyInfo" and the
                    // same request code 1000, so a successful edit reloads the list through
                    // onActivityResult.
                    startActivityForResult(new Intent(SelectBabyActivity.this, AddNewBabyActivity.class)
                            .putExtra("userId", String.valueOf(userId))
                            .putExtra("babyInfo", babyInfoEntity), 1000);

                }
            });


            // Tag strings go to this row's own nested adapter.
            babyFlagAdapter.setNewInstance(babyInfoEntity.getTags());

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // View mode opens the detail screen with the baby id converted to a string.
                    // Pick mode marks the row, returns the baby under "babyInfo" with result code
                    // 101 and closes.
                    if (isLookBaby) {
                        startActivity(new Intent(SelectBabyActivity.this, ClientBabyDetailActivity.class)
                                .putExtra("babyId", babyInfoEntity.getId() + ""));
                    } else {
                        // The mark is set just before finish, so it shows only briefly and is kept
                        // in no state.
                        iv_select_state.setBackgroundResource(R.mipmap.btn_xuanze_s);

                        Intent intent = new Intent();
                        intent.putExtra("babyInfo", babyInfoEntity);
                        setResult(101, intent);
                        finish();
                    }
                }
            });


        }
    }


    /**
     * Shows each tag string in one item_show_flag cell.
     */
    private class BabyFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BabyFlagAdapter(int itemResourceId) {
            super(itemResourceId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String babyFlagBean) {
            TextView tv_baby_flag = baseViewHolder.getView(R.id.tv_baby_flag);
            tv_baby_flag.setText(babyFlagBean);
        }
    }
}
