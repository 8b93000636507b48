/*
 * Declares the callbacks a goods-management and cart screen implements on top of BaseView. They
 * deliver categories, the goods list, goods detail, sales data, statistics and a scan result.
 * Delisting only signals completion.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;

import java.util.List;

/**
 * 商品管理,购物车
 */

public interface GoodsView extends BaseView {
    void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> lists);

    void getGoodsListDataSuccess(GoodsManagerListEntity goodsManagerListEntity);

    void getGoodsDetailDataSuccess(GoodsDetailEntity goodsDetailEntity);

    void getGoodsSaleDataSuccess(GoodsSaleDataEntity goodsSaleDataEntity);

    /**
     * Carries nothing, so the implementer must know which goods it delisted.
     */
    void goodsDownSuccess();//下架

    void getGoodsStatisticsSuccess( GoodsStatisticsEntity goodsStatisticsEntity);

    /**
     * A scanned code's lookup result arrives as one GoodsScanResultEntity.
     */
    void getGoodsScanResultSuccess( GoodsScanResultEntity goodsScanResultEntity);
}
