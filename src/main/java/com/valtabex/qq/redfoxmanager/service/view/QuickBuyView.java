/*
 * Declares the callbacks a quick-purchase screen implements on top of BaseView. They cover baby
 * lookup and saving, shop businesses, order confirmation, usable coupons, payment, car arrangement
 * and phone lookup of babies. Payment and car arrangement report completion only.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;

import java.util.List;

/**
 * 快速购买
 */

public interface QuickBuyView extends BaseView {

    /**
     * Takes a single BabyInfoEntity, while VipBuyView's method of the same name takes a List, so a
     * class implementing both must provide both overloads.
     */
    void getBabyInfoDataSuccess( BabyInfoEntity babyInfoEntities);

    void getBabyRelativeDataSuccess(List<String> lists);

    void saveBabyInfoSuccess( SaveBabyEntity saveBabyEntity);

    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);

    void getConfirmOrderDataSuccess( ConfirmOrderEntity confirmOrderEntity);

    void getCanUseCouponDataSuccess( CanUseCouponEntity couponEntity);

    /**
     * Payment success carries no data, so order details must already be held by the implementer.
     */
    void fastSalePaySuccess();

    void getCarArrangeListDataSuccess(List<CarArrangeListEntity> carArrangeListEntities);

    /**
     * The usable cars arrive as a List, which may be empty.
     */
    void getCanUseCarListSuccess(List<CanUseCarEntity> carEntities);

    /**
     * No argument is passed, so the implementer must know which car it arranged.
     */
    void arrangeCarSuccess();

    void getPhoneLookBabiesDataSuccess( PhoneLookBabyEntity data);
}
