/*
 * Declares the callbacks a consumption-card management screen implements on top of BaseView. They
 * deliver cycle types, businesses for a new card, the card list, shop businesses and card detail.
 * Listing changes and deletion only signal completion.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;

import java.util.List;

/**
 * 消费卡管理
 */

public interface ConsumeCardView extends BaseView {
    void getCircleTypeDataSuccess(List<CircleTypeModel> circleTypeModels);

    /**
     * Same signature as CouponView's method, so a class implementing both views has one body
     * serving both.
     */
    void getAddCardBusinessSuccess(List<AddCardBusinessEntity> addCardBusinessEntities);

    void getAllConsumeCardListSuccess(ConsumeCardListData consumeCardListData);

    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);

    void getConsumeCardDetailDataSuccess( ConsumeCardDetailData consumeCardDetailData);

    /**
     * One argument-less callback serves both directions, so the implementer must hold the
     * requested state.
     */
    void upOrDownCardSuccess();//消费卡上架下架

    void deleteConsumeCardSuccess();//删除消费卡
}
