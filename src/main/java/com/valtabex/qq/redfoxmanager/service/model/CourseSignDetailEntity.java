/*
 * Holds the sign-in picture for one lesson as plain objects: lesson text, a counts holder, and a
 * list of joiner rows, each linking a baby holder and a parent holder. The counts are set as given
 * and not derived from the joiner list, so they can differ from what the list shows. All fields
 * have plain getters and setters; ints read 0 and references null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * Sign-in state of one lesson: counts and joiners.
 */
public class CourseSignDetailEntity {
    private String class_name;
    /**
     * Lesson time is kept as one text value, not parsed into a date.
     */
    private String times;
    private CountBean count;
    private List<JoinerBean> joiner;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public List<JoinerBean> getJoiner() {
        return joiner;
    }

    public void setJoiner(List<JoinerBean> joiner) {
        this.joiner = joiner;
    }

    /**
     * Places, joined, signed, not signed, and the grading counts.
     */
    public static class CountBean {
        /**
         * Each count is an independent int; nothing here keeps joinNum at or below limit, or
         * signNum plus notSign equal to joinNum.
         */
        private int limit;
        private int joinNum;
        private int signNum;
        private int notSign;
        /**
         * The three check counts are likewise set as given, with no sum kept between them.
         */
        private int checkNum;
        private int hasCheck;
        private int waitCheck;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public int getNotSign() {
            return notSign;
        }

        public void setNotSign(int notSign) {
            this.notSign = notSign;
        }

        public int getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

        public int getHasCheck() {
            return hasCheck;
        }

        public void setHasCheck(int hasCheck) {
            this.hasCheck = hasCheck;
        }

        public int getWaitCheck() {
            return waitCheck;
        }

        public void setWaitCheck(int waitCheck) {
            this.waitCheck = waitCheck;
        }
    }

    /**
     * One joiner; status 0 not signed, 1 signed, 2 passed, 3 failed.
     */
    public static class JoinerBean {
        private int id;
        /**
         * An unset row reads 0, which the code list above treats as not signed, so a missing
         * status and a real one look alike.
         */
        private int status;
        /**
         * Grade is free text stored apart from status; nothing here ties a grade to the passed or
         * failed codes.
         */
        private String grade;
        private BabyBean baby;
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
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

        /**
         * The baby; sex 0 unknown, 1 boy, 2 girl.
         */
        public static class BabyBean {
            private String name;
            /**
             * An unset holder reads 0, which the code list above counts as unknown.
             */
            private int sex;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }

        /**
         * The parent.
         */
        public static class UserBean {
            /**
             * Kept as text, so leading zeros and symbols survive; no format check is made.
             */
            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
