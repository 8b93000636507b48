/*
 * Application subclass whose onCreate runs once per process before any activity. It first stores
 * the application context in a static field for getContext and getPxFromDp. It then configures the
 * auto-update library and installs a Cockroach handler that logs caught exceptions on the main
 * thread. screenWidth and screenHeight are never assigned here.
 */
package com.valtabex.qq.redfoxmanager.constants;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import androidx.multidex.MultiDexApplication;

import com.valtabex.qq.redfoxmanager.R;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.wanjian.cockroach.Cockroach;

import java.util.Objects;

public class MyApplication extends MultiDexApplication {
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Holds the application context, which lives as long as the process, so the static field pins
	 * no activity.
	 */
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls so static helpers already work for anything they trigger.
		appContext = getApplicationContext();
		initUpdateConfig();
		initCrashConfig();

	}

	private void initCrashConfig() {
		Cockroach.install(new Cockroach.ExceptionHandler() {

			@Override
			public void handlerException(final Thread thread, final Throwable throwable) {

				//在主线程记录异常日志
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {

						try {
							Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
						} catch (Throwable e) {
							// If logging the full exception fails, only the message is logged;
							// Objects.toString turns a null message into "null".
							Log.e("AndroidRuntime", Objects.toString(e.getMessage()));
						}
					}
				});


			}
		});
	}

	/**
	 * 初始化更新配置
	 */
	private void initUpdateConfig() {

		// Debug logging and the notification are on, no headers or parameters are added, and
		// background download and MD5 checks are off.
		UpdateConfig updateConfig = new UpdateConfig()
				//是否输出调试日志
				.setDebug(true)
				//请求方式
				.setMethodType(20)
				//请求数据源类型
				.setDataSourceType(11)
				//显示通知栏
				.setShowNotification(true)
				//设置后台下载图标
				.setNotificationIconRes(R.mipmap.ic_launcher)
				//设置UI主题
				.setUiThemeType(301)
				//可以自己设置请求头
				.setRequestHeaders(null)
				//自己设置请求参数
				.setRequestParams(null)
				//是否自动在后台下载
				.setAutoDownloadBackground(false)
				//是否需要 MD5 校验
				.setNeedFileMD5Check(false);

		AppUpdateUtils.init(this, updateConfig);
	}


	public static Context getContext(){
		// Returns null if called before onCreate has run.
		return appContext;
	}
	/**
	 * 把dp转化为px
	 */

	public static int getPxFromDp(float dpValue) {

		// Multiplies dp by the display density, and the int cast truncates: 10.3dp at density 1.5
		// gives 15.45, returned as 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,

				dpValue, appContext.getResources().getDisplayMetrics());

	}


}
