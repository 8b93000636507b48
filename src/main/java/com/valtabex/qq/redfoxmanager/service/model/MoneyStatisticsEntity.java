/*
 * Holds one finance query result: a ListBean page of order lines and a CountBean of totals. Rows
 * are reached as getList().getData(), each a DataBean with goods name, order type and number,
 * quantity and money texts. All amounts are Strings, so any sum or comparison needs parsing first,
 * and nothing here checks that the totals match the rows.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Finance statistics: one page of orders in list and the totals in count.
 */
public class MoneyStatisticsEntity {
    /**
     * Null until set; check it before reaching the rows.
     */
    private ListBean list;
    private CountBean count;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * The page: to is the index of its last row.
     */
    public static class ListBean {
        /**
         * An int, read as 0 when the page did not set it.
         */
        private int to;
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
         * One order line with its amounts.
         */
        public static class DataBean {
            private String goods_name;
            /**
             * order_type is text, not a numeric code.
             */
            private String order_type;
            private String order_no;
            /**
             * goods_num is the only numeric amount in the row.
             */
            private int goods_num;
            /**
             * total and refund are money texts; parsing "20.00" into a BigDecimal keeps both
             * decimals exact, while a double may round.
             */
            private String total;
            private String refund;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getRefund() {
                return refund;
            }

            public void setRefund(String refund) {
                this.refund = refund;
            }
        }
    }

    /**
     * Total received, income and refunds, as money texts.
     */
    public static class CountBean {
        /**
         * Three separate money texts; no relation between them is computed here, so each must be
         * read and parsed on its own.
         */
        private String income_amount;
        private String in_amount;
        private String refund;

        public String getIncome_amount() {
            return income_amount;
        }

        public void setIncome_amount(String income_amount) {
            this.income_amount = income_amount;
        }

        public String getIn_amount() {
            return in_amount;
        }

        public void setIn_amount(String in_amount) {
            this.in_amount = in_amount;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }
    }
}
