/*
 * Represents one page of purchasable combos: the page stores its end index and a list of DataBean
 * rows. Each row has an id, a name, a member price, a goods summary string and a CoverBean that
 * wraps the image string. All access is by direct field reads and writes with no copying.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of combos a member can buy; to is the index of the last row returned.
 */
public class ComboListData {
    private int to;
    private List<DataBean> data;

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One combo on sale.
     */
    public static class DataBean {
        private int id;
        private String comb_name;
        private String vip_price;
        private String goods_str;
        /**
         * cover is a separate object, so reaching the image needs two null checks: one for cover
         * and one for its img.
         */
        private CoverBean cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getComb_name() {
            return comb_name;
        }

        public void setComb_name(String comb_name) {
            this.comb_name = comb_name;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getGoods_str() {
            return goods_str;
        }

        public void setGoods_str(String goods_str) {
            this.goods_str = goods_str;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        /**
         * The combo cover.
         */
        public static class CoverBean {
            /**
             * This CoverBean is its own type, so it cannot be assigned to the identically shaped
             * CoverBean in ComboListEntity.
             */
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
