/*
 * A page of one car's ride records. Each row carries a nested BabyBean plus the parent's name and
 * mobile as plain strings. Unlike the picker rows, neither class is Serializable, so these rows
 * cannot go into an Intent as Serializable extras.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of a car's use records; to is the index of the last row returned.
 */
public class CarUseRecordEntity {
    private int to;
    /**
     * Null, not empty, when the reply has no data key.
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
     * One ride: the baby, the parent and when.
     */
    public static class DataBean {
        /**
         * baby is null when the reply omits it, so check it before reading the name or age.
         */
        private BabyBean baby;
        /**
         * user_name and mobile sit on the row itself, not in a nested user object as in
         * CarArrangeListEntity.
         */
        private String user_name;
        private String mobile;
        /**
         * created_at stays as text; nothing here parses it into a date.
         */
        private String created_at;

        public BabyBean getBaby() {
            return baby;
        }

        public void setBaby(BabyBean baby) {
            this.baby = baby;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * The baby who rode.
         */
        public static class BabyBean {
            private String header;
            private String name;
            private String sex;
            /**
             * age reads 0 when missing. sex is raw text, with no mapping to a label here.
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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
