// Stand-in for the app's backend server: the manager centre's cards (list, shelf, delete, save).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Cards area. Table "cards" (keys in MemberRoutes) gets these from saveCard: every numeric field
 * is kept as a number (type, business_id, kind_of, use_times, circle_num, circle_type, is_long,
 * valid_day, day_limit, person_limit, check_points; -1 for no day or person limit), plus no_limit
 * ("1" no date limit), status (1 on shelf, 0 off), sub_user_name (the staff who made it).
 * A stored-value card (type 3) has business_id 0: it belongs to every business.
 * Table "circle_types" (seeded): id, name. Table "covers" (seeded): id, name, img.
 */
public class CardRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/cardList", req -> cardList(store, req));
        server.route("work/changeCardStatus", req -> changeCardStatus(store, req));
        server.route("work/deleteCard", req -> deleteCard(store, req));
        server.route("work/circleType", req -> ok(rows(store, "circle_types")));
        server.route("work/cardCover", req -> ok(rows(store, "covers")));
        server.route("work/shopProject", req -> ok(HomeRoutes.businessList(store)));
        server.route("work/saveCard", req -> saveCard(store, req));
    }

    private static JsonArray rows(Store store, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table(table)) {
            list.add(row.deepCopy());
        }
        return list;
    }

    /** Whether a card belongs to one of the businesses (an empty list means all of them). */
    static boolean inBusinesses(JsonObject card, List<String> businessIds) {
        int businessId = Store.getInt(card, "business_id");
        return businessIds.isEmpty() || businessId == 0 || businessIds.contains(String.valueOf(businessId));
    }

    /** The validity text the lists show. */
    static String validText(JsonObject card) {
        if (Store.getInt(card, "type") == 3 || Store.getInt(card, "is_long") == 1) {
            return "长期有效";
        }
        return "购买后" + Store.getInt(card, "valid_day") + "天内有效";
    }

    /** ConsumeCardListData.ListBean.DataBean: the card view with business_name, valid and sales. */
    static JsonObject cardRow(Store store, JsonObject card) {
        JsonObject view = MemberRoutes.cardView(store, card);
        view.addProperty("business_name", view.has("business")
                ? Store.getString(view.getAsJsonObject("business"), "business_name") : "全部业务");
        view.addProperty("valid", validText(card));
        view.addProperty("sales", StatisticsRoutes.soldNum(store, 1, Store.getInt(card, "id"), null));
        return view;
    }

    /** ConsumeCardListData: the count per card type and one page of cards of "card_type", newest first. */
    private static JsonObject cardList(Store store, Req req) {
        List<String> businessIds = req.list("business_id");
        int type = req.intOf("card_type", 0);
        int[] counts = new int[4];
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : StatisticsRoutes.newestFirst(store.table("cards"))) {
            if (!inBusinesses(card, businessIds)) {
                continue;
            }
            int cardType = Store.getInt(card, "type");
            if (cardType >= 1 && cardType <= 3) {
                counts[cardType]++;
            }
            if (type == 0 || cardType == type) {
                cards.add(cardRow(store, card));
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("times_card", counts[1]);
        count.addProperty("time_card", counts[2]);
        count.addProperty("value_card", counts[3]);
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("list", BackendServer.page(cards, req.intOf("page", 1), req.intOf("limit", 10)));
        return ok(data);
    }

    private static JsonObject changeCardStatus(Store store, Req req) {
        return BackendServer.shelve(store.find("cards", req.intOf("card_id", 0)), "会员卡不存在", req.intOf("status", -1));
    }

    /** Deletes a card that no member holds and no combo or business uses. */
    private static JsonObject deleteCard(Store store, Req req) {
        int id = req.intOf("card_id", 0);
        JsonObject card = store.find("cards", id);
        if (card == null) {
            return fail(500, "会员卡不存在");
        }
        if (!store.where("businesses", "card_id", id).isEmpty()) {
            return fail(500, "该卡是业务的快捷消费卡，不能删除");
        }
        if (!store.where("user_cards", "card_id", id).isEmpty()) {
            return fail(500, "已有会员购买该卡，不能删除，可将其下架");
        }
        if (ComboRoutes.comboHolding(store, 1, id) != null) {
            return fail(500, "该卡已加入套餐，不能删除");
        }
        store.table("cards").remove(card);
        return ok("删除成功", null);
    }

    /**
     * Adds a card (card_id 0) or edits one. A stored-value card needs name, cover, prices and face
     * value (use_times); a count or term card also its business, play standard (circle_num and
     * circle_type), total count (count card), valid days unless long-term, and its dates and
     * weekdays unless no_limit is "1". An edit that sends no dates keeps the card's dates.
     */
    private static JsonObject saveCard(Store store, Req req) {
        int cardId = req.intOf("card_id", 0);
        JsonObject card = null;
        if (cardId > 0) {
            card = store.find("cards", cardId);
            if (card == null) {
                return fail(500, "会员卡不存在");
            }
        }
        int type = req.intOf("type", 0);
        if (type < 1 || type > 3) {
            return fail(500, "卡类型错误");
        }
        if (req.str("card_name", "").trim().isEmpty()) {
            return fail(500, "请输入卡名称");
        }
        if (store.find("covers", req.intOf("kind_of", 0)) == null) {
            return fail(500, "请选择卡封面");
        }
        double marketPrice = req.doubleOf("market_price", -1);
        double vipPrice = req.doubleOf("vip_price", -1);
        if (marketPrice < 0) {
            return fail(500, "请输入市场价");
        }
        if (vipPrice < 0) {
            return fail(500, "请输入会员价");
        }
        int useTimes = req.intOf("use_times", 0);
        int businessId = 0;
        int circleNum = 0;
        int circleType = 0;
        int isLong = 1;
        int validDay = 0;
        String noLimit = req.str("no_limit", "1");
        List<String> week = req.list("week");
        String startDay = req.str("start_day", "");
        String endDay = req.str("end_day", "");
        if (type == 3) {
            if (useTimes <= 0) {
                return fail(500, "请输入面值");
            }
        } else {
            businessId = req.intOf("business_id", 0);
            if (store.find("businesses", businessId) == null) {
                return fail(500, "请选择业务类型");
            }
            if (type == 1 && useTimes <= 0) {
                return fail(500, "请输入总次数");
            }
            circleNum = req.intOf("circle_num", 0);
            if (circleNum <= 0) {
                return fail(500, "请输入玩法标准");
            }
            circleType = req.intOf("circle_type", 0);
            if (store.find("circle_types", circleType) == null) {
                return fail(500, "请选择玩法单位");
            }
            isLong = req.intOf("is_long", 0) == 1 ? 1 : 0;
            validDay = req.intOf("valid_day", 0);
            if (isLong == 0 && validDay <= 0) {
                return fail(500, "请输入有效天数");
            }
            if (card != null && startDay.isEmpty() && endDay.isEmpty() && week.isEmpty()) {
                // An edit that did not touch the usable dates keeps them.
                noLimit = String.valueOf(Store.getString(card, "no_limit"));
                startDay = String.valueOf(Store.getString(card, "start_day"));
                endDay = String.valueOf(Store.getString(card, "end_day"));
                week = new ArrayList<>();
                if (card.has("week") && card.get("week").isJsonArray()) {
                    for (JsonElement day : card.getAsJsonArray("week")) {
                        week.add(day.getAsString());
                    }
                }
            } else if (!"1".equals(noLimit) && (startDay.isEmpty() || endDay.isEmpty() || week.isEmpty())) {
                return fail(500, "请选择可使用日期");
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("status", 1);
            JsonObject staff = req.staff();
            card.addProperty("sub_user_name", staff == null ? "" : Store.getString(staff, "name"));
            store.insert("cards", card);
        } else {
            card.addProperty("updated_at", Store.now());
        }
        card.addProperty("card_name", req.str("card_name").trim());
        card.addProperty("business_id", businessId);
        card.addProperty("type", type);
        card.addProperty("kind_of", req.intOf("kind_of", 0));
        card.addProperty("use_times", useTimes);
        card.addProperty("vip_price", String.format("%.2f", vipPrice));
        card.addProperty("market_price", String.format("%.2f", marketPrice));
        card.addProperty("avg_price", req.str("avg_price", ""));
        card.addProperty("is_long", isLong);
        card.addProperty("valid_day", validDay);
        card.addProperty("start_day", startDay);
        card.addProperty("end_day", endDay);
        card.add("week", Store.array(week));
        card.addProperty("circle_num", circleNum);
        card.addProperty("circle_type", circleType);
        card.addProperty("day_limit", positiveOr(req.intOf("day_limit", 0), -1));
        card.addProperty("person_limit", positiveOr(req.intOf("person_limit", 0), -1));
        card.addProperty("check_points", req.intOf("check_points", 0));
        card.addProperty("refund_percent", req.str("refund_percent", ""));
        card.addProperty("remarks", req.str("remarks", ""));
        card.addProperty("no_limit", noLimit);
        return ok("保存成功", null);
    }

    private static int positiveOr(int value, int def) {
        return value > 0 ? value : def;
    }
}
