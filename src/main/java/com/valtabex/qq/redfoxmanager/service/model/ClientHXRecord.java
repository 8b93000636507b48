/*
 * Models one page of write-off rows as a tree of mutable beans: the page carries its end index and
 * a list of DataBean rows, and each row nests a BabyInfoBean for the baby involved. Every accessor
 * reads or writes its field directly, so nothing is computed, checked or copied between levels.
 * The nested types are static, so a row or baby object can be built and passed around without an
 * enclosing page.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of a card's write-off records; to is the index of the last row returned.
 */
public class ClientHXRecord {
    /**
     * A primitive int, so a page whose end index was never set reports 0, and callers cannot tell
     * that apart from a real index of 0.
     */
    private int to;
    private List<DataBean> data;

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this page; it
     * is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One write-off.
     */
    public static class DataBean {
        private BabyInfoBean baby_info;
        private String show_time;
        private String business_name;
        private String car;
        /**
         * check_num is an int and reads 0 when unset, unlike the String fields beside it, which
         * read null.
         */
        private int check_num;
        private String order_no;

        public BabyInfoBean getBaby_info() {
            return baby_info;
        }

        public void setBaby_info(BabyInfoBean baby_info) {
            this.baby_info = baby_info;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public int getCheck_num() {
            return check_num;
        }

        public void setCheck_num(int check_num) {
            this.check_num = check_num;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        /**
         * The baby the card was used for.
         */
        public static class BabyInfoBean {
            private String header;
            private String name;
            private String sex_text;
            /**
             * age reads 0 when unset, the same value as a real age of 0.
             */
            private int age;

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex_text() {
                return sex_text;
            }

            public void setSex_text(String sex_text) {
                this.sex_text = sex_text;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }
        }
    }
}
