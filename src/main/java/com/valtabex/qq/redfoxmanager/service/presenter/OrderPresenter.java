/*
 * Drives the order screens: lists and details of queue orders, the relatives shown for a queue
 * order, cancelling a queue entry or an order, lists and details of paid orders, and paying an
 * order. Each method asks DataManager for an RxJava stream, runs it on the IO scheduler and
 * handles results on the main thread; onNext stores the response in a field and onComplete acts on
 * it, with code 200 as success. onCreate must run before any request, and attachView before
 * methods that show progress. A successful payment sets a ConstantInfo flag and reloads that
 * order's detail.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.view.OrderView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class OrderPresenter implements BasePresenter {
    private Activity mContext;
    private DataManager mDataManager;
    private OrderView mOrderView;

    /**
     * Each response field is written in one observer's onNext and read in its onComplete, and it
     * keeps its last value after the request ends.
     */
    private BaseResultEntity<Object> mCancelOrderJson;
    private BaseResultEntity<Object> mPayJson;
    private BaseResultEntity<List<String>> mListBaseResultEntity;
    private BaseResultEntity<LineUpOrderEntity> mLineUpOrderEntityBaseResultEntity;
    private BaseResultEntity<LineUpOrderDetailEntity> mLineUpOrderDetailEntityBaseResultEntity;
    private BaseResultEntity<PayOrderEntity> mPayOrderEntityBaseResultEntity;
    private BaseResultEntity<PayOrderDetailEntity> mPayOrderDetailEntityBaseResultEntity;
    private BaseResultEntity<Object> mBaseObjectCancelJson;

    /**
     * Keeps the Activity both for DataManager and for closing the screen after a cancel;
     * DataManager itself is only created in onCreate.
     */
    public OrderPresenter(Activity context) {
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
    public void onStop() {
        // Dropping the view here means callbacks that arrive after onStop find a null
        // mOrderView and skip the view updates.
        mOrderView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view must implement OrderView, or this cast throws ClassCastException.
        mOrderView = (OrderView) view;
    }


    /**
     * 根据排队状态或关键字获取排队订单列表
     */
    public void getOrderList(String status, int page, int pageSize, String keys) {
        // List loads show no progress. Status, paging and keys pass to DataManager unchanged, and
        // failures are only logged.
        mDataManager.getOrderList(status, page, pageSize, keys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<LineUpOrderEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LineUpOrderEntity> lineUpOrderEntityBaseResultEntity) {
                        mLineUpOrderEntityBaseResultEntity = lineUpOrderEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Objects.toString copes with an error that has no message.
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // The view gets data only when all three checks hold: it is still
                        // attached, a response arrived, and the code is 200.
                        if (mOrderView != null && mLineUpOrderEntityBaseResultEntity != null && mLineUpOrderEntityBaseResultEntity.getCode() == 200) {
                            mOrderView.getOrderListSuccess(mLineUpOrderEntityBaseResultEntity.getData());
                        }
                    }
                });

    }

    /**
     * 获取排队订单详情
     */
    public void getLineUpOrderDetailData(String orderId) {
        // Needs an attached view when called, because showProgress is called on mOrderView
        // directly.
        mOrderView.showProgress();
        mDataManager.getLineUpOrderDetailData(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<LineUpOrderDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LineUpOrderDetailEntity> lineUpOrderDetailEntityBaseResultEntity) {
                        mLineUpOrderDetailEntityBaseResultEntity = lineUpOrderDetailEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The view was detached by onStop, so neither the detail nor hideProgress
                        // is sent.
                        if (mOrderView == null) {
                            return;
                        }
                        if (mLineUpOrderDetailEntityBaseResultEntity != null && mLineUpOrderDetailEntityBaseResultEntity.getCode() == 200) {
                            mOrderView.getLineUpOrderDetailData(mLineUpOrderDetailEntityBaseResultEntity.getData());
                        }
                        mOrderView.hideProgress();
                    }
                });
    }

    /**
     * 查看接待家人
     */
    public void lookRelativeName(String id) {
        // Fetches the relatives for an order as a list of strings and, on code 200, passes them to
        // getBabyRelativeDataSuccess; no progress is shown.
        mDataManager.lookRelativeName(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> jsonEntity) {
                        mListBaseResultEntity = jsonEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOrderView != null && mListBaseResultEntity != null && mListBaseResultEntity.getCode() == 200) {
                            mOrderView.getBabyRelativeDataSuccess(mListBaseResultEntity.getData());
                        }
                    }
                });
    }


    /**
     * 取消排队
     */
    public void cancelLineUp(int type, String id) {
        // Cancelling a queue entry ends the screen: on code 200 the server message is shown, the
        // Activity result is set to 1001 and the Activity finishes. Other codes only show the
        // message.
        mDataManager.cancelLineUp(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mBaseObjectCancelJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // There is no view check here, so the Activity is still closed if onStop
                        // already detached the view.
                        if (mBaseObjectCancelJson != null && mBaseObjectCancelJson.getCode() == 200) {
                            ToastUtil.showToast(mBaseObjectCancelJson.getMsg());
                            mContext.setResult(1001);
                            mContext.finish();

                        } else if (mBaseObjectCancelJson != null) {
                            ToastUtil.showToast(mBaseObjectCancelJson.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取缴费订单列表
     */
    public void getPayOrderList(String status, int page, int pageSize, String keyWords) {
        // Loads the paid-order list the same way getOrderList loads queue orders; only its error
        // path touches progress.
        mDataManager.getPayOrderList(status, page, pageSize, keyWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<PayOrderEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PayOrderEntity> payOrderEntityBaseResultEntity) {
                        mPayOrderEntityBaseResultEntity = payOrderEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOrderView != null && mPayOrderEntityBaseResultEntity != null && mPayOrderEntityBaseResultEntity.getCode() == 200) {
                            mOrderView.getPayOrderListSuccess(mPayOrderEntityBaseResultEntity.getData());
                        }
                    }
                });

    }



    /**
     * 获取缴费订单详情
     */
    public void getPayOrderDetailDataSuccess(String orderId) {
        // Shows progress and loads one paid order's detail. payOrder also calls it after a
        // successful payment to refresh the detail.
        mOrderView.showProgress();
        mDataManager.getPayOrderDetailDataSuccess(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<PayOrderDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PayOrderDetailEntity> result) {
                        mPayOrderDetailEntityBaseResultEntity = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOrderView == null) {
                            return;
                        }
                        if (mPayOrderDetailEntityBaseResultEntity != null && mPayOrderDetailEntityBaseResultEntity.getCode() == 200) {
                            mOrderView.getPayOrderDetailDataSuccess(mPayOrderDetailEntityBaseResultEntity.getData());
                        }
                        mOrderView.hideProgress();
                    }
                });
    }


    /**
     * 取消订单详情
     */
    public void cancelOrderDetail(int type, String id) {
        // Unlike cancelLineUp, this keeps the screen open and reports success through
        // cancelOrderSuccess. Other codes show the server message.
        mOrderView.showProgress();
        mDataManager.cancelOrderDetail(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> cancelOrderJson) {
                        mCancelOrderJson = cancelOrderJson;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOrderView == null) {
                            return;
                        }
                        if (mCancelOrderJson != null && mCancelOrderJson.getCode() == 200) {
                            mOrderView.cancelOrderSuccess();
                        } else if (mCancelOrderJson != null) {
                            ToastUtil.showToast(mCancelOrderJson.getMsg());
                        }
                        mOrderView.hideProgress();
                    }
                });

    }

    /**
     * 支付订单
     */
    public void payOrder(int order_id, int payType, String paymentPassword) {
        // Sends the payment with the chosen pay type and password, and needs an attached view for
        // showProgress.
        mOrderView.showProgress();
        mDataManager.payOrder(order_id, payType, paymentPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> payJson) {
                        mPayJson = payJson;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mOrderView != null) {
                            mOrderView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mOrderView == null) {
                            return;
                        }
                        if (mPayJson != null && mPayJson.getCode() == 200) {
                            // The paid order's row is stale too, so the order list reloads.
                            ConstantInfo.cancelPayOrder = true;
                            // Reloads the detail with the same id as a String, so 42 becomes "42";
                            // that call shows progress again and hides it when its own request
                            // ends.
                            getPayOrderDetailDataSuccess(String.valueOf(order_id));

                        } else if (mPayJson != null) {
                            // A failed payment leaves the shown detail as it is and only shows the
                            // server message.
                            ToastUtil.showToast(mPayJson.getMsg());
                        }
                        mOrderView.hideProgress();
                    }
                });

    }
}
