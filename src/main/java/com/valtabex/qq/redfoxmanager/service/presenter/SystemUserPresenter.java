/*
 * Drives the system-user screens: listing users, freezing or unfreezing an account, loading role
 * options, resetting a password, and creating a user whose picture is uploaded first. Each request
 * goes through DataManager on the io scheduler and is observed on the main thread. onNext stores
 * the response in a field, and onComplete acts on it when the code is 200, showing the server
 * message as a toast and calling the attached SystemUserView. onCreate must run before any request
 * because it builds the DataManager. Creating a user chains updateSinglePic into saveAdminPeople,
 * which on success sets result 211 on the Activity and finishes it.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.RoleListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.view.SystemUserView;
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

public class SystemUserPresenter implements BasePresenter {
    /**
     * Holds the latest user-list response. onNext writes it and onComplete reads it.
     */
    private BaseResultEntity<SystemUserManagerListEntity> mSystemUserManagerListEntityBaseResultEntity;

    /**
     * Holds the latest FreezeOrNotAccount response. The field is kept between calls.
     */
    private BaseResultEntity<Object> freezeOrNotJson;

    /**
     * Held as an Activity rather than a plain Context so that saveAdminPeople can set a result and
     * finish the screen.
     */
    private Activity mContext;

    private DataManager mDataManager;

    /**
     * Holds the response of the most recent saveAdminPeople request.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntity;

    /**
     * Holds the latest role-option response, read when getRoleOptionList completes.
     */
    private BaseResultEntity<List<RoleListEntity>> mRoleListEntityList;

    /**
     * Set by the upload in updateSinglePic. Its full path becomes the icon URL passed to
     * saveAdminPeople.
     */
    private UploadPicEntity mImageUrl;

    /**
     * Set by attachView and cleared by onStop. The callbacks check it before calling the view.
     */
    private  SystemUserView mSystemUserView;

    /**
     * Holds the latest resetManagerPass response.
     */
    private BaseResultEntity<Object>  mResetManagerJson;


    /**
     * Stores the Activity only. onCreate builds the DataManager from it.
     */
    public SystemUserPresenter(Activity context) {
            mContext = context;
    }

    /**
     * Must run before any request method, since each one dereferences mDataManager.
     */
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
        // Clears the view without disposing running requests. Callbacks that fire later
        // skip the view.
        mSystemUserView = null;

    }

    @Override
    public void attachView(BaseView view) {
        mSystemUserView =  (SystemUserView) view;
    }
    /**
     * Fetches one page of users filtered by sysUserName. The list data is handed to the view when
     * the code is 200.
     */
    public  void getSysUserList(int page, String sysUserName){
        mDataManager.getSysUserList(page,sysUserName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<SystemUserManagerListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<SystemUserManagerListEntity> systemUserManagerListEntityBaseResultEntity) {
                        mSystemUserManagerListEntityBaseResultEntity = systemUserManagerListEntityBaseResultEntity;
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The message may be null, so it is passed through Objects.toString.
                        Log.i("error",Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mSystemUserManagerListEntityBaseResultEntity!=null){
                            // The view check sits inside the code test, so a 200 response that
                            // arrives after onStop is discarded without error.
                            if (mSystemUserManagerListEntityBaseResultEntity.getCode()==200 && mSystemUserView != null){
                                mSystemUserView.getSysUserListSuccess(mSystemUserManagerListEntityBaseResultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * id and status pass unchanged to DataManager. On code 200 the server message is toasted and
     * the view is told to refresh.
     */
    public  void  FreezeOrNotAccount(int id, int status){
        mDataManager.FreezeOrNotAccount(id,status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> result) {
                        freezeOrNotJson = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (freezeOrNotJson != null){
                            if (freezeOrNotJson.getCode()==200){
                                // ToastUtil is called statically rather than through the view, so
                                // the toast still appears after the view has been detached.
                                ToastUtil.showToast(freezeOrNotJson.getMsg());
                                if (mSystemUserView != null) {
                                    mSystemUserView.freezeOrNotAccount();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends every user field plus the icon URL and role id. The progress shown here is hidden on
     * every outcome, either in onError or at the end of onComplete.
     */
    public  void  saveAdminPeople(String sysUserName, String sysUserMobile, String sysUserAccount,String sysUserPassword, String iconUrl, int roleId){
        if (mSystemUserView != null) {
            mSystemUserView.showProgress();
        }
        mDataManager.saveAdminPeople(sysUserName,sysUserMobile,sysUserAccount,sysUserPassword,iconUrl,roleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectBaseResultEntity = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                        if (mSystemUserView != null) {
                            mSystemUserView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntity!=null){
                            if (mObjectBaseResultEntity.getCode()==200){
                                ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                                // The calling screen receives result code 211, and finishing
                                // closes this Activity on a successful save.
                                mContext.setResult(211);
                                mContext.finish();

                            } else {
                                // For any other code the server message is still shown, and the
                                // screen stays open.
                                ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                            }
                        }
                        if (mSystemUserView != null) {
                            mSystemUserView.hideProgress();
                        }
                    }
                });
    }

    /**
     * Loads the role options and hands the list to the view on code 200. Other codes are dropped
     * silently.
     */
    public  void  getRoleOptionList(){

        mDataManager.getRoleOptionList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<RoleListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<RoleListEntity>> listBaseResultEntity) {
                    mRoleListEntityList = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mRoleListEntityList!=null){
                            if (mRoleListEntityList.getCode()==200 && mSystemUserView != null){
                           mSystemUserView.getRoleOptionListSuccess(mRoleListEntityList.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Shows progress before the request and hides it on both the error and completion paths. A
     * successful reset only shows a toast and makes no view callback.
     */
    public  void resetManagerPass(String id){
        mSystemUserView.showProgress();
        mDataManager.resetManagerPass(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                    mResetManagerJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",Objects.toString(e.getMessage()));
                        if (mSystemUserView != null) {
                            mSystemUserView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mResetManagerJson != null){
                            // Non-200 codes show no toast here, unlike saveAdminPeople's else
                            // branch.
                            if (mResetManagerJson.getCode()==200){
                                ToastUtil.showToast(mResetManagerJson.getMsg());
                            }
                        }
                        if (mSystemUserView != null) {
                            mSystemUserView.hideProgress();
                        }
                    }
                });
    }

    /**
     * Two steps run in order: upload the picture first, then save the user with the returned full
     * path. The progress shown here is hidden by saveAdminPeople's callbacks, or by the upload
     * callbacks when no save runs.
     */
    public void updateSinglePic(String name, String mobileNumber, String account, String password, String picPath,  int role_id) {
        mSystemUserView.showProgress();
            // The file at picPath is wrapped as a multipart part named "file" and keeps its own
            // file name. The file is not read until the request body is written.
            File file = new File(picPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // An upload error logs and hides the progress shown above, and no save happens.
            mDataManager.uploadSingleImage(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<UploadPicEntity>>() {
                @Override
                public void onNext(BaseResultEntity<UploadPicEntity> upLoadImageJsonBaseResultEntity) {
                    // getData is taken without checking the response code, so any response that
                    // carries data counts as a successful upload.
                    mImageUrl = upLoadImageJsonBaseResultEntity.getData();
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("error",Objects.toString(e.getMessage()));
                    if (mSystemUserView != null) {
                        mSystemUserView.hideProgress();
                    }
                }

                @Override
                public void onComplete() {
                    // Null when the upload returned no data. In that case the save is skipped and
                    // the progress shown earlier is hidden here instead.
                    if (mImageUrl != null) {
                        // saveAdminPeople shows progress again and hides it when its own request
                        // ends, so the indicator stays up across both steps.
                        saveAdminPeople(name,mobileNumber,account,password,mImageUrl.getFullPath(),role_id);
                    } else if (mSystemUserView != null) {
                        mSystemUserView.hideProgress();
                    }
                }
            });




    }
}
