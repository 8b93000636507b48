/*
 * Holds a flat set of card record fields plus two nested records, CardBean with the card's
 * settings and BabyBean with an id and a name. Every member is a plain field whose getter and
 * setter store or return the value unchanged, so no counter or id is derived from another. card_id
 * is not kept in step with card.getId(), baby_id is not kept in step with baby.getId(), and left
 * is not recomputed from use_times and all_times. Whoever fills the object must keep those pairs
 * consistent. Unset int fields read 0 and unset references read null.
 */
package com.valtabex.qq.redfoxmanager.service.model;

public class ClientCardEntity {

    private int id;
    private int user_id;
    /**
     * type is a String while type_value is an int; the two are independent fields, so changing one
     * leaves the other as it was.
     */
    private String type;
    /**
     * card_id and the nested card are set separately, so a null card alongside a non-zero card_id
     * is possible and callers should null-check getCard() before reading its fields.
     */
    private int card_id;
    private int status;
    /**
     * use_times, all_times, check_times and left are four independent ints with no range checks;
     * for example, setting use_times to 3 and all_times to 10 leaves left at whatever was last
     * stored, not 7.
     */
    private int use_times;
    private int all_times;
    /**
     * start_time is typed Object while end_time is a String, so reading the start needs a runtime
     * type check whereas the end can be used as text directly.
     */
    private Object start_time;
    private String end_time;
    /**
     * Stored as an int rather than a boolean, so any int value is accepted.
     */
    private int is_long;
    private int shop_id;
    /**
     * Independent of baby, just as card_id is of card; baby may be null even when baby_id is
     * non-zero.
     */
    private int baby_id;
    private int origin;
    private String created_at;
    private String updated_at;
    private String reason;
    private Object deleted_at;
    /**
     * A raw string; the nested CardBean has its own week field, and nothing copies one into the
     * other.
     */
    private String week;
    private int check_times;
    /**
     * Kept as given; no method builds it from start_time or end_time.
     */
    private String valid_text;
    private CardBean card;
    private BabyBean baby;
    private int type_value;
    /**
     * Stored as given, not derived from the other counters.
     */
    private int left;
    private String bg_img;

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getType_value() {
        return type_value;
    }

    public void setType_value(int type_value) {
        this.type_value = type_value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }

    public int getAll_times() {
        return all_times;
    }

    public void setAll_times(int all_times) {
        this.all_times = all_times;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_long() {
        return is_long;
    }

    public void setIs_long(int is_long) {
        this.is_long = is_long;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getCheck_times() {
        return check_times;
    }

    public void setCheck_times(int check_times) {
        this.check_times = check_times;
    }

    public String getValid_text() {
        return valid_text;
    }

    public void setValid_text(String valid_text) {
        this.valid_text = valid_text;
    }

    /**
     * Returns the same CardBean instance that was set, so edits made through it change this
     * entity's nested card.
     */
    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public BabyBean getBaby() {
        return baby;
    }

    public void setBaby(BabyBean baby) {
        this.baby = baby;
    }

    /**
     * Card settings nested in the entity, static so instances can be built on their own. Prices
     * and percentages are strings, and counters such as stock, sales and use_times are ints with
     * no checks between them.
     */
    public static class CardBean {
        private int id;
        private String card_no;
        private String card_name;
        /**
         * A single int here, while CanUseCouponEntity.CanUseBean keeps business_id as a list of
         * strings.
         */
        private int business_id;
        private int kind_of;
        private int type;
        /**
         * Separate from the outer entity's use_times; the two can hold different values and
         * nothing links them.
         */
        private int use_times;
        private int is_long;
        private String week;
        /**
         * vip_price, market_price and avg_price are text; avg_price is stored rather than computed
         * from the other two, and numeric use needs a parse that fails on null or non-numeric
         * text.
         */
        private String vip_price;
        private String market_price;
        private String avg_price;
        private int circle_num;
        private int day_limit;
        /**
         * user_level, need_baby and deleted_at are typed Object, so readers must check the runtime
         * type before casting.
         */
        private Object user_level;
        /**
         * stock and sales are independent ints; raising sales does not lower stock in this class.
         */
        private int stock;
        private int sales;
        private int person_limit;
        /**
         * A string, so the value must be parsed before it can be used in a calculation.
         */
        private String refund_percent;
        private String remarks;
        private String updated_at;
        private Object deleted_at;
        /**
         * start_day and end_day are strings kept alongside the int valid_day; none is computed
         * from the others.
         */
        private String start_day;
        private String end_day;
        private Object need_baby;
        private int valid_day;
        private int sort;
        private int circle_type;
        /**
         * An int here, while CanUseCouponEntity.CanUseBean types sub_user as Object.
         */
        private int sub_user;
        private int sub_user_type;
        private int check_points;
        private int shop_id;
        private int is_fast;
        private int status;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public int getKind_of() {
            return kind_of;
        }

        public void setKind_of(int kind_of) {
            this.kind_of = kind_of;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUse_times() {
            return use_times;
        }

        public void setUse_times(int use_times) {
            this.use_times = use_times;
        }

        public int getIs_long() {
            return is_long;
        }

        public void setIs_long(int is_long) {
            this.is_long = is_long;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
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

        public void setCircle_num(int circle_num) {
            this.circle_num = circle_num;
        }

        public int getDay_limit() {
            return day_limit;
        }

        public void setDay_limit(int day_limit) {
            this.day_limit = day_limit;
        }

        public Object getUser_level() {
            return user_level;
        }

        public void setUser_level(Object user_level) {
            this.user_level = user_level;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getPerson_limit() {
            return person_limit;
        }

        public void setPerson_limit(int person_limit) {
            this.person_limit = person_limit;
        }

        public String getRefund_percent() {
            return refund_percent;
        }

        public void setRefund_percent(String refund_percent) {
            this.refund_percent = refund_percent;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public Object getNeed_baby() {
            return need_baby;
        }

        public void setNeed_baby(Object need_baby) {
            this.need_baby = need_baby;
        }

        public int getValid_day() {
            return valid_day;
        }

        public void setValid_day(int valid_day) {
            this.valid_day = valid_day;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCircle_type() {
            return circle_type;
        }

        public void setCircle_type(int circle_type) {
            this.circle_type = circle_type;
        }

        public int getSub_user() {
            return sub_user;
        }

        public void setSub_user(int sub_user) {
            this.sub_user = sub_user;
        }

        public int getSub_user_type() {
            return sub_user_type;
        }

        public void setSub_user_type(int sub_user_type) {
            this.sub_user_type = sub_user_type;
        }

        public int getCheck_points() {
            return check_points;
        }

        public void setCheck_points(int check_points) {
            this.check_points = check_points;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getIs_fast() {
            return is_fast;
        }

        public void setIs_fast(int is_fast) {
            this.is_fast = is_fast;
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
    }

    /**
     * Only an id and a name; the outer entity's baby_id is a separate field and may differ from
     * this id.
     */
    public static class BabyBean {
        private int id;
        private String name;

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
    }
}
