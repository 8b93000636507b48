/*
 * Drives the quick-buy screen by sending each user action to DataManager as an RxJava request and
 * reporting the results to an attached QuickBuyView. Every request runs on the io scheduler and
 * delivers on the Android main thread. onNext parks the response in a per-request field and
 * onComplete reads it back; most requests call the view's success method only when the response
 * code is 200, and most hide the progress indicator. onCreate must run before any request, since
 * it builds the DataManager, and attachView must run before the methods that call showProgress up
 * front. Two chains call each other: updateSinglePic feeds saveBabySuccess, and fastCommitOrder
 * feeds fastSalePay.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.HXOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.OrderIdEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.view.QuickBuyView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds one field per request type for the most recent response. Each field is written in that
 * request's onNext and read in its onComplete, and none is reset between calls.
 */
public class QuickBuyPresenter implements BasePresenter {
    /**
     * Kept only to build the DataManager in onCreate.
     */
    private Context mContext;
    private DataManager mDataManager;
    /**
     * Null until attachView and again after onStop. Every callback that touches it checks for null
     * first, but the methods that call showProgress up front do not.
     */
    private QuickBuyView mQuickBuyView;
    /**
     * Response holder for getShopBusiness. Like the fields below it, it lives across calls, so two
     * overlapping requests of one kind write to the same field.
     */
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;
    /**
     * Holds the data part of the upload response, not the whole envelope, so the upload's code is
     * never checked.
     */
    private UploadPicEntity mImageUrl;
    private BaseResultEntity<SaveBabyEntity> mSaveBabyEntityBaseResultEntity;
    private BaseResultEntity<BabyInfoEntity> mBabyInfoEntityBaseResultEntity;
    private BaseResultEntity<List<String>> mListBaseResultEntity;
    private BaseResultEntity<ConfirmOrderEntity> mConfirmOrderEntityBaseResultEntity;
    private BaseResultEntity<OrderIdEntity> mOrderIdEntityBaseResultEntity;
    private BaseResultEntity<Object> mFastPay;
    private BaseResultEntity<CanUseCouponEntity> mCanUseCouponEntityBaseResultEntity;
    /**
     * Holds the usable-car list written by getCanUseCarList.
     */
    private BaseResultEntity<List<CanUseCarEntity>> mBaseResultEntity;
    /**
     * Holds the setArrangeCar response; only its code and msg are read.
     */
    private BaseResultEntity<Object> arrangeJson;
    private BaseResultEntity<List<CarArrangeListEntity>> mCarArrangeList;
    private BaseResultEntity<PhoneLookBabyEntity> mPhoneLookBabyEntityBaseResultEntity;

    /**
     * Only stores the context. No network or view work can happen until onCreate and attachView
     * have run.
     */
    public QuickBuyPresenter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onCreate() {
        // Every request method dereferences this manager, so calling one before onCreate throws
        // NullPointerException.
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
        // Requests still in flight are not disposed; their callbacks find the view null and skip
        // it.
        mQuickBuyView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in is any BaseView other than a
        // QuickBuyView.
        mQuickBuyView = (QuickBuyView) view;
    }

