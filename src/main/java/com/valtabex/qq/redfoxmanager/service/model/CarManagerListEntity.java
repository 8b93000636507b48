/*
 * A car page. Each DataBean holds one car's details, all as strings except id and status. Rows are
 * Serializable, so a car can be passed whole to the edit screen.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the car list; to is the index of the last row returned.
 */
public class CarManagerListEntity {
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
     * One car. Serializable because it is passed to the edit screen; status 0 means disabled.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String or an int, so the row serializes without any nested types.
         */
        private int id;
        private String car_no;
        private String car_license;
        private String car_model;
        private String edition;
        private String car_color;
        private String bearing;
        /**
         * use_age is text here, while baby ages elsewhere are ints.
         */
        private String use_age;
        private String manager;
        /**
         * device_id stays as the text received.
         */
        private String device_id;
        /**
         * A status missing from the reply reads 0, so that car shows as disabled.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getCar_license() {
            return car_license;
        }

        public void setCar_license(String car_license) {
            this.car_license = car_license;
        }

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getCar_color() {
            return car_color;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public String getBearing() {
            return bearing;
        }

        public void setBearing(String bearing) {
            this.bearing = bearing;
        }

        public String getUse_age() {
            return use_age;
        }

        public void setUse_age(String use_age) {
            this.use_age = use_age;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
