/*
 * Declares the callbacks a car-management screen implements on top of BaseView to receive car
 * model options, car lists, manager staff and usage records. The save and state-change callbacks
 * take no data, so the implementer must keep whatever it needs between calls.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;

import java.util.List;

/**
 * 车辆管理
 */

public interface CarManagerView extends BaseView {
    /**
     * Models arrive as bare strings with no ids, and the list may be empty.
     */
    void getCarEditionDataSuccess(List<String> lists);//车辆型号

    void saveCarSuccess();//保存车辆

    void getCarManagerPeopleSuccess(List<ManagerEntity> lists);//管理人员

    void getCarManagerListSuccess(CarManagerListEntity carManagerListEntity);//车辆列表

    /**
     * Carries no new state, so the implementer must remember which status it requested.
     */
    void updateCarStateSuccess();//更新车辆状态 停用 空闲

    void getCarUseRecordSuccess(CarUseRecordEntity carUseRecordEntity);//使用记录
}
