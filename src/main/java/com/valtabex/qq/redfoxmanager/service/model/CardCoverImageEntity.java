/*
 * Holds one cover image's id, name and image string as mutable fields behind plain getters and
 * setters, with no checks or derived values.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A cover image a card or combo can use.
 */
public class CardCoverImageEntity {
    /**
     * This is a primitive int, so an entity whose id was never set reads 0 rather than null.
     */
    private int id;
    private String name;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
