/*
 * Lifecycle hooks and view attachment that every presenter implements.
 */
package com.valtabex.qq.redfoxmanager.base;

/**
 * Description :MVP架构中的Presenter
 */
public interface BasePresenter {
	void onCreate();
	void onStart();
	void onStop();
	void pause();
	void attachView(BaseView view);
}
