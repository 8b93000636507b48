/*
 * Bundles combo sales figures in two parts: a CountBean with overall totals, and a ListBean
 * holding the page end index and the per-combo DataBean rows. The totals and the rows are stored
 * separately, so nothing here derives the totals from the rows or checks that they agree. Each
 * accessor just reads or writes its field.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Combo sales statistics: totals and one page of combos.
 */
public class ComboStatisticsEntity {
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
     * Totals: combos sold, returned and the money taken.
     */
    public static class CountBean {
        /**
         * use_num and refund are int counts that read 0 when unset. sales is text, so the money
         * total keeps whatever formatting it arrived with.
         */
        private int use_num;
        private int refund;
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
        private List<DataBean> data;

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        /**
         * Returns the stored list reference, so changes through it affect this object; it stays
         * null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One combo with its sales.
         */
        public static class DataBean {
            /**
             * These rows carry no id, so this object alone cannot match them to a combo by id.
             */
            private String comb_name;
            private String market_price;
            private String vip_price;
            /**
             * Per-row sales is a string amount and refund an int count, matching the types of the
             * CountBean fields with those names.
             */
            private String sales;
            private int refund;

            public String getComb_name() {
                return comb_name;
            }

            public void setComb_name(String comb_name) {
                this.comb_name = comb_name;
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
        }
    }
}
