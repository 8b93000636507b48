/*
 * Holds one scanned purchase: the item's id and order number, a GoodsBean with name and pictures,
 * a CombinationBean with the combo name, and a UserBean describing the buyer. The id is the value
 * passed on to write the item off; the nested beans describe what was bought and by whom. All
 * members are plain getters and setters.
 */
package com.valtabex.qq.redfoxmanager.service.model;

import java.util.List;

/**
 * A bought goods item found by scanning its code, with its buyer, ready to be written off by id.
 */
public class GoodsScanResultEntity {
    /**
     * An int that defaults to 0 when unset, unlike the object fields, which stay null.
     */
    private int id;
    private String order_no;
    private String created_at;
    private GoodsBean goods;
    private CombinationBean combination;
    /**
     * Null when not set, so reading the buyer's name or mobile needs a null check.
     */
    private UserBean user;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public CombinationBean getCombination() {
        return combination;
    }

    public void setCombination(CombinationBean combination) {
        this.combination = combination;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Name and pictures of the goods.
     */
    public static class GoodsBean {
        private String name;
        /**
         * Stored as given, so the caller's list and this one are the same object.
         */
        private List<String> img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }

    /**
     * The combo the goods were bought with.
     */
    public static class CombinationBean {
        /**
         * Only the combo's name is kept.
         */
        private String comb_name;

        public String getComb_name() {
            return comb_name;
        }

        public void setComb_name(String comb_name) {
            this.comb_name = comb_name;
        }
    }

    /**
     * The buyer.
     */
    public static class UserBean {
        private String avatar;
        private String name;
        /**
         * Mobile is held as text, so leading zeros or a plus sign are kept.
         */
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
}
