/*
 * One row of a business picker. The checked state lives in the row itself, so the list of rows is
 * also the picker's state.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A business (project) a card or coupon can be tied to; select marks it in the picker.
 */
public class AddCardBusinessEntity {
    /**
     * A primitive int, so an id missing from a reply reads as 0.
     */
    private int id;
    private String business_name;
    /**
     * False on a new or parsed row unless the reply carries it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
