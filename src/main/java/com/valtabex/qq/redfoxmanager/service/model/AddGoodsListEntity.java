/*
 * A goods page used by the combo picker. DataBean carries the row data, a select flag and a nested
 * category. Rows and category are both Serializable, so picked rows can be handed back whole.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods that can be put into a combo; to is the index of the last row returned.
 */
public class AddGoodsListEntity {
    private int to;
    /**
     * Null, not empty, when the reply has no data key, so check it before iterating.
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
     * One goods row. Serializable because the picked rows travel back in an Intent.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * price stays as the text received; adding prices up needs parsing first.
         */
        private String price;
        private GoodsCateBean goods_cate;
        /**
         * select is serialized with the row, so a row read back from an Intent keeps its checked
         * mark.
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
         * The goods category, only its name is shown.
         */
        public static class GoodsCateBean implements Serializable {
            /**
             * GoodsCateBean must stay Serializable along with DataBean. A field type that is not
             * Serializable would make writing a DataBean throw NotSerializableException.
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
