/*
 * A coupon page with the same paging shape as the goods list. Each DataBean carries text fields as
 * received plus a select flag. Rows are Serializable, so the chosen coupons can be returned whole.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of coupons that can be put into a combo; to is the index of the last row returned.
 */
public class AllCouponListEntity {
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
     * One coupon row. Serializable because the picked rows travel back in an Intent.
     */
    public static class DataBean implements Serializable {
        /**
         * The id that identifies a coupon reads as 0 when the reply leaves it out.
         */
        private int id;
        private String name;
        private String type_text;
        /**
         * coupon_value, business and end_time stay as text; nothing here parses an amount or a
         * date.
         */
        private String coupon_value;
        private String business;
        private String end_time;
        /**
         * Written out with the rest of the row, so a coupon passed back keeps its checked mark.
         */
        private boolean select;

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

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
