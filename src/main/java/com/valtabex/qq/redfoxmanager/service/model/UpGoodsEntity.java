/*
 * Pairs a goods id with a stock count as plain ints. Both start at 0, and any int value is kept as
 * set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Goods to put on sale with the stock to put up.
 */
public class UpGoodsEntity {
    private int goods_id;
    private int num;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
