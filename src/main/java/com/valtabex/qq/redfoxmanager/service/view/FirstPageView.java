/*
 * Declares the callbacks a home screen implements on top of BaseView to receive shop businesses,
 * home page data and business statistics.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;

import java.util.List;

/**
 * 首页
 */

public interface FirstPageView extends BaseView {
    /**
     * Same signature as in the other views, so a combined implementer writes one body.
     */
    void getShopBusinessSuccess( List<ShopBusinessEntity> shopBusinessEntities);

    void getFirstPageDataSuccess( FirstPageEntity firstPageEntity);

    void getBusinessStatisticsDataSuccess( StatisticsEntity statisticsEntity);
}
