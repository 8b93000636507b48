/*
 * Declares the callbacks an order screen implements on top of BaseView. They deliver queued and
 * paid order lists and details, cancellation completion and baby relation options.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;

import java.util.List;

/**
 * 订单页面
 */

public interface OrderView extends BaseView {

    void getLineUpOrderDetailData(LineUpOrderDetailEntity lineUpOrderDetailEntity);

    void getPayOrderDetailDataSuccess( PayOrderDetailEntity payOrderLists);

    /**
     * Takes a single LineUpOrderEntity, not a list, despite the parameter name.
     */
    void getOrderListSuccess( LineUpOrderEntity lineUpOrderEntities);

    /**
     * Nothing identifies the cancelled order.
     */
    void cancelOrderSuccess();

    void getPayOrderListSuccess( PayOrderEntity payOrderEntity);

    /**
     * Identical to QuickBuyView's method, so a class implementing both provides one body.
     */
    void getBabyRelativeDataSuccess(List<String> lists);

}
