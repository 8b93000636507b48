/*
 * Same paging shape as the other list entities: a to value and a list of DataBean rows. Each row
 * holds three strings used as received.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * One page of balance or points records; to is the index of the last row returned.
 */
public class BalanceEntity {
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
     * One record: what it was, when, and the amount.
     */
    public static class DataBean {
        private String remarks;
        private String created_at;
        /**
         * amount stays text, so any sign or decimals are whatever the reply held. A total over
         * rows needs each value parsed.
         */
        private String amount;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
