/*
 * Hosts four tab fragments behind a bottom RadioGroup and switches between them. init records the
 * screen size, requests runtime permissions if any is missing, then checks the first tab, whose
 * onCheckedChanged callback adds the first fragment. Each tab change runs one transaction that
 * hides every fragment created so far, then either adds the chosen one on its first visit or shows
 * it again. Each fragment is therefore built once and kept, and the status-bar flags are set again
 * for each tab. A second back press within 1.5 seconds closes all activities.
 */
package com.valtabex.qq.redfoxmanager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.AllActivitiesHolder;
import com.valtabex.qq.redfoxmanager.constants.MyApplication;
import com.valtabex.qq.redfoxmanager.ui.fragments.CarManagerFragment;
import com.valtabex.qq.redfoxmanager.ui.fragments.CourseManagerFragment;
import com.valtabex.qq.redfoxmanager.ui.fragments.ManagerCenterFragment;
import com.valtabex.qq.redfoxmanager.ui.fragments.ReceptionistFragment;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import java.util.Date;

/**
 * Acts as its own tab listener; the four fragment fields stay null until their tab is first
 * checked.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * Bound by MainActivity_ViewBinding from the activity layout; these four buttons are the tabs
     * inside mBottomTab.
     */
    @BindView(R.id.rb_receptionist_page)
    RadioButton mRbReceptionistPage;
    @BindView(R.id.rb_car_manager)
    RadioButton mRbCarManager;
    @BindView(R.id.rb_course_manager)
    RadioButton mRbCourseManager;
    @BindView(R.id.rb_manager_center)
    RadioButton mRbManagerCenter;
    @BindView(R.id.bottom_tab)
    RadioGroup mBottomTab;

    /**
     * Created lazily in onCheckedChanged; null means the tab has not been opened yet, and
     * hideFragments relies on that to skip it.
     */
    private ReceptionistFragment mReceptionistFragment;
    private CarManagerFragment mCarManagerFragment;
    private CourseManagerFragment mCourseManagerFragment;
    private ManagerCenterFragment mManagerCenterFragment;

    private FragmentManager fm;

    private long lastBackPressedTime = 0;// 上次点击的时间

    /**
     * Reassigned on each tab change, because a committed transaction cannot be reused and a new
     * one is begun every time.
     */
    private FragmentTransaction transaction;

    /**
     * Requested together under one request code as soon as any single entry is missing.
     */
    private static String[] allpermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SECURE_SETTINGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    @Override
    protected int getLayoutId() {
        // On API 21+, hides the status bar while keeping a stable layout and makes its background
        // transparent; the tab handler later replaces these flags wholesale.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stores the display size in pixels in static fields on MyApplication, where other code
        // can read it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;
        // The listener must be attached before setDefaultFragment, whose setChecked(true) adds
        // the first tab through onCheckedChanged.
        mBottomTab.setOnCheckedChangeListener(this);
        // Only asks for permission; the result is not waited on, so the first tab opens straight
        // away.
        verifyStoragePermissions();
        setDefaultFragment();
    }

    private void verifyStoragePermissions() {
        // Request all permissions if any of them is not granted yet
        if (Build.VERSION.SDK_INT >= 23) {
            // Set if at least one permission is missing; the whole array is then requested,
            // including the ones already granted.
            boolean f = false;
            for (int i = 0; i < allpermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, allpermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    f = true;
                }
            }
            if (f) {
                ActivityCompat.requestPermissions(this, allpermissions, WRITE_COARSE_LOCATION_REQUEST_CODE);
            }
        }
    }

    private void setDefaultFragment() {
        // Checking this button fires onCheckedChanged, which adds the ReceptionistFragment.
        mRbReceptionistPage.setChecked(true);
    }

    /**
     * Only queues hide operations on the caller's transaction; nothing takes effect until it is
     * committed.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mReceptionistFragment != null) {
            transaction.hide(mReceptionistFragment);
        }
        if (mCarManagerFragment != null) {
            transaction.hide(mCarManagerFragment);
        }
        if (mCourseManagerFragment != null) {
            transaction.hide(mCourseManagerFragment);
        }
        if (mManagerCenterFragment != null) {
            transaction.hide(mManagerCenterFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Every fragment created so far is hidden first, so at most one is visible after the
        // commit.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.rb_receptionist_page:
                // setSystemUiVisibility replaces the whole flag set, so this drops the fullscreen
                // flags from getLayoutId and shows a status bar with dark icons.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // On the first visit, a new instance is added to the myFragment container; later
                // visits only show the kept instance, so its state is preserved.
                if (mReceptionistFragment == null) {
                    mReceptionistFragment = new ReceptionistFragment();
                    transaction.add(R.id.myFragment, mReceptionistFragment);
                } else {
                    transaction.show(mReceptionistFragment);
                }
                break;
            case R.id.rb_car_manager:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (mCarManagerFragment == null) {
                    mCarManagerFragment = new CarManagerFragment();
                    transaction.add(R.id.myFragment, mCarManagerFragment);
                } else {
                    transaction.show(mCarManagerFragment);
                }
                break;
            case R.id.rb_course_manager:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (mCourseManagerFragment == null) {
                    mCourseManagerFragment = new CourseManagerFragment();
                    transaction.add(R.id.myFragment, mCourseManagerFragment);
                } else {
                    transaction.show(mCourseManagerFragment);
                }
                break;
            case R.id.rb_manager_center:
                // Only this tab lays its content out under a transparent status bar, on API 21+.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (mManagerCenterFragment == null) {
                    mManagerCenterFragment = new ManagerCenterFragment();
                    transaction.add(R.id.myFragment, mManagerCenterFragment);
                } else {
                    transaction.show(mManagerCenterFragment);
                }
                break;
        }
        // An id outside the four cases still commits the hides, which leaves no fragment visible.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at time t shows the toast and stores t. A press at t+1000 ms is
        // under 1500 and finishes all activities, while one at t+2000 ms shows the toast again and
        // restarts the window. Because the starting value is 0, the very first press always shows
        // the toast.
        long currentTime = new Date().getTime();
        if (currentTime - lastBackPressedTime < 1500) {// 如果两次点击的差距小于1.5秒
            lastBackPressedTime = 0;// 将上次的按下返回键的时间设置为0
            AllActivitiesHolder.finishAllAct();
        } else {
            ToastUtil.showToast("再次点击退出");
            lastBackPressedTime = currentTime;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
