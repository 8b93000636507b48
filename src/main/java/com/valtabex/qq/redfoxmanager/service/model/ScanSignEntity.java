/*
 * Models a scanned course booking as nested plain objects: the booking's own ids and time, the
 * baby with a grade, and the parent's name and phone. No method does more than read or write one
 * field, so the rules below are about defaults and nulls.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A course sign-up found by scanning its code, with the baby and the parent.
 */
public class ScanSignEntity {
    private int id;
    /**
     * id and classes_id are separate ints, and both read 0 when never set.
     */
    private int classes_id;
    /**
     * Kept as a string exactly as set; no parsing or time-zone handling happens here.
     */
    private String book_time;
    /**
     * baby and user are null until set, so a screen reading getBaby().getName() needs to check
     * baby first, and the same holds for user.
     */
    private BabyBean baby;
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(int classes_id) {
        this.classes_id = classes_id;
    }

    public String getBook_time() {
        return book_time;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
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
     * The baby signed up; sex 1 is a boy.
     */
    public static class BabyBean {
        private String header;
        private String name;
        /**
         * An int defaulting to 0. An unset sex is therefore not 1, and a test for 1 treats it as
         * not a boy.
         */
        private int sex;
        /**
         * Age is kept as text; nothing here parses or checks it.
         */
        private String age;
        /**
         * Null until set, so getLevel() must be checked before getLevel_name() is read.
         */
        private LevelBean level;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        /**
         * The baby's grade.
         */
        public static class LevelBean {
            private String level_name;

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }
        }
    }

    /**
     * The parent.
     */
    public static class UserBean {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
