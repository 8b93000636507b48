/*
 * Describes one card a member holds: usage counts, validity text, the nested card definition with
 * its business, and the bound baby. It also carries two ints that only the app sets while picking.
 * Every nested type implements Serializable too, so the whole object graph can be serialized
 * together, and no method does more than read or write one field.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;

/**
 * A card held by a member, as picked for a write-off; isSelectCard and buyCount are local (picked,
 * number of uses minus one). Passed with the member to the confirm screen.
 */
public class VipUserCardEntity implements Serializable {
    /**
     * id is an int while user_id is text, so compare user_id as a string, not as a number.
     */
    private int id;
    private String user_id;
    /**
     * type and status are bare int codes with no mapping in this class, and both read 0 when never
     * set.
     */
    private int type;
    private int status;
    /**
     * Null unless set; nothing in this class ties it to any status value.
     */
    private String reason;
    /**
     * all_times and use_times are stored independently, both default to 0, and this class computes
     * nothing from them.
     */
    private int all_times;
    private int use_times;
    /**
     * end_time, time_range and week are kept as text exactly as set. No date or weekday parsing
     * happens here.
     */
    private String end_time;
    private String time_range;
    private String week;
    private String card_bg;
    /**
     * card and baby are null until set. The business name sits two levels down at
     * getCard().getBusiness().getBusiness_name(), so each level needs a check.
     */
    private CardBean card;
    private BabyBean baby;
    /**
     * An int used as a flag rather than a boolean. It defaults to 0, and any int value is kept as
     * set.
     */
    private int isSelectCard;
    /**
     * Holds the number of uses minus one, so the actual count is buyCount + 1. For example, 0
     * stands for one use and 2 for three.
     */
    private int buyCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAll_times() {
        return all_times;
    }

    public void setAll_times(int all_times) {
        this.all_times = all_times;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getCard_bg() {
        return card_bg;
    }

    public void setCard_bg(String card_bg) {
        this.card_bg = card_bg;
    }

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

    public int getIsSelectCard() {
        return isSelectCard;
    }

    public void setIsSelectCard(int isSelectCard) {
        this.isSelectCard = isSelectCard;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * The card's own definition.
     */
    public static class CardBean implements Serializable {
        private String card_name;
        private BusinessBean business;

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * The business the card is for.
         */
        public static class BusinessBean implements Serializable {
            private String business_name;

            public String getBusiness_name() {
                return business_name;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
            }
        }
    }

    /**
     * The baby the card is bound to; sex is a text or a code, 2 or its text meaning a girl.
     */
    public static class BabyBean implements Serializable {
        /**
         * The baby's id is an int and defaults to 0 when unset.
         */
        private int id;
        private String name;
        private String age;
        private String header;
        /**
         * Compare as strings: the int 2 never equals this field. A check for a girl must test both
         * "2" and the word.
         */
        private String sex;
        /**
         * Text kept as set, and null unless given.
         */
        private String relation;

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
