/*
 * Holds just the new order's int id, 0 when unset, read back unchanged by getOrder_id.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Id of an order just committed, used to pay it.
 */
public class OrderIdEntity {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
