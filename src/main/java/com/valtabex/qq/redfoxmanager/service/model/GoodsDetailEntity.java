/*
 * Carries every field of one goods item, each stored and returned unchanged through plain getters
 * and setters with no checks or conversions. Codes sit beside their texts, cate with cate_text and
 * status with status_text, and nothing keeps each pair in step.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one goods; status 0 is off shelf, content is the rich-text description.
 */
public class GoodsDetailEntity {
    private String name;
    private String goods_no;
    /**
     * Numeric category id; cate_text holds its readable name, and setting one does not update the
     * other.
     */
    private int cate;
    private String cate_text;
    /**
     * An int, so a value never set reads as 0, which the class comment defines as off shelf.
     */
    private int status;
    private String status_text;
    /**
     * Money kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String price;
    private int exchange_score;
    private int stock;
    /**
     * The setter stores the given list itself, so later changes to that list show through getImg.
     */
    private List<String> img;
    private String content;
    private String created_at;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getCate_text() {
        return cate_text;
    }

    public void setCate_text(String cate_text) {
        this.cate_text = cate_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getExchange_score() {
        return exchange_score;
    }

    public void setExchange_score(int exchange_score) {
        this.exchange_score = exchange_score;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
