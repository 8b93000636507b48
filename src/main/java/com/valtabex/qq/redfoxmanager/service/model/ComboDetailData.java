/*
 * Describes one combo: its name, two prices, purchase limit, status and cover sit in top-level
 * fields, and a list of GoodsInfoBean entries describes the items inside it. Every accessor reads
 * or writes a field directly, so the item list and the top-level values are independent. Nothing
 * keeps the prices or item values consistent with each other.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one combo and everything it contains.
 */
public class ComboDetailData {
    private String comb_name;
    /**
     * Both prices are strings, so comparing market_price with vip_price, or summing them, requires
     * parsing; null or malformed text surfaces only in the caller.
     */
    private String market_price;
    private String vip_price;
    /**
     * person_limit and status are ints that read 0 when unset, so an absent limit and a limit of 0
     * look the same.
     */
    private int person_limit;
    private int status;
    /**
     * cover and cover_name are two separate strings with no link enforced between them.
     */
    private String cover;
    private String cover_name;
    private List<GoodsInfoBean> goods_info;

    public String getComb_name() {
        return comb_name;
    }

    public void setComb_name(String comb_name) {
        this.comb_name = comb_name;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_name() {
        return cover_name;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    /**
     * Returns the stored list itself, so edits through it change this detail; it is null rather
     * than empty when never set.
     */
    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * One item of the combo; type 1 card, 2 course, 3 goods, 4 coupon.
     */
    public static class GoodsInfoBean {
        private int goods_id;
        /**
         * type is a plain int with no check limiting it to the four documented codes. An unset
         * item reads 0, which matches none of them.
         */
        private int type;
        private String goods_name;
        private String project;
        /**
         * worth is text, so turning it into a number is left to callers.
         */
        private String worth;
        private String valid_term;
        private String business;
        private String background;
        private String unit;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }

        public String getValid_term() {
            return valid_term;
        }

        public void setValid_term(String valid_term) {
            this.valid_term = valid_term;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
