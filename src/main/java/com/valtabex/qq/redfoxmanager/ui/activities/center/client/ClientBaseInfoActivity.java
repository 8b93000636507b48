/*
 * Shows a client's stored profile, all taken from the serializable "customBean" intent extra. No
 * presenter or network call is involved. init fills every text view once from that bean. It then
 * lists the bean's tags in a wrapping, non-scrolling Flexbox RecyclerView through BabyFlagAdapter.
 * The only other behaviour is the back button, which closes the screen.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 类描述： 客户信息详情页
 */
public class ClientBaseInfoActivity extends BaseActivity {
    /**
     * These views are assigned from their layout ids when the activity is bound, and they are read
     * only in init.
     */
    @BindView(R.id.iv_vip_head_icon)
    ImageView mIvVipHeadIcon;
    @BindView(R.id.tv_input_name)
    TextView mTvInputName;
    @BindView(R.id.tv_input_phone)
    TextView mTvInputPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.edt_id_number)
    TextView mEdtIdNumber;
    @BindView(R.id.edt_email)
    TextView mEdtEmail;
    @BindView(R.id.tv_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_start_core)
    TextView mTvStartCore;
    @BindView(R.id.rv_flag)
    RecyclerView mRvFlag;
    @BindView(R.id.tv_remark_info)
    TextView mTvRemarkInfo;
    /**
     * The intent must carry this extra: init calls its getters without a null check.
     */
    private ClientManagerListEntity.DataBeanX.DataBean customBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_base_info;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        customBean = (ClientManagerListEntity.DataBeanX.DataBean) getIntent().getSerializableExtra("customBean");
        // The avatar is loaded by BaseActivity's image helper into the header view.
        loadImage(customBean.getAvatar(), mIvVipHeadIcon);
        mTvInputName.setText(customBean.getName());
        mTvInputPhone.setText(customBean.getMobile());
        mTvSex.setText(customBean.getSex_text());
        // String.valueOf turns these values into text. A null value shows as the text "null".
        mEdtIdNumber.setText(String.valueOf(customBean.getId_card_no()));
        mEdtEmail.setText(String.valueOf(customBean.getEmail()));
        mTvStartMoney.setText(String.valueOf(customBean.getBalance()));
        // The score is passed to setText directly, without conversion.
        mTvStartCore.setText(customBean.getScore());
        mTvRemarkInfo.setText(String.valueOf(customBean.getRemarks()));
        // The tags wrap onto new rows. Disabling vertical scrolling makes the list lay out every
        // row instead of scrolling inside the page.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvFlag.setLayoutManager(flexboxLayoutManager);
        // A local variable is enough here, because the data is set only once in init.
        BabyFlagAdapter mBabyFlagAdapter = new BabyFlagAdapter(R.layout.item_show_flag);
        mRvFlag.setAdapter(mBabyFlagAdapter);
        // Fills the list with the bean's tags in their original order.
        mBabyFlagAdapter.setNewInstance(customBean.getTags());

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders each tag string into the label of item_show_flag.
     */
    private class BabyFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BabyFlagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView babyFlagName = holder.getView(R.id.tv_baby_flag);
            babyFlagName.setText(s);
        }
    }
}
