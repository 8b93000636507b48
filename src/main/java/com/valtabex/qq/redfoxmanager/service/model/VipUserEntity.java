/*
 * Holds a found member's id, name, picture, number and phone as plain fields. It is Serializable,
 * and every field is an int or a String, so no extra serialization handling is needed.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;

/**
 * A member found by search, passed between the front-desk screens.
 */
public class VipUserEntity implements Serializable {
    private int id;
    private String name;
    private String avatar;
    /**
     * user_no and mobile are strings kept as set, so leading zeros survive, which they would not
     * if stored as ints.
     */
    private String user_no;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
