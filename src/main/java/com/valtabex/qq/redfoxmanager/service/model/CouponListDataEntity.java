/*
 * Holds one page of the coupon management list as plain objects: the outer holder links a page
 * holder, which keeps the last-row index and a list of coupon rows. Only the row type is
 * Serializable, so a single coupon can be written out and handed on by itself while the page
 * holders cannot. Every field goes through plain getters and setters with no checks; ints start at
 * 0 and references at null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the coupon management list.
 */
public class CouponListDataEntity {
    /**
     * Null until set, so the rows are reached through two null checks: this field, then its data
     * list.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The page; to is the index of the last row returned.
     */
    public static class DataBeanX {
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
         * One coupon; type 1 cash, 2 discount, 3 trial; get_way 1 fixed time, 2 new user, 3 spend.
         * Serializable because it is passed to the edit screen.
         */
        public static class DataBean implements Serializable {
            /**
             * No serialVersionUID is declared, so Java computes one from the class shape; adding,
             * removing or retyping a field changes it, and a copy written before such a change can
             * no longer be read back.
             */
            private int id;
            /**
             * Defaults to 0, outside the three kinds listed above, so an unset row matches no
             * kind.
             */
            private int type;
            /**
             * A display label kept beside the numeric type; nothing here keeps the two in step, so
             * setting one does not update the other.
             */
            private String type_text;
            private String name;
            /**
             * Value, worth, discount and minimum spend are all text; any arithmetic on them needs
             * the caller to parse them first.
             */
            private String coupon_value;
            private String worth;
            private String discount;
            private String min_consume;
            private String start_time;
            private String end_time;
            /**
             * Defaults to 0, which is none of the three ways listed above.
             */
            private int get_way;
            /**
             * These giving dates, the register_days count and the standard text are stored
             * whatever get_way holds; nothing here clears them or checks them against the chosen
             * way.
             */
            private String give_start_time;
            private String give_end_time;
            private int register_days;
            private String standard;
            private int person_limit;
            /**
             * Declared as the List interface, which is not itself Serializable; writing a row out
             * works only when the list object set here is serializable, or Java throws
             * NotSerializableException.
             */
            private List<Integer> business_id;
            /**
             * Kept beside business_id as separate text; nothing here ties the ids to this text.
             */
            private String business;
            /**
             * An int code whose meaning is not fixed in this class; it reads 0 until set.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getType_text() {
                return type_text;
            }

            public void setType_text(String type_text) {
                this.type_text = type_text;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCoupon_value() {
                return coupon_value;
            }

            public void setCoupon_value(String coupon_value) {
                this.coupon_value = coupon_value;
            }

            public String getWorth() {
                return worth;
            }

            public void setWorth(String worth) {
                this.worth = worth;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getMin_consume() {
                return min_consume;
            }

            public void setMin_consume(String min_consume) {
                this.min_consume = min_consume;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getGet_way() {
                return get_way;
            }

            public void setGet_way(int get_way) {
                this.get_way = get_way;
            }

            public String getGive_start_time() {
                return give_start_time;
            }

            public void setGive_start_time(String give_start_time) {
                this.give_start_time = give_start_time;
            }

            public String getGive_end_time() {
                return give_end_time;
            }

            public void setGive_end_time(String give_end_time) {
                this.give_end_time = give_end_time;
            }

            public int getRegister_days() {
                return register_days;
            }

            public void setRegister_days(int register_days) {
                this.register_days = register_days;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public int getPerson_limit() {
                return person_limit;
            }

            public void setPerson_limit(int person_limit) {
                this.person_limit = person_limit;
            }

            public List<Integer> getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(List<Integer> business_id) {
                this.business_id = business_id;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
