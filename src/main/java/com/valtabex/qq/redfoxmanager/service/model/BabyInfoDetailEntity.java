/*
 * Holds the values as stored and has no logic. Any formatting, such as turning the age or level
 * into a label, happens in the caller.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one baby: profile, level, counts and tags.
 */
public class BabyInfoDetailEntity {
    private String header;
    private String name;
    /**
     * age, check_num, score and card_num are ints. A missing key reads as 0, which looks the same
     * as a real zero.
     */
    private int age;
    private String relation;
    /**
     * user_level is text, so comparing levels needs parsing first.
     */
    private String user_level;
    private int check_num;
    private int score;
    private int card_num;
    /**
     * Null when the reply has no tags key. An empty JSON array gives an empty list instead.
     */
    private List<String> tags;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public int getCard_num() {
        return card_num;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
