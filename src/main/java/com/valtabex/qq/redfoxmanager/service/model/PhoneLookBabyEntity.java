/*
 * Pairs a looked-up member with a list of baby records. The outer object only carries the two, and
 * the member's own data sits in the nested UserBean.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * The member found by a phone number (null when the number is not a member) and the babies known
 * for it.
 */
public class PhoneLookBabyEntity {
    /**
     * Read this before the baby list. A caller that dereferences it without a check fails for a
     * number that matched no member.
     */
    private UserBean user;
    private List<BabyInfoEntity> baby;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<BabyInfoEntity> getBaby() {
        return baby;
    }

    public void setBaby(List<BabyInfoEntity> baby) {
        this.baby = baby;
    }

    /**
     * The member; api_token holds the head picture URL the screen shows.
     */
    public static class UserBean {
        private String name;
        private String user_no;
        private String mobile;
        /**
         * A plain string kept exactly as set. Nothing here checks that it holds a URL before a
         * screen loads it.
         */
        private String api_token;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_no() {
            return user_no;
        }

        public void setUser_no(String user_no) {
            this.user_no = user_no;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }
    }
}
