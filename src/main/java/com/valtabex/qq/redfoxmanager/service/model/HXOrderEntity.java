/*
 * Holds a card id, a baby id and a count as plain ints and implements Serializable, so instances
 * can be written with Java serialization; num has no range check, so 0 or negative values are
 * kept.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;

public class HXOrderEntity implements Serializable {
    private int card_id;
    private int baby_id;
    private int num;

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
