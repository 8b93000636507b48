/*
 * Password-change and logout screen. init() builds a MyInfoPresenter, starts it and attaches this
 * activity as its view. The save button checks that all three password fields are non-empty, then
 * hands them to modifyPassword. The presenter answers through the MyInfoView callbacks, and only
 * modifyPasswordSuccess and the progress pair act on this screen. Logout clears the shared user
 * token, closes every tracked screen and then starts the login screen.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.AllActivitiesHolder;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.MyInfoPresenter;
import com.valtabex.qq.redfoxmanager.service.view.MyInfoView;
import com.valtabex.qq.redfoxmanager.ui.activities.LoginActivity;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

/**
 * Settings: change the login password, or log out back to the login screen.
 */
public class SystemSetActivity extends BaseActivity implements MyInfoView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_old_password)
    EditText mEdtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText mEdtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText mEdtConfirmPassword;
    /**
     * Created in init() and stopped in onDestroy(). Every password request and its callback pass
     * through this one instance.
     */
    private MyInfoPresenter mMyInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("系统设置");
        // The presenter is constructed with this activity, started with onCreate, and only then
        // given this activity as the view it reports to.
        mMyInfoPresenter = new MyInfoPresenter(this);
        mMyInfoPresenter.onCreate();
        mMyInfoPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call in init(), so each screen starts and stops its presenter
        // exactly once.
        mMyInfoPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.tv_save_password, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save_password:
                // Checks run in field order and return at the first empty one, so at most one
                // toast shows. TextUtils.isEmpty tests only for null or zero length, so a field
                // holding just spaces passes.
                String oldPassword = mEdtOldPassword.getText().toString();
                String newPassword = mEdtNewPassword.getText().toString();
                String confirmPassword = mEdtConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.showToast("请输入原密码！");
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
                // Whether the two new passwords match is checked by the server.
                mMyInfoPresenter.modifyPassword(oldPassword, newPassword, confirmPassword);
                break;
            case R.id.tv_logout:
                // The token is dropped and every open screen closed before the login screen opens.
                ConstantInfo.user_token = "";
                AllActivitiesHolder.finishAllAct();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * Left empty because the only presenter call this screen makes is modifyPassword. The same
     * holds for the next two callbacks.
     */
    @Override
    public void getMyInfoDataSuccess(MyInfoEntity myInfoEntity) {

    }

    @Override
    public void getMessageListDataSuccess(MessageEntity messageEntity) {

    }

    @Override
    public void modifyUserHeadSuccess() {

    }

    @Override
    public void modifyPasswordSuccess() {
        // The screen closes only on this success callback; the empty-field checks above return
        // without leaving.
        ToastUtil.showToast("密码修改成功！");
        finish();
    }

    @Override
    public void showProgress() {
        // Uses the progress dialog field inherited from BaseActivity; hideProgress dismisses the
        // same dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
