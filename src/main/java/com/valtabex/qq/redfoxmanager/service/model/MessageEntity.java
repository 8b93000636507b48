/*
 * Holds one page of messages as a to marker and a list of DataBean rows. Both classes implement
 * Serializable, so a row can travel whole by Java serialization as long as every field stays
 * serializable.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages; to is the index of the page's last row.
 */
public class MessageEntity implements Serializable {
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
     * One message; type 1 is a site notice, any other a process reminder; is_read 0 means unread.
     * Passed whole to the detail screen.
     */
    public static class DataBean implements Serializable {
        /**
         * No serialVersionUID is declared, so Java derives one from the class shape; adding or
         * removing a field changes it, and rows serialized before the change can no longer be
         * read.
         */
        private int id;
        /**
         * Only 1 marks a site notice, so 0, the default for an unset field, counts as a process
         * reminder.
         */
        private int type;
        /**
         * is_read is an int, not a boolean; 0 means unread, so any other stored value is treated
         * as read.
         */
        private int is_read;
        private String title;
        private String content;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
