/*
 * Backs the account screen. It loads the profile and changes the password, phone number, display
 * name and avatar. It also sends the phone verification code, loads and marks messages, and fills
 * the unread badge. Each public method asks DataManager for an RxJava stream, runs it on the IO
 * scheduler and handles the result on the main thread; onNext only stores the response in a field,
 * and onComplete acts on it, with code 200 as success. onCreate and attachView must run before
 * requests. Avatar changes chain updateSinglePic into modifyUserHeadSuccess.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MessageNumBean;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.view.MyInfoView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInfoPresenter implements BasePresenter {
    private Activity mContext;
    private DataManager mDataManager;
    private MyInfoView mMyInfoView;

    /**
     * Each response field is written by one observer's onNext and read by its onComplete, and it
     * keeps that value after the request ends until the next response of the same kind replaces
     * it.
     */
    private BaseResultEntity<MyInfoEntity> mBaseResultEntityMyInfo;
    /**
     * Both modifyPassword and changePhoneNumber write their reply here, so both read their outcome
     * from this one field.
     */
    private BaseResultEntity<Object> modifyJson;
    private BaseResultEntity<Object> sendJson;
    private BaseResultEntity<Object> mModifyAvatarJson;
    private BaseResultEntity<Object> nameJson;
    private BaseResultEntity<MessageEntity> mMessageEntityBaseResultEntity;
    private BaseResultEntity<MessageNumBean> mMessageNumBeanBaseResultEntity;

    /**
     * Holds the upload result that updateSinglePic passes on to modifyUserHeadSuccess; only its
     * full path is used.
     */
    private UploadPicEntity mImageUrl;

    /**
     * Only keeps the Activity; DataManager is built in onCreate, so the request methods need
     * onCreate to have run first.
     */
    public MyInfoPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Built with the Activity as context; every request method in this class calls through
        // this one instance.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // After onStop the view is null, and any request still in flight skips its view calls
        // when its callbacks run.
        mMyInfoView= null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast means the attached view must implement MyInfoView; any other BaseView throws
        // ClassCastException here.
        mMyInfoView = (MyInfoView) view;
    }

    /**
     * Shows progress, fetches the profile and, on code 200, hands its data to
     * getMyInfoDataSuccess. A view must be attached at call time, because showProgress is called
     * on mMyInfoView without a null check.
     */
    public void getMyInfoData() {
        mMyInfoView.showProgress();
        // The request runs on an IO thread, and its callbacks are moved to the main thread so they
        // can touch the view.
        mDataManager.getMyInfoData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<MyInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MyInfoEntity> myInfoEntityBaseResultEntity) {
                        // onNext only records the response; the UI work waits for onComplete,
                        // which RxJava calls after the last onNext.
                        mBaseResultEntityMyInfo = myInfoEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Objects.toString keeps a message-less error from skipping the
                        // hideProgress call below.
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The view was detached by onStop, so no UI update is attempted.
                        if (mMyInfoView == null) {
                            return;
                        }
                        // Any other code, or no response at all, skips the success callback but
                        // still reaches hideProgress.
                        if (mBaseResultEntityMyInfo != null && mBaseResultEntityMyInfo.getCode() == 200) {
                            mMyInfoView.getMyInfoDataSuccess(mBaseResultEntityMyInfo.getData());
                        }
                        mMyInfoView.hideProgress();
                    }
                });

    }

    /**
     * 修改密码
     *
     * @param old_password     旧密码
     * @param t_new_password   新密码
     * @param t_new_password_1 确认新密码
     */
    public void modifyPassword(String old_password, String t_new_password, String t_new_password_1) {
        // The three strings go to DataManager unchanged; this method does not compare the new
        // password with its confirmation.
        mMyInfoView.showProgress();
        mDataManager.modifyPassword(old_password, t_new_password, t_new_password_1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        modifyJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mMyInfoView == null) {
                            return;
                        }
                        // Code 200 tells the view the change worked; any other code shows the
                        // server's msg as a toast instead.
                        if (modifyJson != null && modifyJson.getCode() == 200) {
                            mMyInfoView.modifyPasswordSuccess();
                        } else if (modifyJson != null) {
                            ToastUtil.showToast(modifyJson.getMsg());
                        }
                        mMyInfoView.hideProgress();
                    }
                });
    }

    /**
     * 修改手机号
     */
    public void changePhoneNumber(String phone, String verify_code) {
        // Needs an attached view at call time for showProgress, the same as modifyPassword.
        mMyInfoView.showProgress();
        mDataManager.changePhoneNumber(phone, verify_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        modifyJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mMyInfoView == null) {
                            return;
                        }
                        if (modifyJson != null && modifyJson.getCode() == 200) {
                            // Success is reported through modifyPasswordSuccess, the same view
                            // callback that modifyPassword uses.
                            mMyInfoView.modifyPasswordSuccess();
                        } else if (modifyJson != null) {
                            ToastUtil.showToast(modifyJson.getMsg());
                        }
                        mMyInfoView.hideProgress();
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendChangePhoneMsg(String phone) {
        // Shows no progress and never calls the view on success; a code 200 reply is only logged.
        mDataManager.sendChangePhoneMsg(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        sendJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (sendJson != null && sendJson.getCode() == 200) {
                            Log.i("success", "发送成功");
                        }
                    }
                });
    }

    /**
     * Saves the uploaded avatar's URL to the profile without showing progress itself. When this is
     * reached from updateSinglePic, the progress shown there is the one hidden in this onComplete.
     */
    public void modifyUserHeadSuccess(String userUrl) {
        mDataManager.modifyUserHeadSuccess(userUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> newModifyAvatarJson) {
                        mModifyAvatarJson = newModifyAvatarJson;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mMyInfoView == null) {
                            return;
                        }
                        if (mModifyAvatarJson != null && mModifyAvatarJson.getCode() == 200) {
                            // A fixed toast is shown before the view is told, and progress is
                            // hidden whatever the code.
                            ToastUtil.showToast("头像修改成功！");
                            mMyInfoView.modifyUserHeadSuccess();
                        }
                        mMyInfoView.hideProgress();
                    }
                });
    }

    /**
     * On code 200 the server message is shown and the Activity closes with result code 105, which
     * is how the calling screen learns the name changed; other codes only show the message.
     */
    public void modifyUserName(String name) {
        mMyInfoView.showProgress();
        mDataManager.modifyUserName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        nameJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This onComplete does not return early on a null view, so setResult and
                        // finish still act on the Activity after onStop; only hideProgress is
                        // guarded.
                        if (nameJson != null && nameJson.getCode() == 200) {
                            ToastUtil.showToast(nameJson.getMsg());
                            mContext.setResult(105);
                            mContext.finish();
                        } else if (nameJson != null) {
                            ToastUtil.showToast(nameJson.getMsg());
                        }
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }
                });

    }

    /**
     * Uploads one image as a multipart form field named file and then chains into
     * modifyUserHeadSuccess. For an imagePath of /sdcard/a.jpg, the part is sent with filename
     * a.jpg.
     */
    public void updateSinglePic(String imagePath) {
        mMyInfoView.showProgress();
        File file = new File(imagePath);
        // The whole file becomes the request body, with media type multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mDataManager.uploadSingleImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<UploadPicEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<UploadPicEntity> result) {
                        // Only the data payload is stored and the response code is not checked, so
                        // any response with non-null data leads to the avatar update.
                        mImageUrl = result.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // With no image URL, progress is hidden here because the avatar update
                        // does not run.
                        if (mImageUrl != null) {
                            // Progress stays visible here; it is hidden when the avatar update
                            // finishes.
                            modifyUserHeadSuccess(mImageUrl.getFullPath());
                        } else if (mMyInfoView != null) {
                            mMyInfoView.hideProgress();
                        }
                    }
                });

    }


    /**
     * Loads one page of messages of the given type with no progress indicator. Failures are only
     * logged, and the view gets data only on code 200 while it is still attached.
     */
    public void getMessageListData(int page, int type) {
        mDataManager.getMessageListData(page,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<MessageEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MessageEntity> mMessageEntityBaseResultEntity1) {
                        mMessageEntityBaseResultEntity = mMessageEntityBaseResultEntity1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mMyInfoView != null && mMessageEntityBaseResultEntity != null && mMessageEntityBaseResultEntity.getCode() == 200) {
                            mMyInfoView.getMessageListDataSuccess(mMessageEntityBaseResultEntity.getData());

                        }
                    }
                });

    }

    BaseResultEntity<Object> readMessage;

    /**
     * Marks one message read on the server; the result only reaches the log, never the view.
     */
    public void readMessage(String msgId) {
        mDataManager.readMessage(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        readMessage = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (readMessage != null && readMessage.getCode() == 200) {
                            Log.i("suc", "成功");

                        }
                    }
                });

    }

    /**
     * Updates the badge passed in, not the attached view, so the update does not depend on
     * mMyInfoView and still runs after onStop.
     */
    public void getMessageNum(ShapeTextView messageNum) {

        mDataManager.getMessageNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<MessageNumBean>>() {
                    @Override
                    public void onNext(BaseResultEntity<MessageNumBean> mMessageNumBeanBaseResultEntity1) {
                        mMessageNumBeanBaseResultEntity = mMessageNumBeanBaseResultEntity1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mMessageNumBeanBaseResultEntity != null && mMessageNumBeanBaseResultEntity.getCode() == 200) {
                            // An unread count of zero hides the badge; otherwise the count becomes
                            // its text, so 3 shows as "3".
                            if(mMessageNumBeanBaseResultEntity.getData().getNot_read()==0){
                                messageNum.setVisibility(View.GONE);

                            }else{
                                messageNum.setVisibility(View.VISIBLE);
                                messageNum.setText(mMessageNumBeanBaseResultEntity.getData().getNot_read()+"");
                            }
                        }
                    }
                });

    }


}
