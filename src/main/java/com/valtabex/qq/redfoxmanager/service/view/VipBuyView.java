/*
 * Declares the callbacks a member-purchase screen implements on top of BaseView. They deliver
 * shops, buyable cards and combos, babies, usable coupons, purchase confirmation, member search
 * results and member cards. Card purchase and card check only signal completion.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;

import java.util.List;

/**
 * 会员购买
 */

public interface VipBuyView extends BaseView {
    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);

    void getCanBuyConsumeCardDataSuccess( BuyConsumeCardsData buyConsumeCardsData);

    void getCanBuyComboDataSuccess( ComboListData comboListData);

    /**
     * Takes a List, unlike QuickBuyView's single-entity overload of the same name.
     */
    void getBabyInfoDataSuccess(List<BabyInfoEntity> babyInfoEntities);

    /**
     * Identical to QuickBuyView's method, so a class implementing both shares one body.
     */
    void getCanUseCouponDataSuccess( CanUseCouponEntity couponEntity);

    void getVipBuyConfirmDataSuccess( BuyVipConfirmEntity buyVipConfirmEntity);

    void vipBuyConsumeCardSuccess();//购买消费卡

    void getSearchVipUserData(List<VipUserEntity> vipUserEntityList);

    /**
     * The member's cards arrive as a List, which may be empty.
     */
    void getVipCardEntity(List<VipUserCardEntity> vipUserCardEntityList);

    /**
     * No data is passed, so the checked card must be held by the implementer.
     */
    void vipCardCheckSuccess();
}
