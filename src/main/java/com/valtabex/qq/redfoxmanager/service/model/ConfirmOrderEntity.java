/*
 * Models a quick sale order awaiting confirmation in three parts: an OrderBean with the totals, an
 * optional UserBean for the member, and a list of OrderGoodsBean groups. Each group holds
 * GoodsBean lines under a business name. Every class in the tree is static and implements
 * Serializable, so writing the top object writes the whole graph without capturing any enclosing
 * instance. Accessors read and write fields directly, and no totals are computed from the lines.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * A quick sale order to confirm. Serializable because it is passed to the confirm screen.
 */
public class ConfirmOrderEntity implements Serializable {
    private OrderBean order;
    private UserBean user;
    /**
     * Unlike the other fields, this one is camelCase, so its accessor is getOrderGoods rather than
     * a snake_case name.
     */
    private List<OrderGoodsBean> orderGoods;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * Order amount and what is left to pay.
     */
    public static class OrderBean implements Serializable {
        /**
         * amount and need_pay are doubles, while balance and line prices elsewhere in this class
         * are strings, so comparing what is due with a member's balance means parsing the string
         * first. Doubles also carry binary rounding, so sums of money may not be exact.
         */
        private double amount;
        private double need_pay;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(double need_pay) {
            this.need_pay = need_pay;
        }
    }

    /**
     * The member; null for a sale without one.
     */
    public static class UserBean implements Serializable {
        /**
         * id reads 0 when unset, so a UserBean without an id cannot be told apart from one with id
         * 0.
         */
        private int id;
        private String balance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

    /**
     * The goods bought under one business.
     */
    public static class OrderGoodsBean implements Serializable {
        private String business_name;
        /**
         * Serializing this group also writes this list, so the list object stored here must be
         * serializable when the order is written.
         */
        private List<GoodsBean> goods;

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One baby's card in the order.
         */
        public static class GoodsBean implements Serializable {
            private String baby_name;
            private String baby_header;
            private String baby_sex;
            private int baby_age;
            private String baby_relation;
            /**
             * price is text while num is an int, so any arithmetic combining them, such as price
             * times num, must parse price first.
             */
            private String price;
            private int num;

            public String getBaby_name() {
                return baby_name;
            }

            public void setBaby_name(String baby_name) {
                this.baby_name = baby_name;
            }

            public String getBaby_header() {
                return baby_header;
            }

            public void setBaby_header(String baby_header) {
                this.baby_header = baby_header;
            }

            public String getBaby_sex() {
                return baby_sex;
            }

            public void setBaby_sex(String baby_sex) {
                this.baby_sex = baby_sex;
            }

            public int getBaby_age() {
                return baby_age;
            }

            public void setBaby_age(int baby_age) {
                this.baby_age = baby_age;
            }

            public String getBaby_relation() {
                return baby_relation;
            }

            public void setBaby_relation(String baby_relation) {
                this.baby_relation = baby_relation;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
