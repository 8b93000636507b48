/*
 * Runs a quick-sale screen for the front desk. On start it loads the shop's businesses through
 * QuickBuyPresenter. Once an 11-digit phone number is typed, it looks up that customer's babies.
 * The operator picks babies under each business, and each pick becomes a card line whose count can
 * be set from 1 to 10. Presenter results come back through the QuickBuyView callbacks, which
 * rebuild the shared state: mShopBusinessEntityList and mBusinessAndBabyData are built in the same
 * business order, currentPosition picks the business on show, and mFastBuyBabyCardEntityList holds
 * the chosen card lines. Committing turns the card lines into HXOrderEntity items, asks the
 * presenter to confirm the order and opens ConfirmOrderActivity with the result.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BusinessAndBabyRelativeEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.FastBuyBabyCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.HXOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.QuickBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.QuickBuyView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalFastSaleActivity extends BaseActivity implements QuickBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Phone input. Its watcher starts a lookup at exactly 11 characters and resets the screen when
     * the text is emptied; its text is also sent as the mobile on commit.
     */
    @BindView(R.id.edt_input_phone)
    EditText edt_input_phone;
    /**
     * Horizontal row of shop businesses; tapping one changes currentPosition and swaps the baby
     * row to that business's list.
     */
    @BindView(R.id.rv_business_type)
    RecyclerView mRvBusinessType;
    /**
     * Draws each business with a selection highlight and a badge counting its card lines.
     */
    private BusinessTypeAdapter mBusinessTypeAdapter;

    /**
     * Horizontal row showing the baby list of the business at currentPosition; its last item is
     * always drawn as an add-baby tile.
     */
    @BindView(R.id.rv_baby)
    RecyclerView mRvBaby;
    /**
     * Renders babies and toggles their selection. Each toggle adds or removes a card line in
     * mFastBuyBabyCardEntityList.
     */
    private BabyAdapter mBabyAdapter;

    /**
     * Starting baby list holding only one empty placeholder entry, so the add-baby tile shows
     * before any business or phone lookup has loaded.
     */
    private List<BabyInfoEntity> mData;

    /**
     * Vertical list of chosen card lines, one per selected baby under a business.
     */
    @BindView(R.id.rv_baby_card)
    RecyclerView mRvBabyCard;
    /**
     * Draws card lines with cancel, minus and plus controls that edit mFastBuyBabyCardEntityList
     * and the business badges.
     */
    private BabyCardAdapter mBabyCardAdapter;

    @BindView(R.id.stv_commit_order)
    ShapeTextView stv_commit_order;

    /**
     * Created and attached in init and stopped in onDestroy; every server request on this screen
     * goes through it.
     */
    private QuickBuyPresenter mQuickBuyPresenter;
    /**
     * 手机号
     */
    private String mobile;
    /*该用户身份信息*/
    @BindView(R.id.sll_vip_user)
    ShapeLinearLayout sll_vip_user;
    /**
     * Header, name, user number and phone of the customer found by the phone lookup; shown inside
     * sll_vip_user only when the lookup returns a user.
     */
    @BindView(R.id.iv_baby_head)
    ImageView iv_baby_head;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;
    @BindView(R.id.iv_user_id)
    TextView iv_user_id;
    @BindView(R.id.stv_phone)
    TextView stv_phone;
    @BindView(R.id.stv_time_over)
    ShapeTextView stv_time_over;


    /**
     * Handles the back button and the commit button. Committing needs at least one card line.
     */
    @OnClick({R.id.iv_back, R.id.stv_commit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_commit_order:
                // With no card lines a toast is shown and no request is sent.
                if (mFastBuyBabyCardEntityList.size() == 0) {
                    ToastUtil.showToast("当前没有核销订单，赶紧去添加吧！");
                } else {
                    // mList is rebuilt on every commit so earlier attempts do not pile up. It is
                    // kept as a field because getConfirmOrderDataSuccess forwards it to the next
                    // screen. Example: two card lines with counts 1 and 3 give two HXOrderEntity
                    // items with num 1 and 3.
                    mList = new ArrayList<>();
                    for (int i = 0; i < mFastBuyBabyCardEntityList.size(); i++) {
                        HXOrderEntity hXOrderEntity = new HXOrderEntity();
                        hXOrderEntity.setBaby_id(mFastBuyBabyCardEntityList.get(i).getBabyId());
                        hXOrderEntity.setCard_id(mFastBuyBabyCardEntityList.get(i).getCardId());
                        hXOrderEntity.setNum(mFastBuyBabyCardEntityList.get(i).getBuyCount());
                        mList.add(hXOrderEntity);
                    }
                    // The number is read at commit time and kept in mobile so
                    // getConfirmOrderDataSuccess can pass it on with the order.
                    mobile = edt_input_phone.getText().toString();
                    mQuickBuyPresenter.getConfirmOrderData(mList, mobile);
                }
                break;
        }
    }

    /**
     * 商店业务列表
     */
    private List<ShopBusinessEntity> mShopBusinessEntityList;
    /**
     * Index of the selected business, shared by mShopBusinessEntityList, mBusinessAndBabyData and
     * both adapters; it starts at 0, the first business.
     */
    private int currentPosition;

    /**
     * 业务与体验宝宝的关系实体类
     */
    private List<BusinessAndBabyRelativeEntity> mBusinessAndBabyData;
    /**
     * 选中的体验宝宝的卡列表
     */
    private List<FastBuyBabyCardEntity> mFastBuyBabyCardEntityList;

    /**
     * Order items built on commit and handed to ConfirmOrderActivity.
     */
    private List<HXOrderEntity> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_fast_sale;
    }

    /**
     * The lists are created before the presenter is asked for data, so the callbacks always have
     * lists to fill. attachView runs before getShopBusiness so the result has a view to return to.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("散客快销");
        mData = new ArrayList<>();
        mFastBuyBabyCardEntityList = new ArrayList<>();
        mBusinessAndBabyData = new ArrayList<>();
        mQuickBuyPresenter = new QuickBuyPresenter(this);
        mQuickBuyPresenter.onCreate();
        mQuickBuyPresenter.attachView(this);
        mQuickBuyPresenter.getShopBusiness();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvBusinessType.setLayoutManager(linearLayoutManager);
        mBusinessTypeAdapter = new BusinessTypeAdapter(R.layout.item_business_type);
        mRvBusinessType.setAdapter(mBusinessTypeAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvBaby.setLayoutManager(linearLayoutManager1);
        mBabyAdapter = new BabyAdapter(R.layout.item_baby_select);
        mRvBaby.setAdapter(mBabyAdapter);
        // The placeholder entry becomes the add-baby tile, because BabyAdapter draws its last
        // position that way.
        mData.add(new BabyInfoEntity());

        mBabyAdapter.setNewInstance(mData);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvBabyCard.setLayoutManager(linearLayoutManager2);
        mBabyCardAdapter = new BabyCardAdapter(R.layout.item_baby_card);
        mRvBabyCard.setAdapter(mBabyCardAdapter);
        // Only afterTextChanged acts; the other two watcher methods are left empty.
        edt_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Only a length of exactly 11 starts a lookup. Lengths 1 to 10, or 12 and up,
                    // do nothing and leave the previous lookup's babies and card lines in place.
                    if (s.toString().length() == 11) {
                        mQuickBuyPresenter.byPhoneLookBabies(s.toString());
                    }
                } else {
                    // Emptying the field refetches the businesses, clears the per-business baby
                    // lists and all card lines, and puts a lone placeholder back in the baby row.
                    mQuickBuyPresenter.getShopBusiness();
                    mBusinessAndBabyData.clear();
                    mFastBuyBabyCardEntityList.clear();
                    List<BabyInfoEntity> data = new ArrayList<>();
                    data.add(new BabyInfoEntity());
                    mBabyAdapter.setNewInstance(data);
                    mBabyCardAdapter.setList(mFastBuyBabyCardEntityList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQuickBuyPresenter.onStop();
    }

    /**
     * Stores and shows the businesses, then appends one relation entry per business, in the same
     * order, each starting with only the placeholder baby entry. That shared order is what lets
     * currentPosition index both lists.
     */
    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> data) {
        mShopBusinessEntityList = data;
        mBusinessTypeAdapter.setNewInstance(data);
        for (int i = 0; i < data.size(); i++) {
            BusinessAndBabyRelativeEntity businessAndBabyRelativeEntity = new BusinessAndBabyRelativeEntity();
            businessAndBabyRelativeEntity.setBusinessId(data.get(i).getId());
            businessAndBabyRelativeEntity.setBusinessName(data.get(i).getBusiness_name());
            // A fresh one-item list per business, so each business's baby selections live in a
            // separate list.
            List<BabyInfoEntity> mData = new ArrayList<>();
            mData.add(new BabyInfoEntity());
            businessAndBabyRelativeEntity.setBabyInfoEntityList(mData);
            mBusinessAndBabyData.add(businessAndBabyRelativeEntity);
        }
    }

    /**
     * Required by QuickBuyView; this screen takes no action on car list results.
     */
    @Override
    public void getCanUseCarListSuccess(List<CanUseCarEntity> data) {

    }

    /**
     * Required by QuickBuyView; coupon results are not used here.
     */
    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity data) {

    }

    /**
     * Required by QuickBuyView; relation results are not used here.
     */
    @Override
    public void getBabyRelativeDataSuccess(List<String> data) {

    }

    /**
     * Called after a baby is added through AddNewBabyActivity and fetched by id. It puts the new
     * baby into every business's list, just before that list's placeholder, and then refreshes the
     * baby row for the current business.
     */
    @Override
    public void getBabyInfoDataSuccess(BabyInfoEntity data) {
        /*
         * 添加宝宝后刷新数据
         * */
        for (int i = 0; i < mBusinessAndBabyData.size(); i++) {
            // data1 receives the existing entries of this business in their current order,
            // placeholder last.
            List<BabyInfoEntity> data1 = new ArrayList<>();
            for (int j = 0; j < mBusinessAndBabyData.get(i).getBabyInfoEntityList().size(); j++) {
                BabyInfoEntity babyInfoEntity = new BabyInfoEntity();
                babyInfoEntity.setSelect(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).isSelect());
                babyInfoEntity.setAge(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getAge());
                babyInfoEntity.setBaby_no(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBaby_no());
                babyInfoEntity.setBirthday(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBirthday());
                babyInfoEntity.setBusinessId(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBusinessId());
                babyInfoEntity.setCheck_num(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getCheck_num());
                babyInfoEntity.setCreated_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getCreated_at());
                babyInfoEntity.setDeleted_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getDeleted_at());
                babyInfoEntity.setDriver_level(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getDriver_level());
                babyInfoEntity.setHeader(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getHeader());
                babyInfoEntity.setId(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getId());
                babyInfoEntity.setName(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getName());
                babyInfoEntity.setRelation(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getRelation());
                babyInfoEntity.setScore(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getScore());
                babyInfoEntity.setSex(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getSex());
                babyInfoEntity.setTags(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getTags());
                babyInfoEntity.setUpdated_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUpdated_at());
                babyInfoEntity.setUser_id(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUser_id());
                babyInfoEntity.setUser_level(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUser_level());
                data1.add(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j));
            }
            // A separate BabyInfoEntity is built for each business, so selecting the new baby
            // under one business leaves its flag unchanged in the others.
            BabyInfoEntity babyInfo = new BabyInfoEntity();
            babyInfo.setSelect(data.isSelect());
            babyInfo.setAge(data.getAge());
            babyInfo.setBaby_no(data.getBaby_no());
            babyInfo.setBirthday(data.getBirthday());
            babyInfo.setBusinessId(data.getBusinessId());
            babyInfo.setCheck_num(data.getCheck_num());
            babyInfo.setCreated_at(data.getCreated_at());
            babyInfo.setDeleted_at(data.getDeleted_at());
            babyInfo.setDriver_level(data.getDriver_level());
            babyInfo.setHeader(data.getHeader());
            babyInfo.setId(data.getId());
            babyInfo.setName(data.getName());
            babyInfo.setRelation(data.getRelation());
            babyInfo.setScore(data.getScore());
            babyInfo.setSex(data.getSex());
            babyInfo.setTags(data.getTags());
            babyInfo.setUpdated_at(data.getUpdated_at());
            babyInfo.setUser_id(data.getUser_id());
            babyInfo.setUser_level(data.getUser_level());
            // Inserting at the old size minus one keeps the placeholder last. Example: [A,
            // placeholder] has size 2, so the new baby goes to index 1, giving [A, new,
            // placeholder].
            data1.add(mBusinessAndBabyData.get(i).getBabyInfoEntityList().size() - 1, babyInfo);
            mBusinessAndBabyData.get(i).setBabyInfoEntityList(data1);
        }
        // Only the current business's list is pushed to the adapter; the other lists are shown
        // when their business is tapped.
        mBabyAdapter.setList(mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList());
    }

    @Override
    public void arrangeCarSuccess() {

    }

    @Override
    public void saveBabyInfoSuccess(SaveBabyEntity data) {

    }

    /**
     * 订单确认数据返回成功
     *
     * @param data
     */
    @Override
    public void getConfirmOrderDataSuccess(ConfirmOrderEntity data) {
        // Passes the confirmed order, the item list and the phone number on, using request code
        // 1000. onActivityResult closes this screen when that activity returns result 1002.
        startActivityForResult(new Intent(this, ConfirmOrderActivity.class).putExtra("orderEntity", data).putExtra("mList", (Serializable) mList).putExtra("mobile", mobile), 1000);
    }

    @Override
    public void fastSalePaySuccess() {

    }

    /**
     * Handles the phone lookup result. It shows or hides the customer panel, drops every card line
     * and badge count, and rebuilds each business's baby list from the returned babies plus a
     * trailing placeholder.
     */
    @Override
    public void getPhoneLookBabiesDataSuccess(PhoneLookBabyEntity data) {


        // With no user in the result the customer panel is hidden, but the baby lists are still
        // rebuilt from data.getBaby().
        if (data.getUser() == null) {
            sll_vip_user.setVisibility(View.GONE);
        } else {
            sll_vip_user.setVisibility(View.VISIBLE);
            loadImage(data.getUser().getApi_token(), iv_baby_head);
            tv_vip_name.setText(data.getUser().getName());
            iv_user_id.setText("ID:" + data.getUser().getUser_no());
            stv_phone.setText(data.getUser().getMobile());
        }

        // Earlier card lines belong to the previous lookup, so they are dropped before the lists
        // are rebuilt.
        mFastBuyBabyCardEntityList.clear();
        mBabyCardAdapter.setList(mFastBuyBabyCardEntityList);
        for (int i = 0; i < mBusinessAndBabyData.size(); i++) {
            // Badge counts are reset through index i of mShopBusinessEntityList. This relies on
            // both lists having the same business order, as getShopBusinessSuccess builds them.
            mShopBusinessEntityList.get(i).setNum(0);
            mBusinessAndBabyData.get(i).getBabyInfoEntityList().clear();
            List<BabyInfoEntity> data1 = new ArrayList<>();
            // Each business restarts with a single placeholder, so data11 below begins as just
            // that placeholder.
            data1.add(new BabyInfoEntity());
            mBusinessAndBabyData.get(i).setBabyInfoEntityList(data1);

            List<BabyInfoEntity> data11 = new ArrayList<>();
            for (int j = 0; j < mBusinessAndBabyData.get(i).getBabyInfoEntityList().size(); j++) {
                BabyInfoEntity babyInfoEntity = new BabyInfoEntity();
                babyInfoEntity.setSelect(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).isSelect());
                babyInfoEntity.setAge(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getAge());
                babyInfoEntity.setBaby_no(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBaby_no());
                babyInfoEntity.setBirthday(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBirthday());
                babyInfoEntity.setBusinessId(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getBusinessId());
                babyInfoEntity.setCheck_num(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getCheck_num());
                babyInfoEntity.setCreated_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getCreated_at());
                babyInfoEntity.setDeleted_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getDeleted_at());
                babyInfoEntity.setDriver_level(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getDriver_level());
                babyInfoEntity.setHeader(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getHeader());
                babyInfoEntity.setId(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getId());
                babyInfoEntity.setName(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getName());
                babyInfoEntity.setRelation(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getRelation());
                babyInfoEntity.setScore(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getScore());
                babyInfoEntity.setSex(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getSex());
                babyInfoEntity.setTags(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getTags());
                babyInfoEntity.setUpdated_at(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUpdated_at());
                babyInfoEntity.setUser_id(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUser_id());
                babyInfoEntity.setUser_level(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getUser_level());
                data11.add(mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j));
            }
            // The insert index is the size of the one-item list minus one, which is always 0, so
            // every baby goes to the front. Example: babies B1, B2, B3 end up as [B3, B2, B1,
            // placeholder], the reverse of the response order.
            for (int j = 0; j < data.getBaby().size(); j++) {
                BabyInfoEntity babyInfoEntity = new BabyInfoEntity();
                babyInfoEntity.setSelect(data.getBaby().get(j).isSelect());
                babyInfoEntity.setAge(data.getBaby().get(j).getAge());
                babyInfoEntity.setBaby_no(data.getBaby().get(j).getBaby_no());
                babyInfoEntity.setBirthday(data.getBaby().get(j).getBirthday());
                babyInfoEntity.setBusinessId(data.getBaby().get(j).getBusinessId());
                babyInfoEntity.setCheck_num(data.getBaby().get(j).getCheck_num());
                babyInfoEntity.setCreated_at(data.getBaby().get(j).getCreated_at());
                babyInfoEntity.setDeleted_at(data.getBaby().get(j).getDeleted_at());
                babyInfoEntity.setDriver_level(data.getBaby().get(j).getDriver_level());
                babyInfoEntity.setHeader(data.getBaby().get(j).getHeader());
                babyInfoEntity.setId(data.getBaby().get(j).getId());
                babyInfoEntity.setName(data.getBaby().get(j).getName());
                babyInfoEntity.setRelation(data.getBaby().get(j).getRelation());
                babyInfoEntity.setScore(data.getBaby().get(j).getScore());
                babyInfoEntity.setSex(data.getBaby().get(j).getSex());
                babyInfoEntity.setTags(data.getBaby().get(j).getTags());
                babyInfoEntity.setUpdated_at(data.getBaby().get(j).getUpdated_at());
                babyInfoEntity.setUser_id(data.getBaby().get(j).getUser_id());
                babyInfoEntity.setUser_level(data.getBaby().get(j).getUser_level());
                data11.add(mBusinessAndBabyData.get(i).getBabyInfoEntityList().size() - 1, babyInfoEntity);
            }
            mBusinessAndBabyData.get(i).setBabyInfoEntityList(data11);
        }
        // Redraws the business row so the zeroed badges disappear.
        mBusinessTypeAdapter.notifyDataSetChanged();
        mBabyAdapter.setList(mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList());
    }

    @Override
    public void getCarArrangeListDataSuccess(List<CarArrangeListEntity> data) {

    }

    /**
     * Shows the dialog field inherited from BaseActivity while a presenter request runs;
     * hideProgress dismisses it.
     */
    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 业务适配器
     */
    private class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {
        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one business: a count badge, the name, and a highlight when its position equals
         * currentPosition.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ShopBusinessEntity shopBusinessEntity) {
            ShapeTextView tv_business_indicator = holder.getView(R.id.tv_business_indicator);
            TextView tv_business_name = holder.getView(R.id.tv_business_name);
            ShapeTextView stv_single_num = holder.getView(R.id.stv_single_num);
            // A count of 0 hides the badge; any other count shows it as text.
            if (shopBusinessEntity.getNum() == 0) {
                stv_single_num.setVisibility(View.GONE);
            } else {
                stv_single_num.setVisibility(View.VISIBLE);
                stv_single_num.setText("" + shopBusinessEntity.getNum());
            }
            tv_business_name.setText(shopBusinessEntity.getBusiness_name());
            // The selected business shows its indicator and bold text in textColor; the others
            // hide the indicator and use textColorTwo.
            if (currentPosition == holder.getAdapterPosition()) {
                tv_business_indicator.setVisibility(View.VISIBLE);
                tv_business_name.setTextColor(getResources().getColor(R.color.textColor));
                tv_business_name.getPaint().setFakeBoldText(true);
            } else {
                tv_business_indicator.setVisibility(View.GONE);
                tv_business_name.setTextColor(getResources().getColor(R.color.textColorTwo));
                tv_business_name.getPaint().setFakeBoldText(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving currentPosition and redrawing the whole row moves the highlight. The
                    // baby row then shows this business's own list, so its selections appear.
                    currentPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    mBabyAdapter.setList(mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList());
                }
            });
        }
    }

    /**
     * 体验宝宝适配器
     */
    private class BabyAdapter extends BaseQuickAdapter<BabyInfoEntity, BaseViewHolder> {
        public BabyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one baby. The last position is the add-baby tile and every other position shows
         * the baby's header, name, relation, age and sex icon.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, BabyInfoEntity babyInfo) {
            LinearLayout ll_add_baby = holder.getView(R.id.ll_add_baby);
            RelativeLayout rl_baby_info = holder.getView(R.id.rl_baby_info);
            ImageView iv_head_icon = holder.getView(R.id.iv_head_icon);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            ImageView iv_baby_sex = holder.getView(R.id.iv_baby_sex);
            ShapeTextView stv_relative = holder.getView(R.id.stv_relative);
            ShapeTextView stv_age = holder.getView(R.id.stv_age);
            ImageView iv_select = holder.getView(R.id.iv_select);
            // Position size minus one is the placeholder. Example: with 3 items, position 2 shows
            // the add tile and positions 0 and 1 show babies.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                ll_add_baby.setVisibility(View.VISIBLE);
                rl_baby_info.setVisibility(View.GONE);
            } else {
                ll_add_baby.setVisibility(View.GONE);
                rl_baby_info.setVisibility(View.VISIBLE);
                loadImage(babyInfo.getHeader(), iv_head_icon);
                tv_user_name.setText(babyInfo.getName());
                stv_relative.setText(babyInfo.getRelation());
                stv_age.setText(babyInfo.getAge() + "岁");
                // The value "男" selects the icon_nan_n icon; any other value gives icon_nv_n.
                if (babyInfo.getSex().equals("男")) {
                    iv_baby_sex.setBackgroundResource(R.mipmap.icon_nan_n);
                } else {
                    iv_baby_sex.setBackgroundResource(R.mipmap.icon_nv_n);
                }
            }
            // The check mark needs both the select flag and a business id equal to the current
            // business's id. A deselected entry carries -1, which fails the id test.
            if (babyInfo.isSelect() && mShopBusinessEntityList.get(currentPosition).getId() == babyInfo.getBusinessId()) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            ll_add_baby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the add-baby screen with request 1000. A 1001 result carrying babyId
                    // triggers getBabyInfoData, which ends in getBabyInfoDataSuccess.
                    startActivityForResult(new Intent(PersonalFastSaleActivity.this, AddNewBabyActivity.class)
                            .putExtra("userId", ""), 1000);
                }
            });
            rl_baby_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a baby toggles it. The change is written both to the adapter's entry
                    // and to the entry in mBusinessAndBabyData for the current business at the
                    // same position.
                    if (getData().get(holder.getAdapterPosition()).isSelect()) {
                        getData().get(holder.getAdapterPosition()).setSelect(false);
                        getData().get(holder.getAdapterPosition()).setBusinessId(-1);
                        mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList().get(holder.getAdapterPosition()).setSelect(false);
                        mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList().get(holder.getAdapterPosition()).setBusinessId(-1);
                        // Deselecting removes the card lines whose baby id and business id both
                        // match this baby under the current business.
                        for (int i = 0; i < mFastBuyBabyCardEntityList.size(); i++) {
                            if (babyInfo.getId() == mFastBuyBabyCardEntityList.get(i).getBabyId() && mBusinessAndBabyData.get(currentPosition).getBusinessId() == mFastBuyBabyCardEntityList.get(i).getBusinessId()) {
                                mFastBuyBabyCardEntityList.remove(i);
                                mBabyCardAdapter.setList(mFastBuyBabyCardEntityList);
                            }
                        }
                    } else {
                        // Selecting tags the baby with the current business id and adds one card
                        // line for that business's card, starting at count 1.
                        getData().get(holder.getAdapterPosition()).setSelect(true);
                        getData().get(holder.getAdapterPosition()).setBusinessId(mShopBusinessEntityList.get(currentPosition).getId());
                        mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList().get(holder.getAdapterPosition()).setSelect(true);
                        mBusinessAndBabyData.get(currentPosition).getBabyInfoEntityList().get(holder.getAdapterPosition()).setBusinessId(mShopBusinessEntityList.get(currentPosition).getId());
                        FastBuyBabyCardEntity fastBuyBabyCardEntity = new FastBuyBabyCardEntity();
                        fastBuyBabyCardEntity.setBabyId(babyInfo.getId());
                        fastBuyBabyCardEntity.setBabyName(babyInfo.getName());
                        fastBuyBabyCardEntity.setCardId(mShopBusinessEntityList.get(currentPosition).getCard().getId());
                        fastBuyBabyCardEntity.setBusinessId(mShopBusinessEntityList.get(currentPosition).getId());
                        fastBuyBabyCardEntity.setBusinessCardName(mShopBusinessEntityList.get(currentPosition).getCard().getCard_name());
                        // Card line text built from the card's circle_num and circle_type.
                        fastBuyBabyCardEntity.setBusinessCardParam(mShopBusinessEntityList.get(currentPosition).getCard().getCircle_num() + mShopBusinessEntityList.get(currentPosition).getCard().getCircle_type());
                        fastBuyBabyCardEntity.setBuyCount(1);
                        mFastBuyBabyCardEntityList.add(fastBuyBabyCardEntity);
                        mBabyCardAdapter.setList(mFastBuyBabyCardEntityList);
                    }
                    notifyDataSetChanged();
                    // Recounts the card lines of the current business only and pushes the list to
                    // the business row to update its badge. Example: two babies selected under it
                    // give a badge of 2.
                    int num = 0;
                    for (int i = 0; i < mFastBuyBabyCardEntityList.size(); i++) {
                        if (mFastBuyBabyCardEntityList.get(i).getBusinessId() == mShopBusinessEntityList.get(currentPosition).getId()) {
                            num += 1;
                        }
                    }
                    mShopBusinessEntityList.get(currentPosition).setNum(num);
                    mBusinessTypeAdapter.setList(mShopBusinessEntityList);
                }
            });
        }
    }

    /**
     * 商店业务对应的卡下的宝宝
     */
    private class BabyCardAdapter extends BaseQuickAdapter<FastBuyBabyCardEntity, BaseViewHolder> {
        public BabyCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one card line with its card name, the card text built from circle_num and
         * circle_type, the count, and the baby name. Its controls change the count within 1 to 10
         * or cancel the line.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, FastBuyBabyCardEntity fastBuyBabyCardEntity) {
            TextView tv_card_name = holder.getView(R.id.tv_card_name);
            TextView tv_card_param = holder.getView(R.id.tv_card_param);
            LinearLayout ll_reduce_num = holder.getView(R.id.ll_reduce_num);
            ShapeTextView stv_count = holder.getView(R.id.stv_count);
            LinearLayout ll_add_num = holder.getView(R.id.ll_add_num);
            TextView tv_baby_name = holder.getView(R.id.tv_baby_name);
            ShapeTextView stv_cancel_hx = holder.getView(R.id.stv_cancel_hx);

            tv_card_name.setText(fastBuyBabyCardEntity.getBusinessCardName());
            tv_card_param.setText(fastBuyBabyCardEntity.getBusinessCardParam());
            stv_count.setText(fastBuyBabyCardEntity.getBuyCount() + "");
            tv_baby_name.setText("体验宝宝：" + fastBuyBabyCardEntity.getBabyName());
            stv_cancel_hx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the business index whose id matches the line and the baby index whose
                    // id matches inside any business list. The last match wins each time, and each
                    // index stays 0 if nothing matches.
                    int business = 0;
                    int babyId = 0;
                    for (int i = 0; i < mBusinessAndBabyData.size(); i++) {
                        if (fastBuyBabyCardEntity.getBusinessId() == mBusinessAndBabyData.get(i).getBusinessId()) {
                            business = i;
                        }
                        for (int j = 0; j < mBusinessAndBabyData.get(i).getBabyInfoEntityList().size(); j++) {
                            if (fastBuyBabyCardEntity.getBabyId() == mBusinessAndBabyData.get(i).getBabyInfoEntityList().get(j).getId()) {
                                babyId = j;
                            }
                        }
                    }
                    // Clears the selection on the matched entry, setting business id -1 as a
                    // deselect in BabyAdapter does, and redraws the baby row so its check mark
                    // goes away.
                    mBusinessAndBabyData.get(business).getBabyInfoEntityList().get(babyId).setSelect(false);
                    mBusinessAndBabyData.get(business).getBabyInfoEntityList().get(babyId).setBusinessId(-1);
                    mBabyAdapter.notifyDataSetChanged();
                    // The line is removed by its adapter position, not by searching for it.
                    mFastBuyBabyCardEntityList.remove(holder.getAdapterPosition());
                    mBabyCardAdapter.setList(mFastBuyBabyCardEntityList);
                    // Badges are recounted for every business, because the removed line could
                    // belong to a business other than the current one. Example: lines for
                    // businesses 5, 5 and 7, after cancelling one line for 5, give badges 1 and 1.
                    for (int i = 0; i < mShopBusinessEntityList.size(); i++) {
                        int num = 0;
                        for (int j = 0; j < mFastBuyBabyCardEntityList.size(); j++) {
                            if (mFastBuyBabyCardEntityList.get(j).getBusinessId() == mShopBusinessEntityList.get(i).getId()) {
                                num += 1;
                            }
                        }
                        mShopBusinessEntityList.get(i).setNum(num);
                    }
                    mBusinessTypeAdapter.setList(mShopBusinessEntityList);
                }
            });
            ll_reduce_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count cannot go below 1; at 1 a toast is shown and the count stays.
                    if (fastBuyBabyCardEntity.getBuyCount() == 1) {
                        ToastUtil.showToast("核销次数必须大于0");
                    } else {
                        fastBuyBabyCardEntity.setBuyCount(fastBuyBabyCardEntity.getBuyCount() - 1);
                    }
                    notifyDataSetChanged();
                }
            });
            ll_add_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count cannot go above 10; at 10 a toast is shown and the count stays.
                    if (fastBuyBabyCardEntity.getBuyCount() == 10) {
                        ToastUtil.showToast("最多可核销10次");
                    } else {
                        fastBuyBabyCardEntity.setBuyCount(fastBuyBabyCardEntity.getBuyCount() + 1);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Both screens opened from here use request code 1000, so the result code tells them apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes from the add-baby screen. The new baby is fetched by id, and that id defaults
        // to 0 if the extra is absent.
        if (requestCode == 1000 && resultCode == 1001) {
            int babyId = data.getIntExtra("babyId", 0);
            mQuickBuyPresenter.getBabyInfoData(babyId);
        } else if (requestCode == 1000 && resultCode == 1002) {
            // 1002 from the order confirmation screen closes this screen as well.
            finish();
        }
    }
}
