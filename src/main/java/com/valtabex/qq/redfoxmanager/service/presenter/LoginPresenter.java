/*
 * Sends the login screen's requests through DataManager on the io scheduler and handles each reply
 * on the main thread. onNext stores the response in a field, and onComplete acts on it. Code 200
 * counts as success; other codes mostly toast the server's message. onCreate must run before any
 * request, and attachView must run before the methods that show progress, because both are used
 * without null checks.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.LoginEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;
import com.valtabex.qq.redfoxmanager.service.view.LoginView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class LoginPresenter implements BasePresenter {
    private Activity mContext;
    private DataManager mDataManager;
    private LoginView mLoginView;
    private BaseResultEntity<LoginEntity> mLoginEntity;
    private BaseResultEntity<Object> mResetPasswordJson;
    private BaseResultEntity<SystemConfigEntity> mSystemConfigEntityBaseResultEntity;

    public LoginPresenter(Activity context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // Built here, so every request method needs onCreate to have run first.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // After onStop, late callbacks skip the calls on the null mLoginView.
        mLoginView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view is not a LoginView.
        mLoginView = (LoginView) view;
    }

    /**
     * Progress is hidden in onNext and again in onComplete, so a response hides it before its code
     * is even checked.
     */
    public void goToLoginApp(String loginId, String password) {
        mLoginView.showProgress();
        mDataManager.goToLoginApp(loginId, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
            @Override
            public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                mLoginEntity = loginEntity;
                if (mLoginView != null) mLoginView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // The error may have no message, so it is logged through Objects.toString before
                // hideProgress.
                Log.i("error", Objects.toString(e.getMessage()));
                if (mLoginView != null) mLoginView.hideProgress();
            }

            @Override
            public void onComplete() {
                // On 200 the login data goes to the view if one is attached. Any other code toasts
                // the server's message, even after onStop.
                if (mLoginEntity != null) {
                    if (mLoginEntity.getCode() == 200) {
                        if (mLoginView != null) mLoginView.getLoginDataSuccess(mLoginEntity.getData());
                    } else {
                        ToastUtil.showToast(mLoginEntity.getMsg());
                    }
                }
                if (mLoginView != null) mLoginView.hideProgress();
            }
        });
    }

    /**
     * Code 200 toasts and finishes the activity, and 500 toasts the message. Any other code ends
     * silently with progress hidden.
     */
    public void resetPassword(String loginId, String code, String newPassword, String confirmPassword) {
        mLoginView.showProgress();
        mDataManager.resetPassword(loginId, code, newPassword, confirmPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                mResetPasswordJson = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mLoginView != null) mLoginView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mResetPasswordJson != null) {
                    if (mResetPasswordJson.getCode() == 200 ) {
                        ToastUtil.showToast(mResetPasswordJson.getMsg());
                        // finish goes through mContext, not the view, so it happens even after
                        // onStop.
                        mContext.finish();
                    } else if (mResetPasswordJson.getCode() == 500) {
                        ToastUtil.showToast(mResetPasswordJson.getMsg());
                    }
                }
                if (mLoginView != null) mLoginView.hideProgress();
            }
        });
    }

    /**
     * The response is never stored or checked. Each callback only hides progress, so success and
     * failure look the same to the view.
     */
    public void sendCode(String loginId) {
        mLoginView.showProgress();
        mDataManager.sendCode(loginId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                if (mLoginView != null) mLoginView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mLoginView != null) mLoginView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mLoginView != null) mLoginView.hideProgress();
            }
        });
    }

    /**
     * No progress is shown. The config is delivered only when the code is 200 and a view is
     * attached; otherwise it is dropped.
     */
    public void getSystemConfigData() {
        mDataManager.getSystemConfigData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<SystemConfigEntity>>() {
            @Override
            public void onNext(BaseResultEntity<SystemConfigEntity> result) {
                mSystemConfigEntityBaseResultEntity = result;     }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mSystemConfigEntityBaseResultEntity != null) {
                    if (mSystemConfigEntityBaseResultEntity.getCode() == 200 && mLoginView != null) {
                        mLoginView.getSystemConfigDataSuccess(mSystemConfigEntityBaseResultEntity.getData());
                    }
                }
            }
        });
    }
}
