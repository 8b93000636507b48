/*
 * Holds a summary made of two top-level counters and a list of ListBean entries, each pairing a
 * UserStatisticBean with a SaleStatisticBean; the sales part carries its own list of name, value
 * and unit rows. Every class in the tree implements Serializable, which Java's default
 * serialization needs because it also writes the nested objects reachable through fields. A
 * runtime list that is not itself serializable would still make writing fail with
 * NotSerializableException. All accessors pass values through, so totals are stored as given
 * rather than computed from the rows.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

public class FirstPageEntity implements Serializable {
    private int wait_count;
    private int not_read;
    /**
     * Elements are the nested ListBean; null until set, so callers iterating it need a null check.
     */
    private List<ListBean> list;

    public int getWait_count() {
        return wait_count;
    }

    public void setWait_count(int wait_count) {
        this.wait_count = wait_count;
    }

    public int getNot_read() {
        return not_read;
    }

    public void setNot_read(int not_read) {
        this.not_read = not_read;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Either statistic may be null if its setter was never called.
     */
    public static class ListBean implements Serializable {
        private UserStatisticBean user_statistic;
        private SaleStatisticBean sale_statistic;

        public UserStatisticBean getUser_statistic() {
            return user_statistic;
        }

        public void setUser_statistic(UserStatisticBean user_statistic) {
            this.user_statistic = user_statistic;
        }

        public SaleStatisticBean getSale_statistic() {
            return sale_statistic;
        }

        public void setSale_statistic(SaleStatisticBean sale_statistic) {
            this.sale_statistic = sale_statistic;
        }

        public static class UserStatisticBean implements Serializable {
            private int all_user;
            private int customer_sales;
            private int customer;
            private int vip;
            /**
             * A double, unlike the int counters around it, so it can hold fractional amounts,
             * subject to the usual binary rounding of double.
             */
            private double user_recharge;
            private int active;
            /**
             * A list of Integer, so an element may be null, and unboxing a null element into an
             * int throws NullPointerException.
             */
            private List<Integer> money_range;

            public int getCustomer() {
                return customer;
            }

            public void setCustomer(int customer) {
                this.customer = customer;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getAll_user() {
                return all_user;
            }

            public void setAll_user(int all_user) {
                this.all_user = all_user;
            }

            public int getCustomer_sales() {
                return customer_sales;
            }

            public void setCustomer_sales(int customer_sales) {
                this.customer_sales = customer_sales;
            }

            public double getUser_recharge() {
                return user_recharge;
            }

            public void setUser_recharge(double user_recharge) {
                this.user_recharge = user_recharge;
            }

            public List<Integer> getMoney_range() {
                return money_range;
            }

            public void setMoney_range(List<Integer> money_range) {
                this.money_range = money_range;
            }
        }

        public static class SaleStatisticBean implements Serializable {
            /**
             * all_sales and all_refund are doubles but all_income is a String, and all_income is
             * not computed from them; for example, 100.0 and 20.0 leave all_income at whatever
             * text was last stored.
             */
            private double all_sales;
            private double all_refund;
            private String all_income;
            /**
             * The one camelCase field in this tree; each row is a ListDataBean.
             */
            private List<ListDataBean> listData;

            public double getAll_sales() {
                return all_sales;
            }

            public void setAll_sales(double all_sales) {
                this.all_sales = all_sales;
            }

            public double getAll_refund() {
                return all_refund;
            }

            public void setAll_refund(double all_refund) {
                this.all_refund = all_refund;
            }

            public String getAll_income() {
                return all_income;
            }

            public void setAll_income(String all_income) {
                this.all_income = all_income;
            }

            public List<ListDataBean> getListData() {
                return listData;
            }

            public void setListData(List<ListDataBean> listData) {
                this.listData = listData;
            }

            /**
             * One row of three strings; value and unit are kept apart, so a caller joining them
             * for display must add any separator itself.
             */
            public static class ListDataBean implements Serializable {
                private String name;
                private String value;
                private String unit;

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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
