// Stand-in for the app's backend server: members, their cards and babies, card and combo detail.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Members area. Tables and their row keys:
 * "users": id, user_no, name, avatar, sex ("1" boy / "2" girl), mobile, password, id_card_no,
 * email, tags [..], remarks, balance, score, created_at.
 * "babies": id, baby_no, user_id (0 when added without a member), name, header, sex ("1"/"2"), age,
 * birthday, relation, tags [..], driver_level, score, created_at, updated_at.
 * "cards" (the shop's cards, as saveCard sends them): id, card_name, business_id, type (1 count,
 * 2 term, 3 stored value), kind_of (cover id), use_times, vip_price, market_price, avg_price,
 * is_long, valid_day, start_day, end_day, week [..], circle_num, circle_type (circle type id),
 * day_limit, person_limit (-1 no limit), user_level, refund_percent, check_points, remarks, status.
 * "user_cards" (a member's cards): id, user_id, card_id, baby_id (0 none), all_times, use_times,
 * end_time "yyyy-MM-dd", created_at, deleted_at (set when returned: the card then leaves the lists).
 * "combos": id, comb_name, status, cover, vip_price, market_price, buy_limit,
 * combine_goods [{goods_id, goods_type: 1 card, 2 lesson, 3 goods, 4 coupon}].
 * "check_logs": baby_id (one per write-off), counted as a baby's check_num.
 */
public class MemberRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/searchUser", req -> searchUser(store, req));
        server.route("work/userCards", req -> userCards(store, req));
        server.route("work/cardInfo", req -> {
            JsonObject card = store.find("cards", req.intOf("card_id", 0));
            return card == null ? fail(500, "会员卡不存在") : ok(cardView(store, card));
        });
        server.route("work/combInfo", req -> {
            JsonObject combo = store.find("combos", req.intOf("combination_id", 0));
            return combo == null ? fail(500, "套餐不存在") : ok(comboView(store, combo));
        });
        server.route("work/addUserMsg", req -> {
            String mobile = req.str("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return fail(500, "手机号格式错误");
            }
            store.makeCode(mobile);
            return ok("验证码已发送", null);
        });
        server.route("work/saveUser", req -> saveUser(store, req));
        server.route("work/getBabies", req -> {
            JsonArray babies = new JsonArray();
            int userId = req.intOf("user_id", 0);
            for (JsonObject baby : store.table("babies")) {
                if (userId > 0 && Store.getInt(baby, "user_id") == userId) {
                    babies.add(babyView(store, baby));
                }
            }
            return ok(babies);
        });
        server.route("findDict", req -> ok(Store.array(store.list(req.str("name", "")))));
        server.route("work/saveBaby", req -> saveBaby(store, req));
        server.route("work/babyInfo", req -> {
            JsonObject baby = store.find("babies", req.intOf("baby_id", 0));
            return baby == null ? fail(500, "宝宝不存在") : ok(babyView(store, baby));
        });
    }

    // ---- views: a stored row as the app's models read it ----

    /** A member without the password. */
    static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }

    /** A baby with user_level, check_num, card_num and its sex as the text the screens check ("男"/"女"). */
    static JsonObject babyView(Store store, JsonObject baby) {
        JsonObject view = baby.deepCopy();
        int id = Store.getInt(baby, "id");
        view.addProperty("sex", CarLineRoutes.sexText(Store.getString(baby, "sex")));
        String level = Store.getString(baby, "driver_level");
        view.addProperty("user_level", level == null || level.isEmpty() ? "初级" : level);
        view.addProperty("check_num", store.where("check_logs", "baby_id", id).size());
        int cards = 0;
        for (JsonObject userCard : store.where("user_cards", "baby_id", id)) {
            if (!ClientRoutes.returned(userCard)) {
                cards++;
            }
        }
        view.addProperty("card_num", cards);
        return view;
    }

    static String cardTypeText(int type) {
        return type == 1 ? "次数卡" : type == 2 ? "期限卡" : type == 3 ? "储值卡" : "";
    }

    /** A shop card with business, type_text, card_type (its cover) and circle_type_text. */
    static JsonObject cardView(Store store, JsonObject card) {
        JsonObject view = card.deepCopy();
        JsonObject business = store.find("businesses", Store.getInt(card, "business_id"));
        if (business != null) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.getInt(business, "id"));
            item.addProperty("business_name", Store.getString(business, "business_name"));
            view.add("business", item);
        }
        view.addProperty("type_text", cardTypeText(Store.getInt(card, "type")));
        JsonObject cover = store.find("covers", Store.getInt(card, "kind_of"));
        view.add("card_type", cover == null ? new JsonObject() : cover.deepCopy());
        view.addProperty("card_bg", cover == null ? "" : Store.getString(cover, "img"));
        JsonObject circle = store.find("circle_types", Store.getInt(card, "circle_type"));
        view.addProperty("circle_type_text", circle == null ? "" : Store.getString(circle, "name"));
        return view;
    }

    /**
     * A member's card: the card, its cover, times, dates, bound baby, and whether it can be used
     * now (status 1) or not (status 0 with the reason).
     */
    static JsonObject userCardView(Store store, JsonObject userCard) {
        JsonObject view = userCard.deepCopy();
        JsonObject card = store.find("cards", Store.getInt(userCard, "card_id"));
        JsonObject cardView = card == null ? new JsonObject() : cardView(store, card);
        view.add("card", cardView);
        view.addProperty("card_bg", Store.getString(cardView, "card_bg"));
        int type = Store.getInt(cardView, "type");
        view.addProperty("type", type);
        String start = Store.getString(cardView, "start_day");
        String end = Store.getString(cardView, "end_day");
        view.addProperty("time_range", start == null || end == null ? "" : start + "-" + end);
        List<String> week = new ArrayList<>();
        if (cardView.has("week") && cardView.get("week").isJsonArray()) {
            for (JsonElement day : cardView.getAsJsonArray("week")) {
                week.add(day.getAsString());
            }
        }
        view.addProperty("week", String.join(",", week));
        JsonObject baby = store.find("babies", Store.getInt(userCard, "baby_id"));
        if (baby != null) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "age", "header", "sex", "relation"}) {
                item.add(key, baby.get(key));
            }
            view.add("baby", item);
        }
        String reason = "";
        String endTime = Store.getString(userCard, "end_time");
        if (endTime != null && endTime.length() >= 10 && LocalDate.parse(endTime.substring(0, 10)).isBefore(LocalDate.now())) {
            reason = "会员卡已过期";
        } else if (type == 1 && Store.getInt(userCard, "use_times") >= Store.getInt(userCard, "all_times")) {
            reason = "次数已用完";
        }
        view.addProperty("status", reason.isEmpty() ? 1 : 0);
        view.addProperty("reason", reason);
        return view;
    }

    /** A combo with person_limit, cover_name and goods_info: one entry per card, lesson, goods or coupon it holds. */
    static JsonObject comboView(Store store, JsonObject combo) {
        JsonObject view = combo.deepCopy();
        view.addProperty("person_limit", Store.parseInt(Store.getString(combo, "buy_limit"), -1));
        JsonObject cover = store.find("covers", Store.getInt(combo, "cover"));
        view.addProperty("cover_name", cover == null ? "" : Store.getString(cover, "name"));
        JsonArray goodsInfo = new JsonArray();
        JsonArray goods = combo.has("combine_goods") ? combo.getAsJsonArray("combine_goods") : new JsonArray();
        for (JsonElement element : goods) {
            JsonObject item = comboGoods(store, Store.getInt(element.getAsJsonObject(), "goods_type"),
                    Store.getInt(element.getAsJsonObject(), "goods_id"));
            if (item != null) {
                goodsInfo.add(item);
            }
        }
        view.add("goods_info", goodsInfo);
        return view;
    }

    /** One goods_info entry (goods_name, project, worth, business, valid_term, unit, background). */
    private static JsonObject comboGoods(Store store, int type, int id) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("goods_id", id);
        if (type == 1) {
            JsonObject card = store.find("cards", id);
            if (card == null) {
                return null;
            }
            JsonObject view = cardView(store, card);
            int cardType = Store.getInt(card, "type");
            item.addProperty("goods_name", Store.getString(card, "card_name"));
            item.addProperty("project", cardTypeText(cardType));
            item.addProperty("worth", "￥" + Store.getString(card, "vip_price"));
            item.addProperty("business", view.has("business") ? Store.getString(view.getAsJsonObject("business"), "business_name") : "");
            item.addProperty("valid_term", Store.getInt(card, "is_long") == 1 ? "长期有效" : Store.getInt(card, "valid_day") + "天");
            item.addProperty("unit", cardType == 1 ? Store.getInt(card, "use_times") + "次" : cardType == 2 ? "期限" : "储值");
            item.addProperty("background", Store.getString(view, "card_bg"));
        } else if (type == 2) {
            JsonObject lesson = store.find("lessons", id);
            if (lesson == null) {
                return null;
            }
            item.addProperty("goods_name", Store.getString(lesson, "name"));
            item.addProperty("project", Store.getString(lesson, "type_text"));
            item.addProperty("worth", "￥" + Store.getString(lesson, "price"));
            item.addProperty("business", "");
            item.addProperty("valid_term", "");
            item.addProperty("unit", String.valueOf(CourseRoutes.lessonView(store, lesson).get("class_num").getAsInt()));
            item.addProperty("background", Store.getString(lesson, "cover"));
        } else if (type == 3) {
            JsonObject goods = store.find("goods", id);
            if (goods == null) {
                return null;
            }
            JsonObject cate = store.find("goods_cates", Store.getInt(goods, "cate"));
            JsonElement img = goods.get("img");
            item.addProperty("goods_name", Store.getString(goods, "name"));
            item.addProperty("project", cate == null ? "商品" : Store.getString(cate, "name"));
            item.addProperty("worth", "￥" + Store.getString(goods, "price"));
            item.addProperty("background", img != null && img.isJsonArray() && img.getAsJsonArray().size() > 0
                    ? img.getAsJsonArray().get(0).getAsString() : "");
        } else if (type == 4) {
            JsonObject coupon = store.find("coupons", id);
            if (coupon == null) {
                return null;
            }
            List<String> scope = new ArrayList<>();
            JsonElement businessIds = coupon.get("business_id");
            if (businessIds != null && businessIds.isJsonArray()) {
                for (JsonElement businessId : businessIds.getAsJsonArray()) {
                    JsonObject business = store.find("businesses", businessId.getAsInt());
                    if (business != null) {
                        scope.add(Store.getString(business, "business_name"));
                    }
                }
            }
            item.addProperty("goods_name", Store.getString(coupon, "name"));
            item.addProperty("project", "优惠券");
            item.addProperty("worth", "￥" + Store.getString(coupon, "worth"));
            item.addProperty("valid_term", Store.getString(coupon, "start_time") + "至" + Store.getString(coupon, "end_time"));
            item.addProperty("background", String.join("、", scope));
            item.addProperty("unit", "");
        } else {
            return null;
        }
        return item;
    }

    // ---- endpoints ----

    /** Members whose mobile or name holds the keywords. */
    private static JsonObject searchUser(Store store, Req req) {
        String keywords = req.str("keywords", "");
        JsonArray users = new JsonArray();
        for (JsonObject user : store.table("users")) {
            if (String.valueOf(Store.getString(user, "mobile")).contains(keywords)
                    || String.valueOf(Store.getString(user, "name")).contains(keywords)) {
                users.add(userView(user));
            }
        }
        return ok(users);
    }

    /** The member's cards that are not returned. */
    private static JsonObject userCards(Store store, Req req) {
        JsonArray cards = new JsonArray();
        for (JsonObject userCard : store.where("user_cards", "user_id", req.intOf("user_id", 0))) {
            if (!ClientRoutes.returned(userCard)) {
                cards.add(userCardView(store, userCard));
            }
        }
        return ok(cards);
    }

    /** Adds a member after checking the SMS code sent by addUserMsg. */
    private static JsonObject saveUser(Store store, Req req) {
        String mobile = req.str("mobile", "");
        if (req.str("name", "").isEmpty()) {
            return fail(500, "请输入会员姓名");
        }
        if (!store.checkCode(mobile, req.str("phone_code", ""))) {
            return fail(500, "验证码错误");
        }
        if (!store.where("users", "mobile", mobile).isEmpty()) {
            return fail(500, "该手机号已是会员");
        }
        JsonObject user = new JsonObject();
        int id = store.nextId("users");
        user.addProperty("id", id);
        user.addProperty("user_no", String.valueOf(10000000 + id));
        user.addProperty("name", req.str("name"));
        user.addProperty("avatar", req.str("avatar", ""));
        user.addProperty("sex", req.str("sex", "1"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", req.str("password", ""));
        user.addProperty("id_card_no", req.str("id_card_no", ""));
        user.addProperty("email", req.str("email", ""));
        user.add("tags", Store.array(req.list("tags")));
        user.addProperty("remarks", req.str("remarks", ""));
        user.addProperty("balance", Store.money(req.doubleOf("balance", 0)));
        user.addProperty("score", req.intOf("score", 0));
        store.insert("users", user);
        return ok("添加会员成功", null);
    }

    /** Adds a baby, or updates it when baby_id is sent; answers the baby (SaveBabyEntity). */
    private static JsonObject saveBaby(Store store, Req req) {
        if (req.str("name", "").isEmpty()) {
            return fail(500, "请输入宝宝名字");
        }
        JsonObject baby;
        int babyId = req.intOf("baby_id", 0);
        if (babyId > 0) {
            baby = store.find("babies", babyId);
            if (baby == null) {
                return fail(500, "宝宝不存在");
            }
            baby.addProperty("updated_at", Store.now());
        } else {
            baby = new JsonObject();
            int id = store.nextId("babies");
            baby.addProperty("id", id);
            baby.addProperty("baby_no", String.valueOf(20000000 + id));
            baby.addProperty("user_id", req.intOf("user_id", 0));
            baby.addProperty("score", 0);
            store.insert("babies", baby);
        }
        baby.addProperty("header", req.str("header", ""));
        baby.addProperty("name", req.str("name"));
        baby.addProperty("sex", req.str("sex", "1"));
        baby.addProperty("age", req.intOf("age", 0));
        baby.addProperty("birthday", req.str("birthday", ""));
        baby.addProperty("relation", req.str("relation", ""));
        baby.add("tags", Store.array(req.list("tags")));
        baby.addProperty("driver_level", req.str("driver_level", ""));
        return ok("保存成功", babyView(store, baby));
    }
}
