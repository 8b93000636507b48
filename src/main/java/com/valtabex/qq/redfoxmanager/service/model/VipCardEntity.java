/*
 * Holds a count, a user card id and a baby id as plain ints; unset fields read 0, and num accepts
 * any value, including 0 or negatives.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class VipCardEntity {
    private int num;
    private int user_card_id;
    private int baby_id;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUser_card_id() {
        return user_card_id;
    }

    public void setUser_card_id(int user_card_id) {
        this.user_card_id = user_card_id;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }
}
