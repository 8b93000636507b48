/*
 * Wraps sales statistics in three levels (list, then sale_statistic, then the totals and a
 * per-item list), so a reader walks getList().getSale_statistic() before reaching any figure.
 * Totals and per-item values use different types, and nothing here computes anything from them.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Sales statistics of one business for a period.
 */
public class StatisticsEntity {
    /**
     * Null until set. Each level below can also be null, so every step of the chain needs its own
     * check.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Holds the sales figures.
     */
    public static class ListBean {
        private SaleStatisticBean sale_statistic;

        public SaleStatisticBean getSale_statistic() {
            return sale_statistic;
        }

        public void setSale_statistic(SaleStatisticBean sale_statistic) {
            this.sale_statistic = sale_statistic;
        }

        /**
         * Sales, refunds, income and the figures by item.
         */
        public static class SaleStatisticBean {
            /**
             * Sales and refunds are doubles that default to 0.0, so a missing total shows as zero
             * rather than as absent.
             */
            private double all_sales;
            private double all_refund;
            /**
             * Income is text, unlike the two doubles above, and is not derived here from them. For
             * example, sales 100.0 and refund 20.0 do not set it to 80.
             */
            private String all_income;
            /**
             * Named in camelCase, unlike its siblings. Each item keeps value and unit as separate
             * strings, e.g. value "3" alongside a unit text.
             */
            private List<ListDataBean> listData;

            public double getAll_sales() {
                return all_sales;
            }

            public void setAll_sales(double all_sales) {
                this.all_sales = all_sales;
            }

            public double getAll_refund() {
                return all_refund;
            }

            public void setAll_refund(double all_refund) {
                this.all_refund = all_refund;
            }

            public String getAll_income() {
                return all_income;
            }

            public void setAll_income(String all_income) {
                this.all_income = all_income;
            }

            public List<ListDataBean> getListData() {
                return listData;
            }

            public void setListData(List<ListDataBean> listData) {
                this.listData = listData;
            }

            /**
             * One figure: its name, value and unit.
             */
            public static class ListDataBean {
                private String name;
                /**
                 * Value is text, so it is shown as set with no number formatting here.
                 */
                private String value;
                private String unit;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
