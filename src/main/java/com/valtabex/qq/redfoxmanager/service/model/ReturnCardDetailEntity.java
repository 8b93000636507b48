/*
 * Carries one refund record as strings kept exactly as set, with two nested holders: one for the
 * client's phone number and one for the operator's name.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Detail of a returned card: the amount refunded, the client, the operator and the time.
 */
public class ReturnCardDetailEntity {
    /**
     * Kept as text, so a value such as "100.00" reaches the screen without any floating-point
     * rounding.
     */
    private String refund_amount;
    private String created_at;
    /**
     * Either nested object is null until set, so check getUser_info() and getAdmin() before
     * reading their fields.
     */
    private UserInfoBean user_info;
    private AdminBean admin;

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public AdminBean getAdmin() {
        return admin;
    }

    public void setAdmin(AdminBean admin) {
        this.admin = admin;
    }

    /**
     * The client.
     */
    public static class UserInfoBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The staff member who returned the card.
     */
    public static class AdminBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
