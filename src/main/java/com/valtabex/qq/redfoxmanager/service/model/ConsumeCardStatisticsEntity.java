/*
 * Carries card sales statistics as a tree of plain holders: the top object links a totals holder
 * and a page holder, the page keeps a list of per-card rows, and each row links the business it
 * belongs to. There is no logic beyond getters and setters, so every value reads back exactly as
 * it was set. Reference fields stay null and int fields stay 0 until a setter runs, so code
 * walking the tree must check each level for null. Money amounts are kept as String and never
 * parsed here.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Card sales statistics: totals and one page of cards.
 */
public class ConsumeCardStatisticsEntity {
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
     * Totals: cards sold, returned and the money taken.
     */
    public static class CountBean {
        private int use_num;
        private int refund;
        /**
         * Held as text, unlike the int counts beside it, so any sum or comparison needs the caller
         * to parse it first.
         */
        private String sales;

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }

    /**
     * The page; to is the index of the last row returned.
     */
    public static class ListBean {
        private int to;
        /**
         * Null until set, so a page with no rows (an empty list) and a page never filled (null)
         * reach callers differently.
         */
        private List<DataBean> data;

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One card with its sales; type 1 count, 2 term, 3 stored value.
         */
        public static class DataBean {
            /**
             * An unset row reads 0 here, which matches none of the three card kinds listed above,
             * so a switch on type falls to its default branch.
             */
            private int type;
            private String card_name;
            /**
             * Both prices are text as well, and no order between market and VIP price is kept
             * here.
             */
            private String market_price;
            private String vip_price;
            /**
             * A separate holder rather than a plain name, so showing the business name takes two
             * null checks: this field, then its name.
             */
            private BusinessBean business;
            private String sales;
            private int refund;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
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

            public BusinessBean getBusiness() {
                return business;
            }

            public void setBusiness(BusinessBean business) {
                this.business = business;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public int getRefund() {
                return refund;
            }

            public void setRefund(int refund) {
                this.refund = refund;
            }

            /**
             * The business the card belongs to.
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
        }
    }
}
