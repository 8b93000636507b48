/*
 * Holds a baby record as the server sends it, plus select and businessId, which are set locally.
 * Both local fields are serialized with the rest, so a copy passed to another screen keeps its
 * picker state. Missing ints read 0, missing strings null.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * A member's baby. Serializable because it is passed between screens; select and businessId
 * are local picker state of the quick sale screen (businessId -1 means not picked).
 */
public class BabyInfoEntity implements Serializable {
    /**
     * id identifies the baby and user_id links it to its member. Both read 0 when absent, which
     * matches no real row only if the server never uses 0.
     */
    private int id;
    private int user_id;
    private String baby_no;
    private String name;
    private String header;
    private String sex;
    private int age;
    /**
     * birthday and age are separate fields, and neither is derived from the other here.
     */
    private String birthday;
    private String relation;
    private String user_level;
    private String driver_level;
    private int check_num;
    private int score;
    /**
     * At runtime tags must hold a serializable List, such as the ArrayList Gson builds. Any other
     * kind would make writing this entity throw NotSerializableException.
     */
    private List<String> tags;
    /**
     * The three timestamps stay as text. deleted_at is null when the reply omits it.
     */
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * False on a new or parsed object, so every baby starts unchecked.
     */
    private boolean select;
    /**
     * A fresh object holds 0 here, not -1, so the not-picked value must be set before any code
     * tests for -1. For example, a baby parsed from a reply and never assigned has businessId 0.
     */
    private int businessId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBaby_no() {
        return baby_no;
    }

    public void setBaby_no(String baby_no) {
        this.baby_no = baby_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getDriver_level() {
        return driver_level;
    }

    public void setDriver_level(String driver_level) {
        this.driver_level = driver_level;
    }

    public int getCheck_num() {
        return check_num;
    }

    public void setCheck_num(int check_num) {
        this.check_num = check_num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }
}
