/*
 * Holds the full record of one write-off order. Top-level fields give its status, numbers,
 * operator and counts, and four nested holders give the buyer (UserInfoBean), the baby
 * (BabyInfoBean), the card (CardInfoBean) and the line-up number with its close time (LineBean).
 * The class only stores values: every getter returns what its setter last stored, and object
 * fields stay null until set.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * Detail of one write-off order: status (1 done, 0 queued, -1 closed), buyer, baby, card, line and
 * counts. user_info and line may be null.
 */
public class LineUpOrderDetailEntity {
    /**
     * An int, so an object whose status was never set reads as 0, which means queued.
     */
    private int status;
    private String order_no;
    private String created_at;
    private String operator_name;
    /**
     * baby_id is a plain int next to baby_info; nothing here checks that the two describe the same
     * baby.
     */
    private int baby_id;
    /**
     * check_num and check_points are independent ints, each 0 when absent.
     */
    private int check_num;
    private int check_points;
    /**
     * Calling getUser_info().getName() without a null check throws a NullPointerException when the
     * order has no buyer attached.
     */
    private UserInfoBean user_info;
    private BabyInfoBean baby_info;
    private CardInfoBean card_info;
    /**
     * Same rule as user_info: when line is null, no line-up number or close time is available.
     */
    private LineBean line;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public int getCheck_num() {
        return check_num;
    }

    public void setCheck_num(int check_num) {
        this.check_num = check_num;
    }

    public int getCheck_points() {
        return check_points;
    }

    public void setCheck_points(int check_points) {
        this.check_points = check_points;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public BabyInfoBean getBaby_info() {
        return baby_info;
    }

    public void setBaby_info(BabyInfoBean baby_info) {
        this.baby_info = baby_info;
    }

    public CardInfoBean getCard_info() {
        return card_info;
    }

    public void setCard_info(CardInfoBean card_info) {
        this.card_info = card_info;
    }

    public LineBean getLine() {
        return line;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    /**
     * The buyer.
     */
    public static class UserInfoBean {
        private String avatar;
        private String name;
        private String mobile;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The baby the card was used for.
     */
    public static class BabyInfoBean {
        /**
         * header is kept as a plain string; the class does not check its format.
         */
        private String header;
        private String name;
        /**
         * Age is text, not a number, so it cannot be compared or sorted numerically without
         * parsing.
         */
        private String age;
        /**
         * Holds the sex as text rather than as a numeric code.
         */
        private String sex_text;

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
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
     * The card written off.
     */
    public static class CardInfoBean {
        private String card_name;

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }
    }

    /**
     * The line-up number; updated_at is when it was done or closed.
     */
    public static class LineBean {
        private String line_no;
        /**
         * updated_at is text, so ordering by it needs parsing first.
         */
        private String updated_at;

        public String getLine_no() {
            return line_no;
        }

        public void setLine_no(String line_no) {
            this.line_no = line_no;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
