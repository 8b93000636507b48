/*
 * Presenter for a screen that registers members and sells them cards, combos and memberships. Each
 * public method starts one DataManager request as an RxJava stream that runs on the io scheduler
 * and delivers on the Android main thread. onNext stores the response in a field, onComplete
 * forwards its data to VipBuyView when the code is 200, and onError logs the message and usually
 * hides the progress indicator. The required order is constructor, onCreate (builds the
 * DataManager), then attachView, before any request. onStop drops the view. updateSinglePic feeds
 * its uploaded image path into addVip.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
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

public class VipBuyPresenter implements BasePresenter {
    /**
     * Created in onCreate, so it is null before that and any request made earlier throws a
     * NullPointerException.
     */
    private DataManager mDataManager;
    /**
     * Used to build the DataManager and finished after a successful addVip.
     */
    private Activity mContext;
    /**
     * Set by attachView and cleared in onStop. Callbacks that arrive after onStop find it null;
     * the ones that check for it skip their UI work.
     */
    private VipBuyView mVipBuyView;
    /**
     * Holds the upload result from onNext until onComplete decides whether to continue with
     * addVip.
     */
    private UploadPicEntity mImageUrl;
    /**
     * addVipJson carries the addVip response and mObjectBaseResultEntity the vipBuyConsumeCard
     * response, each from onNext to onComplete.
     */
    private BaseResultEntity<Object> addVipJson,mObjectBaseResultEntity;
    /**
     * Each of these fields holds the response of exactly one request type. It is written in that
     * request's onNext and read in its onComplete.
     */
    private BaseResultEntity<List<VipUserEntity>> mListVipUserData;
    private BaseResultEntity<List<BabyInfoEntity>> mDataBabyInfo;

    private BaseResultEntity<List<VipUserCardEntity>> mVipUserEntityList;
    private BaseResultEntity<Object> mBaseResultEntity;
    private BaseResultEntity<ComboListData> mComboListDataBaseResultEntity;
    private BaseResultEntity<BuyConsumeCardsData> mBuyConsumeCardsDataBaseResultEntity;
    private BaseResultEntity<List<ShopBusinessEntity>> mShopBusinessEntityList;
    private BaseResultEntity<BuyVipConfirmEntity> mBuyVipConfirmEntityBaseResultEntity;
    private BaseResultEntity<CanUseCouponEntity> mCanUseCouponEntityBaseResultEntity;
    /**
     * Only stores the activity; onCreate must still run before any request.
     */
    public VipBuyPresenter(Activity context) {
        mContext=context;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences this manager, so onCreate has to precede them all.
        mDataManager=new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // In-flight requests are left running. Their callbacks see a null view and skip showing
        // data, though addVip can still finish the activity.
        mVipBuyView=null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // Throws ClassCastException if the view passed in is not a VipBuyView.
        mVipBuyView= (VipBuyView) view;
    }

    /**
     * Uploads the local image first, then registers the member with the server path returned by
     * the upload. A view must be attached, because showProgress is called without a null check.
     * The indicator shown here stays visible through the addVip call that follows.
     */
    public void updateSinglePic(String imageUrl,String name,final String vipTypeId,String phone,String phoneCode,String vipCard,String idCard,String emailStr,List<String> instructionsBean,String remark,String cardAmout,String cardGive){
        mVipBuyView.showProgress();
        // imageUrl is a local file path despite its name. The file is read when the upload request
        // body is written.
        File file = new File(imageUrl);
        // The whole file becomes the body of a single part with media type multipart/form-data.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
        // The part is sent under form field "file", with the bare file name. For example, a path
        // /sdcard/pics/a.jpg is sent with filename a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mDataManager.uploadSingleImage(body).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<UploadPicEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<UploadPicEntity> value) {

                        // getData may return null; onComplete then only hides the progress
                        // indicator and the member is not added.
                        mImageUrl=value.getData();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        // On an upload error the chain stops here, so addVip is never called.
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // once the picture is uploaded, add the vip with its url
                        if (mImageUrl!=null){
                            // The remaining arguments pass through unchanged; only the picture
                            // argument is swapped for the uploaded full path.
                            addVip(mImageUrl.getFullPath(), name, vipTypeId, phone, phoneCode, vipCard,idCard,emailStr,instructionsBean,remark,cardAmout,cardGive);
                        } else if (mVipBuyView!=null){
                            // This branch ends the flow when the upload response carried no data,
                            // so the indicator does not stay on screen.
                            mVipBuyView.hideProgress();
                        }

                    }
                });
    }

    /**
     * Submits the new member's details, with pic as an already-uploaded path. It can be called
     * directly or from the upload chain.
     */
    public void addVip(String pic, String name,final String vipTypeId,String phone,String phoneCode,String vipCard,String idCard,String emailStr,List<String> instructionsBean,String remark,String cardAmout,String cardGive){
        // Null-checked because this can run from the upload callback after onStop has cleared the
        // view.
        if (mVipBuyView!=null) mVipBuyView.showProgress();
        mDataManager.addVip(pic,name,vipTypeId,phone,phoneCode, vipCard, idCard, emailStr, instructionsBean,remark,cardAmout,cardGive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> value) {
                            addVipJson=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    // On code 200 the server message is shown and the hosting activity is closed.
                    // Any other code shows the server's message and keeps the screen open.
                    @Override
                    public void onComplete() {
                        // A stream that completes without emitting leaves this null, and then only
                        // the progress indicator is hidden.
                        if (addVipJson!=null) {
                            if (addVipJson.getCode() == 200) {
                                ToastUtil.showToast(addVipJson.getMsg());
                                // Uses the stored activity rather than the view, so the screen
                                // closes on code 200 even if the view was already detached.
                                mContext.finish();
                            } else {
                                ToastUtil.showToast(addVipJson.getMsg());
                            }
                        }
                        // Runs after the toast in every case, ending the progress started in
                        // updateSinglePic or addVip.
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Searches members by name. On code 200 the matching list goes to getSearchVipUserData; other
     * codes hide the indicator without informing the view.
     */
    public void getSearchVipUserInfo(String name){
        // Requires an attached view, since showProgress is called without a null check.
        mVipBuyView.showProgress();
        mDataManager.getSearchVipUserInfo(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<VipUserEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<VipUserEntity>> value) {
                        mListVipUserData=value;
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                    @Override
                    public void onComplete() {
                        // With no view there is nothing to show or hide, so the early return also
                        // skips hideProgress.
                        if (mVipBuyView==null) return;
                        if (mListVipUserData!=null){
                            if (mListVipUserData.getCode()==200){
                                mVipBuyView.getSearchVipUserData(mListVipUserData.getData());
                            }
                        }
                        mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Loads the baby list for a user id. The view gets the list only on code 200; any other code
     * just ends the progress.
     */
    public void getBabyListData(String userId){
        mVipBuyView.showProgress();
        mDataManager.getBabyListData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<BabyInfoEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<BabyInfoEntity>> value) {
                        mDataBabyInfo=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                    @Override
                    public void onComplete() {
                        // Same early return as the search: a detached view receives neither data
                        // nor hideProgress.
                        if (mVipBuyView==null) return;
                        if (mDataBabyInfo!=null){
                            if (mDataBabyInfo.getCode()==200){
                                mVipBuyView.getBabyInfoDataSuccess(mDataBabyInfo.getData());
                            }
                        }
                        mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Fetches the cards held by member id and hands them to getVipCardEntity on code 200. Other
     * codes are dropped silently.
     */
    public void getVipUserCards(String id){
        mVipBuyView.showProgress();
        mDataManager.getVipUserCards(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<VipUserCardEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<VipUserCardEntity>> value) {
                        mVipUserEntityList=value;
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView==null) return;
                        if (mVipUserEntityList!=null){
                            if (mVipUserEntityList.getCode()==200){
                                mVipBuyView.getVipCardEntity(mVipUserEntityList.getData());

                            }
                        }
                        mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Sends the given card list for the member id to be checked. The view receives a success
     * callback only, with no data, and only on code 200; any other code shows the server's reason.
     */
    public void vipCheckCard(int id, List<VipCardEntity> list){
        // Requires an attached view, because showProgress is called directly.
        mVipBuyView.showProgress();
        mDataManager.vipCheckCard(id,list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> value) {
                        mBaseResultEntity=value;
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mBaseResultEntity!=null){
                            if (mBaseResultEntity.getCode()==200){
                                // Re-checks the view, since it may have been cleared between the
                                // request and its completion.
                                if (mVipBuyView!=null) mVipBuyView.vipCardCheckSuccess();
                            } else {
                                // The toast goes through ToastUtil rather than the view, so it
                                // still appears when the view is detached.
                                ToastUtil.showToast(mBaseResultEntity.getMsg());
                            }
                        }
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Asks the server to send a verification code to the phone. The response content is never
     * examined, and the view receives no success or failure callback, only the end of the progress
     * indicator.
     */
    public void addVipSendCode(String phone){
        mVipBuyView.showProgress();
        mDataManager.addVipSendCode(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> value) {
                        // The indicator is hidden as soon as a response arrives; the call in
                        // onComplete that follows is then a repeat.
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Loads the consume cards a user can buy, filtered by card type, business list and shop. No
     * progress indicator is shown. On error only a log line is written, so the view is not told of
     * the failure.
     */
    public void getCanBuyConsumeCardData(String userId, int cardType, List<String> shopBusiness, int shopId){
        mDataManager.getCanBuyConsumeCardData(userId,cardType,shopBusiness,shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<BuyConsumeCardsData>>() {
                    @Override
                    public void onNext(BaseResultEntity<BuyConsumeCardsData> value) {
                        mBuyConsumeCardsDataBaseResultEntity=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView==null) return;
                        if (mBuyConsumeCardsDataBaseResultEntity!=null){
                            if (mBuyConsumeCardsDataBaseResultEntity.getCode()==200){
                                // Only a code 200 response reaches the view; any other code is
                                // dropped without feedback.
                                mVipBuyView.getCanBuyConsumeCardDataSuccess(mBuyConsumeCardsDataBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of purchasable combos. pageIndex goes to the DataManager unchanged, so paging
     * is handled by the caller and the server. Like the card query, it shows no progress and
     * reports failure only to the log.
     */
    public void getCanBuyComboData(String userId, int shopId, int pageIndex){
        mDataManager.getCanBuyComboData(userId,shopId,pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ComboListData>>() {
                    @Override
                    public void onNext(BaseResultEntity<ComboListData> value) {
                        mComboListDataBaseResultEntity=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView==null) return;
                        if (mComboListDataBaseResultEntity!=null){
                            if (mComboListDataBaseResultEntity.getCode()==200){
                                // Each call passes one page to the view. Joining pages, if needed,
                                // is left to the view.
                                mVipBuyView.getCanBuyComboDataSuccess(mComboListDataBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the shop business list and hands it to getShopBusinessSuccess on code 200. It never
     * shows the progress indicator but hides it on error and on completion. The indicator is
     * shared with the other requests.
     */
    public void getShopBusiness(){
        mDataManager.getShopBusiness().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<ShopBusinessEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ShopBusinessEntity>> value) {

                        mShopBusinessEntityList=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView==null) return;
                        if (mShopBusinessEntityList!=null){
                            if (mShopBusinessEntityList.getCode()==200){
                                mVipBuyView.getShopBusinessSuccess(mShopBusinessEntityList.getData());
                            }
                        }
                        mVipBuyView.hideProgress();
                    }
                });
    }

    /**
     * Loads the confirmation details for buying a membership type in a business, with an optional
     * coupon number. The view gets them only on code 200, and the indicator is hidden afterwards
     * whenever the view is attached.
     */
    public void getVipBuyConfirmData(int vipType, int shopBusiness,String couponNo){
        // Requires an attached view; otherwise this throws before the request is made.
        mVipBuyView.showProgress();
        mDataManager.getVipBuyConfirmData(vipType,shopBusiness,couponNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<BuyVipConfirmEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<BuyVipConfirmEntity> value) {
                        mBuyVipConfirmEntityBaseResultEntity=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mVipBuyView==null) return;
                        if (mBuyVipConfirmEntityBaseResultEntity!=null){
                            if (mBuyVipConfirmEntityBaseResultEntity.getCode()==200){
                                mVipBuyView.getVipBuyConfirmDataSuccess(mBuyVipConfirmEntityBaseResultEntity.getData());
                            }
                        }
                        mVipBuyView.hideProgress();
                    }
                });
    }


    /**
     * Looks up coupon data for a membership type, user and shop, passing couponNo along. It shows
     * no progress, yet it hides the shared indicator on error.
     */
    public void getCanUseCouponData(int vipType,String userId,int shopId,String couponNo){
        mDataManager.getCanUseCouponData(vipType,userId,shopId,couponNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CanUseCouponEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CanUseCouponEntity> value) {
                        mCanUseCouponEntityBaseResultEntity=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // With the view detached the result is simply discarded.
                        if (mVipBuyView==null) return;
                        if (mCanUseCouponEntityBaseResultEntity!=null){
                            if (mCanUseCouponEntityBaseResultEntity.getCode()==200){
                                // Only code 200 forwards the coupon data. Other codes leave the
                                // view unchanged, with no message.
                                mVipBuyView.getCanUseCouponDataSuccess(mCanUseCouponEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }



    /**
     * Places the purchase order. price is an int, so any fractional amount must already be
     * converted by the caller into whatever whole unit the server expects. The view only gets a
     * no-data success callback on code 200; a refusal shows the server's message.
     */
    public void vipBuyConsumeCard(int vipType,int consumeCard,String userId,String buyName,String buyPhone,int price,int buyType,String expressArr,String couponNo){
        // Requires an attached view; showProgress is called without a null check.
        mVipBuyView.showProgress();
        // All nine arguments reach the DataManager in the order given. Swapping the int arguments
        // vipType, consumeCard, price and buyType compiles without error, so their order must be
        // kept.
        mDataManager.vipBuyConsumeCard(vipType, consumeCard, userId,buyName,buyPhone,price,buyType,expressArr,couponNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> value) {
                        // Stored for onComplete. A stream that completes without emitting leaves
                        // the field as it was set by the previous purchase.
                        mObjectBaseResultEntity=value;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }

                    // The progress indicator is hidden whether or not the order succeeded. A
                    // non-200 response shows the server's reason (e.g. a wrong password).
                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntity!=null){
                            if (mObjectBaseResultEntity.getCode()==200){
                                // The success callback carries no data. Any follow-up, such as
                                // refreshing or closing, is up to the view.
                                if (mVipBuyView!=null) mVipBuyView.vipBuyConsumeCardSuccess();
                            } else {
                                ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                            }
                        }
                        // Reached on both success and refusal, so the indicator never stays up
                        // after a completed purchase request.
                        if (mVipBuyView!=null) mVipBuyView.hideProgress();
                    }
                });
    }
}
