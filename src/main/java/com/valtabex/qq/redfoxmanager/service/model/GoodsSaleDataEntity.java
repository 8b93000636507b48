/*
 * Holds the result of a sales query: a DataBeanX page of bought items and a CountBean of collected
 * and waiting orders. Each row, a DataBean, links a GoodsBean with the goods' name and pictures
 * and a CombinationBean with the combo name. Because of the page nesting, rows are reached as
 * getData().getData(), one level deeper than in the other page types. Every class is a plain
 * holder with no logic.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Goods bought by clients, one page in data, with the counts of orders waiting to be collected and
 * already collected.
 */
public class GoodsSaleDataEntity {
    /**
     * Null until set; callers reach the rows through this field, so a missing page must be checked
     * before calling getData() on it.
     */
    private DataBeanX data;
    private CountBean count;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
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
    public static class DataBeanX {
        /**
         * An int, so a page that never set it reads as 0.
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
         * One bought goods item with the combo it came from.
         */
        public static class DataBean {
            /**
             * The order number is text; the row holds no numeric id.
             */
            private String order_no;
            private String created_at;
            /**
             * Kept as text, unlike the int status codes of the other order types, so compare it as
             * a string.
             */
            private String check_status;
            private GoodsBean goods;
            /**
             * Stays null when not set; calling getComb_name() on it then throws a
             * NullPointerException.
             */
            private CombinationBean combination;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getCheck_status() {
                return check_status;
            }

            public void setCheck_status(String check_status) {
                this.check_status = check_status;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public CombinationBean getCombination() {
                return combination;
            }

            public void setCombination(CombinationBean combination) {
                this.combination = combination;
            }

            /**
             * Name and pictures of the goods.
             */
            public static class GoodsBean {
                private String name;
                /**
                 * The setter keeps the list it is given, not a copy.
                 */
                private List<String> img;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<String> getImg() {
                    return img;
                }

                public void setImg(List<String> img) {
                    this.img = img;
                }
            }

            /**
             * The combo the goods were bought with.
             */
            public static class CombinationBean {
                private String comb_name;

                public String getComb_name() {
                    return comb_name;
                }

                public void setComb_name(String comb_name) {
                    this.comb_name = comb_name;
                }
            }
        }
    }

    /**
     * Orders not yet collected and orders already collected.
     */
    public static class CountBean {
        /**
         * Both are ints and read as 0 when absent, so a 0 cannot tell an empty result from a
         * missing count.
         */
        private int not_check;
        private int has_check;

        public int getNot_check() {
            return not_check;
        }

        public void setNot_check(int not_check) {
            this.not_check = not_check;
        }

        public int getHas_check() {
            return has_check;
        }

        public void setHas_check(int has_check) {
            this.has_check = has_check;
        }
    }
}
