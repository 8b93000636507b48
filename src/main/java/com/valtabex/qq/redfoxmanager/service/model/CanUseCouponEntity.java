/*
 * Holds a coupon list split into two groups: can_use, a list of typed CanUseBean entries, and
 * cannot_use, a list whose element type is left open. The outer class and the nested static
 * CanUseBean only hold values; no method validates, copies or derives anything. Every value read
 * back is the one last set, or Java's default (null for references, 0 for int) if no setter ran.
 * Callers reading cannot_use must cast each element themselves.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

public class CanUseCouponEntity {
    /**
     * Declared with a concrete element type, unlike cannot_use, so callers get CanUseBean elements
     * without casting; null until setCan_use is called.
     */
    private List<CanUseBean> can_use;
    /**
     * The wildcard type lets any list be stored, but code holding the List<?> from getCannot_use
     * can add nothing except null and reads elements only as Object.
     */
    private List<?> cannot_use;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this object.
     */
    public List<CanUseBean> getCan_use() {
        return can_use;
    }

    public void setCan_use(List<CanUseBean> can_use) {
        this.can_use = can_use;
    }

    public List<?> getCannot_use() {
        return cannot_use;
    }

    public void setCannot_use(List<?> cannot_use) {
        this.cannot_use = cannot_use;
    }

    /**
     * One coupon entry, static so it can be built without an enclosing CanUseCouponEntity
     * instance. Its int fields read 0 when never set, which this class cannot tell apart from a
     * real 0.
     */
    public static class CanUseBean {
        private int id;
        private String coupon_no;
        private String name;
        private int type;
        /**
         * Start and end times are raw strings with no parsing, so ordering or expiry checks fall
         * to the caller; comparing them as text only orders them correctly if both use the same
         * fixed-width format.
         */
        private String start_time;
        private String end_time;
        /**
         * worth and min_consume are strings, so arithmetic needs an explicit parse such as new
         * BigDecimal(getWorth()), which throws on null or non-numeric text.
         */
        private String worth;
        /**
         * discount, standard, sub_user and deleted_at are typed Object, so they accept any value
         * and readers must check the runtime type before casting.
         */
        private Object discount;
        private String min_consume;
        private int person_limit;
        private int get_way;
        private String give_start_time;
        private String give_end_time;
        private Object standard;
        private int register_days;
        private Object sub_user;
        private int sub_user_type;
        private int shop_id;
        private int status;
        private String created_at;
        private String updated_at;
        private Object deleted_at;
        private String business_name;
        /**
         * A separate int from id; nothing here relates one to the other.
         */
        private int user_coupon_id;

        /**
         * A list of strings, whereas ClientCardEntity.CardBean holds business_id as a single int,
         * so code moving values between the two must convert.
         */
        private List<String> business_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoupon_no() {
            return coupon_no;
        }

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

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

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public String getMin_consume() {
            return min_consume;
        }

        public void setMin_consume(String min_consume) {
            this.min_consume = min_consume;
        }

        public int getPerson_limit() {
            return person_limit;
        }

        public void setPerson_limit(int person_limit) {
            this.person_limit = person_limit;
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

        public Object getStandard() {
            return standard;
        }

        public void setStandard(Object standard) {
            this.standard = standard;
        }

        public int getRegister_days() {
            return register_days;
        }

        public void setRegister_days(int register_days) {
            this.register_days = register_days;
        }

        public Object getSub_user() {
            return sub_user;
        }

        public void setSub_user(Object sub_user) {
            this.sub_user = sub_user;
        }

        public int getSub_user_type() {
            return sub_user_type;
        }

        public void setSub_user_type(int sub_user_type) {
            this.sub_user_type = sub_user_type;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(int user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public List<String> getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(List<String> business_id) {
            this.business_id = business_id;
        }
    }
}
