// Stand-in for the app's backend server: the clients of the manager centre (list, cards, coupons,
// courses, card return, baby binding, balance, points and write-off records).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Clients area. It reads the members' tables of MemberRoutes ("users", "babies", "cards",
 * "user_cards") and these tables, which the buying and write-off areas fill:
 * "user_cards" also: deleted_at (set when the card is returned: it then leaves the lists).
 * "refunds": user_id, user_card_id, card_id, business_id, amount, admin_id, created_at.
 * "user_coupons": user_id, coupon_id (a row of "coupons": name, type 1 cash / 2 discount /
 * 3 trial, worth, discount, business_id [..], end_time), status (0 unused, 1 used), end_time
 * (optional, else the coupon's), created_at.
 * "user_lessons": user_id, lesson_id (lessons a member bought); a member's courses are these and
 * the lessons of the classes their babies joined ("joiners").
 * "balance_records" and "points_records": user_id, amount (signed number), remarks, created_at.
 * "check_logs": user_card_id, user_id, baby_id, business_id, car_id (0 none), check_num,
 * order_no, created_at (one per write-off of a member's card).
 * A client is a member (is_vip 1) when they hold a card that is not returned or have a balance.
 */
public class ClientRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/userList", req -> userList(store, req));
        server.route("work/userCardList", req -> userCardList(store, req));
        server.route("work/userCoupon", req -> userCoupon(store, req));
        server.route("work/userLesson", req -> userLesson(store, req));
        server.route("work/refundDetail", req -> refundDetail(store, req));
        server.route("work/refundSms", req -> {
            JsonObject user = store.find("users", req.intOf("user_id", 0));
            if (user == null) {
                return fail(500, "客户不存在");
            }
            store.makeCode(Store.getString(user, "mobile"));
            return ok("验证码已发送", null);
        });
        server.route("work/refundUserCard", req -> refundUserCard(store, req));
        server.route("work/bindBaby", req -> bindBaby(store, req));
        server.route("work/balanceRecord", req -> records(store, req, "balance_records", false));
        server.route("work/pointsRecord", req -> records(store, req, "points_records", true));
        server.route("work/checkLog", req -> checkLog(store, req));
    }

    static boolean returned(JsonObject userCard) {
        return userCard.has("deleted_at") && !userCard.get("deleted_at").isJsonNull();
    }

    /** The member's cards that are not returned. */
    private static List<JsonObject> activeCards(Store store, int userId) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject userCard : store.where("user_cards", "user_id", userId)) {
            if (!returned(userCard)) {
                cards.add(userCard);
            }
        }
        return cards;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    private static String sexText(JsonObject row) {
        int sex = Store.getInt(row, "sex");
        return sex == 1 ? "男" : sex == 2 ? "女" : "未知";
    }

    // ---- clients ----

    /** ClientManagerListEntity: one page of clients whose name, mobile or number holds the keywords, with the counts. */
    private static JsonObject userList(Store store, Req req) {
        String keywords = req.str("keywords", "");
        List<JsonObject> clients = new ArrayList<>();
        int vip = 0;
        for (JsonObject user : newestFirst(store.table("users"))) {
            if (!keywords.isEmpty() && !String.valueOf(Store.getString(user, "name")).contains(keywords)
                    && !String.valueOf(Store.getString(user, "mobile")).contains(keywords)
                    && !String.valueOf(Store.getString(user, "user_no")).contains(keywords)) {
                continue;
            }
            JsonObject client = clientView(store, user);
            vip += Store.getInt(client, "is_vip");
            clients.add(client);
        }
        JsonObject data = new JsonObject();
        data.add("data", BackendServer.page(clients, req.intOf("page", 1), req.intOf("limit", 10)));
        data.addProperty("all_user", clients.size());
        data.addProperty("vip_count", vip);
        data.addProperty("nip_count", clients.size() - vip);
        return ok(data);
    }

    /** One client as ClientManagerListEntity's DataBean reads it. */
    private static JsonObject clientView(Store store, JsonObject user) {
        int id = Store.getInt(user, "id");
        double balance = Store.getDouble(user, "balance");
        JsonObject view = new JsonObject();
        view.addProperty("id", id);
        view.addProperty("user_no", Store.getString(user, "user_no"));
        view.addProperty("name", Store.getString(user, "name"));
        view.addProperty("avatar", Store.getString(user, "avatar"));
        view.addProperty("mobile", Store.getString(user, "mobile"));
        view.addProperty("sex_text", sexText(user));
        view.addProperty("is_vip", !activeCards(store, id).isEmpty() || balance > 0 ? 1 : 0);
        view.addProperty("babys", store.where("babies", "user_id", id).size());
        view.addProperty("balance", String.format("%.2f", balance));
        view.addProperty("score", String.valueOf(Store.getInt(user, "score")));
        view.addProperty("id_card_no", Store.getString(user, "id_card_no"));
        view.addProperty("email", Store.getString(user, "email"));
        view.addProperty("remarks", Store.getString(user, "remarks"));
        view.add("tags", user.has("tags") && user.get("tags").isJsonArray() ? user.get("tags").deepCopy() : new JsonArray());
        view.addProperty("created_at", Store.getString(user, "created_at"));
        return view;
    }

    // ---- cards ----

    /** List of ClientCardEntity: the member's cards, of the businesses in business_id when any are sent. */
    private static JsonObject userCardList(Store store, Req req) {
        List<String> businesses = req.list("business_id");
        JsonArray cards = new JsonArray();
        for (JsonObject userCard : activeCards(store, req.intOf("user_id", 0))) {
            JsonObject card = store.find("cards", Store.getInt(userCard, "card_id"));
            if (businesses.isEmpty() || (card != null && businesses.contains(String.valueOf(Store.getInt(card, "business_id"))))) {
                cards.add(clientCardView(store, userCard));
            }
        }
        return ok(cards);
    }

    /** A member's card as ClientCardEntity reads it (status 0 expired, 1 valid). */
    private static JsonObject clientCardView(Store store, JsonObject userCard) {
        JsonObject full = MemberRoutes.userCardView(store, userCard);
        JsonObject card = full.getAsJsonObject("card");
        int type = Store.getInt(card, "type");
        String endTime = Store.getString(userCard, "end_time");
        boolean expired = endTime != null && endTime.length() >= 10 && LocalDate.parse(endTime.substring(0, 10)).isBefore(LocalDate.now());
        JsonObject view = new JsonObject();
        view.addProperty("id", Store.getInt(userCard, "id"));
        view.addProperty("user_id", Store.getInt(userCard, "user_id"));
        view.addProperty("card_id", Store.getInt(userCard, "card_id"));
        view.addProperty("baby_id", Store.getInt(userCard, "baby_id"));
        view.addProperty("type", MemberRoutes.cardTypeText(type));
        view.addProperty("type_value", type);
        view.addProperty("status", expired ? 0 : 1);
        view.addProperty("reason", Store.getString(full, "reason"));
        view.addProperty("use_times", Store.getInt(userCard, "use_times"));
        view.addProperty("all_times", Store.getInt(userCard, "all_times"));
        view.addProperty("left", type == 1 ? Math.max(0, Store.getInt(userCard, "all_times") - Store.getInt(userCard, "use_times")) : 0);
        view.addProperty("check_times", store.where("check_logs", "user_card_id", Store.getInt(userCard, "id")).size());
        view.addProperty("end_time", endTime);
        view.addProperty("valid_text", endTime == null || endTime.isEmpty() ? "长期有效" : "有效期至" + endTime.substring(0, Math.min(10, endTime.length())));
        view.addProperty("week", Store.getString(full, "week"));
        view.addProperty("bg_img", Store.getString(full, "card_bg"));
        view.addProperty("created_at", Store.getString(userCard, "created_at"));
        JsonObject cardItem = new JsonObject();
        for (String key : new String[]{"id", "business_id", "kind_of", "type", "use_times", "is_long", "circle_num",
                "day_limit", "person_limit", "valid_day", "circle_type", "check_points", "status"}) {
            cardItem.addProperty(key, Store.getInt(card, key));
        }
        for (String key : new String[]{"card_name", "vip_price", "market_price", "avg_price", "refund_percent",
                "remarks", "start_day", "end_day", "user_level", "created_at", "updated_at"}) {
            cardItem.addProperty(key, Store.getString(card, key));
        }
        cardItem.addProperty("week", Store.getString(full, "week"));
        view.add("card", cardItem);
        JsonObject baby = store.find("babies", Store.getInt(userCard, "baby_id"));
        if (baby != null) {
            JsonObject babyItem = new JsonObject();
            babyItem.addProperty("id", Store.getInt(baby, "id"));
            babyItem.addProperty("name", Store.getString(baby, "name"));
            view.add("baby", babyItem);
        }
        return view;
    }

    /** Binds one of the member's own babies to a card that is not returned nor expired. */
    private static JsonObject bindBaby(Store store, Req req) {
        JsonObject userCard = store.find("user_cards", req.intOf("user_card_id", 0));
        if (userCard == null || returned(userCard)) {
            return fail(500, "会员卡不存在");
        }
        JsonObject baby = store.find("babies", req.intOf("baby_id", 0));
        if (baby == null) {
            return fail(500, "宝宝不存在");
        }
        if (Store.getInt(baby, "user_id") != Store.getInt(userCard, "user_id")) {
            return fail(500, "该宝宝不是此会员的宝宝");
        }
        if (Store.getInt(clientCardView(store, userCard), "status") == 0) {
            return fail(500, "已过期卡无法再绑定宝宝");
        }
        userCard.addProperty("baby_id", Store.getInt(baby, "id"));
        return ok("绑定成功", null);
    }

    /**
     * Returns a card with the SMS code sent to the member by refundSms: the card is marked
     * returned, a refund row is written, and for a stored-value card the amount leaves the balance
     * (with a balance record). The amount can't pass the card's price (nor the balance).
     */
    private static JsonObject refundUserCard(Store store, Req req) {
        JsonObject userCard = store.find("user_cards", req.intOf("id", 0));
        if (userCard == null) {
            return fail(500, "会员卡不存在");
        }
        if (returned(userCard)) {
            return fail(500, "该卡已退");
        }
        JsonObject user = store.find("users", Store.getInt(userCard, "user_id"));
        if (user == null) {
            return fail(500, "客户不存在");
        }
        if (!store.checkCode(Store.getString(user, "mobile"), req.str("code", ""))) {
            return fail(500, "验证码错误");
        }
        double amount = Store.money(req.doubleOf("refund_amount", -1));
        if (amount <= 0) {
            return fail(500, "请输入正确的退款金额");
        }
        JsonObject card = store.find("cards", Store.getInt(userCard, "card_id"));
        if (card != null && amount > Store.getDouble(card, "vip_price")) {
            return fail(500, "退款金额不能超过购卡金额");
        }
        boolean storedValue = card != null && Store.getInt(card, "type") == 3;
        double balance = Store.getDouble(user, "balance");
        if (storedValue && amount > balance) {
            return fail(500, "会员余额不足");
        }
        JsonObject staff = req.staff();
        userCard.addProperty("deleted_at", Store.now());
        JsonObject refund = new JsonObject();
        refund.addProperty("user_id", Store.getInt(user, "id"));
        refund.addProperty("user_card_id", Store.getInt(userCard, "id"));
        refund.addProperty("card_id", Store.getInt(userCard, "card_id"));
        refund.addProperty("business_id", card == null ? 0 : Store.getInt(card, "business_id"));
        refund.addProperty("amount", amount);
        refund.addProperty("admin_id", staff == null ? 0 : Store.getInt(staff, "id"));
        store.insert("refunds", refund);
        if (storedValue) {
            user.addProperty("balance", Store.money(balance - amount));
            JsonObject record = new JsonObject();
            record.addProperty("user_id", Store.getInt(user, "id"));
            record.addProperty("amount", -amount);
            record.addProperty("remarks", "退卡：" + Store.getString(card, "card_name"));
            store.insert("balance_records", record);
        }
        return ok("退卡成功", null);
    }

    /** ReturnCardDetailEntity: the refund of the returned card whose id is sent. */
    private static JsonObject refundDetail(Store store, Req req) {
        List<JsonObject> refunds = store.where("refunds", "user_card_id", req.intOf("id", 0));
        if (refunds.isEmpty()) {
            return fail(500, "退卡记录不存在");
        }
        JsonObject refund = refunds.get(refunds.size() - 1);
        JsonObject user = store.find("users", Store.getInt(refund, "user_id"));
        JsonObject staff = store.find("staff", Store.getInt(refund, "admin_id"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("mobile", user == null ? "" : Store.getString(user, "mobile"));
        JsonObject admin = new JsonObject();
        admin.addProperty("name", staff == null ? "" : Store.getString(staff, "name"));
        JsonObject data = new JsonObject();
        data.addProperty("refund_amount", String.format("%.2f", Store.getDouble(refund, "amount")));
        data.addProperty("created_at", Store.getString(refund, "created_at"));
        data.add("user_info", userInfo);
        data.add("admin", admin);
        return ok(data);
    }

    // ---- coupons and courses ----

    /** List of UserCouponListEntity: the member's coupons, shown with status 1 when unused and not expired. */
    private static JsonObject userCoupon(Store store, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(store.where("user_coupons", "user_id", req.intOf("user_id", 0)))) {
            JsonObject coupon = store.find("coupons", Store.getInt(row, "coupon_id"));
            if (coupon == null) {
                continue;
            }
            String endTime = Store.getString(row, "end_time");
            if (endTime == null || endTime.isEmpty()) {
                endTime = Store.getString(coupon, "end_time");
            }
            boolean expired = endTime != null && endTime.length() >= 10 && LocalDate.parse(endTime.substring(0, 10)).isBefore(LocalDate.now());
            int type = Store.getInt(coupon, "type");
            JsonObject couponItem = new JsonObject();
            couponItem.addProperty("name", Store.getString(coupon, "name"));
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.getInt(row, "id"));
            item.addProperty("status", Store.getInt(row, "status") == 0 && !expired ? 1 : 0);
            item.addProperty("coupon_type", CouponRoutes.typeText(type));
            item.addProperty("coupon_value", CouponRoutes.couponValue(coupon));
            item.addProperty("coupon_unit", type == 1 ? "元" : type == 2 ? "折" : "次");
            item.addProperty("business", Store.getString(CouponRoutes.couponView(store, coupon), "business"));
            item.addProperty("end_time", endTime == null ? "" : endTime);
            item.add("coupon", couponItem);
            list.add(item);
        }
        return ok(list);
    }

    /** List of UserCourseListEntity: the lessons the member bought or whose classes their babies joined. */
    private static JsonObject userLesson(Store store, Req req) {
        int userId = req.intOf("user_id", 0);
        Set<Integer> lessonIds = new LinkedHashSet<>();
        for (JsonObject row : store.where("user_lessons", "user_id", userId)) {
            lessonIds.add(Store.getInt(row, "lesson_id"));
        }
        for (JsonObject joiner : store.where("joiners", "user_id", userId)) {
            JsonObject lessonClass = CourseRoutes.findClass(store, Store.getInt(joiner, "class_id"));
            if (lessonClass != null) {
                lessonIds.add(Store.getInt(lessonClass.getAsJsonObject("lesson"), "id"));
            }
        }
        JsonArray list = new JsonArray();
        for (int lessonId : lessonIds) {
            JsonObject lesson = store.find("lessons", lessonId);
            if (lesson == null) {
                continue;
            }
            JsonObject relate = new JsonObject();
            relate.addProperty("name", Store.getString(lesson, "name"));
            JsonObject item = new JsonObject();
            item.addProperty("lesson_id", lessonId);
            item.addProperty("lesson_classes", lesson.has("classes") ? lesson.getAsJsonArray("classes").size() : 0);
            item.addProperty("lesson_type", Store.getString(lesson, "type_text"));
            item.add("relate_lesson", relate);
            list.add(item);
        }
        return ok(list);
    }

    // ---- records ----

    /** BalanceEntity: one page of a member's balance or points records, newest first. */
    private static JsonObject records(Store store, Req req, String table, boolean points) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(store.where(table, "user_id", req.intOf("user_id", 0)))) {
            JsonElement amount = row.get("amount");
            String text;
            if (amount != null && amount.isJsonPrimitive() && amount.getAsJsonPrimitive().isNumber()) {
                text = points ? String.format("%+d", (int) amount.getAsDouble()) : String.format("%+.2f", amount.getAsDouble());
            } else {
                text = amount == null || amount.isJsonNull() ? "" : amount.getAsString();
            }
            JsonObject item = new JsonObject();
            item.addProperty("remarks", Store.getString(row, "remarks"));
            item.addProperty("created_at", Store.getString(row, "created_at"));
            item.addProperty("amount", text);
            rows.add(item);
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    /** ClientHXRecord: one page of the write-offs of one member's card, newest first. */
    private static JsonObject checkLog(Store store, Req req) {
        int userCardId = req.intOf("user_card_id", 0);
        JsonObject userCard = store.find("user_cards", userCardId);
        JsonObject card = userCard == null ? null : store.find("cards", Store.getInt(userCard, "card_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(store.where("check_logs", "user_card_id", userCardId))) {
            JsonObject baby = store.find("babies", Store.getInt(row, "baby_id"));
            JsonObject babyInfo = new JsonObject();
            babyInfo.addProperty("header", baby == null ? "" : Store.getString(baby, "header"));
            babyInfo.addProperty("name", baby == null ? "" : Store.getString(baby, "name"));
            babyInfo.addProperty("sex_text", baby == null ? "" : sexText(baby));
            babyInfo.addProperty("age", baby == null ? 0 : Store.getInt(baby, "age"));
            int businessId = row.has("business_id") ? Store.getInt(row, "business_id") : card == null ? 0 : Store.getInt(card, "business_id");
            JsonObject business = store.find("businesses", businessId);
            JsonObject car = store.find("cars", Store.getInt(row, "car_id"));
            JsonObject item = new JsonObject();
            item.add("baby_info", babyInfo);
            item.addProperty("show_time", Store.getString(row, "created_at"));
            item.addProperty("business_name", business == null ? "" : Store.getString(business, "business_name"));
            item.addProperty("car", car == null ? "" : Store.getString(car, "car_no"));
            item.addProperty("check_num", row.has("check_num") ? Store.getInt(row, "check_num") : 1);
            item.addProperty("order_no", Store.getString(row, "order_no") == null ? "" : Store.getString(row, "order_no"));
            rows.add(item);
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }
}
