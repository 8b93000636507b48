/*
 * Presenter that turns car-management requests into CarManagerView callbacks through DataManager.
 * Each request method subscribes to a DataManager observable on the IO scheduler and takes results
 * on the Android main thread. onNext stores the single emitted envelope in a field for that
 * request, and onComplete passes its data to the view only when the envelope's code is 200.
 * onCreate must run before any request, because it builds the DataManager. No Disposable is kept,
 * so a request still in flight at onStop runs to the end, and its callbacks then find the view
 * null and skip UI work.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;
import com.valtabex.qq.redfoxmanager.service.view.CarManagerView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 车辆管理
 */

public class CarManagerPresenter implements BasePresenter {

    /**
     * The view is held only between attachView and onStop; every callback below checks it for
     * null, so a response arriving after onStop is not delivered to the view.
     */
    private CarManagerView mCarManagerView;

    /**
     * Created in onCreate and null until then, so calling any request method before onCreate
     * throws a NullPointerException.
     */
    private DataManager mDataManager;
    private Context mContext;
    /**
     * Each envelope field below holds the latest result from its request's onNext until onComplete
     * reads it; the next call of the same request overwrites it, and nothing ever clears it.
     */
    private BaseResultEntity<CarManagerListEntity> mCarManagerListEntityBaseResultEntity;
    private BaseResultEntity<Object> carStateJson;
    private BaseResultEntity<Object> saveCarJson;
    private BaseResultEntity<List<String>> mCarEditionData;
    private BaseResultEntity<List<ManagerEntity>> mManagerEntity;
    private BaseResultEntity<CarUseRecordEntity> mCarUseRecordData;

    /**
     * Only the context is kept here; the DataManager is built later in onCreate from this same
     * context.
     */
    public CarManagerPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStop() {
        mCarManagerView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view passed in must implement CarManagerView, or this cast throws
        // ClassCastException.
        this.mCarManagerView = (CarManagerView) view;

    }


    @Override
    public void onStart() {

    }


    /**
     * Fetches one page of cars for the given content and page number. A 200 envelope hands its
     * list entity to getCarManagerListSuccess; any other code or an error makes no view call and
     * shows no progress.
     */
    public void getCarListData(String content, int page) {
        mDataManager.getCarListData(content, page)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<CarManagerListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CarManagerListEntity> CarManagerListEntityRequestResult) {
                        mCarManagerListEntityBaseResultEntity = CarManagerListEntityRequestResult;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable without a message is logged as "null".
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // For example, code 200 with the view attached delivers getData(); code
                        // 500, or a view cleared by onStop, delivers nothing.
                        if (mCarManagerView != null && mCarManagerListEntityBaseResultEntity != null && mCarManagerListEntityBaseResultEntity.getCode() == 200) {
                            mCarManagerView.getCarManagerListSuccess(mCarManagerListEntityBaseResultEntity.getData());
                        }
                    }
                });
    }


    //修改车辆状态
    public void updateCarState(int carId, int status) {
        // Progress is shown before subscribing, so the spinner covers the whole request. This call
        // is unguarded, so a view must be attached when the method is called.
        mCarManagerView.showProgress();
        // Sends the car id and new status unchanged; on a 200 result the view only gets
        // updateCarStateSuccess, with no data.
        mDataManager.updateCarState(carId, status)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        carStateJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCarManagerView != null) {
                            mCarManagerView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Once the view is gone there is nothing to report or hide, so the method
                        // returns before reading carStateJson.
                        if (mCarManagerView == null) {
                            return;
                        }
                        if (carStateJson != null && carStateJson.getCode() == 200) {
                            mCarManagerView.updateCarStateSuccess();
                        }
                        // Runs for both 200 and non-200 results, so a failed update closes the
                        // spinner with no success callback and no message.
                        mCarManagerView.hideProgress();
                    }
                });
    }


    //添加/编辑车辆
    public void saveCar(String carId, String carName, String carKind, String carColor, String carNumber,
                        String engineNumber, String vin, String carTime, String carInsuranceTime, String mark, String managerId) {
        // As in updateCarState, progress is shown before the request starts and needs an attached
        // view.
        mCarManagerView.showProgress();
        // All eleven arguments are passed to DataManager.saveCar unchanged and in the same order.
        mDataManager.saveCar(carId, carName, carKind, carColor, carNumber, engineNumber, vin,
                carTime, carInsuranceTime, mark, managerId)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        saveCarJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCarManagerView != null) {
                            mCarManagerView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (saveCarJson != null && saveCarJson.getCode() == 200) {
                            if (mCarManagerView != null) {
                                mCarManagerView.saveCarSuccess();
                            }
                        } else if (saveCarJson != null) {
                            ToastUtil.showToast(saveCarJson.getMsg());
                        }
                        // Progress is hidden after either branch, and also when saveCarJson is
                        // null.
                        if (mCarManagerView != null) {
                            mCarManagerView.hideProgress();
                        }
                    }
                });
    }

    //获取车型数据
    public void getCarEditionData() {
        // Progress is not shown for this request, yet onError still calls hideProgress when the
        // view is attached.
        mDataManager.getCarEditionData()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> result) {
                        mCarEditionData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCarManagerView != null) {
                            mCarManagerView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mCarManagerView != null && mCarEditionData != null && mCarEditionData.getCode() == 200) {
                            mCarManagerView.getCarEditionDataSuccess(mCarEditionData.getData());
                        }
                    }
                });
    }


    //获取管理人员数据
    public void getManagerPeopleData() {
        // Loads the list of managers, for example to pick a managerId for saveCar; an error is
        // only logged.
        mDataManager.getManagerPeopleData()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<List<ManagerEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ManagerEntity>> result) {
                        mManagerEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mCarManagerView != null && mManagerEntity != null && mManagerEntity.getCode() == 200) {
                            mCarManagerView.getCarManagerPeopleSuccess(mManagerEntity.getData());
                        }
                    }
                });
    }

    //获取车辆使用记录
    public void getCarUseRecord(List<String> carId, int courseNumber, int cardNumber) {
        // The car id list and both counts go to DataManager.getCarUseRecord as given; a 200
        // envelope's record entity reaches getCarUseRecordSuccess.
        mDataManager.getCarUseRecord(carId, courseNumber, cardNumber)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new DefaultObserver<BaseResultEntity<CarUseRecordEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CarUseRecordEntity> result) {
                        mCarUseRecordData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mCarManagerView != null && mCarUseRecordData != null && mCarUseRecordData.getCode() == 200) {
                            mCarManagerView.getCarUseRecordSuccess(mCarUseRecordData.getData());
                        }
                    }
                });
    }


}
