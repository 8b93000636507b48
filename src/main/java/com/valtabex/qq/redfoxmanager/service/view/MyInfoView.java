/*
 * Declares the callbacks a personal-centre screen implements on top of BaseView to receive profile
 * and message data. Avatar and password changes only signal completion.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;

/**
 * 个人中心
 */

public interface MyInfoView extends BaseView {
    void getMyInfoDataSuccess(MyInfoEntity myInfoEntity);

    void getMessageListDataSuccess(MessageEntity messageEntity);

    /**
     * No argument is passed, so no new avatar is handed back.
     */
    void modifyUserHeadSuccess();

    void modifyPasswordSuccess();
}
