/*
 * Password-reset screen that reuses LoginPresenter through the LoginView interface. The get-code
 * tap validates the phone number and asks for an SMS code. The confirm tap checks that phone, code
 * and both password fields are non-empty, then calls resetPassword. The phone field is read once
 * at the top of every click, so both actions use the number currently on screen. Only the progress
 * callbacks do anything here. The config and login callbacks stay empty because this screen calls
 * neither getSystemConfigData nor goToLoginApp.
 */
package com.valtabex.qq.redfoxmanager.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.LoginEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.LoginPresenter;
import com.valtabex.qq.redfoxmanager.service.view.LoginView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.valtabex.qq.redfoxmanager.utils.VerificationCodeUtils;

/**
 * Resets a forgotten password with an SMS code sent to the account's phone. On success
 * LoginPresenter shows the server message and closes this screen.
 */
public class ResetPasswordActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_new_password)
    EditText mEdtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText mEdtConfirmPassword;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("重置密码");
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        // Unlike LoginActivity, no request is made at start; sendCode and resetPassword run only
        // on taps.
        mLoginPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // This is read even for the back tap, where it is unused. An empty field gives "" rather
        // than null, which is what TextUtils.isEmpty tests below.
        String mobile = mEdtInputPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // There are three outcomes: an empty number, a number that
                // VerificationCodeUtils.isMobile accepts, or a format-error toast. Only the middle
                // case starts the countdown and sends the code.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if (VerificationCodeUtils.isMobile(mobile)) {
                    // The countdown starts before the request, so repeat taps send nothing.
                    VerificationCodeUtils.startCountDown(mTvGetCode);
                    mLoginPresenter.sendCode(mobile);
                } else {
                    ToastUtil.showToast("手机号格式错误，请重新输入！");
                }
                break;
            // Confirm does not require an earlier get-code tap, and any non-empty code is sent as
            // typed.
            case R.id.tv_confirm:
                String code = mEdtInputCode.getText().toString();
                String newPassword = mEdtNewPassword.getText().toString();
                String confirmPassword = mEdtConfirmPassword.getText().toString();
                // Fields are checked in screen order, and the first empty one ends the tap with
                // its own toast. For example, with phone and code filled but the new password
                // empty, only the new-password toast shows. The phone format is not rechecked
                // here, only emptiness.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToast("请输入新密码！");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showToast("请再次输入新密码！");
                    return;
                }
                // Whether the two passwords match is checked by the server.
                mLoginPresenter.resetPassword(mobile, code, newPassword, confirmPassword);
                break;
        }
    }

    @Override
    public void getSystemConfigDataSuccess(SystemConfigEntity systemConfigEntity) {

    }

    @Override
    public void getLoginDataSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void showProgress() {
        // The progress indicator is BaseActivity's mCustomDialogOne dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
