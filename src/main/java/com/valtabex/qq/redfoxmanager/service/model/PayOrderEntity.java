/*
 * Holds one page of order rows as plain fields with getters and setters and no logic. The page
 * owns a list of DataBean rows, and each row carries its own id, order number, status, two amounts
 * and a creation time.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of paid orders; to is the index of the page's last row.
 */
public class PayOrderEntity {
    private int to;
    private List<DataBean> data;

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * page. The list is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order; status 1 paid, 0 waiting for payment, -1 closed.
     */
    public static class DataBean {
        private int id;
        private String order_no;
        /**
         * Defaults to 0 when never set, and by the class comment 0 reads as waiting for payment,
         * so an unset row does not look unknown.
         */
        private int status;
        /**
         * Both amounts stay text, so nothing here rounds them. A caller must parse a value such as
         * "12.50" before doing arithmetic with it.
         */
        private String total_amount;
        private String real_pay;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getReal_pay() {
            return real_pay;
        }

        public void setReal_pay(String real_pay) {
            this.real_pay = real_pay;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
