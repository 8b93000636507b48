/*
 * Carries coupon statistics as plain holders: the top object links a totals holder and a page
 * holder, and the page keeps a list of per-coupon rows. Nothing computes or checks the figures, so
 * the totals are not derived from the rows and need not equal their sums. Ints read 0 and
 * references null until a setter runs, and money values stay text throughout.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Coupon statistics: totals and one page of coupons.
 */
public class CouponStatisticsEntity {
    private CountBean count;
    private ListBean list;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Totals: coupons given, used and the money they took off.
     */
    public static class CountBean {
        private int send_all;
        private int use_num;
        /**
         * Kept as text while the counts beside it are ints, so sums or comparisons need parsing by
         * the caller.
         */
        private String worth;

        public int getSend_all() {
            return send_all;
        }

        public void setSend_all(int send_all) {
            this.send_all = send_all;
        }

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }
    }

    /**
     * The page; to is the index of the last row returned.
     */
    public static class ListBean {
        private int to;
        /**
         * Null until set, so callers check it before iterating.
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
         * One coupon with its counts; type 1 cash, 2 discount, 3 trial.
         */
        public static class DataBean {
            private String name;
            /**
             * An unset row reads 0, which is none of the three kinds listed above.
             */
            private int type;
            /**
             * Value and minimum spend are text, stored as given with no parsing or check.
             */
            private String coupon_value;
            private String min_consume;
            /**
             * Given, used and expired counts are independent ints; nothing here keeps used plus
             * expired at or below given.
             */
            private int send_num;
            private int use_num;
            private int overdue_num;
            /**
             * Text like the other money fields, and separate from the totals' worth, which is not
             * summed from these values here.
             */
            private String worth_num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCoupon_value() {
                return coupon_value;
            }

            public void setCoupon_value(String coupon_value) {
                this.coupon_value = coupon_value;
            }

            public String getMin_consume() {
                return min_consume;
            }

            public void setMin_consume(String min_consume) {
                this.min_consume = min_consume;
            }

            public int getSend_num() {
                return send_num;
            }

            public void setSend_num(int send_num) {
                this.send_num = send_num;
            }

            public int getUse_num() {
                return use_num;
            }

            public void setUse_num(int use_num) {
                this.use_num = use_num;
            }

            public int getOverdue_num() {
                return overdue_num;
            }

            public void setOverdue_num(int overdue_num) {
                this.overdue_num = overdue_num;
            }

            public String getWorth_num() {
                return worth_num;
            }

            public void setWorth_num(String worth_num) {
                this.worth_num = worth_num;
            }
        }
    }
}
