/*
 * Gathers the card management screen's data in two parts: a CountBean with per-kind totals, and a
 * ListBean with the page end index and the DataBean card rows. Each row flattens a card's settings
 * (prices, usage, cycle, validity, limits, refund, sales, status) and adds a boolean select flag.
 * Only the row and its two nested objects are Serializable, so a single card can be written out
 * without the page or the counts. All accessors read or write fields directly.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * The card management list: counts per kind and one page of cards.
 */
public class ConsumeCardListData {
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
     * Number of count, term and stored-value cards.
     */
    public static class CountBean {
        /**
         * The three counts are set independently, and each reads 0 when unset. Nothing here checks
         * them against the rows in the page.
         */
        private int times_card;
        private int time_card;
        private int value_card;

        public int getTimes_card() {
            return times_card;
        }

        public void setTimes_card(int times_card) {
            this.times_card = times_card;
        }

        public int getTime_card() {
            return time_card;
        }

        public void setTime_card(int time_card) {
            this.time_card = time_card;
        }

        public int getValue_card() {
            return value_card;
        }

        public void setValue_card(int value_card) {
            this.value_card = value_card;
        }
    }

    /**
     * The page; to is the index of the last row returned.
     */
    public static class ListBean {
        private int to;
        private List<DataBean> data;

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        /**
         * Returns the stored list, so toggling select or editing a row through it changes the page
         * itself.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One card; type 1 count, 2 term, 3 stored value. Serializable because it is passed to the
         * edit screen and back from the combo card picker.
         */
        public static class DataBean implements Serializable {
            /**
             * DataBean is a static nested class, so serializing it does not pull in the enclosing
             * ListBean or ConsumeCardListData. Those are not Serializable, so capturing them would
             * make writing fail.
             */
            private int id;
            /**
             * type reads 0 when unset, which matches none of the three documented kinds, and no
             * check here rejects other values.
             */
            private int type;
            /**
             * The business appears twice: as business_id plus business_name, and inside the
             * business object. They are set separately and nothing keeps them in agreement.
             */
            private int business_id;
            private String business_name;
            private BusinessBean business;
            private String card_name;
            /**
             * kind_of is an int stored alongside type; nothing here relates the two.
             */
            private int kind_of;
            /**
             * card_type is null unless set, so reading its name or img needs a null check on the
             * object first.
             */
            private CardTypeBean card_type;
            /**
             * The three prices are strings, so any comparison or arithmetic on them needs parsing;
             * avg_price is stored here, not derived from the others.
             */
            private String market_price;
            private String vip_price;
            private String avg_price;
            private int use_times;
            /**
             * circle_num and circle_type read 0 when unset. This row carries only the numeric
             * cycle code, with no text label beside it.
             */
            private int circle_num;
            private int circle_type;
            /**
             * is_long and valid_day are independent ints. Nothing here requires valid_day to be
             * positive or ignores it when is_long is set.
             */
            private int is_long;
            private int valid_day;
            /**
             * day_limit, person_limit and check_points read 0 when unset, so a missing value and a
             * real 0 look the same.
             */
            private int day_limit;
            private int person_limit;
            private int check_points;
            /**
             * refund_percent is text and is not range-checked here.
             */
            private String refund_percent;
            private String remarks;
            /**
             * valid is a string kept apart from is_long, valid_day and the other validity fields;
             * it is not derived from them here.
             */
            private String valid;
            /**
             * sales is an int count and status an int code, and both read 0 when unset.
             */
            private int sales;
            private int status;
            private String created_at;
            /**
             * created_at and sub_user_name are kept as the text given, with no date parsing here.
             */
            private String sub_user_name;
            /**
             * select is a primitive boolean, so every new row starts unselected. As a field of a
             * Serializable class, it travels with the row when the row is written out and read
             * back, so the choice is preserved.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(int business_id) {
                this.business_id = business_id;
            }

            public String getBusiness_name() {
                return business_name;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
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

            public int getKind_of() {
                return kind_of;
            }

            public void setKind_of(int kind_of) {
                this.kind_of = kind_of;
            }

            public CardTypeBean getCard_type() {
                return card_type;
            }

            public void setCard_type(CardTypeBean card_type) {
                this.card_type = card_type;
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

            public int getUse_times() {
                return use_times;
            }

            public void setUse_times(int use_times) {
                this.use_times = use_times;
            }

            public int getCircle_num() {
                return circle_num;
            }

            public void setCircle_num(int circle_num) {
                this.circle_num = circle_num;
            }

            public int getCircle_type() {
                return circle_type;
            }

            public void setCircle_type(int circle_type) {
                this.circle_type = circle_type;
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

            public int getCheck_points() {
                return check_points;
            }

            public void setCheck_points(int check_points) {
                this.check_points = check_points;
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

            public String getValid() {
                return valid;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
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

            public String getSub_user_name() {
                return sub_user_name;
            }

            public void setSub_user_name(String sub_user_name) {
                this.sub_user_name = sub_user_name;
            }

            /**
             * This boolean accessor follows the is-prefix bean pattern, so it is isSelect, not
             * getSelect.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * The business the card belongs to.
             */
            public static class BusinessBean implements Serializable {
                /**
                 * Must stay Serializable, because writing a DataBean also writes this object; a
                 * non-serializable one would make that fail with NotSerializableException.
                 */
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
            public static class CardTypeBean implements Serializable {
                /**
                 * Must stay Serializable for the same reason as BusinessBean. Unlike the
                 * CardTypeBean in ConsumeCardDetailData, it also carries img.
                 */
                private String name;
                private String img;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
