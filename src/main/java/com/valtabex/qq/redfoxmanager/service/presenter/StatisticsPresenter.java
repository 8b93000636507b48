/*
 * Fetches five kinds of statistics through DataManager and hands successful results to an attached
 * StatisticsView. Each request runs on the RxJava io scheduler and is observed on the Android main
 * thread. onNext only stores the response in a field, and onComplete forwards its data to the view
 * when the view is still attached and the response code is 200. onCreate must run before any
 * request because it builds the DataManager, and attachView must run before any result can reach
 * the screen. Errors are logged, and the shop-business and combination requests also hide the
 * progress indicator when they fail.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.ComboStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MoneyStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.view.StatisticsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class StatisticsPresenter implements BasePresenter{

    /**
     * Holds the latest money-statistics response. onNext writes it and onComplete reads it, and
     * the field keeps its value between calls rather than being reset per request.
     */
    private BaseResultEntity<MoneyStatisticsEntity> mMoneyStatisticsEntityBaseResultEntity;

    private BaseResultEntity<CouponStatisticsEntity> mCouponStatisticsEntityBaseResultEntity;

    private BaseResultEntity<ConsumeCardStatisticsEntity> mConsumeCardStatisticsEntityBaseResultEntity;

    /**
     * Kept only so onCreate can build the DataManager from it.
     */
    private Context mContext;

    /**
     * Created in onCreate. Every fetch method dereferences it, so calling a fetch before onCreate
     * throws a NullPointerException.
     */
    private DataManager mDataManager;

    /**
     * Set by attachView and cleared by onStop. Each onComplete checks it first, so results that
     * arrive while it is null are dropped.
     */
    private StatisticsView mStatisticsView;

    /**
     * Holds the latest shop-business response, read in getShopBusiness's onComplete.
     */
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;

    /**
     * Holds the latest combination-statistics response, read in getCombinationStatisticData's
     * onComplete.
     */
    private BaseResultEntity<ComboStatisticsEntity> mComboStatisticsEntityBaseResultEntity;

    /**
     * Stores the context only. No request can run until onCreate has built the DataManager.
     */
    public StatisticsPresenter(Context context) {
        mContext = context;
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
        // Drops the view. Nothing here disposes the subscriptions, so a response that arrives
        // after onStop finds a null view and is not delivered.
        mStatisticsView = null;

    }

    @Override
    public void attachView(BaseView view) {
            // The cast throws a ClassCastException if the supplied view is not a StatisticsView.
            mStatisticsView =  (StatisticsView) view;
    }

    /**
     * Requests one page of money statistics for the date range. The dates, pageNum and pageSize
     * are passed to DataManager unchanged.
     */
    public  void getMoneyStatisticsData(String beginDate, String endDate, int pageNum, int pageSize){

    // subscribeOn moves the network work onto the io scheduler and observeOn brings every callback
    // back to the main thread, so the view is only touched on the UI thread.
    mDataManager.getMoneyStatisticsData(beginDate,endDate,pageNum,pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResultEntity<MoneyStatisticsEntity>>() {
                @Override
                public void onNext(BaseResultEntity<MoneyStatisticsEntity> moneyStatisticsEntityBaseResultEntity) {
                    mMoneyStatisticsEntityBaseResultEntity = moneyStatisticsEntityBaseResultEntity;
                }

                @Override
                public void onError(Throwable e) {
                 // The error may have no message, such as a bare NullPointerException, so a
                 // null message is logged as text.
                 Log.i("error",Objects.toString(e.getMessage()));
                }

                @Override
                public void onComplete() {
                    if (mStatisticsView == null) return;
                    if (mMoneyStatisticsEntityBaseResultEntity!=null){
                        // Any code other than 200 is dropped without telling the view. For
                        // example, a response with code 500 completes normally and leaves the
                        // screen unchanged.
                        if (mMoneyStatisticsEntityBaseResultEntity.getCode()==200){
                            mStatisticsView.getMoneyStatisticsDataSuccess(mMoneyStatisticsEntityBaseResultEntity.getData());
                        }
                    }
                }
            });
    }

    /**
     * The page argument goes straight to DataManager, and no page size is sent with this request.
     */
    public  void getCouponStatisticsData(String beginDate, String endDate, int page){
        mDataManager.getCouponStatisticsData(beginDate,endDate,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CouponStatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CouponStatisticsEntity> couponStatisticsEntityBaseResultEntity) {
                     mCouponStatisticsEntityBaseResultEntity = couponStatisticsEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mStatisticsView == null) return;
                        // Same rule as the money request: only a stored response with code 200
                        // reaches the view.
                        if (mCouponStatisticsEntityBaseResultEntity!=null){
                            if (mCouponStatisticsEntityBaseResultEntity.getCode()==200){
                                mStatisticsView.getCouponStatisticsDataSuccess(mCouponStatisticsEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * cardType and the shop id list go to DataManager together with the date range. The view is
     * called only when the response code is 200.
     */
    public  void getConsumeCardStatisticsData(int cardType,List<String> shopIds,String beginDate, String endDate){
        mDataManager.getConsumeCardStatisticsData(cardType,shopIds,beginDate,endDate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ConsumeCardStatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ConsumeCardStatisticsEntity> consumeCardStatisticsEntityBaseResultEntity) {
                    mConsumeCardStatisticsEntityBaseResultEntity  = consumeCardStatisticsEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mStatisticsView == null) return;
                        if (mConsumeCardStatisticsEntityBaseResultEntity!=null){
                            if (mConsumeCardStatisticsEntityBaseResultEntity.getCode()==200){
                                mStatisticsView.getConsumeCardStatisticsDataSuccess(mConsumeCardStatisticsEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the three requests above, this one hides the progress indicator on both the error
     * path and the completion path.
     */
    public  void getShopBusiness(){
        mDataManager.getShopBusiness().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> listBaseResultEntity) {
                        mShopBusinessEntityList  = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                        // Progress must be hidden on failure as well, or the indicator stays up.
                        // It is skipped once the view has been dropped.
                        if (mStatisticsView != null) mStatisticsView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mStatisticsView == null) return;
                        // A null response or a non-200 code skips the data callback but still
                        // falls through to hiding progress below.
                        if (mShopBusinessEntityList!=null){
                            if (mShopBusinessEntityList.getCode()==200){
                                mStatisticsView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                            }
                        }
                        // Runs after the code check, so progress is hidden even when a non-200
                        // response delivers no data.
                        mStatisticsView.hideProgress();
                    }
                });
    }

    /**
     * cardId and offTime pass unchanged to DataManager. Progress is hidden only on the error path
     * here, not on completion.
     */
    public  void getCombinationStatisticData(int cardId,String offTime){
        mDataManager.getCombinationStatisticData(cardId,offTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ComboStatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ComboStatisticsEntity> comboStatisticsEntityBaseResultEntity) {
                     mComboStatisticsEntityBaseResultEntity = comboStatisticsEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                        if (mStatisticsView != null) mStatisticsView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mStatisticsView == null) return;
                        if (mComboStatisticsEntityBaseResultEntity!=null){
                            if (mComboStatisticsEntityBaseResultEntity.getCode()==200){
                                mStatisticsView.getCombinationStatisticDataSuccess(mComboStatisticsEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }
}
