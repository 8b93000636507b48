/*
 * Declares the callbacks a coupon screen implements on top of BaseView to receive businesses, the
 * coupon list and a bare listing-change signal.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponListDataEntity;

import java.util.List;

/**
 * 优惠券
 */

public interface CouponView extends BaseView {

    void getAddCardBusinessSuccess(List<AddCardBusinessEntity> addCardBusinessEntities);

    void getAllCouponsListSuccess( CouponListDataEntity couponListDataEntity);

    /**
     * No data is passed, so the implementer tracks which coupon and direction it changed.
     */
    void upOrDownCardSuccess();//上架下架
}
