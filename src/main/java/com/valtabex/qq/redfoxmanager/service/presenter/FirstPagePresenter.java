/*
 * Runs three home-page requests through DataManager and hands their results to the attached
 * FirstPageView. Each request is subscribed on the io scheduler and observed on the Android main
 * thread. onNext only stores the response in a field, and onComplete passes its data to the view
 * when the view is still attached and the code is 200. The caller must construct the presenter,
 * call onCreate, then attachView before any request, and onStop drops the view so later callbacks
 * return early. Only the workspace request uses a counter to ignore answers overtaken by a newer
 * call.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.view.FirstPageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * Presenter for the home page: the business list, the workspace figures and the sales statistics
 * of one business. It uses the same pattern as LoginPresenter: store the result in onNext, act in
 * onComplete if code is 200.
 */
public class FirstPagePresenter implements BasePresenter {
    /**
     * Only used to build the DataManager in onCreate.
     */
    private Activity mContext;
    private DataManager mDataManager;
    private FirstPageView mFirstPageView;
    /**
     * Each of these three fields keeps the last response of one request; onNext overwrites it and
     * onComplete reads it, and it is not cleared between calls.
     */
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;
    private BaseResultEntity<FirstPageEntity> mFirstPageEntityBaseResultEntity;
    private BaseResultEntity<StatisticsEntity> mStatisticsEntityBaseResultEntity;
    /**
     * Counts getFirstPageData calls: only the latest one's answer reaches the view.
     */
    private int mFirstPageRequest;

    public FirstPagePresenter(Activity context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // Must run before any request method, or mDataManager is null.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // With the view null, each callback that would call the view returns early instead.
        mFirstPageView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view must be a FirstPageView; any other BaseView fails this cast with
        // ClassCastException.
        mFirstPageView = (FirstPageView) view;
    }

    /**
     * 获取业务列表. Uses DataManager.getShopBusiness (the work/myProject list), as the other
     * statistics screens do. Runs without progress.
     */
    public void getShopBusiness() {
        // Failures here only log; the view gets no call, and no progress is shown or hidden.
        mDataManager.getShopBusiness()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> listBaseResultEntity) {
                        mShopBusinessEntityList = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Objects.toString turns a null message into the text "null", so the log
                        // call always gets a string.
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mFirstPageView == null) return;
                        if (mShopBusinessEntityList != null && mShopBusinessEntityList.getCode() == 200) {
                            mFirstPageView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                        }
                    }
                });
    }

    /**
     * 获取工作台数据
     *
     * @param businessId business id, "" for all businesses
     * @param dateType   "1" day, "2" week, "3" month
     */
    public void getFirstPageData(String businessId, String dateType) {
        // This calls the view directly, so attachView must have run and onStop must not have, or
        // it throws NullPointerException.
        mFirstPageView.showProgress();
        // Example: two quick calls get request 1 and 2; when the first completes, 1 differs from
        // the counter 2, so it returns, and only the second updates the view and hides progress.
        final int request = ++mFirstPageRequest;
        mDataManager.getFirstPageData(businessId, dateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<FirstPageEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<FirstPageEntity> firstPageEntityBaseResultEntity) {
                        mFirstPageEntityBaseResultEntity = firstPageEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        // This path skips the request-number check and hides progress for any
                        // failing call.
                        if (mFirstPageView == null) return;
                        mFirstPageView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mFirstPageView == null || request != mFirstPageRequest) return;
                        if (mFirstPageEntityBaseResultEntity != null && mFirstPageEntityBaseResultEntity.getCode() == 200) {
                            mFirstPageView.getFirstPageDataSuccess(mFirstPageEntityBaseResultEntity.getData());
                        }
                        // Progress is hidden whether or not the code was 200; a non-200 answer
                        // just produces no data call.
                        mFirstPageView.hideProgress();
                    }
                });
    }

    /**
     * 获取某业务的销售统计
     *
     * @param businessId business id
     * @param type       "1" day, "2" week, "3" month
     */
    public void getBusinessStatisticsData(String businessId, String type) {
        // No request counter here: every completion that reaches onComplete with a view attached
        // reports its stored response.
        mFirstPageView.showProgress();
        mDataManager.getBusinessStatisticsData(businessId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<StatisticsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<StatisticsEntity> statisticsEntityBaseResultEntity) {
                        mStatisticsEntityBaseResultEntity = statisticsEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mFirstPageView == null) return;
                        mFirstPageView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mFirstPageView == null) return;
                        if (mStatisticsEntityBaseResultEntity != null && mStatisticsEntityBaseResultEntity.getCode() == 200) {
                            mFirstPageView.getBusinessStatisticsDataSuccess(mStatisticsEntityBaseResultEntity.getData());
                        }
                        mFirstPageView.hideProgress();
                    }
                });
    }
}
