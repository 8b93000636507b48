/*
 * Holds the logged-in staff member's profile in a UserBean and two order counts in a CountBean,
 * both reached through the outer class's getters and both null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * The logged-in staff member and their order counts.
 */
public class MyInfoEntity {
    private UserBean user;
    private CountBean count;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * The staff member's profile.
     */
    public static class UserBean {
        /**
         * avatar is stored as given; the class does not load or check it.
         */
        private String avatar;
        private String name;
        /**
         * Mobile is kept as a String, so leading zeros and a plus sign are kept.
         */
        private String mobile;
        /**
         * shop_name is plain text; no shop id is kept.
         */
        private String shop_name;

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

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }

    /**
     * Orders taken and orders written off.
     */
    public static class CountBean {
        /**
         * Both counts are ints and read as 0 when not set, so a missing count looks like zero
         * orders.
         */
        private int order_num;
        private int check_num;

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public int getCheck_num() {
            return check_num;
        }

        public void setCheck_num(int check_num) {
            this.check_num = check_num;
        }
    }
}
