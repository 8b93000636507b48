/*
 * Holds a single int counter, not_read, which reads 0 until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class MessageNumBean {
    private int not_read;

    public int getNot_read() {
        return not_read;
    }

    public void setNot_read(int not_read) {
        this.not_read = not_read;
    }
}
