/*
 * Keeps the full detail of one card as flat fields, with two small nested objects for the business
 * name and the cover name. The fields cover price, usage count, cycle, validity, weekdays, date
 * range, limits, level, refund and points settings. Each is stored and returned as given, with no
 * checks between related values such as is_long and valid_day, or start_day and end_day.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Detail of one card for sale.
 */
public class ConsumeCardDetailData {
    private String type_text;
    /**
     * Null whenever no business was set, so code reading getBusiness must check it before calling
     * getBusiness_name.
     */
    private BusinessBean business;
    private String card_name;
    private CardTypeBean card_type;
    private int use_times;
    /**
     * market_price, vip_price and avg_price are all strings. Nothing recomputes avg_price from the
     * other values, so it shows only what was stored.
     */
    private String market_price;
    private String vip_price;
    private String avg_price;
    private int circle_num;
    /**
     * circle_type keeps the numeric code and circle_type_text a separate label; they are set
     * independently and nothing here keeps them matching.
     */
    private int circle_type;
    private String circle_type_text;
    private int is_long;
    private int valid_day;
    /**
     * week is a list of strings returned by reference. It is null rather than empty when unset, so
     * loops over it must check first.
     */
    private List<String> week;
    /**
     * start_day and end_day stay as text, so ordering or comparing them as dates requires parsing
     * outside this class.
     */
    private String start_day;
    private String end_day;
    /**
     * day_limit, person_limit and check_points are ints that read 0 when unset, so a missing limit
     * cannot be told apart from a limit of 0.
     */
    private int day_limit;
    private int person_limit;
    private String user_level;
    /**
     * refund_percent is a string, so using it as a number requires parsing; nothing here bounds
     * it.
     */
    private String refund_percent;
    private int check_points;
    private String remarks;

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessBean business) {
        this.business = business;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public CardTypeBean getCard_type() {
        return card_type;
    }

    public void setCard_type(CardTypeBean card_type) {
        this.card_type = card_type;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public int getCircle_num() {
        return circle_num;
    }

    public int getCircle_type() {
        return circle_type;
    }

    public void setCircle_type(int circle_type) {
        this.circle_type = circle_type;
    }

    public String getCircle_type_text() {
        return circle_type_text;
    }

    public void setCircle_type_text(String circle_type_text) {
        this.circle_type_text = circle_type_text;
    }

    public int getIs_long() {
        return is_long;
    }

    public void setIs_long(int is_long) {
        this.is_long = is_long;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public List<String> getWeek() {
        return week;
    }

    public void setWeek(List<String> week) {
        this.week = week;
    }

    public String getStart_day() {
        return start_day;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    public String getEnd_day() {
        return end_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public int getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(int day_limit) {
        this.day_limit = day_limit;
    }

    public int getPerson_limit() {
        return person_limit;
    }

    public void setPerson_limit(int person_limit) {
        this.person_limit = person_limit;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getRefund_percent() {
        return refund_percent;
    }

    public void setRefund_percent(String refund_percent) {
        this.refund_percent = refund_percent;
    }

    public int getCheck_points() {
        return check_points;
    }

    public void setCheck_points(int check_points) {
        this.check_points = check_points;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The business the card belongs to; null for stored-value cards.
     */
    public static class BusinessBean {
        private String business_name;

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }
    }

    /**
     * The card cover.
     */
    public static class CardTypeBean {
        /**
         * These BusinessBean and CardTypeBean types are separate from the same-named types in
         * ConsumeCardListData.ListBean.DataBean, which are Serializable and whose cover type also
         * holds an img. Values must be copied field by field between them.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
