/*
 * Login screen that only reads input and reacts to LoginPresenter callbacks. The presenter is
 * created, started with onCreate and given this view before the first request asks for the system
 * config; onDestroy calls its onStop. A login tap checks both fields and passes account and
 * password to goToLoginApp. The success callbacks write their results into static fields of
 * ConstantInfo, so other screens read them from there instead of from this activity.
 */
package com.valtabex.qq.redfoxmanager.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.MainActivity;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.LoginEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.LoginPresenter;
import com.valtabex.qq.redfoxmanager.service.view.LoginView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

/**
 * Launcher screen: loads the site config, then logs the staff member in with account and password
 * and opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.edt_input_account)
    EditText mEdtInputAccount;
    @BindView(R.id.edt_input_password)
    EditText mEdtInputPassword;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
        mLoginPresenter.getSystemConfigData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.onStop();
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The texts are used as typed, without trimming, so a field holding only spaces
                // passes the empty checks below.
                String account = mEdtInputAccount.getText().toString();
                String password = mEdtInputPassword.getText().toString();
                // Account is checked before password, so with both empty only the account toast
                // shows. Each failed check returns before the presenter is called.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("请输入账号！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入密码！");
                    return;
                }
                mLoginPresenter.goToLoginApp(account, password);
                break;
            case R.id.tv_forget_password:
                // Login is not finished here, so it stays in the back stack below the reset
                // screen.
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
    }

    /**
     * Keeps the receipt and income texts that the finance statistics screen shows as help.
     */
    @Override
    public void getSystemConfigDataSuccess(SystemConfigEntity systemConfigEntity) {
        // These are static values, so each successful config reply overwrites what an earlier
        // visit stored.
        ConstantInfo.skDesc = systemConfigEntity.getReceipt_introduce();
        ConstantInfo.srDesc = systemConfigEntity.getIncome_introduce();
    }

    /**
     * The token is kept for RetrofitHelper, which sends it with every later request.
     */
    @Override
    public void getLoginDataSuccess(LoginEntity loginEntity) {
        ConstantInfo.user_token = loginEntity.getToken();
        // MainActivity is started first and this screen is then finished, so back from
        // MainActivity does not return to login.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showProgress() {
        // The progress indicator is mCustomDialogOne, a dialog field of BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
