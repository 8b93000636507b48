/*
 * Carries one page of clients together with three head counts. The top object holds the totals as
 * ints and a DataBeanX, which holds the page end index and the row list. Each DataBean row is a
 * flat set of client fields, mostly strings, plus a tag list. All fields are plain mutable state
 * with direct accessors, and nothing here computes the counts or checks them against the rows.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the client list with the client, member and non-member counts.
 */
public class ClientManagerListEntity {
    private DataBeanX data;
    /**
     * all_user, vip_count and nip_count are independent ints, each set separately. Nothing here
     * makes vip_count plus nip_count equal all_user, and each reads 0 when unset.
     */
    private int all_user;
    private int vip_count;
    private int nip_count;

    /**
     * Null until set, so callers must check it before reading the page.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getAll_user() {
        return all_user;
    }

    public void setAll_user(int all_user) {
        this.all_user = all_user;
    }

    public int getVip_count() {
        return vip_count;
    }

    public void setVip_count(int vip_count) {
        this.vip_count = vip_count;
    }

    public int getNip_count() {
        return nip_count;
    }

    public void setNip_count(int nip_count) {
        this.nip_count = nip_count;
    }

    /**
     * The page; to is the index of the last row returned.
     */
    public static class DataBeanX {
        private int to;
        private List<DataBean> data;

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        /**
         * Returns the stored list reference, so callers that add or remove rows change this page
         * in place.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One client. Serializable because it is passed to the detail screens.
         */
        public static class DataBean implements Serializable {
            /**
             * Only DataBean is Serializable, not DataBeanX or the outer class, so a single row can
             * be written out alone. Because it is a static nested class, it holds no hidden
             * reference to the page that would also need serializing.
             */
            private int id;
            private String user_no;
            private String name;
            private String avatar;
            private String mobile;
            private String sex_text;
            /**
             * is_vip is an int flag, not a boolean, so code reading it compares numbers; it reads
             * 0 when unset.
             */
            private int is_vip;
            private int babys;
            /**
             * balance and score are kept as strings, so any arithmetic or comparison needs parsing
             * first. A null or non-numeric value fails in that caller, not here.
             */
            private String balance;
            private String score;
            private String id_card_no;
            private String email;
            private String remarks;
            /**
             * Serializing a row also serializes this list, so the list object held here must
             * itself be serializable at that point, or writing fails with
             * NotSerializableException.
             */
            private List<String> tags;
            private String created_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUser_no() {
                return user_no;
            }

            public void setUser_no(String user_no) {
                this.user_no = user_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getSex_text() {
                return sex_text;
            }

            public void setSex_text(String sex_text) {
                this.sex_text = sex_text;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getBabys() {
                return babys;
            }

            public void setBabys(int babys) {
                this.babys = babys;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getId_card_no() {
                return id_card_no;
            }

            public void setId_card_no(String id_card_no) {
                this.id_card_no = id_card_no;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
