/*
 * Progress indicator callbacks a presenter invokes on its view.
 */
package com.valtabex.qq.redfoxmanager.base;

/**
 * Description :MVP中View接口的定义
 */
public interface BaseView {
	void showProgress();
	void hideProgress();
}
