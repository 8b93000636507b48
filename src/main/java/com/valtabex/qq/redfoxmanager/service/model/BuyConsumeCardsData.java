/*
 * A page of cards on sale. Each DataBean holds the card's name, a nested cover object, its price
 * and usage counts, its term and remarks. Apart from the ints, every value stays as the text
 * received.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of cards a member can buy; to is the index of the last row returned.
 */
public class BuyConsumeCardsData {
    private int to;
    /**
     * Null, not empty, when the reply has no data key.
     */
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
     * One card on sale.
     */
    public static class DataBean {
        private int id;
        private String card_name;
        /**
         * card_type is an object in the reply that holds only the cover image. It is null when
         * absent, so check getCard_type() before calling getImg().
         */
        private CardTypeBean card_type;
        /**
         * vip_price and term are text, so any arithmetic on the price needs parsing first.
         */
        private String vip_price;
        /**
         * use_times and circle_num are ints that read 0 when the reply leaves them out.
         */
        private int use_times;
        private int circle_num;
        private String circle_type_text;
        private String term;
        private String remarks;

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

        public CardTypeBean getCard_type() {
            return card_type;
        }

        public void setCard_type(CardTypeBean card_type) {
            this.card_type = card_type;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public int getUse_times() {
            return use_times;
        }

        public void setUse_times(int use_times) {
            this.use_times = use_times;
        }

        public int getCircle_num() {
            return circle_num;
        }

        public void setCircle_num(int circle_num) {
            this.circle_num = circle_num;
        }

        public String getCircle_type_text() {
            return circle_type_text;
        }

        public void setCircle_type_text(String circle_type_text) {
            this.circle_type_text = circle_type_text;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * The card cover.
         */
        public static class CardTypeBean {
            /**
             * img is the only key kept. Gson ignores any other keys under card_type.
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
