/*
 * Screen for creating or editing a stored-value card (储值卡). init reads an optional serialized card
 * from the intent extra "ConsumeCard". When that card is present, the form is prefilled, the
 * creator section is shown and the face-value field is locked. Otherwise the form starts empty,
 * with type 3 and cardId 0. The cover is picked in SelectCoverImageActivity and comes back through
 * onActivityResult into kind_of. Saving checks the required fields in order and then passes every
 * value to ConsumeCardPresenter.saveConsumeCard; the presenter is created and attached in init and
 * stopped in onDestroy.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ConsumeCardPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ConsumeCardView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddNewCZCardActivity extends BaseActivity implements ConsumeCardView {

    private ConsumeCardPresenter mConsumeCardPresenter;
    private int type;
    private String card_name;
    /**
     * Cover id held as text. Empty means no cover has been chosen yet: that blocks saving and
     * makes the picker open without a preselected id.
     */
    private String kind_of = "";
    private String market_price;
    private String vip_price;
    private String person_limit = "";
    private String remarks = "";
    /**
     * Nothing in this class changes it, so saveConsumeCard always receives "1" here.
     */
    private String no_limit = "1";
    private ConsumeCardListData.ListBean.DataBean mDataBean;
    /**
     * Stays 0 for a new card. In edit mode it holds the id of the card passed in, and it goes to
     * saveConsumeCard as the last argument.
     */
    private int cardId = 0;
    private String use_times;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.edt_input_combo_name)
    EditText mEdtInputComboName;
    @BindView(R.id.edt_select_cover_image)
    TextView mEdtSelectCoverImage;
    @BindView(R.id.edt_input_market_price)
    EditText mEdtInputMarketPrice;
    @BindView(R.id.edt_input_vip_price)
    EditText mEdtInputVipPrice;
    @BindView(R.id.edt_input_mz)
    EditText mEdtInputMz;
    @BindView(R.id.edt_input_person_only_buy)
    EditText mEdtInputPersonOnlyBuy;
    @BindView(R.id.edt_remark_desc)
    EditText mEdtRemarkDesc;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.ll_editor_card)
    LinearLayout mLlEditorCard;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_c_z_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This is null when the extra is absent, and that null selects create mode below.
        mDataBean = (ConsumeCardListData.ListBean.DataBean) getIntent().getSerializableExtra("ConsumeCard");
        mTvCardType.setText("储值卡");
        //储值卡类型
        type = 3;
        if (mDataBean != null) {
            tv_title.setText("编辑储值卡");
            mLlEditorCard.setVisibility(View.VISIBLE);
            cardId = mDataBean.getId();
            type = mDataBean.getType();
            mEdtInputComboName.setText(mDataBean.getCard_name());
            // Appending "" turns the cover id into text, so kind_of is non-empty and the cover
            // check on save passes without opening the picker again.
            kind_of = mDataBean.getKind_of() + "";
            mEdtSelectCoverImage.setText(mDataBean.getCard_type().getName());
            mEdtSelectCoverImage.setTextColor(getResources().getColor(R.color.textColor));
            mEdtInputMarketPrice.setText(mDataBean.getMarket_price());
            mEdtInputVipPrice.setText(mDataBean.getVip_price());
            // Appending "" converts these values to strings for setText; for example, a face value
            // of 500 shows as "500".
            mEdtInputMz.setText(mDataBean.getUse_times() + "");
            mEdtInputPersonOnlyBuy.setText(mDataBean.getPerson_limit() + "");
            mEdtRemarkDesc.setText(mDataBean.getRemarks());
            mTvCreateTime.setText(mDataBean.getCreated_at());
            mTvCreateName.setText(mDataBean.getSub_user_name());

            // An existing card can't change its cover, and noEdit locks the face-value field, so
            // both keep the values the card already had.
            mEdtSelectCoverImage.setClickable(false);
            noEdit(mEdtInputMz);
        } else {
            tv_title.setText("新建储值卡");
        }

        // The presenter takes this activity as its view. These steps must finish before any click
        // can reach saveConsumeCard, because the field is null until here.
        mConsumeCardPresenter = new ConsumeCardPresenter(this);
        mConsumeCardPresenter.onCreate();
        mConsumeCardPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mConsumeCardPresenter.onStop();
    }


    //不可编辑方法
    public void noEdit(EditText view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);

        //设置输入过滤
        view.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //删除时保留原内容，其他输入一律丢弃
                return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
            }
        }});
    }

    @OnClick({R.id.edt_select_cover_image, R.id.iv_back, R.id.tv_save_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edt_select_cover_image:
                // The current cover is passed as "coverId" only when one exists. Integer.parseInt
                // needs kind_of to hold a decimal number, or this throws.
                if (TextUtils.isEmpty(kind_of)) {
                    startActivityForResult(new Intent(this, SelectCoverImageActivity.class), 100);
                } else {
                    startActivityForResult(new Intent(this, SelectCoverImageActivity.class).putExtra("coverId", Integer.parseInt(kind_of)), 100);

                }
                break;
            case R.id.tv_save_card:
                // The form is read only when save is pressed; until then these fields keep the
                // values from init or from the last save attempt.
                card_name = mEdtInputComboName.getText().toString();
                market_price = mEdtInputMarketPrice.getText().toString();
                vip_price = mEdtInputVipPrice.getText().toString();
                person_limit = mEdtInputPersonOnlyBuy.getText().toString();
                remarks = mEdtRemarkDesc.getText().toString();
                use_times = mEdtInputMz.getText().toString();
                // The checks run in this order and only the first missing field is reported: with
                // both name and cover empty, only the name message appears. person_limit and
                // remarks are optional and may be sent as empty strings.
                if (TextUtils.isEmpty(card_name)) {
                    ToastUtil.showToast("请输入卡名称！");
                } else if (TextUtils.isEmpty(kind_of)) {
                    ToastUtil.showToast("请选择卡封面！");
                } else if (TextUtils.isEmpty(market_price)) {
                    ToastUtil.showToast("请输入市场价！");
                } else if (TextUtils.isEmpty(vip_price)) {
                    ToastUtil.showToast("请输入会员价！");
                } else if (TextUtils.isEmpty(use_times)) {
                    ToastUtil.showToast("请输入面值！");
                } else {

                    // Empty strings and an empty list fill the arguments this card type does not
                    // use. type, kind_of, cardId and no_limit come from fields; the other values
                    // come from the form.
                    mConsumeCardPresenter.saveConsumeCard(card_name, "", type, use_times, kind_of, vip_price, market_price, person_limit, "", "", "", "", "", "", "", remarks, "", "", new ArrayList<>(), "", no_limit, cardId);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the cover request (100) with result code 108 is used. Any other result,
        // such as leaving the picker with the back key, leaves kind_of and the label unchanged.
        if (requestCode == 100 && resultCode == 108) {
            // If "coverId" is missing, getIntExtra returns 0, so kind_of becomes "0" rather than
            // staying empty.
            kind_of = String.valueOf(data.getIntExtra("coverId", 0));
            mEdtSelectCoverImage.setText(data.getStringExtra("name"));
            mEdtSelectCoverImage.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    /**
     * This callback and the rest below have empty bodies, so nothing the presenter reports through
     * them, including what follows a save, changes this screen.
     */
    @Override
    public void getConsumeCardDetailDataSuccess(ConsumeCardDetailData consumeCardDetailData) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntities) {

    }

    @Override
    public void upOrDownCardSuccess() {

    }

    @Override
    public void deleteConsumeCardSuccess() {

    }

    @Override
    public void getAllConsumeCardListSuccess(ConsumeCardListData consumeCardListData) {

    }


    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> addCardBusinessEntity) {

    }


    @Override
    public void getCircleTypeDataSuccess(List<CircleTypeModel> circleTypeDatas) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
