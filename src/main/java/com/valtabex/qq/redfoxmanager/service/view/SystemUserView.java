/*
 * Declares the callbacks a system-user screen implements on top of BaseView to receive the user
 * list, role options and account freeze changes.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.RoleListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;

import java.util.List;

/**
 * 系统用户
 */

public interface SystemUserView extends BaseView {
    void getSysUserListSuccess( SystemUserManagerListEntity systemUserManagerListEntity);

    /**
     * Takes no argument and covers both freezing and unfreezing, so the implementer must track the
     * new state.
     */
    void freezeOrNotAccount();//冻结未冻结账号

    void getRoleOptionListSuccess( List<RoleListEntity> lists);
}
