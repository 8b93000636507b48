/*
 * Holds only the id returned for a saved baby, which is 0 when never set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * The baby just saved.
 */
public class SaveBabyEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
