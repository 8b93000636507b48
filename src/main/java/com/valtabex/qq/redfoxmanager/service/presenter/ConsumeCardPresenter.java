/*
 * Serves the consume-card screens: it fetches business lists, paged card lists, card details,
 * usable projects and circle types, and deletes, lists or unlists, and saves cards, all through
 * DataManager. Every request runs on the io scheduler, calls back on the main thread, stores the
 * response in a field in onNext and, in onComplete, passes its data to the attached
 * ConsumeCardView only when the code is 200. onCreate must run before any request because it
 * builds mDataManager; getConsumeCardDetailData, deleteConsumeCard and saveConsumeCard also call
 * the view without a null check, so attachView must come first for those three. onStop nulls the
 * view, after which callbacks skip it; saveConsumeCard still finishes the Activity.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.view.ConsumeCardView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class ConsumeCardPresenter implements BasePresenter {

    /**
     * Null before attachView and after onStop; callbacks test it before each use.
     */
    private ConsumeCardView mConsumeCardView;
    /**
     * Each response field holds the last result of one request, written in onNext and read in
     * onComplete; none is reset between calls.
     */
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;
    private BaseResultEntity<ConsumeCardDetailData> mConsumeCardDetailDataBaseResultEntity;
    private BaseResultEntity<ConsumeCardListData> mConsumeCardListDataBaseResultEntity;
    private BaseResultEntity<Object> mUpDownJson;
    private BaseResultEntity<Object> mSaveConsumeCardJson;
    private BaseResultEntity<Object> mObjectDeleteConsumeCard;
    private BaseResultEntity<List<AddCardBusinessEntity>> mShopBusinessEntityBaseResultEntity;
    /**
     * Used to build DataManager and, after a successful save, to set a result code and finish.
     */
    private Activity mContext;
    private DataManager mDataManager;

    /**
     * Stores the Activity only; mDataManager stays null until onCreate.
     */
    public ConsumeCardPresenter(Activity context) {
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
        mConsumeCardView = null;
    }

    @Override
    public void attachView(BaseView baseView) {
        // Throws ClassCastException if the view is not a ConsumeCardView.
        mConsumeCardView = (ConsumeCardView) baseView;
    }

    //获取所有商圈列表
    public void getShopBusiness() {
        // This request shows no progress indicator, yet onError and onComplete both hide one, so
        // hiding one that was never shown has to be harmless for the view.
        mDataManager.getShopBusiness()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> result) {
                        mShopBusinessEntityList = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        // With no view attached the error is only logged.
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        // Returning here when the view is gone also skips hideProgress, since
                        // there is no view left to update.
                        if (mConsumeCardView == null) return;
                        if (mShopBusinessEntityList != null) {
                            if (mShopBusinessEntityList.getCode() == 200) {
                                // A non-200 code gives the view no data, but the progress
                                // indicator is still hidden below.
                                mConsumeCardView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                            }
                        }

                        mConsumeCardView.hideProgress();
                    }
                });

    }

    //获取商家所有消费卡列表
    public void getAllConsumeCardList(int pager, int count, List<String> names) {

        // pager, count and names go straight to DataManager; this method shows no progress and its
        // onComplete does not hide one, though onError does.
        mDataManager.getAllConsumeCardList(pager, count, names)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ConsumeCardListData>>() {
                    @Override
                    public void onNext(BaseResultEntity<ConsumeCardListData> result) {
                        mConsumeCardListDataBaseResultEntity = result;

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (mConsumeCardListDataBaseResultEntity != null) {
                            if (mConsumeCardListDataBaseResultEntity.getCode() == 200) {
                                // Only a 200 response reaches the view; other codes are dropped
                                // without a message.
                                mConsumeCardView.getAllConsumeCardListSuccess(mConsumeCardListDataBaseResultEntity.getData());
                            }
                        }

                    }
                });
    }

    //获取消费卡详情

    public void getConsumeCardDetailData(int id) {
        // Called without a null check, so the view must be attached; onError or onComplete hides
        // the indicator.
        mConsumeCardView.showProgress();

        mDataManager.getConsumeCardDetailData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ConsumeCardDetailData>>() {
                    @Override
                    public void onNext(BaseResultEntity<ConsumeCardDetailData> result) {

                        mConsumeCardDetailDataBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (mConsumeCardDetailDataBaseResultEntity != null) {
                            if (mConsumeCardDetailDataBaseResultEntity.getCode() == 200) {
                                mConsumeCardView.getConsumeCardDetailDataSuccess(mConsumeCardDetailDataBaseResultEntity.getData());
                            }
                        }


                        mConsumeCardView.hideProgress();
                    }
                });


    }

    public void deleteConsumeCard(int id) {
        // Both outcomes end in hideProgress: onError hides it, and onComplete hides it after the
        // toast.
        mConsumeCardView.showProgress();
        mDataManager.deleteConsumeCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        mObjectDeleteConsumeCard = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (mObjectDeleteConsumeCard != null) {
                            // The server's message is toasted whether or not the delete succeeds;
                            // only on code 200 is deleteConsumeCardSuccess called.
                            if (mObjectDeleteConsumeCard.getCode() == 200) {
                                ToastUtil.showToast(mObjectDeleteConsumeCard.getMsg());
                                mConsumeCardView.deleteConsumeCardSuccess();
                            } else {
                                ToastUtil.showToast(mObjectDeleteConsumeCard.getMsg());
                            }
                        }


                        mConsumeCardView.hideProgress();
                    }
                });

    }

    //上下架
    public void cardUpDown(int id, int up) {
        // No progress indicator is shown; onError hides one anyway, and onComplete does not.
        mDataManager.cardUpDown(id, up)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        mUpDownJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (mUpDownJson != null) {
                            if (mUpDownJson.getCode() == 200) {
                                // Success shows the server's message and then notifies the view; a
                                // non-200 code is silent.
                                ToastUtil.showToast(mUpDownJson.getMsg());
                                mConsumeCardView.upOrDownCardSuccess();
                            }
                        }


                    }
                });

    }

    //获取所有可用项目
    public void getCanUseProjectData() {
        // Returns the list the view receives as add-card business entries; onComplete hides no
        // progress, while onError hides one.
        mDataManager.getCanUseProjectData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<AddCardBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<AddCardBusinessEntity>> result) {
                        mShopBusinessEntityBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (mShopBusinessEntityBaseResultEntity != null) {
                            if (mShopBusinessEntityBaseResultEntity.getCode() == 200) {
                                mConsumeCardView.getAddCardBusinessSuccess(mShopBusinessEntityBaseResultEntity.getData());
                            }
                        }


                    }
                });

    }

    //保存消费卡

    public void saveConsumeCard(String id, String name, int bid, String cardBg, String realPrice,
                                String originalPrice, String deadline, String remark, String phone, String address, String startTime, String endTime,
                                String remark2, String remark3, String remark4, String remark5, String shopLon, String shopLan, List<String> businessIds,
                                String contractBg, String contractCode, int rule) {
        // This hides, rather than shows, the progress indicator before sending, so no indicator is
        // visible while the save is in flight.
        mConsumeCardView.hideProgress();
        // All 22 parameters are passed to DataManager in the same order they are received, so
        // callers must keep that order.
        mDataManager.saveConsumeCard(id, name, bid, cardBg, realPrice, originalPrice, deadline, remark, phone, address, startTime, endTime,
                remark2, remark3, remark4, remark5, shopLon, shopLan, businessIds, contractBg, contractCode, rule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        mSaveConsumeCardJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mConsumeCardView == null) return;
                        mConsumeCardView.hideProgress();

                    }

                    @Override
                    public void onComplete() {

                        // Like the delete request, a non-200 save toasts the server's message, but
                        // here the screen stays open.
                        if (mSaveConsumeCardJson != null) {
                            if (mSaveConsumeCardJson.getCode() == 200) {
                                // Result code 201 reports a successful save to the calling
                                // activity before this one finishes. Any other code keeps the
                                // screen open and shows the server's message.
                                mContext.setResult(201);
                                mContext.finish();

                            } else {
                                ToastUtil.showToast(mSaveConsumeCardJson.getMsg());
                            }
                        }

                        // Checked here because the save callback runs even after onStop has
                        // detached the view.
                        if (mConsumeCardView != null) {
                            mConsumeCardView.hideProgress();
                        }
                    }
                });
    }


    /**
     * Declared beside its only user; like the other response fields it keeps the last circle-type
     * response across calls.
     */
    private BaseResultEntity<List<CircleTypeModel>> circleData;

    public void getCircleTypeData() {
        // No progress indicator is used, and on error the view is given nothing; only the log
        // records the failure.
        mDataManager.getCircleTypeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<CircleTypeModel>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<CircleTypeModel>> result) {
                        circleData = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                        if (mConsumeCardView == null) return;
                        if (circleData != null) {
                            if (circleData.getCode() == 200) {
                                // Only a 200 response passes the circle-type list to the view.
                                mConsumeCardView.getCircleTypeDataSuccess(circleData.getData());
                            }
                        }


                    }
                });
    }
}
