/*
 * A car's id and its car_no label. id reads 0 when the reply leaves it out.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A car that is free to be arranged.
 */
public class CanUseCarEntity {
    private int id;
    private String car_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }
}
