/*
 * Presenter that turns client-management requests into ClientManagerView callbacks through
 * DataManager, following the same pattern of IO scheduler, main-thread results, an envelope stored
 * in onNext and delivery in onComplete only on code 200. Each subscription passes through
 * doOnSubscribe(mTrackSubscription), which adds its Disposable to mCompositeDisposable. onStop
 * clears that container, which disposes every tracked request, and only then drops the view. The
 * callbacks call the view directly with no null check, so stopping delivery after onStop depends
 * on that disposal. onCreate must run before any request, because it builds the DataManager.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.view.ClientManagerView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 客户管理
 */

public class ClientManagerPresenter implements BasePresenter {

    private ClientManagerView mClientManagerView;

    /**
     * Null until onCreate; request methods dereference it directly.
     */
    private DataManager mDataManager;
    private Context mContext;
    /**
     * clear() disposes and removes the tracked subscriptions but leaves the container usable, so
     * requests made after onStop are tracked again.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * One consumer shared by every request method; it runs when the chain is subscribed and
     * registers that subscription's Disposable for onStop to dispose.
     */
    private final Consumer<Disposable> mTrackSubscription = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            mCompositeDisposable.add(disposable);
        }
    };
    /**
     * Each envelope field keeps the last onNext result of its request until onComplete reads it,
     * and is never cleared.
     */
    private BaseResultEntity<ClientManagerListEntity> mClientManagerListEntityBaseResultEntity;
    /**
     * Shared by getBalanceDetail and getScoreDetail; both write this field and both read it in
     * onComplete.
     */
    private BaseResultEntity<BalanceEntity> balanceData;
    private BaseResultEntity<Object> returnCardJson;
    private BaseResultEntity<List<UserCourseListEntity>> mUserCourseData;
    private BaseResultEntity<List<UserCouponListEntity>> mUserCouponData;
    private BaseResultEntity<List<ClientCardEntity>> mListBaseResultEntity;
    private BaseResultEntity<ClientHXRecord> mClientHXRecordBaseResultEntity;
    private BaseResultEntity<ReturnCardDetailEntity> mReturnCardDetailEntityBaseResultEntity;
    private BaseResultEntity<Object> bindJson;
    private BaseResultEntity<BabyInfoDetailEntity> mBabyInfoDetailEntityBaseResultEntity;
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;

    public ClientManagerPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStop() {
        // Disposing first cancels the pending requests so that none of their callbacks reach the
        // view once it has been set to null below.
        mCompositeDisposable.clear();
        mClientManagerView = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void attachView(BaseView view) {
        // The view passed in must implement ClientManagerView, or this cast throws
        // ClassCastException.
        this.mClientManagerView = (ClientManagerView) view;

    }


    @Override
    public void onStart() {

    }


    /**
     * Loads one page of clients for the given content and page; a 200 envelope's list entity goes
     * to getClientManagerListData.
     */
    public void getUserList(String content, int page) {
        mDataManager.getUserList(content, page)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<ClientManagerListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ClientManagerListEntity> ClientManagerListEntityRequestResult) {
                        mClientManagerListEntityBaseResultEntity = ClientManagerListEntityRequestResult;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error may have no message, so it is logged through Objects.toString.
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // No view null check is needed while the request is tracked, because
                        // onStop disposes the subscription before clearing the view.
                        if (mClientManagerListEntityBaseResultEntity != null && mClientManagerListEntityBaseResultEntity.getCode() == 200) {
                            mClientManagerView.getClientManagerListData(mClientManagerListEntityBaseResultEntity.getData());
                        }
                    }
                });
    }

    //获取余额明细
    public void getBalanceDetail(int userId, int page) {
        // No progress is shown; errors are only logged, and the view hears nothing.
        mDataManager.getBalanceDetail(userId, page)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<BalanceEntity> result) {
                        balanceData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (balanceData != null && balanceData.getCode() == 200) {
                            mClientManagerView.getBalanceDetailSuccess(balanceData.getData());
                        }
                    }
                });
    }

    //获取积分明细
    public void getScoreDetail(int userId, int page) {
        // Writes the same balanceData field and reports through getBalanceDetailSuccess, so the
        // view receives score pages through the balance callback.
        mDataManager.getScoreDetail(userId, page)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<BalanceEntity> result) {
                        balanceData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (balanceData != null && balanceData.getCode() == 200) {
                            mClientManagerView.getBalanceDetailSuccess(balanceData.getData());
                        }
                    }
                });
    }

    //退卡
    public void returnCard(int id, String content, String content1) {
        // Progress is shown before subscribing, so the view must already be attached; onError and
        // onComplete each hide it.
        mClientManagerView.showProgress();
        mDataManager.returnCard(id, content, content1)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        returnCardJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // On 200 the server's msg is toasted and returnCardSuccess receives the
                        // same id passed to this method, so the view can tell which card was
                        // returned.
                        if (returnCardJson != null && returnCardJson.getCode() == 200) {
                            ToastUtil.showToast(returnCardJson.getMsg());
                            mClientManagerView.returnCardSuccess(id);
                        } else {
                            // On a non-200 code the server's msg is still shown, but
                            // returnCardSuccess is not called.
                            ToastUtil.showToast(returnCardJson.getMsg());
                        }
                        // Runs after either branch, so the spinner closes whatever code came back.
                        mClientManagerView.hideProgress();
                    }
                });


    }


    //获取用户卡券
    public void getUserCardListData(int status, List<String> it) {
        // The status and the string list are passed to DataManager unchanged; a 200 envelope's
        // card list goes to getUserCardListDataSuccess.
        mDataManager.getUserCardListData(status, it)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ClientCardEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ClientCardEntity>> result) {
                        mListBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mListBaseResultEntity != null && mListBaseResultEntity.getCode() == 200) {
                            mClientManagerView.getUserCardListDataSuccess(mListBaseResultEntity.getData());
                        }
                    }
                });
    }

    //获取核销记录
    public void getCheckLog(int userIdDetail, int page) {
        // Loads one page of check records for the given user id and page; errors are only logged.
        mDataManager.getCheckLog(userIdDetail, page)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<ClientHXRecord>>() {
                    @Override
                    public void onNext(BaseResultEntity<ClientHXRecord> result) {
                        mClientHXRecordBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mClientHXRecordBaseResultEntity != null && mClientHXRecordBaseResultEntity.getCode() == 200) {
                            mClientManagerView.getCheckLogDataSuccess(mClientHXRecordBaseResultEntity.getData());
                        }
                    }
                });
    }

    //退卡详情
    public void getReturnCardDetailData(int id) {
        // Shows progress for the detail load; hideProgress follows in onError and again at the end
        // of onComplete for any code.
        mClientManagerView.showProgress();
        mDataManager.getReturnCardDetailData(id)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<ReturnCardDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ReturnCardDetailEntity> result) {
                        mReturnCardDetailEntityBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mReturnCardDetailEntityBaseResultEntity != null && mReturnCardDetailEntityBaseResultEntity.getCode() == 200) {
                            mClientManagerView.getReturnCardDetailData(mReturnCardDetailEntityBaseResultEntity.getData());
                        }
                        mClientManagerView.hideProgress();
                    }
                });
    }


    //获取用户课程列表的数据
    public void getUserCourseListData(int userId) {
        // Loads the user's course list, and a 200 envelope's list goes to getUserCourseListData;
        // no progress is shown.
        mDataManager.getUserCourseListData(userId)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<List<UserCourseListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<UserCourseListEntity>> result) {
                        mUserCourseData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mUserCourseData != null && mUserCourseData.getCode() == 200) {
                            mClientManagerView.getUserCourseListData(mUserCourseData.getData());
                        }
                    }
                });
    }

    //获取用户优惠卷
    public void getUserCouponListData(int userId) {
        // Same flow as the course list, but for coupons, delivered to getUserCouponListData.
        mDataManager.getUserCouponListData(userId)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<List<UserCouponListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<UserCouponListEntity>> result) {
                        mUserCouponData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mUserCouponData != null && mUserCouponData.getCode() == 200) {
                            mClientManagerView.getUserCouponListData(mUserCouponData.getData());
                        }
                    }
                });
    }

    //绑定管家
    public void bindBabyManager(int babyId, int managerId) {
        // Binds the baby id to the manager id; a 200 envelope triggers bindBabyManagerSuccess with
        // no data, and progress is hidden on every outcome.
        mClientManagerView.showProgress();
        mDataManager.bindBabyManager(babyId, managerId)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        bindJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (bindJson != null && bindJson.getCode() == 200) {
                            mClientManagerView.bindBabyManagerSuccess();
                        }
                        mClientManagerView.hideProgress();
                    }
                });
    }

    //发送验证码
    public void sendCode(String content) {
        // The result is never stored or checked, and no success callback exists: the view only
        // sees progress open and close.
        mClientManagerView.showProgress();
        mDataManager.returnSendCode(content)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        // hideProgress is called here and again in onComplete, so the view's
                        // hideProgress is reached twice on success and must tolerate repeated
                        // calls.
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        mClientManagerView.hideProgress();
                    }
                });
    }

    /**
     * Progress is not shown for this request, but both onError and onComplete call hideProgress.
     */
    public void getShopBusiness() {
        mDataManager.getShopBusiness()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> result) {
                        mShopBusinessEntityList = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // A 200 envelope's business list goes to getShopBusinessSuccess before the
                        // spinner is hidden.
                        if (mShopBusinessEntityList != null && mShopBusinessEntityList.getCode() == 200) {
                            mClientManagerView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                        }
                        mClientManagerView.hideProgress();
                    }
                });
    }

    /**
     * Takes the id as a String; progress is never shown here, and only onError hides it.
     */
    public void getBabyInfoDetail(String id) {
        mDataManager.getBabyInfoDetail(id)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .doOnSubscribe(mTrackSubscription)
                .subscribe(new DefaultObserver<BaseResultEntity<BabyInfoDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<BabyInfoDetailEntity> result) {
                        mBabyInfoDetailEntityBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        mClientManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // A 200 envelope's detail entity goes to getBabyInfoDetail; other codes
                        // make no view call.
                        if (mBabyInfoDetailEntityBaseResultEntity != null && mBabyInfoDetailEntityBaseResultEntity.getCode() == 200) {
                            mClientManagerView.getBabyInfoDetail(mBabyInfoDetailEntityBaseResultEntity.getData());
                        }
                    }
                });
    }
}
