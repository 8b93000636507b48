/*
 * One row of the arrangement list. Flat fields describe the line-up and its car, and nested
 * BabyBean and UserBean hold the child and the parent's mobile. Missing strings and objects stay
 * null and missing ints read 0, so a row without a car simply leaves the car fields empty.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * One line-up waiting for a car or already given one.
 */
public class CarArrangeListEntity {
    private int id;
    private String line_no;
    /**
     * Read getUser().getMobile() only after checking getUser() for null; baby also needs a null
     * check when the reply omits it.
     */
    private BabyBean baby;
    private UserBean user;
    /**
     * use_times, circle_num and best_circle are ints that default to 0.
     */
    private int use_times;
    private int circle_num;
    /**
     * standar and best_grade stay as text, so comparing grades needs parsing first.
     */
    private String standar;
    private String best_grade;
    private int best_circle;
    private String car_no;
    private String arrange_admin;
    /**
     * start_time stays as text; nothing here parses it into a date.
     */
    private String start_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLine_no() {
        return line_no;
    }

    public void setLine_no(String line_no) {
        this.line_no = line_no;
    }

    public BabyBean getBaby() {
        return baby;
    }

    public void setBaby(BabyBean baby) {
        this.baby = baby;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }

    public int getCircle_num() {
        return circle_num;
    }

    public void setCircle_num(int circle_num) {
        this.circle_num = circle_num;
    }

    public String getStandar() {
        return standar;
    }

    public void setStandar(String standar) {
        this.standar = standar;
    }

    public String getBest_grade() {
        return best_grade;
    }

    public void setBest_grade(String best_grade) {
        this.best_grade = best_grade;
    }

    public int getBest_circle() {
        return best_circle;
    }

    public void setBest_circle(int best_circle) {
        this.best_circle = best_circle;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getArrange_admin() {
        return arrange_admin;
    }

    public void setArrange_admin(String arrange_admin) {
        this.arrange_admin = arrange_admin;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * The baby in line.
     */
    public static class BabyBean {
        private String name;
        private int age;
        /**
         * sex_text is already text, so no code-to-label mapping happens in this class.
         */
        private String sex_text;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }
    }

    /**
     * The parent; null when the line-up has no member.
     */
    public static class UserBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
