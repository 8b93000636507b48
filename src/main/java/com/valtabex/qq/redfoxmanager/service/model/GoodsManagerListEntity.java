/*
 * Holds one page of the managed goods list: a CountBean with sale and warehouse totals, the
 * matching total, and a list of DataBean rows. Each row points to a nested GoodsCateBean for its
 * category name. All types are plain holders whose getters return exactly what the setters stored.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of the goods list with the sale and warehouse counts; total is the number of goods
 * matching the query.
 */
public class GoodsManagerListEntity {
    private CountBean count;
    /**
     * Counts all matching goods, not just the rows in data, so data.size() can be smaller; when
     * the rows loaded so far reach this number, no further page remains.
     */
    private int total;
    private List<DataBean> data;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Number of goods on sale and in the warehouse.
     */
    public static class CountBean {
        /**
         * Both counts are ints and read as 0 when never set.
         */
        private int sales;
        private int stock;

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * One goods row; select is a local flag for batch actions and is not sent by the server.
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * The setter keeps the given list reference rather than a copy.
         */
        private List<String> img;
        private int stock;
        private int sales;
        /**
         * Null when never set, so reading goods_cate.getName() needs a null check first.
         */
        private GoodsCateBean goods_cate;
        /**
         * Starts false for every new row, because a boolean field defaults to false; toggling it
         * changes only this object.
         */
        private boolean select;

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

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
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

        public GoodsCateBean getGoods_cate() {
            return goods_cate;
        }

        public void setGoods_cate(GoodsCateBean goods_cate) {
            this.goods_cate = goods_cate;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The category the goods belong to.
         */
        public static class GoodsCateBean {
            /**
             * Only the category name is held; no category id is kept here.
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
}
