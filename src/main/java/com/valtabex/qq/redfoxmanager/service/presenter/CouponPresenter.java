/*
 * Drives a coupon-management screen: each public method sends one request through DataManager on
 * the io scheduler and handles the result on the Android main thread, reporting back to the
 * attached CouponView. onCreate must run before any request, since it builds the DataManager.
 * attachView must run before any method that shows progress. Every request follows the same
 * pattern: onNext only stores the response in a field, and onComplete reads that field, checks for
 * code 200 and then calls the view or shows a toast. onStop clears the view, and every callback
 * that touches the view checks it for null first.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponListDataEntity;
import com.valtabex.qq.redfoxmanager.service.view.CouponView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class CouponPresenter implements BasePresenter {

    /**
     * Set by attachView and cleared by onStop. Callbacks read it only when they run on the main
     * thread, so it can already be null if a response arrives after the screen has stopped.
     */
    private CouponView mCouponView;
    /**
     * Kept as an Activity rather than a plain Context because the save and edit callbacks call
     * setResult and finish on it.
     */
    private Activity mContext;
    /**
     * Created in onCreate, so it stays null until that lifecycle call has run.
     */
    private DataManager mDataManager;
    //全部优惠券列表
    private BaseResultEntity<CouponListDataEntity> mBaseAllCouponList;
    //上移或者下移
    private BaseResultEntity<Object> mUpDownJson;
    //获取数据业务类型
    private BaseResultEntity<List<AddCardBusinessEntity>> mShopBusinessEntityBaseResultEntity;
    //删除优惠券
    private BaseResultEntity<Object> mObjectDeleteConsumeCard;
    //保存优惠券
    private BaseResultEntity<Object> mSaveCouponData;

    public CouponPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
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
        // Requests already in flight are not cancelled here. Their callbacks still run, find the
        // view null and skip their UI work.
        mCouponView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast assumes the caller passes a CouponView; any other BaseView throws
        // ClassCastException at this line.
        this.mCouponView = (CouponView) view;
    }

    /**
     * 获取所有优惠券数据
     *
     * @param page
     * @param pageSize
     */
    public void getAllCouponList(int page, int pageSize) {
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // the callbacks can call the view directly. This request shows no progress indicator.
        mDataManager.getManagerCouponList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CouponListDataEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CouponListDataEntity> result) {
                        // The response is only stored here; the view hears about it in onComplete,
                        // after the stream has finished.
                        mBaseAllCouponList = result;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Objects.toString turns a null exception message into the text "null"
                        // before logging. A failed list request changes nothing on screen.
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // All three conditions must hold: a response arrived, its code is 200, and
                        // a view is attached. For example, a response with code 500 reaches
                        // neither the view nor a toast.
                        if (mBaseAllCouponList != null && mBaseAllCouponList.getCode() == 200 && mCouponView != null) {
                            mCouponView.getAllCouponsListSuccess(mBaseAllCouponList.getData());
                        }

                    }
                });
    }

    /**
     * 修改优惠券状态
     *
     * @param couponId
     * @param operationType
     */
    public void updateCouponState(int couponId, int operationType) {
        // Progress is shown before subscribing. Both onError and onComplete hide it again whenever
        // a view is still attached.
        mCouponView.showProgress();
        // DataManager takes the operation type first and the coupon id second, the reverse of this
        // method's parameter order.
        mDataManager.updateCouponState(operationType, couponId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mUpDownJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        // Returns early when onStop detached the view while the request was
                        // running; the error is still logged.
                        if (mCouponView == null) {
                            return;
                        }
                        mCouponView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCouponView == null) {
                            return;
                        }
                        // On code 200 the server message is toasted and the view is told the
                        // change succeeded. Any other code only hides progress, with no message.
                        if (mUpDownJson != null && mUpDownJson.getCode() == 200) {
                            ToastUtil.showToast(mUpDownJson.getMsg());
                            mCouponView.upOrDownCardSuccess();

                        }
                        mCouponView.hideProgress();
                    }
                });
    }

    /**
     * 删除优惠券
     *
     * @param couponId
     */
    public void deleteCoupons(int couponId) {
        mCouponView.showProgress();
        // Follows the same show-progress, store-in-onNext, act-in-onComplete sequence as
        // updateCouponState.
        mDataManager.deleteCoupons(couponId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectDeleteConsumeCard = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCouponView == null) {
                            return;
                        }
                        mCouponView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCouponView == null) {
                            return;
                        }
                        // A successful delete reuses upOrDownCardSuccess, the same view callback
                        // used for a state change, so both actions refresh the screen the same
                        // way.
                        if (mObjectDeleteConsumeCard != null && mObjectDeleteConsumeCard.getCode() == 200) {
                            ToastUtil.showToast(mObjectDeleteConsumeCard.getMsg());
                            mCouponView.upOrDownCardSuccess();
                        } else if (mObjectDeleteConsumeCard != null) {
                            ToastUtil.showToast(mObjectDeleteConsumeCard.getMsg());
                        }
                        mCouponView.hideProgress();
                    }
                });

    }

    /**
     * 获取优惠券相关业务类型
     *
     * @param serviceTypeId
     */
    public void getCouponsProjectData(int serviceTypeId) {
        // Unlike the write requests, this one does not show progress. The view receives the type
        // list only when the code is 200.
        mDataManager.getCouponsProjectData(serviceTypeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<AddCardBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<AddCardBusinessEntity>> listBaseResultEntity) {
                        mShopBusinessEntityBaseResultEntity = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCouponView == null) {
                            return;
                        }
                        mCouponView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCouponView == null) {
                            return;
                        }
                        if (mShopBusinessEntityBaseResultEntity != null && mShopBusinessEntityBaseResultEntity.getCode() == 200) {
                            mCouponView.getAddCardBusinessSuccess(mShopBusinessEntityBaseResultEntity.getData());
                        }
                    }
                });

    }

    /**
     * 新增优惠券
     *
     * @param title
     * @param couponType
     * @param ruleType
     * @param dayNum
     * @param startTime
     * @param endTime
     * @param buyNum
     * @param limitNum
     * @param frequency
     * @param timesNum
     * @param totalAmount
     * @param dosageAmount
     * @param couponAmount
     * @param couponServiceIds
     */
    public void saveCoupon(String title, int couponType, String ruleType, String dayNum, String startTime, String endTime, String buyNum, int limitNum,
                           String frequency, String timesNum, String totalAmount, String dosageAmount, String couponAmount, List<Integer> couponServiceIds) {
        mCouponView.showProgress();
        // Every argument is passed to DataManager unchanged, so this method does no checking of
        // dates, counts or amounts.
        mDataManager.saveCoupon(title, couponType, ruleType, dayNum, startTime, endTime, buyNum, limitNum, frequency, timesNum, totalAmount, dosageAmount,
                couponAmount, couponServiceIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        // This field is shared with changeCoupon: both requests write and read
                        // mSaveCouponData.
                        mSaveCouponData = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCouponView == null) {
                            return;
                        }
                        mCouponView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCouponView == null) {
                            return;
                        }
                        if (mSaveCouponData != null && mSaveCouponData.getCode() == 200) {
                            ToastUtil.showToast(mSaveCouponData.getMsg());
                            // On success the activity's result code is set to 300 and the activity
                            // is closed, so the screen that started it can react to 300 in
                            // onActivityResult.
                            mContext.setResult(300);
                            mContext.finish();
                        } else if (mSaveCouponData != null) {
                            // When the code is not 200, the screen stays open and the server
                            // message is shown so the user can correct the input.
                            ToastUtil.showToast(mSaveCouponData.getMsg());
                        }
                        mCouponView.hideProgress();
                    }
                });

    }

    /**
     * 编辑优惠券
     *
     * @param id
     * @param couponType
     */
    public void changeCoupon(int id, String couponType) {
        mCouponView.showProgress();
        // Only the id and coupon type are sent. The response is handled exactly as in saveCoupon.
        mDataManager.changeCoupon(id, couponType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mSaveCouponData = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCouponView == null) {
                            return;
                        }
                        mCouponView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCouponView == null) {
                            return;
                        }
                        // This gives the same outcome as saving: result 300 and finish on success,
                        // otherwise a toast of the server message with the screen left open.
                        if (mSaveCouponData != null && mSaveCouponData.getCode() == 200) {
                            ToastUtil.showToast(mSaveCouponData.getMsg());
                            mContext.setResult(300);
                            mContext.finish();
                        } else if (mSaveCouponData != null) {
                            ToastUtil.showToast(mSaveCouponData.getMsg());
                        }
                        mCouponView.hideProgress();
                    }
                });

    }

}
