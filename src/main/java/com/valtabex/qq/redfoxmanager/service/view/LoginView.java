/*
 * Declares the callbacks a login screen implements on top of BaseView to receive system
 * configuration and the login result.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.LoginEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;

/**
 * 登陆页面
 */

public interface LoginView extends BaseView {
    void getSystemConfigDataSuccess(SystemConfigEntity systemConfigEntity);
    /**
     * The login result arrives as one LoginEntity.
     */
    void getLoginDataSuccess(LoginEntity loginEntity);
}
