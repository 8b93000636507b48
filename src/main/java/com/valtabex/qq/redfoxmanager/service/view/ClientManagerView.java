/*
 * Declares the callbacks a client-management screen implements on top of BaseView. They deliver a
 * paged client list, per-client cards, coupons and courses, refund and balance details, redemption
 * logs and baby details. Every method returns void and the interface holds no fields, so an
 * implementer sees only what each call passes in.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;

import java.util.List;

/**
 * 客户管理
 */

public interface ClientManagerView extends BaseView {
    void getClientManagerListData(ClientManagerListEntity clientManagerListEntity);

    /**
     * Each per-client collection arrives as a List, which may be empty; the implementer decides
     * how to show that.
     */
    void getUserCardListDataSuccess(List<ClientCardEntity> clientCardEntities);

    void getUserCouponListData(List<UserCouponListEntity> couponListEntities);

    void getUserCourseListData(List<UserCourseListEntity> courseListEntities);

    /**
     * No argument is passed, so the implementer gets no detail of the binding back.
     */
    void bindBabyManagerSuccess();

    /**
     * A card refund passes back only one int count, so any other result detail must already be
     * held by the implementer.
     */
    void returnCardSuccess( int count);

    /**
     * Matches getShopBusinessSuccess in the other views exactly, so one class implementing several
     * of them supplies a single body for all.
     */
    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);

    void getReturnCardDetailData( ReturnCardDetailEntity returnCardDetailEntity);

    void getBalanceDetailSuccess( BalanceEntity balanceEntity);

    void getCheckLogDataSuccess( ClientHXRecord entity);  // 核销记录

    void getBabyInfoDetail( BabyInfoDetailEntity entity); // 宝宝详情
}