    /**
     * 获取可售卖的业务列表
     */
    public void getShopBusiness() {

        // The call runs on the io scheduler and its callbacks are observed on the main thread, so
        // the view methods below run on the UI thread. Every other request in this class uses the
        // same pair.
        mDataManager.getFastShopBusiness()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> listBaseResultEntity) {
                        // Only stored here; the view is told in onComplete, after the stream has
                        // finished.
                        mShopBusinessEntityList = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable may carry no message, so it is logged through
                        // Objects.toString. The same applies to every onError in this class.
                        Log.i("error", Objects.toString(e.getMessage()));
                        // onStop drops the view, so a failure that arrives late is only logged.
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete can run after onStop, so the view is checked before any
                        // result is delivered.
                        if (mQuickBuyView == null) {
                            return;
                        }
                        // A response with a code other than 200 reaches the view only as a hidden
                        // progress indicator; no message is shown.
                        if (mShopBusinessEntityList != null) {
                            if (mShopBusinessEntityList.getCode() == 200) {
                                // The list inside the envelope is passed on unchecked.
                                mQuickBuyView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                            }
                        }
                        mQuickBuyView.hideProgress();
                    }
                });
    }

    /**
     * Uploads the file first; the profile is saved only once an uploaded path comes back. Progress
     * is shown here and hidden by saveBabySuccess, or here when the upload fails or brings no
     * path.
     */
    public void updateSinglePic(String filePath, String name, String sex, String age, String birthday, String relation, List<String> tag, String user_id, String driver_level, String baby_id) {
        // Called before any null check, so the view must be attached when this runs.
        mQuickBuyView.showProgress();
        // The File is only wrapped here; its existence is not checked before the upload request is
        // built.
        File file = new File(filePath);
        // 上传的时候新建一个RequestBody,该方法第一个参数是文件类型,第二个参数是需要上传的文件,最后用 MultipartBody.Part 包一下就大功告成
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 把 RequestBody 包裹成 MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The part goes under the form field name "file" with the file's own name, so a path
        // ending in a.jpg uploads as a.jpg.
        mDataManager.uploadSingleImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<UploadPicEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<UploadPicEntity> entity) {
                        // Only the data is kept. A response whose data is null sets mImageUrl to
                        // null, which onComplete treats as a failed upload.
                        mImageUrl = entity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // With a path in hand the save starts even if the view has gone, since
                        // saveBabySuccess checks the view only in its own callbacks.
                        if (mImageUrl != null) {
                            // The uploaded file's full path becomes the picture argument; every
                            // other value is passed through unchanged.
                            saveBabySuccess(mImageUrl.getFullPath(), name, sex, age, birthday, relation, tag, user_id, driver_level, baby_id);
                        } else if (mQuickBuyView != null) {
                            mQuickBuyView.hideProgress();
                        }
                    }
                });
    }

    /**
     * Sends the profile to the server with picture as its image path. It shows no progress itself
     * and relies on the progress shown by updateSinglePic when reached that way. The view is told
     * of success only on code 200.
     */
    public void saveBabySuccess(String picture, String name, String sex, String age, String birthday, String relation, List<String> tags, String user_id, String driver_level, String baby_id) {
        mDataManager.saveBabySuccess(picture, name, sex, age, birthday, relation, tags, user_id, driver_level, baby_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<SaveBabyEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<SaveBabyEntity> entity) {
                        // Stored for onComplete, which reads the code and data from this same
                        // field.
                        mSaveBabyEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mSaveBabyEntityBaseResultEntity != null) {
                            if (mSaveBabyEntityBaseResultEntity.getCode() == 200) {
                                mQuickBuyView.saveBabyInfoSuccess(mSaveBabyEntityBaseResultEntity.getData());
                            }
                            // Progress is hidden only when the field holds a response, whatever
                            // its code. While the field is still null, the indicator stays shown.
                            mQuickBuyView.hideProgress();
                        }
                    }
                });
    }

    /**
     * Shows progress, loads one profile by id, and hides progress on both completion and error.
     * The view is told of success only on code 200.
     */
    public void getBabyInfoData(int baby_id) {
        mQuickBuyView.showProgress();
        mDataManager.getBabyInfoData(baby_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<BabyInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<BabyInfoEntity> entity) {
                        mBabyInfoEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mBabyInfoEntityBaseResultEntity != null) {
                            if (mBabyInfoEntityBaseResultEntity.getCode() == 200) {
                                mQuickBuyView.getBabyInfoDataSuccess(mBabyInfoEntityBaseResultEntity.getData());
                            }
                        }
                        mQuickBuyView.hideProgress();
                    }
                });
    }

    /**
     * Fetches the list of relation names for page. No progress is shown and onComplete hides none,
     * though onError still calls hideProgress.
     */
    public void lookRelativeName(String page) {
        mDataManager.lookRelativeName(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> entity) {
                        mListBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mListBaseResultEntity != null) {
                            if (mListBaseResultEntity.getCode() == 200) {
                                // The list in the envelope is handed to the view unchecked, only
                                // on code 200.
                                mQuickBuyView.getBabyRelativeDataSuccess(mListBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the confirm-order data for the given orders and club_id. It shows no
     * progress itself, yet hides it both on completion and on error.
     */
    public void getConfirmOrderData(List<HXOrderEntity> orders, String club_id) {
        mDataManager.getConfirmOrderData(orders, club_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ConfirmOrderEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ConfirmOrderEntity> entity) {
                        mConfirmOrderEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mConfirmOrderEntityBaseResultEntity != null) {
                            if (mConfirmOrderEntityBaseResultEntity.getCode() == 200) {
                                // The ConfirmOrderEntity reaches the view only on code 200; any
                                // other code just hides the progress.
                                mQuickBuyView.getConfirmOrderDataSuccess(mConfirmOrderEntityBaseResultEntity.getData());
                            }
                        }
                        mQuickBuyView.hideProgress();
                    }
                });
    }

    /**
     * Shows progress and submits orders for club_id. The payment arguments are not sent with this
     * request but are held for fastSalePay, which runs only after the server returns code 200.
     */
    public void fastCommitOrder(List<HXOrderEntity> orders, String club_id, int pay_way, String discount, String user_coupon, String real_pay, String password) {
        mQuickBuyView.showProgress();
        mDataManager.fastCommitOrder(orders, club_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<OrderIdEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<OrderIdEntity> entity) {
                        mOrderIdEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        // On success progress is hidden by fastSalePay; a refused order shows the
                        // server's reason and hides it here.
                        if (mOrderIdEntityBaseResultEntity != null) {
                            if (mOrderIdEntityBaseResultEntity.getCode() == 200) {
                                // The order id from the response is turned into a string for the
                                // pay call; for an id of 1024, fastSalePay receives "1024". The
                                // data is read without a null check once the code is 200.
                                fastSalePay(String.valueOf(mOrderIdEntityBaseResultEntity.getData().getOrder_id()), pay_way, discount, user_coupon, real_pay, password);
                            } else {
                                // The server's msg is shown as a toast, so a refused order never
                                // reaches fastSalePay.
                                ToastUtil.showToast(mOrderIdEntityBaseResultEntity.getMsg());
                                mQuickBuyView.hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Finishes the purchase started by fastCommitOrder and ends the progress shown there. The view
     * is told of success only on code 200; other codes show the server's reason.
     */
    public void fastSalePay(String order_id, int pay_way, String discount, String user_coupon, String real_pay, String password) {
        // The pay arguments arrive from fastCommitOrder and are handed to the data layer in the
        // same order.
        mDataManager.fastSalePay(order_id, pay_way, discount, user_coupon, real_pay, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> entity) {
                        // Only the code and msg of this untyped response are read in onComplete.
                        mFastPay = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mFastPay != null) {
                            if (mFastPay.getCode() == 200) {
                                mQuickBuyView.fastSalePaySuccess();
                            } else {
                                ToastUtil.showToast(mFastPay.getMsg());
                            }
                        }
                        mQuickBuyView.hideProgress();
                    }
                });
    }

    /**
     * Looks up coupons usable for the given order ids at club_id. It shows no progress, so onError
     * only logs and hides nothing.
     */
    public void getCanUseFastCoupons(List<Integer> order_ids, String club_id) {
        mDataManager.getCanUseFastCoupons(order_ids, club_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CanUseCouponEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CanUseCouponEntity> entity) {
                        mCanUseCouponEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mCanUseCouponEntityBaseResultEntity != null) {
                            if (mCanUseCouponEntityBaseResultEntity.getCode() == 200) {
                                // The coupon data reaches the view only on code 200; other codes
                                // and failures leave the view untouched.
                                mQuickBuyView.getCanUseCouponDataSuccess(mCanUseCouponEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * car_date is passed to the data layer as the int it was given. Progress is shown before the
     * request and hidden on both completion and error.
     */
    public void getCarArrangeListData(int car_date, String club_id) {
        mQuickBuyView.showProgress();
        mDataManager.getCarArrangeListData(car_date, club_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<CarArrangeListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<CarArrangeListEntity>> entity) {
                        mCarArrangeList = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mCarArrangeList != null) {
                            if (mCarArrangeList.getCode() == 200) {
                                // The arrangement list for the requested date reaches the view
                                // only on code 200.
                                mQuickBuyView.getCarArrangeListDataSuccess(mCarArrangeList.getData());
                            }
                        }
                        mQuickBuyView.hideProgress();
                    }
                });
    }

    /**
     * Loads the cars that can be used, without showing progress; a failure is only logged.
     */
    public void getCanUseCarList() {
        mDataManager.getCanUseCarList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<CanUseCarEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<CanUseCarEntity>> entity) {
                        mBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mBaseResultEntity != null) {
                            if (mBaseResultEntity.getCode() == 200) {
                                // Only a 200 response delivers the car list; other codes are
                                // dropped without a message.
                                mQuickBuyView.getCanUseCarListSuccess(mBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Shows progress; a refusal shows the server's msg and hides it, while any hiding after
     * success rests on the view's arrangeCarSuccess.
     */
    public void setArrangeCar(int car_id, int pick_order_id) {
        mQuickBuyView.showProgress();
        mDataManager.setArrangeCar(car_id, pick_order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> entity) {
                        // The response body is typed as Object because only its code and msg
                        // matter here.
                        arrangeJson = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (arrangeJson != null) {
                            if (arrangeJson.getCode() == 200) {
                                mQuickBuyView.arrangeCarSuccess();
                            } else {
                                ToastUtil.showToast(arrangeJson.getMsg());
                                mQuickBuyView.hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the profiles linked to phone. Progress is shown before the request and hidden after
     * it, and the view is told of success only on code 200.
     */
    public void byPhoneLookBabies(String phone) {
        mQuickBuyView.showProgress();
        mDataManager.byPhoneLookBabies(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<PhoneLookBabyEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PhoneLookBabyEntity> entity) {
                        mPhoneLookBabyEntityBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mQuickBuyView == null) {
                            return;
                        }
                        mQuickBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuickBuyView == null) {
                            return;
                        }
                        if (mPhoneLookBabyEntityBaseResultEntity != null) {
                            if (mPhoneLookBabyEntityBaseResultEntity.getCode() == 200) {
                                mQuickBuyView.getPhoneLookBabiesDataSuccess(mPhoneLookBabyEntityBaseResultEntity.getData());
                            }
                        }
                        // Hidden whatever the code, so a lookup that finds nothing still clears
                        // the indicator.
                        mQuickBuyView.hideProgress();
                    }
                });
    }
}
