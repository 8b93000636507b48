/*
 * Holds four independent int counters with pass-through accessors; none is derived from another,
 * so shelves and un_shelves need not add up to any total, and unset counters read 0.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class GoodsStatisticsEntity {
    private int has_sold;
    private int shelves;
    private int un_shelves;
    private int wait_apply;

    public int getWait_apply() {
        return wait_apply;
    }

    public void setWait_apply(int wait_apply) {
        this.wait_apply = wait_apply;
    }

    public int getHas_sold() {
        return has_sold;
    }

    public void setHas_sold(int has_sold) {
        this.has_sold = has_sold;
    }

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public int getUn_shelves() {
        return un_shelves;
    }

    public void setUn_shelves(int un_shelves) {
        this.un_shelves = un_shelves;
    }
}
