/*
 * Loads and updates course data for a course-management screen: class schedules by date,
 * first-level course lists, course details, scanned codes, sign-in details, and grading of a
 * sign-in. Each method shows progress on the attached CourseManagerView, runs its DataManager
 * request on the io scheduler and observes it on the main thread. There, onNext stores the
 * response in a field, and onComplete checks for code 200 before calling the view and hiding
 * progress. The two write actions, goToJoinerSign and saveUserGrade, chain into
 * getCourseSignInfoData after success, so the sign-in detail is reloaded. onCreate must run before
 * any request and attachView before any method; onStop detaches the view.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class CourseManagerPresenter implements BasePresenter {
    /**
     * Set by attachView and cleared by onStop. Every callback checks it for null first because a
     * response can arrive after the screen has stopped.
     */
    private CourseManagerView mCourseManagerView;
    /**
     * A plain Context is enough here, because none of these callbacks needs to finish or set a
     * result on an activity.
     */
    private Context mContext;
    /**
     * Created in onCreate, so it is null until that lifecycle call has run.
     */
    private DataManager mDataManager;
    //一级课程
    private BaseResultEntity<List<FirstCourseListEntity>> mFirstCourseEntity;
    //课程列表详情
    private BaseResultEntity<CourseArrangeDetailEntity> mCourseArrangeDetailEntityBaseResultEntity;
    //课程详情
    private BaseResultEntity<CourseDetailEntity> mCourseDetailEntityBaseResultEntity;
    //扫码签到
    private BaseResultEntity<ScanSignEntity> mScanSignEntityBaseResultEntity;
    //课程签到详情
    private BaseResultEntity<CourseSignDetailEntity> courseSignDetailData;
    //签到
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    //签到评级
    private BaseResultEntity<Object> mSaveUserGradeBean;

    public CourseManagerPresenter(Context context) {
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
        // Requests still running are not cancelled. Their callbacks see the null view and return
        // without touching the UI.
        mCourseManagerView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast assumes a CourseManagerView; any other BaseView throws ClassCastException here.
        mCourseManagerView = (CourseManagerView) view;
    }

    /**
     * 课程列表
     *
     * @param date
     */
    public void getCourseArrangeDetailData(int classId, String date) {
        // Shown before the request. With a view still attached, it is hidden on error and on
        // completion alike.
        mCourseManagerView.showProgress();
        // classId and date go to DataManager unchanged; this method does not parse the date
        // string.
        mDataManager.getCourseArrangeDetailData(classId, date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CourseArrangeDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CourseArrangeDetailEntity> arrangeDetailEntityBaseResultEntity) {
                        // The response is only stored here and is handed to the view in onComplete
                        // once the stream ends.
                        mCourseArrangeDetailEntityBaseResultEntity = arrangeDetailEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        // If the view was detached, the callback does nothing more; the error has
                        // already been logged.
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        // A non-200 code gives the view neither data nor a message; only the
                        // progress indicator is hidden.
                        if (mCourseArrangeDetailEntityBaseResultEntity != null && mCourseArrangeDetailEntityBaseResultEntity.getCode() == 200) {
                            mCourseManagerView.getCourseArrangeDetailDataSuccess(mCourseArrangeDetailEntityBaseResultEntity.getData());
                        }
                        mCourseManagerView.hideProgress();

                    }
                });
    }

    /**
     * 获取一级课程
     */
    public void getFirstCourseListData(String from) {
        mCourseManagerView.showProgress();
        // The from argument is passed to DataManager unchanged.
        mDataManager.getFirstCourseListData(from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<List<FirstCourseListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<FirstCourseListEntity>> listBaseResultEntity) {
                        mFirstCourseEntity = listBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        // The list is delivered only on code 200. Other codes end silently apart
                        // from hiding progress.
                        if (mFirstCourseEntity != null && mFirstCourseEntity.getCode() == 200) {
                            mCourseManagerView.getFirstCourseDataSuccess(mFirstCourseEntity.getData());
                        }
                        mCourseManagerView.hideProgress();

                    }
                });

    }

    /**
     * 获取课程详情
     *
     * @param classId
     */
    public void getCourseDetailData(int classId) {
        mCourseManagerView.showProgress();
        // Follows the same sequence as the other reads: show progress, store the response in
        // onNext, deliver it in onComplete on code 200.
        mDataManager.getCourseDetailData(classId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CourseDetailEntity>>() {

                    @Override
                    public void onNext(BaseResultEntity<CourseDetailEntity> courseDetailEntityBaseResultEntity) {
                        mCourseDetailEntityBaseResultEntity = courseDetailEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        // With no response or a non-200 code, the view is not called and only
                        // progress is hidden.
                        if (mCourseDetailEntityBaseResultEntity != null && mCourseDetailEntityBaseResultEntity.getCode() == 200) {
                            mCourseManagerView.getCourseDetailDataSuccess(mCourseDetailEntityBaseResultEntity.getData());
                        }
                        mCourseManagerView.hideProgress();
                    }
                });
    }

    /**
     * 扫码签到
     *
     * @param code
     */
    public void getJoinerInfo(String code) {
        mCourseManagerView.showProgress();
        // Only sends the scanned code and hands back the returned ScanSignEntity. The sign-in
        // write itself is the separate request in goToJoinerSign.
        mDataManager.getJoinerInfo(code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<ScanSignEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ScanSignEntity> scanSignEntityBaseResultEntity) {
                        mScanSignEntityBaseResultEntity = scanSignEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        if (mScanSignEntityBaseResultEntity != null && mScanSignEntityBaseResultEntity.getCode() == 200) {
                            // Unlike the other reads, a non-200 code here toasts the server's
                            // message, so the user sees why the scan gave no result.
                            mCourseManagerView.getJoinerInfoSuccess(mScanSignEntityBaseResultEntity.getData());
                        } else {
                            ToastUtil.showToast(mScanSignEntityBaseResultEntity.getMsg());
                        }
                        mCourseManagerView.hideProgress();
                    }
                });
    }

    /**
     * 获取课程签到详情
     *
     * @param classId
     * @param timeCourse
     */
    public void getCourseSignInfoData(int classId, String timeCourse, String from) {
        mCourseManagerView.showProgress();
        // Called by the screen directly, and also by goToJoinerSign and saveUserGrade after a
        // successful write, so the sign-in detail is refreshed. from is forwarded unchanged.
        mDataManager.getCourseSignInfoData(classId, timeCourse, from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<CourseSignDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CourseSignDetailEntity> courseSignDetailEntityBaseResultEntity) {
                        courseSignDetailData = courseSignDetailEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        // On code 200 the sign-in detail goes to the view; otherwise nothing is
                        // shown beyond hiding progress.
                        if (courseSignDetailData != null && courseSignDetailData.getCode() == 200) {
                            mCourseManagerView.getCourseSignInfoDataSuccess(courseSignDetailData.getData());
                        }
                        mCourseManagerView.hideProgress();
                    }
                });
    }

    /**
     * 扫码签到
     *
     * @param signCode
     */
    public void goToJoinerSign(String signCode, int classId, String timeCourse, String from) {
        // Only signCode is sent. classId, timeCourse and from are captured solely to reload the
        // sign-in detail after success.
        mCourseManagerView.showProgress();
        mDataManager.goToJoinerSign(signCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectBaseResultEntity = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        if (mObjectBaseResultEntity != null && mObjectBaseResultEntity.getCode() == 200) {
                            ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                            // Starts the reload with the same class, time and from values. The
                            // reload calls showProgress itself before the hideProgress below runs
                            // in this callback.
                            getCourseSignInfoData(classId, timeCourse, from);
                        } else {
                            // With any code other than 200 the server message is shown and no
                            // reload happens.
                            ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                        }
                        mCourseManagerView.hideProgress();
                    }
                });
    }

    /**
     * 签到评级
     *
     * @param userCourseClassId
     * @param grade
     * @param advice
     */
    public void saveUserGrade(String userCourseClassId, int grade, String advice, int classId, String date) {
        mCourseManagerView.showProgress();
        // Only userCourseClassId, grade and advice are sent. classId and date are kept for the
        // reload after success.
        mDataManager.saveUserGrade(userCourseClassId, grade, advice).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mSaveUserGradeBean = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", Objects.toString(e.getMessage()));
                        if (mCourseManagerView == null) return;
                        mCourseManagerView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCourseManagerView == null) return;
                        if (mSaveUserGradeBean != null && mSaveUserGradeBean.getCode() == 200) {
                            // Reloads with date as the time argument and an empty from, unlike
                            // goToJoinerSign, which forwards its caller's from. For example,
                            // classId 5 with date d reloads getCourseSignInfoData(5, d, "").
                            getCourseSignInfoData(classId, date, "");
                        } else {
                            // Without a 200 code, grading does not reload the detail and only
                            // toasts the server message.
                            ToastUtil.showToast(mSaveUserGradeBean.getMsg());
                        }
                        mCourseManagerView.hideProgress();
                    }
                });
    }
}
