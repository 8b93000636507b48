/*
 * Groups card, business and baby ids with a card name, a parameter string, a baby name and a buy
 * count, each behind an accessor that stores or returns the value unchanged. Unlike the snake_case
 * models beside it, the fields use camelCase. buyCount is a plain int with no check, so zero or
 * negative counts are kept as given, and unset ints read 0.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class FastBuyBabyCardEntity {
    private int cardId;
    private int babyId;
    private String businessCardName;
    private String businessCardParam;
    private int buyCount;
    private String babyName;
    private int businessId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessCardName() {
        return businessCardName;
    }

    public void setBusinessCardName(String businessCardName) {
        this.businessCardName = businessCardName;
    }

    public String getBusinessCardParam() {
        return businessCardParam;
    }

    public void setBusinessCardParam(String businessCardParam) {
        this.businessCardParam = businessCardParam;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }
}
