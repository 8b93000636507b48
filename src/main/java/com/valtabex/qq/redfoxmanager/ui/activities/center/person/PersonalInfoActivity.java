/*
 * init asks MyInfoPresenter for the profile, and getMyInfoDataSuccess fills the head image, the
 * name box and the current phone. After a head or phone change succeeds, the profile is fetched
 * again, so the screen shows the server's values. All buttons share one click handler: it checks
 * its inputs locally, shows a toast and returns when a check fails, and otherwise hands the input
 * to the presenter. A new head photo goes through the gallery picker and onActivityResult, and a
 * phone change needs the SMS code requested with the get-code button.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.MyInfoPresenter;
import com.valtabex.qq.redfoxmanager.service.view.MyInfoView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.valtabex.qq.redfoxmanager.utils.VerificationCodeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The staff member's profile: head photo, name, and phone number changed with an SMS code. Each
 * change sets ConstantInfo.userInfoUpdate so the manager centre reloads the profile on resume.
 */
public class PersonalInfoActivity extends BaseActivity implements MyInfoView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.edt_user_name)
    EditText mEdtUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.edt_new_phone)
    EditText mEdtNewPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    /**
     * Created and attached in init. onDestroy calls its onStop after super.onDestroy().
     */
    private MyInfoPresenter mMyInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("个人信息");
        mMyInfoPresenter = new MyInfoPresenter(this);
        mMyInfoPresenter.onCreate();
        mMyInfoPresenter.attachView(this);
        mMyInfoPresenter.getMyInfoData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyInfoPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.iv_user_head, R.id.tv_change_head, R.id.tv_save_name, R.id.tv_get_code, R.id.tv_change_phone})
    public void onViewClicked(View view) {
        // Read on every click, although only the get-code and change-phone cases use it.
        String mobile = mEdtNewPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_head:
            case R.id.tv_change_head:
                // Both the image and the text beside it open the same picker.
                SelectUpdatePic();
                break;
            case R.id.tv_save_name:
                String name = mEdtUserName.getText().toString();
                // Only emptiness is checked; the name is sent exactly as typed.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名！");
                    return;
                }
                // On success the presenter closes this screen without a callback, so the flag is
                // set now; a failed rename only costs the manager centre one extra reload.
                ConstantInfo.userInfoUpdate = true;
                mMyInfoPresenter.modifyUserName(name);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入新手机号！");
                } else if (VerificationCodeUtils.isMobile(mobile)) {
                    VerificationCodeUtils.startCountDown(mTvGetCode);
                    mMyInfoPresenter.sendChangePhoneMsg(mobile);
                } else {
                    ToastUtil.showToast("手机号格式错误，请重新输入！");
                }
                break;
            case R.id.tv_change_phone:
                String code = mEdtInputCode.getText().toString();
                // Both fields are checked only for emptiness; isMobile is not applied on this
                // path.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入新手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码！");
                    return;
                }
                mMyInfoPresenter.changePhoneNumber(mobile, code);
                break;
        }
    }

    /**
     * Opens the gallery for exactly one compressed image; the request code 188 is checked in
     * onActivityResult.
     */
    public void SelectUpdatePic() {
        // Compression is switched on, which is why onActivityResult reads getCompressPath rather
        // than the original path.
        PictureSelector.create(PersonalInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and picks that do not return RESULT_OK, reach only the super call.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Guards against an empty result list; only the first image is used.
            if (images.size() > 0) {
                // Uploads the picture, then saves its URL as the new head photo.
                mMyInfoPresenter.updateSinglePic(images.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void getMyInfoDataSuccess(MyInfoEntity myInfoEntity) {
        // Also runs after each successful head or phone change, so it overwrites any unsaved text
        // in the name box.
        loadImage(myInfoEntity.getUser().getAvatar(), mIvUserHead);
        mEdtUserName.setText(myInfoEntity.getUser().getName());
        mTvUserPhone.setText(myInfoEntity.getUser().getMobile());
    }

    @Override
    public void getMessageListDataSuccess(MessageEntity messageEntity) {

    }

    @Override
    public void modifyUserHeadSuccess() {
        // Set only after the upload and save succeed. The re-fetch then shows the new photo.
        ConstantInfo.userInfoUpdate = true;
        mMyInfoPresenter.getMyInfoData();
    }

    /**
     * MyInfoPresenter reports a changed phone number through this callback too.
     */
    @Override
    public void modifyPasswordSuccess() {
        ToastUtil.showToast("手机号修改成功！");
        ConstantInfo.userInfoUpdate = true;
        // Both inputs are emptied so the next change starts fresh. The re-fetch then shows the new
        // number in mTvUserPhone.
        mEdtNewPhone.setText("");
        mEdtInputCode.setText("");
        mMyInfoPresenter.getMyInfoData();
    }

    @Override
    public void showProgress() {
        // MyInfoView's progress hooks. Both use the mCustomDialogOne dialog inherited from
        // BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
