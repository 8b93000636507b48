/*
 * Holds the figures of a purchase confirmation as plain fields with getters and setters: the item
 * bought, money amounts, a score, a balance and the coupons given with it. Nothing here computes
 * or checks a value. amount, couponAmount and total are stored exactly as set, with no rule tying
 * one to another, and the getters return the stored references as they are.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Order summary shown before a member pays for a card or combo.
 */
public class BuyVipConfirmEntity {
    private GoodsBean goods;
    private double amount;
    private double couponAmount;
    private int score;
    private double total;
    /**
     * Unlike the double amounts above, balance is text, so whoever shows it gets it exactly as
     * given, with no number parsing here.
     */
    private String balance;
    /**
     * Null until setGift is called; getGift hands back the same list object, so changes made to it
     * show through this entity.
     */
    private List<GiftBean> gift;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    /**
     * The card (card_name) or combo (goods_name) being bought.
     */
    public static class GoodsBean {
        private int id;
        private String card_name;
        private String goods_name;
        /**
         * The price is kept as text, not as a double like the order amounts, so any arithmetic on
         * it needs parsing first.
         */
        private String vip_price;
        /**
         * An int field left unset reads as 0, and the same holds for id.
         */
        private int person_limit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public int getPerson_limit() {
            return person_limit;
        }

        public void setPerson_limit(int person_limit) {
            this.person_limit = person_limit;
        }
    }

    /**
     * One coupon given with the purchase.
     */
    public static class GiftBean {
        private String name;
        private String value;
        /**
         * The coupon value and the minimum-consume amount are both text, to be read together with
         * name when shown.
         */
        private String min_consume;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getMin_consume() {
            return min_consume;
        }

        public void setMin_consume(String min_consume) {
            this.min_consume = min_consume;
        }
    }
}
