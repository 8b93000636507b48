/*
 * Carries a page of staff-account rows using getters and setters only. Both the page and each row
 * implement Serializable, so they can go through Java serialization as whole objects. Each row
 * holds two ids, profile text, a role and a status code.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of staff accounts; to is the index of the page's last row.
 */
public class SystemUserManagerListEntity implements Serializable {
    private int to;
    /**
     * Serializing the page also serializes this list, so the list set here must itself be
     * serializable; its DataBean rows are.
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
     * One staff account; status 0 is frozen. Passed whole to the edit screen.
     */
    public static class DataBean implements Serializable {
        /**
         * id and admin_id are independent ints, both 0 when unset. Use the one a request needs
         * rather than assuming they match.
         */
        private int id;
        private int admin_id;
        private String avatar;
        private String name;
        private String account;
        private String mobile;
        /**
         * role_id and role_name are stored apart, and setting one never updates the other. Keep
         * them in step when a role is changed.
         */
        private int role_id;
        private String role_name;
        /**
         * Defaults to 0 when never set, and by the class comment 0 means frozen, so a row built
         * locally starts frozen unless its status is set.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
