/*
 * Loads, lists and edits combo records and fetches the coupon, goods and card-cover lists the edit
 * screen offers, passing each result to an attached ComboDetailView. Each public request runs its
 * DataManager observable on the io scheduler and delivers callbacks on the Android main thread.
 * onNext stores the response in a field kept for that request, and onComplete forwards its data to
 * the view only when the response code is 200. Callers must run onCreate, which builds the
 * DataManager, and attachView before any request, because every request uses mDataManager and five
 * of the eight call mComboDetailView with no null check. After onStop the callbacks skip the view,
 * except in saveComboData, which acts on the Activity directly.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveComboEntity;
import com.valtabex.qq.redfoxmanager.service.view.ComboDetailView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class ComboDetailPresenter implements BasePresenter {
    /**
     * Null before attachView and after onStop, which is why every callback that touches the view
     * checks it first.
     */
    private ComboDetailView mComboDetailView;
    /**
     * Each response field below belongs to one request method: onNext writes it and onComplete
     * reads it. None is ever cleared, so each keeps the last response received for its request
     * across calls.
     */
    private BaseResultEntity<ComboDetailData> mComboDetailDataBaseResultEntity;
    private BaseResultEntity<ComboListEntity> mComboListDataBaseResultEntity;
    private BaseResultEntity<Object> upDownJson;
    private BaseResultEntity<Object> deleteJson;
    private BaseResultEntity<Object> saveComboJson;
    private BaseResultEntity<List<CardCoverImageEntity>> mCardCoverData;
    private BaseResultEntity<AllCouponListEntity> mBaseAllCouponList;
    private BaseResultEntity<AddGoodsListEntity> mAddGoodsListEntityBaseResultEntity;
    /**
     * Host Activity, handed to DataManager in onCreate; saveComboData also sets its result code
     * and finishes it.
     */
    private Activity mContext;
    private DataManager mDataManager;

    /**
     * Stores the Activity only; the DataManager is not built until onCreate.
     */
    public ComboDetailPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Built here rather than in the constructor, so a request made before onCreate throws a
        // NullPointerException on mDataManager.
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
        // Detaches the view. Callbacks from requests still in flight skip mComboDetailView once it
        // is null.
        mComboDetailView = null;
    }

    @Override
    public void attachView(BaseView baseView) {
        // The cast throws ClassCastException if the view does not implement ComboDetailView.
        mComboDetailView = (ComboDetailView) baseView;
    }

    //获取套餐详情
    public void getComboDetailData(int id) {
        // Called with no null check, so a view must be attached; the matching hideProgress runs in
        // onError or onComplete.
        mComboDetailView.showProgress();
        // subscribeOn runs the request on the io scheduler and observeOn brings every callback
        // back to the main thread, where the view may be touched; the other requests in this file
        // use the same pair.
        mDataManager.getComboDetailData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ComboDetailData>>() {
                    @Override
                    public void onNext(BaseResultEntity<ComboDetailData> result) {
                        mComboDetailDataBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Objects.toString turns a null message into the text "null" instead of
                        // throwing, so Log.i always gets a string.
                        Log.i("error", Objects.toString(e.getMessage()));
                        // On failure the view gets no data callback; only the progress indicator
                        // is cleared.
                        if (mComboDetailView != null) mComboDetailView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        // Once onStop has detached the view, the response is dropped and not even
                        // hideProgress runs.
                        if (mComboDetailView == null) return;

                        if (mComboDetailDataBaseResultEntity != null) {
                            // Only code 200 reaches the view; any other code, such as 500, falls
                            // through and just hides the progress indicator.
                            if (mComboDetailDataBaseResultEntity.getCode() == 200) {
                                mComboDetailView.getComboDetailDataSuccess(mComboDetailDataBaseResultEntity.getData());
                            }
                        }

                        mComboDetailView.hideProgress();
                    }
                });

    }

    //获取所有套餐列表

    public void getComboList(String title, int shopId) {
        // Same flow as getComboDetailData, with title and shopId passed straight to DataManager.
        mComboDetailView.showProgress();
        mDataManager.getComboList(title, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ComboListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ComboListEntity> result) {
                        mComboListDataBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mComboDetailView != null) mComboDetailView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (mComboListDataBaseResultEntity != null) {
                            if (mComboListDataBaseResultEntity.getCode() == 200) {
                                mComboDetailView.getComboListSuccess(mComboListDataBaseResultEntity.getData());
                            }
                        }

                        mComboDetailView.hideProgress();
                    }
                });

    }

    //上下架
    public void comboUpDownJia(int shopId, int state) {
        mComboDetailView.showProgress();
        mDataManager.comboUpDownJia(shopId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        upDownJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mComboDetailView != null) mComboDetailView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (upDownJson != null) {
                            if (upDownJson.getCode() == 200) {
                                // On success the server's message is shown as a toast and then the
                                // view is notified; a non-200 response shows nothing.
                                ToastUtil.showToast(upDownJson.getMsg());
                                mComboDetailView.comboUpDownJiaSuccess();
                            }
                        }

                        mComboDetailView.hideProgress();
                    }
                });

    }

    //删除套餐
    public void deleteComboData(int id) {
        mComboDetailView.showProgress();
        mDataManager.deleteComboData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        deleteJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mComboDetailView != null) mComboDetailView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (deleteJson != null) {
                            // Unlike comboUpDownJia, a successful delete shows no toast; only the
                            // view reacts.
                            if (deleteJson.getCode() == 200) {
                                mComboDetailView.deleteComboDataSuccess();
                            }
                        }

                        mComboDetailView.hideProgress();
                    }
                });

    }

    //保存套餐

    public void saveComboData(String id, int shopID, String cardBg, String realPrice, String originalPrice,
                              String deadline, List<SaveComboEntity> details, String remark) {
        // No showProgress here, so the hideProgress in onError only clears an indicator the caller
        // may have shown.
        mDataManager.saveComboData(id, shopID, cardBg, realPrice, originalPrice, deadline, details, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        saveComboJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mComboDetailView != null) mComboDetailView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        // This callback uses mContext, not the view, so it still runs after
                        // onStop; mContext stays set for the presenter's lifetime.
                        if (saveComboJson != null) {
                            if (saveComboJson.getCode() == 200) {
                                ToastUtil.showToast(saveComboJson.getMsg());
                                // Result code 103 reports a successful save to the calling
                                // activity before this screen closes; a non-200 code leaves the
                                // screen open with no message.
                                mContext.setResult(103);
                                mContext.finish();
                            }
                        }

                    }

                });
    }

    //获取所有优惠券列表
    public void getAllCouponList(int shopId) {
        // No progress indicator is shown or hidden for this request; on error the view gets
        // nothing at all.
        mDataManager.getAllCouponList(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<AllCouponListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AllCouponListEntity> result) {
                        mBaseAllCouponList = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (mBaseAllCouponList != null) {
                            if (mBaseAllCouponList.getCode() == 200) {
                                mComboDetailView.getAllCouponsListSuccess(mBaseAllCouponList.getData());
                            }
                        }


                    }
                });

    }


    public void getAllGoodsList(int shopId) {
        // Same quiet pattern as getAllCouponList: no progress indicator, and on error only a log
        // line.
        mDataManager.getAllGoodsList(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<AddGoodsListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AddGoodsListEntity> result) {
                        mAddGoodsListEntityBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (mAddGoodsListEntityBaseResultEntity != null) {
                            if (mAddGoodsListEntityBaseResultEntity.getCode() == 200) {
                                mComboDetailView.getAllGoodsListSuccess(mAddGoodsListEntityBaseResultEntity.getData());
                            }
                        }


                    }
                });

    }

    public void getCardCoverImageDataList() {
        // The data is a List inside the result, and getData hands that list to the view as it is.
        mComboDetailView.showProgress();
        mDataManager.getCardCoverImageDataList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<CardCoverImageEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<CardCoverImageEntity>> result) {
                        mCardCoverData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));

                        if (mComboDetailView != null) mComboDetailView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mComboDetailView == null) return;

                        if (mCardCoverData != null) {
                            if (mCardCoverData.getCode() == 200) {
                                mComboDetailView.getCardCoverImageDataListSuccess(mCardCoverData.getData());
                            }
                        }

                        mComboDetailView.hideProgress();
                    }
                });

    }
}
