/*
 * Holds one page of write-off orders as a list of DataBean rows plus the to marker of the page's
 * end. Each row carries its own id, order number, status, time and count, with a CardInfoBean for
 * the card name and a BabyInfoBean for the baby's picture and name. Everything is a plain holder;
 * setters store values as given.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of write-off (line-up) orders; to is the index of the page's last row.
 */
public class LineUpOrderEntity {
    /**
     * An int that reads 0 when never set, which a caller cannot tell apart from a real 0.
     */
    private int to;
    /**
     * The setter keeps the list it receives; adding rows to that list later changes this page too.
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
     * One write-off order; status 1 done, 0 queued, -1 closed.
     */
    public static class DataBean {
        /**
         * id is the row's numeric key, separate from the text order_no.
         */
        private int id;
        private String order_no;
        /**
         * Defaults to 0, so a row without a status reads as queued.
         */
        private int status;
        private String created_at;
        /**
         * Count of write-offs as an int; it is 0 both when zero and when absent.
         */
        private int check_num;
        private CardInfoBean card_info;
        private BabyInfoBean baby_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCheck_num() {
            return check_num;
        }

        public void setCheck_num(int check_num) {
            this.check_num = check_num;
        }

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        public BabyInfoBean getBaby_info() {
            return baby_info;
        }

        public void setBaby_info(BabyInfoBean baby_info) {
            this.baby_info = baby_info;
        }

        /**
         * The card written off.
         */
        public static class CardInfoBean {
            private String card_name;

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }
        }

        /**
         * The baby the card was used for.
         */
        public static class BabyInfoBean {
            /**
             * Only header and name are held here, fewer baby fields than LineUpOrderDetailEntity
             * keeps.
             */
            private String header;
            private String name;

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
        }
    }
}
