/*
 * Holds everything about one payment order: status and order number, a set of times, money amounts
 * as text, the buyer in a UserBean, and the bought items as a list of OrderGoodsBean, each
 * possibly bound to a BabyBean. Values are only stored and nothing is computed, so derived figures
 * such as the time left to pay must be worked out by the caller from these fields. Object fields
 * stay null and ints stay 0 until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one order: status (1 paid, 0 waiting for payment, -1 closed), amounts as money texts,
 * buyer and goods. left_limit is the Unix time in seconds when payment closes; user may be null.
 */
public class PayOrderDetailEntity {
    /**
     * An int, so a status never set reads as 0, which here means waiting for payment.
     */
    private int status;
    private String order_no;
    private String created_at;
    /**
     * created_at, updated_at and pay_time are text and must be parsed before any time arithmetic.
     */
    private String updated_at;
    private String pay_time;
    /**
     * Held as text although it is a number of seconds; to compare it with
     * System.currentTimeMillis(), parse it with Long.parseLong and multiply by 1000, so 1000
     * seconds become 1000000 ms.
     */
    private String left_limit;
    /**
     * Nothing here ties cancel_reason to status -1; it is stored as given.
     */
    private String cancel_reason;
    private String sub_user;
    private String remarks;
    /**
     * The money fields from here to balance are Strings; parsing "9.90" with BigDecimal keeps it
     * exact, where a double would not.
     */
    private String total_amount;
    private String coupon_amount;
    private String real_pay;
    private String need_pay;
    private String balance;
    private String pay_way_text;
    /**
     * score is an int, unlike the money texts around it, and reads 0 when absent.
     */
    private int score;
    /**
     * May be null, so reading the buyer's name or mobile needs a null check first.
     */
    private UserBean user;
    /**
     * The setter keeps the given list itself; it is null until set, and any item in it may lack a
     * baby.
     */
    private List<OrderGoodsBean> order_goods;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getLeft_limit() {
        return left_limit;
    }

    public void setLeft_limit(String left_limit) {
        this.left_limit = left_limit;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getSub_user() {
        return sub_user;
    }

    public void setSub_user(String sub_user) {
        this.sub_user = sub_user;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(String real_pay) {
        this.real_pay = real_pay;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPay_way_text() {
        return pay_way_text;
    }

    public void setPay_way_text(String pay_way_text) {
        this.pay_way_text = pay_way_text;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * The buyer.
     */
    public static class UserBean {
        private String avatar;
        private String name;
        /**
         * mobile is a String, so leading zeros and a plus sign are kept.
         */
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One item of the order; baby is null when none is bound.
     */
    public static class OrderGoodsBean {
        private String goods_name;
        private String goods_price;
        /**
         * card_type is kept as text, not a numeric code.
         */
        private String card_type;
        /**
         * goods_num is the only numeric field of an item; goods_price stays text.
         */
        private int goods_num;
        /**
         * Calling getBaby().getName() on an item without a bound baby throws a
         * NullPointerException.
         */
        private BabyBean baby;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public BabyBean getBaby() {
            return baby;
        }

        public void setBaby(BabyBean baby) {
            this.baby = baby;
        }

        /**
         * The baby the item is bound to.
         */
        public static class BabyBean {
            /**
             * id is the only int here; age and sex are text, so age cannot be compared numerically
             * without parsing.
             */
            private int id;
            private String header;
            private String name;
            private String age;
            private String sex;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
