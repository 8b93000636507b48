/*
 * Declares the callbacks a statistics screen implements on top of BaseView. They deliver money,
 * consumption-card, combo and coupon statistics, plus shop businesses for choosing a shop. Each
 * statistics callback takes one entity object.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.ComboStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MoneyStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;

import java.util.List;

/**
 * 统计
 */

public interface StatisticsView extends BaseView {
    void getMoneyStatisticsDataSuccess( MoneyStatisticsEntity moneyStatisticsEntity);

    void getConsumeCardStatisticsDataSuccess( ConsumeCardStatisticsEntity consumeCardStatisticsEntity);

    /**
     * Receives one ComboStatisticsEntity, not a list.
     */
    void getCombinationStatisticDataSuccess( ComboStatisticsEntity comboStatisticsEntities);

    void getCouponStatisticsDataSuccess( CouponStatisticsEntity couponStatisticsEntity);

    /**
     * Same signature as in the other views, so one body serves a combined implementer.
     */
    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);
}
