/*
 * Holds one goods id and its type code as plain ints. Both default to 0, and 0 matches none of the
 * listed types.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * One item of a combo being saved: goods_type 1 card, 2 course, 3 goods, 4 coupon.
 */
public class SaveComboEntity {
    private int goods_id;
    private int goods_type;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }
}
