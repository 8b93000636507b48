/*
 * Describes one coupon a client holds: status, type, value, unit, business text and end time, plus
 * a nested CouponBean carrying the coupon's name. It has only accessors and no logic.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A coupon held by a client; status 1 is usable.
 */
public class UserCouponListEntity {
    /**
     * Defaults to 0 when never set, so an unset coupon does not read as usable.
     */
    private int status;
    private String coupon_type;
    /**
     * Value and unit are separate strings, e.g. a value "10" with its unit text. Join them for
     * display only after checking both.
     */
    private String coupon_value;
    private String coupon_unit;
    private String business;
    /**
     * End time stays as the text that was set. No expiry comparison happens in this class.
     */
    private String end_time;
    /**
     * Null until set, so getCoupon() must be checked before the coupon name is read.
     */
    private CouponBean coupon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getCoupon_unit() {
        return coupon_unit;
    }

    public void setCoupon_unit(String coupon_unit) {
        this.coupon_unit = coupon_unit;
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

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * The coupon's own definition.
     */
    public static class CouponBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
