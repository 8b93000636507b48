/*
 * Describes one shop business plus the card tied to it. It also carries two fields that only the
 * app sets while the user picks from a list. The nested CardBean holds the card's id, name and
 * period as a separate number and unit.
 */
package com.valtabex.qq.redfoxmanager.service.model;

/**
 * A business of the shop; select and num are local (picked in a list, number of cards picked for
 * it). card is the card sold for it in a quick sale.
 */
public class ShopBusinessEntity {
    private int id;
    private String business_name;
    /**
     * Null until set, so read getCard() with a check before touching its fields.
     */
    private CardBean card;
    /**
     * select defaults to false and num to 0, so a freshly built item starts unpicked with no cards
     * counted.
     */
    private boolean select;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The card of the business: circle_num and circle_type give its period, as in 30 and a unit
     * text.
     */
    public static class CardBean {
        private int id;
        private String card_name;
        /**
         * The number defaults to 0 and the unit to null. Join them for display only after checking
         * both.
         */
        private int circle_num;
        private String circle_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getCircle_num() {
            return circle_num;
        }

        public void setCircle_num(int circle_num) {
            this.circle_num = circle_num;
        }

        public String getCircle_type() {
            return circle_type;
        }

        public void setCircle_type(String circle_type) {
            this.circle_type = circle_type;
        }
    }
}
