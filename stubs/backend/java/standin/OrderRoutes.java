// Stand-in for the app's backend server: buying cards and combos for a member, using a member's
// card, the quick sale, coupons for an order, paying and cancelling orders, and the write-off
// (check) and paid order lists.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Orders area. Tables and their row keys (money as numbers):
 * "orders": id, order_no, user_id (0 walk-in), mobile, business_id (only when every item is of one
 * business), goods_type (1 card, 2 combo, 3 quick sale), goods [{goods_id, goods_type, goods_name,
 * goods_price, card_type (text), goods_num, baby_id}], total_amount, coupon_amount, discount
 * (amount taken off by hand), need_pay, real_pay (amount paid), cash (cash received), pay_way
 * (0 none, 1 cash, 2 balance), user_coupon_id, score (points earned), status (0 unpaid, 1 paid,
 * -1 closed), left_limit (Unix seconds; an unpaid order closes after it), pay_time, cancel_reason,
 * sub_user (staff name), remarks, created_at, updated_at.
 * "check_orders" (write-off orders): id, order_no, user_id (0 walk-in), mobile, baby_id, card_id,
 * user_card_id (0 for a quick sale), pay_order_id (the quick sale's order, else 0), business_id,
 * check_num, check_points, operator_name, status (0 waiting for a car, 1 done, -1 closed),
 * cancel_reason, created_at, updated_at. A business whose row has use_car 1 queues each write-off
 * for a car (CarLineRoutes' "lines", same id); the others are done at once.
 * "check_logs" (one per write-off, read by ClientRoutes and MemberRoutes): user_card_id (0 for a
 * quick sale), user_id, baby_id, business_id, car_id (set when a car is arranged), check_num,
 * order_no, check_order_id, created_at.
 * "coupons" (coupon products, as saveCoupon sends them): id, name, type (1 cash, 2 discount in
 * tenths, 3 trial: one item free), start_time, end_time (valid dates), worth, discount,
 * min_consume, person_limit, get_way (1 fixed period, 2 new member, 3 paid amount reaches
 * standard), standard, register_days, give_start_time, give_end_time, business_id [ids; empty for
 * all], status (1 on; absent counts as on).
 * "user_coupons": id, user_id, coupon_id, coupon_no, status (0 unused, 1 used), order_id (where it
 * came from), used_order_id, coupon_amount (what it took off), created_at.
 * "balance_records" and "points_records" (read by ClientRoutes): user_id, amount (signed number),
 * remarks, created_at.
 * "user_lessons" (lessons from a combo): user_id, lesson_id, baby_id, order_id, created_at.
 * "user_goods" (goods from a combo, picked up by scan; GoodsRoutes): user_id, goods_id, num,
 * combination_id, order_id, order_no, status (0 not picked up, 1 picked up), created_at; the
 * goods' "stock" goes down.
 * An order also carries goods_id, goods_name and num of its (first) line, as StatisticsRoutes reads.
 * Paying delivers what was bought: a count or term card becomes num "user_cards"; a stored-value
 * card adds use_times (its face value) to the member's balance; a combo gives its cards, lessons,
 * goods and coupons; a quick sale writes one check order per baby. Coupons with get_way 3 whose
 * standard the paid amount reaches are given to the member.
 */
public class OrderRoutes {

    private static final int PAY_MINUTES = 15;
    private static final DateTimeFormatter NUMBER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** A card or combo on sale, with its unit price and the businesses it covers. */
    private static class Item {
        int goodsType;
        JsonObject row;
        String name;
        double price;
        Set<Integer> businesses = new HashSet<>();
    }

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/shopCards", req -> shopCards(store, req));
        server.route("work/buyCheckOut", req -> buyCheckOut(store, req));
        server.route("work/userCoupons", req -> userCoupons(store, req));
        server.route("work/subOrder", req -> subOrder(store, req));
        server.route("work/payOrder", req -> payOrder(store, req));
        server.route("work/checkCard", req -> checkCard(store, req));
        server.route("work/mobileBaby", req -> mobileBaby(store, req));
        server.route("work/quickCheckOut", req -> quickCheckOut(store, req));
        server.route("work/quickCoupon", req -> quickCoupon(store, req));
        server.route("work/quickBuy", req -> quickBuy(store, req));
        server.route("work/payQuick", req -> payQuick(store, req));
        server.route("work/checkOrderList", req -> checkOrderList(store, req));
        server.route("work/checkOrderInfo", req -> {
            JsonObject check = store.find("check_orders", req.intOf("check_id", 0));
            return check == null ? fail(500, "订单不存在") : ok(checkOrderDetail(store, check));
        });
        server.route("admin/cancelLine", req -> cancelLine(store, req));
        server.route("work/cancelOrder", req -> cancelOrder(store, req));
        server.route("work/orderList", req -> orderList(store, req));
        server.route("work/orderInfo", req -> {
            closeExpired(store);
            JsonObject order = store.find("orders", req.intOf("order_id", 0));
            return order == null ? fail(500, "订单不存在") : ok(orderDetail(store, order));
        });
    }

    // ---- helpers ----

    static String yuan(double value) {
        return String.format("%.2f", value);
    }

    private static String staffName(Req req) {
        JsonObject staff = req.staff();
        return staff == null ? "" : Store.getString(staff, "name");
    }

    private static String number(String prefix, int id) {
        return prefix + LocalDateTime.now().format(NUMBER) + String.format("%04d", id);
    }

    private static String text(JsonObject row, String key) {
        String value = Store.getString(row, key);
        return value == null ? "" : value;
    }

    private static List<Integer> ids(JsonObject row, String key) {
        List<Integer> ids = new ArrayList<>();
        JsonElement value = row == null ? null : row.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement id : value.getAsJsonArray()) {
                ids.add(Store.parseInt(id.getAsString(), 0));
            }
        }
        return ids;
    }

    private static JsonObject memberByMobile(Store store, String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        List<JsonObject> users = store.where("users", "mobile", mobile);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The card (goods_type 1) or combo (2) on sale with this id, or null. */
    private static Item item(Store store, int goodsType, int goodsId) {
        Item item = new Item();
        item.goodsType = goodsType;
        if (goodsType == 1) {
            item.row = store.find("cards", goodsId);
            if (item.row == null || Store.getInt(item.row, "status") != 1) {
                return null;
            }
            item.name = Store.getString(item.row, "card_name");
            int businessId = Store.getInt(item.row, "business_id");
            if (businessId > 0) {
                item.businesses.add(businessId);
            }
        } else if (goodsType == 2) {
            item.row = store.find("combos", goodsId);
            if (item.row == null || Store.getInt(item.row, "status") != 1) {
                return null;
            }
            item.name = Store.getString(item.row, "comb_name");
            for (JsonObject entry : comboEntries(item.row)) {
                if (Store.getInt(entry, "goods_type") == 1) {
                    int businessId = Store.getInt(store.find("cards", Store.getInt(entry, "goods_id")), "business_id");
                    if (businessId > 0) {
                        item.businesses.add(businessId);
                    }
                }
            }
        } else {
            return null;
        }
        item.price = Store.getDouble(item.row, "vip_price");
        return item;
    }

    /** An order's goods lines. */
    private static JsonArray lines(JsonObject order) {
        JsonElement goods = order.get("goods");
        return goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> comboEntries(JsonObject combo) {
        List<JsonObject> entries = new ArrayList<>();
        JsonElement goods = combo.get("combine_goods");
        if (goods != null && goods.isJsonArray()) {
            for (JsonElement entry : goods.getAsJsonArray()) {
                entries.add(entry.getAsJsonObject());
            }
        }
        return entries;
    }

    /** How many more the member may buy: the card's person_limit or the combo's buy_limit (none: 99) less what they bought. */
    private static int remainingLimit(Store store, JsonObject user, Item item) {
        int limit = Store.parseInt(Store.getString(item.row, item.goodsType == 1 ? "person_limit" : "buy_limit"), -1);
        if (limit <= 0) {
            return 99;
        }
        int bought = 0;
        for (JsonObject order : store.where("orders", "user_id", Store.getInt(user, "id"))) {
            if (Store.getInt(order, "status") != 1) {
                continue;
            }
            for (JsonElement line : lines(order)) {
                JsonObject goods = line.getAsJsonObject();
                if (Store.getInt(goods, "goods_type") == item.goodsType && Store.getInt(goods, "goods_id") == Store.getInt(item.row, "id")) {
                    bought += Store.getInt(goods, "goods_num");
                }
            }
        }
        return Math.max(0, limit - bought);
    }

    // ---- coupons ----

    /** Why a coupon cannot be used on an order of these businesses and amount (amount < 0: not known), or null. */
    private static String couponProblem(JsonObject coupon, Set<Integer> businesses, double amount) {
        if (coupon.has("status") && Store.getInt(coupon, "status") != 1) {
            return "优惠券已下架";
        }
        String today = Store.today();
        String start = text(coupon, "start_time");
        String end = text(coupon, "end_time");
        if ((!start.isEmpty() && start.substring(0, Math.min(10, start.length())).compareTo(today) > 0)
                || (!end.isEmpty() && end.substring(0, Math.min(10, end.length())).compareTo(today) < 0)) {
            return "优惠券不在有效期内";
        }
        List<Integer> scope = ids(coupon, "business_id");
        if (!scope.isEmpty()) {
            boolean matches = false;
            for (int businessId : businesses) {
                matches |= scope.contains(businessId);
            }
            if (!matches) {
                return "该优惠券不适用于当前商品";
            }
        }
        double minConsume = Store.getDouble(coupon, "min_consume");
        if (Store.getInt(coupon, "type") == 1 && amount >= 0 && amount < minConsume) {
            return "未满足优惠券使用条件（满" + yuan(minConsume) + "元可用）";
        }
        return null;
    }

    /** The amount a coupon takes off an order: cash worth, the discount (8 = 80%), or one item's price. */
    private static double couponValue(JsonObject coupon, double amount, double unitPrice) {
        int type = Store.getInt(coupon, "type");
        double value;
        if (type == 1) {
            value = Store.getDouble(coupon, "worth");
        } else if (type == 2) {
            double discount = Store.getDouble(coupon, "discount");
            double rate = discount > 10 ? discount / 100 : discount / 10;
            value = rate > 0 && rate < 1 ? amount * (1 - rate) : 0;
        } else {
            value = unitPrice;
        }
        return Store.money(Math.max(0, Math.min(value, amount)));
    }

    /** A member's coupon as CanUseCouponEntity.CanUseBean; worth is what it takes off this order. */
    private static JsonObject couponView(Store store, JsonObject userCoupon, JsonObject coupon, double value) {
        JsonObject view = new JsonObject();
        view.addProperty("id", Store.getInt(coupon, "id"));
        view.addProperty("user_coupon_id", Store.getInt(userCoupon, "id"));
        view.addProperty("coupon_no", text(userCoupon, "coupon_no"));
        view.addProperty("name", text(coupon, "name"));
        for (String key : new String[]{"type", "person_limit", "get_way", "register_days", "status"}) {
            view.addProperty(key, Store.getInt(coupon, key));
        }
        for (String key : new String[]{"start_time", "end_time", "min_consume", "give_start_time", "give_end_time", "created_at", "updated_at"}) {
            view.addProperty(key, text(coupon, key));
        }
        view.add("discount", coupon.get("discount"));
        view.add("standard", coupon.get("standard"));
        view.addProperty("worth", yuan(value));
        List<String> names = new ArrayList<>();
        JsonArray businessIds = new JsonArray();
        for (int businessId : ids(coupon, "business_id")) {
            businessIds.add(String.valueOf(businessId));
            JsonObject business = store.find("businesses", businessId);
            if (business != null) {
                names.add(Store.getString(business, "business_name"));
            }
        }
        view.add("business_id", businessIds);
        view.addProperty("business_name", names.isEmpty() ? "全部业务" : String.join("、", names));
        return view;
    }

    /**
     * CanUseCouponEntity: the member's unused coupons, split by whether they fit an order of these
     * businesses and amount (checkAmount < 0: not known); worth is reckoned on valueAmount.
     */
    private static JsonObject couponLists(Store store, int userId, Set<Integer> businesses, double checkAmount,
                                          double valueAmount, double unitPrice) {
        JsonArray canUse = new JsonArray();
        JsonArray cannotUse = new JsonArray();
        for (JsonObject userCoupon : store.where("user_coupons", "user_id", userId)) {
            JsonObject coupon = store.find("coupons", Store.getInt(userCoupon, "coupon_id"));
            if (coupon == null || Store.getInt(userCoupon, "status") != 0) {
                continue;
            }
            String problem = couponProblem(coupon, businesses, checkAmount);
            JsonObject view = couponView(store, userCoupon, coupon, couponValue(coupon, valueAmount, unitPrice));
            if (problem == null) {
                canUse.add(view);
            } else {
                view.addProperty("reason", problem);
                cannotUse.add(view);
            }
        }
        JsonObject data = new JsonObject();
        data.add("can_use", canUse);
        data.add("cannot_use", cannotUse);
        return data;
    }

    /** The member's unused coupon with this user_coupons id, or null. */
    private static JsonObject usableUserCoupon(Store store, int userCouponId, JsonObject user) {
        JsonObject userCoupon = store.find("user_coupons", userCouponId);
        if (userCoupon == null || user == null || Store.getInt(userCoupon, "user_id") != Store.getInt(user, "id")
                || Store.getInt(userCoupon, "status") != 0) {
            return null;
        }
        return userCoupon;
    }

    static void giveCoupon(Store store, int userId, JsonObject coupon, int orderId) {
        JsonObject userCoupon = new JsonObject();
        int id = store.nextId("user_coupons");
        userCoupon.addProperty("id", id);
        userCoupon.addProperty("user_id", userId);
        userCoupon.addProperty("coupon_id", Store.getInt(coupon, "id"));
        userCoupon.addProperty("coupon_no", number("C", id));
        userCoupon.addProperty("status", 0);
        userCoupon.addProperty("order_id", orderId);
        store.insert("user_coupons", userCoupon);
    }

    // ---- paying ----

    /** Why this payment cannot be made, or null: cash must cover need, balance needs a member, the password and enough money. */
    private static JsonObject payProblem(JsonObject user, int payWay, double need, String cash, String password, boolean checkPassword) {
        if (payWay == 1) {
            if (Store.parseDouble(cash, -1) < 0) {
                return fail(500, "请输入实收现金数额");
            }
            if (Store.parseDouble(cash, 0) + 0.001 < need) {
                return fail(500, "实收现金不足");
            }
            return null;
        }
        if (payWay == 2) {
            if (user == null) {
                return fail(500, "非会员不能使用余额支付");
            }
            if (checkPassword && (password == null || !password.equals(Store.getString(user, "password")))) {
                return fail(500, "支付密码错误");
            }
            if (Store.getDouble(user, "balance") + 0.001 < need) {
                return fail(500, "余额不足");
            }
            return null;
        }
        return fail(500, "请选择支付方式");
    }

    /** Changes the member's balance ("balance") or points ("score") and records it. */
    private static void record(Store store, JsonObject user, String key, double change, String remarks) {
        double value = Store.money(Store.getDouble(user, key) + change);
        if (key.equals("score")) {
            user.addProperty(key, (int) value);
        } else {
            user.addProperty(key, value);
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", Store.getInt(user, "id"));
        record.addProperty("amount", Store.money(change));
        record.addProperty("remarks", remarks);
        store.insert(key.equals("score") ? "points_records" : "balance_records", record);
    }

    /** Marks the order paid, takes the balance, uses the coupon and delivers what was bought. */
    private static void settle(Store store, JsonObject order, int payWay, String cash, String staff) {
        JsonObject user = store.find("users", Store.getInt(order, "user_id"));
        double need = Store.getDouble(order, "need_pay");
        order.addProperty("status", 1);
        order.addProperty("pay_way", payWay);
        order.addProperty("real_pay", need);
        order.addProperty("cash", payWay == 1 ? Store.money(Store.parseDouble(cash, need)) : 0);
        order.addProperty("pay_time", Store.now());
        order.addProperty("updated_at", Store.now());
        JsonObject userCoupon = store.find("user_coupons", Store.getInt(order, "user_coupon_id"));
        if (userCoupon != null) {
            userCoupon.addProperty("status", 1);
            userCoupon.addProperty("used_order_id", Store.getInt(order, "id"));
            userCoupon.addProperty("coupon_amount", Store.getDouble(order, "coupon_amount"));
        }
        if (user != null) {
            if (payWay == 2) {
                record(store, user, "balance", -need, "余额支付：订单" + Store.getString(order, "order_no"));
            }
            int score = (int) need;
            order.addProperty("score", score);
            if (score > 0) {
                record(store, user, "score", score, "消费：订单" + Store.getString(order, "order_no"));
            }
        }
        for (JsonElement line : lines(order)) {
            deliver(store, order, line.getAsJsonObject(), user, staff);
        }
        if (user != null) {
            for (JsonObject coupon : gifts(store, user, need)) {
                giveCoupon(store, Store.getInt(user, "id"), coupon, Store.getInt(order, "id"));
            }
        }
    }

    /** The coupons (get_way 3) that a payment of need earns the member, within each one's per-member limit. */
    private static List<JsonObject> gifts(Store store, JsonObject user, double need) {
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject coupon : store.table("coupons")) {
            // Given whatever the order's businesses: only whether it is on and in date counts here.
            Set<Integer> scope = new HashSet<>(ids(coupon, "business_id"));
            if (Store.getInt(coupon, "get_way") == 3 && couponProblem(coupon, scope, -1) == null
                    && need + 0.001 >= Store.getDouble(coupon, "standard") && Store.getDouble(coupon, "standard") > 0) {
                int held = 0;
                for (JsonObject mine : store.where("user_coupons", "user_id", Store.getInt(user, "id"))) {
                    held += Store.getInt(mine, "coupon_id") == Store.getInt(coupon, "id") ? 1 : 0;
                }
                int limit = Store.getInt(coupon, "person_limit");
                if (limit <= 0 || held < limit) {
                    gifts.add(coupon);
                }
            }
        }
        return gifts;
    }

    /** Gives one paid order line to the member, or writes the quick sale's check orders. */
    private static void deliver(Store store, JsonObject order, JsonObject line, JsonObject user, String staff) {
        int num = Store.getInt(line, "goods_num");
        int babyId = Store.getInt(line, "baby_id");
        int goodsType = Store.getInt(line, "goods_type");
        int orderId = Store.getInt(order, "id");
        if (goodsType == 1) {
            for (int i = 0; i < num; i++) {
                giveCard(store, user, store.find("cards", Store.getInt(line, "goods_id")), babyId);
            }
        } else if (goodsType == 2) {
            JsonObject combo = store.find("combos", Store.getInt(line, "goods_id"));
            for (int i = 0; combo != null && i < num; i++) {
                for (JsonObject entry : comboEntries(combo)) {
                    int id = Store.getInt(entry, "goods_id");
                    int type = Store.getInt(entry, "goods_type");
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", Store.getInt(user, "id"));
                    row.addProperty("order_id", orderId);
                    if (type == 1) {
                        giveCard(store, user, store.find("cards", id), babyId);
                    } else if (type == 2) {
                        row.addProperty("lesson_id", id);
                        row.addProperty("baby_id", babyId);
                        store.insert("user_lessons", row);
                    } else if (type == 3) {
                        JsonObject goods = store.find("goods", id);
                        if (goods != null) {
                            goods.addProperty("stock", Math.max(0, Store.getInt(goods, "stock") - 1));
                        }
                        row.addProperty("goods_id", id);
                        row.addProperty("num", 1);
                        row.addProperty("combination_id", Store.getInt(combo, "id"));
                        row.addProperty("order_no", Store.getString(order, "order_no"));
                        row.addProperty("status", 0);
                        store.insert("user_goods", row);
                    } else if (type == 4) {
                        JsonObject coupon = store.find("coupons", id);
                        if (coupon != null) {
                            giveCoupon(store, Store.getInt(user, "id"), coupon, orderId);
                        }
                    }
                }
            }
        } else if (goodsType == 3) {
            writeOff(store, staff, user, Store.getString(order, "mobile"), store.find("babies", babyId),
                    store.find("cards", Store.getInt(line, "goods_id")), num, 0, orderId);
        }
    }

    /** A bought card: a stored-value card tops up the balance, any other becomes a user card. */
    private static void giveCard(Store store, JsonObject user, JsonObject card, int babyId) {
        if (card == null || user == null) {
            return;
        }
        int type = Store.getInt(card, "type");
        if (type == 3) {
            record(store, user, "balance", Store.getDouble(card, "use_times"), "充值：" + Store.getString(card, "card_name"));
            return;
        }
        JsonObject userCard = new JsonObject();
        userCard.addProperty("user_id", Store.getInt(user, "id"));
        userCard.addProperty("card_id", Store.getInt(card, "id"));
        userCard.addProperty("baby_id", babyId);
        userCard.addProperty("all_times", type == 1 ? Store.getInt(card, "use_times") : 0);
        userCard.addProperty("use_times", 0);
        userCard.addProperty("end_time", Store.getInt(card, "is_long") == 1 ? ""
                : LocalDate.now().plusDays(Store.getInt(card, "valid_day")).toString());
        store.insert("user_cards", userCard);
    }

    /** Writes one check order (and its line-up for a car business) and its check log; the baby earns the card's points. */
    private static JsonObject writeOff(Store store, String staff, JsonObject user, String mobile, JsonObject baby,
                                       JsonObject card, int num, int userCardId, int payOrderId) {
        JsonObject check = new JsonObject();
        int id = store.nextId("check_orders");
        int businessId = Store.getInt(card, "business_id");
        boolean queue = CarLineRoutes.usesCar(store, businessId);
        int points = Store.getInt(card, "check_points") * num;
        check.addProperty("id", id);
        check.addProperty("order_no", number("HX", id));
        check.addProperty("user_id", Store.getInt(user, "id"));
        check.addProperty("mobile", user != null ? text(user, "mobile") : mobile == null ? "" : mobile);
        check.addProperty("baby_id", Store.getInt(baby, "id"));
        check.addProperty("card_id", Store.getInt(card, "id"));
        check.addProperty("user_card_id", userCardId);
        check.addProperty("pay_order_id", payOrderId);
        check.addProperty("business_id", businessId);
        check.addProperty("check_num", num);
        check.addProperty("check_points", points);
        check.addProperty("operator_name", staff);
        check.addProperty("status", queue ? 0 : 1);
        check.addProperty("cancel_reason", "");
        store.insert("check_orders", check);
        JsonObject log = new JsonObject();
        log.addProperty("user_card_id", userCardId);
        log.addProperty("user_id", Store.getInt(user, "id"));
        log.addProperty("baby_id", Store.getInt(baby, "id"));
        log.addProperty("business_id", businessId);
        log.addProperty("car_id", 0);
        log.addProperty("check_num", num);
        log.addProperty("order_no", Store.getString(check, "order_no"));
        log.addProperty("check_order_id", id);
        store.insert("check_logs", log);
        if (baby != null) {
            baby.addProperty("score", Store.getInt(baby, "score") + points);
        }
        if (queue) {
            CarLineRoutes.addLine(store, check, card);
        }
        return check;
    }

    /** Closes unpaid orders whose time to pay has passed. */
    private static void closeExpired(Store store) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject order : store.table("orders")) {
            if (Store.getInt(order, "status") == 0 && Store.parseDouble(Store.getString(order, "left_limit"), now) < now) {
                order.addProperty("status", -1);
                order.addProperty("cancel_reason", "超时未支付，订单已自动关闭");
                order.addProperty("updated_at", Store.now());
            }
        }
    }

    /** A new unpaid order (not stored yet) for these lines. */
    private static JsonObject newOrder(Store store, JsonObject user, String mobile, int goodsType, JsonArray lines,
                                       double amount, String staff) {
        JsonObject order = new JsonObject();
        int id = store.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("order_no", number("", id));
        order.addProperty("user_id", Store.getInt(user, "id"));
        order.addProperty("mobile", user != null ? text(user, "mobile") : mobile == null ? "" : mobile);
        Set<Integer> businesses = new HashSet<>();
        for (JsonElement line : lines) {
            businesses.add(Store.getInt(line.getAsJsonObject(), "business_id"));
        }
        if (businesses.size() == 1 && !businesses.contains(0)) {
            order.addProperty("business_id", businesses.iterator().next());
        }
        order.addProperty("goods_type", goodsType);
        order.add("goods", lines);
        List<String> names = new ArrayList<>();
        int count = 0;
        for (JsonElement line : lines) {
            names.add(Store.getString(line.getAsJsonObject(), "goods_name"));
            count += Store.getInt(line.getAsJsonObject(), "goods_num");
        }
        order.addProperty("goods_id", lines.size() == 0 ? 0 : Store.getInt(lines.get(0).getAsJsonObject(), "goods_id"));
        order.addProperty("goods_name", String.join("、", names));
        order.addProperty("num", count);
        order.addProperty("total_amount", Store.money(amount));
        order.addProperty("coupon_amount", 0);
        order.addProperty("discount", 0);
        order.addProperty("need_pay", Store.money(amount));
        order.addProperty("real_pay", 0);
        order.addProperty("cash", 0);
        order.addProperty("pay_way", 0);
        order.addProperty("user_coupon_id", 0);
        order.addProperty("score", 0);
        order.addProperty("status", 0);
        order.addProperty("left_limit", String.valueOf(LocalDateTime.now().plusMinutes(PAY_MINUTES)
                .atZone(ZoneId.systemDefault()).toEpochSecond()));
        order.addProperty("pay_time", "");
        order.addProperty("cancel_reason", "");
        order.addProperty("sub_user", staff);
        order.addProperty("remarks", "");
        return order;
    }

    private static JsonObject orderLine(int goodsId, int goodsType, String name, double price, String cardType,
                                        int num, int babyId, int businessId) {
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("goods_type", goodsType);
        line.addProperty("goods_name", name);
        line.addProperty("goods_price", Store.money(price));
        line.addProperty("card_type", cardType);
        line.addProperty("goods_num", num);
        line.addProperty("baby_id", babyId);
        line.addProperty("business_id", businessId);
        return line;
    }

    // ---- buying for a member ----

    /** BuyConsumeCardsData (card_type 1 count, 2 term, 3 stored value, filtered by business_id[]) or ComboListData (card_type 4): one page on sale, newest first. */
    private static JsonObject shopCards(Store store, Req req) {
        int cardType = req.intOf("card_type", 1);
        List<JsonObject> rows = new ArrayList<>();
        if (cardType == 4) {
            for (JsonObject combo : newestFirst(store.table("combos"))) {
                if (Store.getInt(combo, "status") != 1) {
                    continue;
                }
                JsonObject view = MemberRoutes.comboView(store, combo);
                List<String> names = new ArrayList<>();
                for (JsonElement goods : view.getAsJsonArray("goods_info")) {
                    names.add(Store.getString(goods.getAsJsonObject(), "goods_name"));
                }
                view.addProperty("goods_str", String.join("、", names));
                JsonObject cover = store.find("covers", Store.getInt(combo, "cover"));
                JsonObject coverView = new JsonObject();
                coverView.addProperty("img", cover == null ? "" : text(cover, "img"));
                view.add("cover", coverView);
                rows.add(view);
            }
        } else {
            List<String> businessIds = req.list("business_id");
            for (JsonObject card : newestFirst(store.table("cards"))) {
                if (Store.getInt(card, "status") != 1 || Store.getInt(card, "type") != cardType) {
                    continue;
                }
                if (cardType != 3 && !businessIds.isEmpty()
                        && !businessIds.contains(String.valueOf(Store.getInt(card, "business_id")))) {
                    continue;
                }
                JsonObject view = MemberRoutes.cardView(store, card);
                view.addProperty("use_times", Store.getInt(card, "use_times"));
                view.addProperty("circle_num", Store.getInt(card, "circle_num"));
                view.addProperty("term", Store.getInt(card, "is_long") == 1 ? "长期有效"
                        : "有效期" + Store.getInt(card, "valid_day") + "天");
                rows.add(view);
            }
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** BuyVipConfirmEntity: the card or combo, how many the member may still buy, amount, points, balance and the coupons the payment earns (gift). */
    private static JsonObject buyCheckOut(Store store, Req req) {
        JsonObject user = store.find("users", req.intOf("user_id", 0));
        if (user == null) {
            return fail(500, "请先选择会员");
        }
        Item item = item(store, req.intOf("goods_type", 0), req.intOf("goods_id", 0));
        if (item == null) {
            return fail(500, "商品不存在或已下架");
        }
        int limit = remainingLimit(store, user, item);
        if (limit == 0) {
            return fail(500, "已达到限购数量");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("id", Store.getInt(item.row, "id"));
        goods.addProperty(item.goodsType == 1 ? "card_name" : "goods_name", item.name);
        goods.addProperty("vip_price", yuan(item.price));
        goods.addProperty("person_limit", limit);
        JsonObject data = new JsonObject();
        data.add("goods", goods);
        data.addProperty("amount", Store.money(item.price));
        data.addProperty("couponAmount", 0.0);
        data.addProperty("score", (int) item.price);
        data.addProperty("total", Store.money(item.price));
        data.addProperty("balance", yuan(Store.getDouble(user, "balance")));
        JsonArray gift = new JsonArray();
        for (JsonObject coupon : gifts(store, user, item.price)) {
            JsonObject view = new JsonObject();
            view.addProperty("name", text(coupon, "name"));
            view.addProperty("value", CouponRoutes.couponValue(coupon));
            view.addProperty("min_consume", text(coupon, "min_consume"));
            gift.add(view);
        }
        data.add("gift", gift);
        return ok(data);
    }

    private static JsonObject userCoupons(Store store, Req req) {
        Item item = item(store, req.intOf("goods_type", 0), req.intOf("goods_id", 0));
        if (item == null) {
            return fail(500, "商品不存在或已下架");
        }
        double amount = req.doubleOf("all_amount", item.price);
        return ok(couponLists(store, req.intOf("user_id", 0), item.businesses, amount, amount, item.price));
    }

    /** Places and pays a member's order for num cards or combos, with an optional coupon, by cash or balance (with password). */
    private static JsonObject subOrder(Store store, Req req) {
        JsonObject user = store.find("users", req.intOf("user_id", 0));
        if (user == null) {
            return fail(500, "会员不存在");
        }
        Item item = item(store, req.intOf("goods_type", 0), req.intOf("card_id", 0));
        if (item == null) {
            return fail(500, "商品不存在或已下架");
        }
        int num = req.intOf("num", 1);
        if (num < 1) {
            return fail(500, "购买数量不能小于1");
        }
        if (num > remainingLimit(store, user, item)) {
            return fail(500, "超过限购数量");
        }
        int babyId = req.intOf("baby_id", 0);
        if (babyId > 0 && store.find("babies", babyId) == null) {
            return fail(500, "宝宝不存在");
        }
        int payWay = req.intOf("pay_way", 0);
        if (item.goodsType == 1 && Store.getInt(item.row, "type") == 3 && payWay == 2) {
            return fail(500, "储值卡不能使用余额支付");
        }
        if (item.goodsType == 2) {
            for (JsonObject entry : comboEntries(item.row)) {
                JsonObject goods = Store.getInt(entry, "goods_type") == 3 ? store.find("goods", Store.getInt(entry, "goods_id")) : null;
                if (goods != null && Store.getInt(goods, "stock") < num) {
                    return fail(500, "商品" + text(goods, "name") + "库存不足");
                }
            }
        }
        double amount = Store.money(item.price * num);
        double couponAmount = 0;
        int userCouponId = req.intOf("coupon", 0);
        if (userCouponId > 0) {
            JsonObject userCoupon = usableUserCoupon(store, userCouponId, user);
            JsonObject coupon = userCoupon == null ? null : store.find("coupons", Store.getInt(userCoupon, "coupon_id"));
            if (coupon == null) {
                return fail(500, "优惠券不可用");
            }
            String problem = couponProblem(coupon, item.businesses, amount);
            if (problem != null) {
                return fail(500, problem);
            }
            couponAmount = couponValue(coupon, amount, item.price);
        }
        double need = Store.money(amount - couponAmount);
        JsonObject problem = payProblem(user, payWay, need, req.str("real_pay"), req.str("password"), true);
        if (problem != null) {
            return problem;
        }
        String cardType = item.goodsType == 1 ? MemberRoutes.cardTypeText(Store.getInt(item.row, "type")) : "套餐";
        JsonArray lines = new JsonArray();
        lines.add(orderLine(Store.getInt(item.row, "id"), item.goodsType, item.name, item.price, cardType, num, babyId,
                item.businesses.size() == 1 ? item.businesses.iterator().next() : 0));
        JsonObject order = newOrder(store, user, null, item.goodsType, lines, amount, staffName(req));
        order.addProperty("coupon_amount", couponAmount);
        order.addProperty("need_pay", need);
        order.addProperty("user_coupon_id", userCouponId);
        store.insert("orders", order);
        settle(store, order, payWay, req.str("real_pay"), staffName(req));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", Store.getInt(order, "id"));
        return ok("支付成功", data);
    }

    /** Pays an unpaid order (PayOrderDetailActivity) by cash (real_pay received) or the member's balance. */
    private static JsonObject payOrder(Store store, Req req) {
        closeExpired(store);
        JsonObject order = store.find("orders", req.intOf("order_id", 0));
        JsonObject problem = unpaidProblem(order);
        if (problem != null) {
            return problem;
        }
        JsonObject user = store.find("users", Store.getInt(order, "user_id"));
        int payWay = req.intOf("pay_way", 0);
        if (Store.getInt(order, "user_coupon_id") > 0 && usableUserCoupon(store, Store.getInt(order, "user_coupon_id"), user) == null) {
            return fail(500, "优惠券已被使用");
        }
        problem = payProblem(user, payWay, Store.getDouble(order, "need_pay"), req.str("real_pay"), null, false);
        if (problem != null) {
            return problem;
        }
        settle(store, order, payWay, req.str("real_pay"), staffName(req));
        return ok("支付成功", null);
    }

    private static JsonObject unpaidProblem(JsonObject order) {
        if (order == null) {
            return fail(500, "订单不存在");
        }
        int status = Store.getInt(order, "status");
        return status == 1 ? fail(500, "订单已支付") : status == -1 ? fail(500, "订单已关闭") : null;
    }

    /** Uses a member's cards for babies: cards[] {user_card_id, baby_id, num}; each card's count goes down. */
    private static JsonObject checkCard(Store store, Req req) {
        JsonObject user = store.find("users", req.intOf("user_id", 0));
        if (user == null) {
            return fail(500, "会员不存在");
        }
        JsonArray cards = req.array("cards");
        if (cards.size() == 0) {
            return fail(500, "请选择要核销的卡");
        }
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement element : cards) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject userCard = store.find("user_cards", Store.getInt(entry, "user_card_id"));
            if (userCard == null || Store.getInt(userCard, "user_id") != Store.getInt(user, "id")) {
                return fail(500, "会员卡不存在");
            }
            if (ClientRoutes.returned(userCard)) {
                return fail(500, "该卡已退卡");
            }
            if (store.find("babies", Store.getInt(entry, "baby_id")) == null) {
                return fail(500, "请为每张卡选择宝宝");
            }
            int num = Store.getInt(entry, "num");
            if (num < 1) {
                return fail(500, "核销次数必须大于0");
            }
            JsonObject view = MemberRoutes.userCardView(store, userCard);
            if (Store.getInt(view, "status") != 1) {
                return fail(500, text(view, "reason"));
            }
            int id = Store.getInt(userCard, "id");
            wanted.put(id, wanted.getOrDefault(id, 0) + num);
            if (Store.getInt(view, "type") == 1
                    && Store.getInt(userCard, "all_times") - Store.getInt(userCard, "use_times") < wanted.get(id)) {
                return fail(500, "剩余次数不足");
            }
        }
        String staff = staffName(req);
        for (JsonElement element : cards) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject userCard = store.find("user_cards", Store.getInt(entry, "user_card_id"));
            int num = Store.getInt(entry, "num");
            userCard.addProperty("use_times", Store.getInt(userCard, "use_times") + num);
            writeOff(store, staff, user, null, store.find("babies", Store.getInt(entry, "baby_id")),
                    store.find("cards", Store.getInt(userCard, "card_id")), num, Store.getInt(userCard, "id"), 0);
        }
        return ok("核销成功", null);
    }

    // ---- quick sale ----

    /** PhoneLookBabyEntity: the member with this mobile (api_token carries the avatar) and the babies known for it. */
    private static JsonObject mobileBaby(Store store, Req req) {
        String mobile = req.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(500, "请输入正确的手机号");
        }
        JsonObject user = memberByMobile(store, mobile);
        Set<Integer> babyIds = new HashSet<>();
        JsonArray babies = new JsonArray();
        if (user != null) {
            for (JsonObject baby : store.where("babies", "user_id", Store.getInt(user, "id"))) {
                babyIds.add(Store.getInt(baby, "id"));
                babies.add(MemberRoutes.babyView(store, baby));
            }
        }
        // Walk-in babies are known by the mobile of their earlier quick sales.
        for (JsonObject order : store.where("orders", "mobile", mobile)) {
            for (JsonElement line : lines(order)) {
                JsonObject baby = store.find("babies", Store.getInt(line.getAsJsonObject(), "baby_id"));
                if (baby != null && babyIds.add(Store.getInt(baby, "id"))) {
                    babies.add(MemberRoutes.babyView(store, baby));
                }
            }
        }
        JsonObject data = new JsonObject();
        if (user != null) {
            JsonObject userView = new JsonObject();
            userView.addProperty("name", text(user, "name"));
            userView.addProperty("user_no", text(user, "user_no"));
            userView.addProperty("mobile", mobile);
            userView.addProperty("api_token", text(user, "avatar"));
            data.add("user", userView);
        }
        data.add("baby", babies);
        return ok(data);
    }

    /** The quick sale's goods[] {card_id, baby_id, num} as order lines, or the reason they are rejected. */
    private static Object quickLines(Store store, Req req) {
        JsonArray goods = req.array("goods");
        if (goods.size() == 0) {
            return fail(500, "请选择核销的宝宝");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : goods) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject card = store.find("cards", Store.getInt(entry, "card_id"));
            if (card == null) {
                return fail(500, "该业务没有可购买的卡");
            }
            JsonObject baby = store.find("babies", Store.getInt(entry, "baby_id"));
            if (baby == null) {
                return fail(500, "宝宝不存在");
            }
            int num = Store.getInt(entry, "num");
            if (num < 1 || num > 10) {
                return fail(500, "核销次数应为1-10次");
            }
            lines.add(orderLine(Store.getInt(card, "id"), 3, text(card, "card_name"), Store.getDouble(card, "vip_price"),
                    MemberRoutes.cardTypeText(Store.getInt(card, "type")), num, Store.getInt(baby, "id"),
                    Store.getInt(card, "business_id")));
        }
        return lines;
    }

    private static double linesAmount(JsonArray lines) {
        double amount = 0;
        for (JsonElement line : lines) {
            amount += Store.getDouble(line.getAsJsonObject(), "goods_price") * Store.getInt(line.getAsJsonObject(), "goods_num");
        }
        return Store.money(amount);
    }

    /** ConfirmOrderEntity: the quick sale's amount, the member of the mobile (if any) and the babies' cards by business. */
    private static JsonObject quickCheckOut(Store store, Req req) {
        Object lines = quickLines(store, req);
        if (lines instanceof JsonObject) {
            return (JsonObject) lines;
        }
        Map<Integer, JsonArray> byBusiness = new LinkedHashMap<>();
        for (JsonElement element : (JsonArray) lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject baby = store.find("babies", Store.getInt(line, "baby_id"));
            JsonObject goods = new JsonObject();
            goods.addProperty("baby_name", text(baby, "name"));
            goods.addProperty("baby_header", text(baby, "header"));
            goods.addProperty("baby_sex", CarLineRoutes.sexText(Store.getString(baby, "sex")));
            goods.addProperty("baby_age", Store.getInt(baby, "age"));
            goods.addProperty("baby_relation", text(baby, "relation"));
            goods.addProperty("price", yuan(Store.getDouble(line, "goods_price")));
            goods.addProperty("num", Store.getInt(line, "goods_num"));
            byBusiness.computeIfAbsent(Store.getInt(line, "business_id"), k -> new JsonArray()).add(goods);
        }
        JsonArray orderGoods = new JsonArray();
        for (Map.Entry<Integer, JsonArray> entry : byBusiness.entrySet()) {
            JsonObject business = store.find("businesses", entry.getKey());
            JsonObject group = new JsonObject();
            group.addProperty("business_name", business == null ? "" : text(business, "business_name"));
            group.add("goods", entry.getValue());
            orderGoods.add(group);
        }
        double amount = linesAmount((JsonArray) lines);
        JsonObject order = new JsonObject();
        order.addProperty("amount", amount);
        order.addProperty("need_pay", amount);
        JsonObject data = new JsonObject();
        data.add("order", order);
        JsonObject user = memberByMobile(store, req.str("mobile"));
        if (user != null) {
            JsonObject userView = new JsonObject();
            userView.addProperty("id", Store.getInt(user, "id"));
            userView.addProperty("balance", yuan(Store.getDouble(user, "balance")));
            data.add("user", userView);
        }
        data.add("orderGoods", orderGoods);
        return ok(data);
    }

    /** Coupons of the member for the quick sale's cards (goods_id[]: one card id per baby); worth is reckoned on one of each. */
    private static JsonObject quickCoupon(Store store, Req req) {
        Set<Integer> businesses = new HashSet<>();
        double amount = 0;
        double cheapest = -1;
        for (String cardId : req.list("goods_id")) {
            JsonObject card = store.find("cards", Store.parseInt(cardId, 0));
            if (card != null) {
                businesses.add(Store.getInt(card, "business_id"));
                double price = Store.getDouble(card, "vip_price");
                amount += price;
                cheapest = cheapest < 0 ? price : Math.min(cheapest, price);
            }
        }
        // The amount is not sent (nor the counts), so min_consume is checked when paying.
        return ok(couponLists(store, req.intOf("user_id", 0), businesses, -1, amount, Math.max(cheapest, 0)));
    }

    /** Commits the quick sale as an unpaid order; payQuick pays it. */
    private static JsonObject quickBuy(Store store, Req req) {
        Object lines = quickLines(store, req);
        if (lines instanceof JsonObject) {
            return (JsonObject) lines;
        }
        String mobile = req.str("mobile", "");
        JsonObject order = newOrder(store, memberByMobile(store, mobile), mobile, 3, (JsonArray) lines,
                linesAmount((JsonArray) lines), staffName(req));
        store.insert("orders", order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", Store.getInt(order, "id"));
        return ok("下单成功", data);
    }

    /** Pays a quick sale: discount (taken off by hand) and user_coupon come off, then cash or balance with password. */
    private static JsonObject payQuick(Store store, Req req) {
        closeExpired(store);
        JsonObject order = store.find("orders", req.intOf("order_id", 0));
        JsonObject problem = unpaidProblem(order);
        if (problem != null) {
            return problem;
        }
        JsonObject user = store.find("users", Store.getInt(order, "user_id"));
        double total = Store.getDouble(order, "total_amount");
        double discount = req.doubleOf("discount", 0);
        if (discount < 0) {
            return fail(500, "优惠金额不能小于0");
        }
        double couponAmount = 0;
        int userCouponId = req.intOf("user_coupon", 0);
        if (userCouponId > 0) {
            JsonObject userCoupon = usableUserCoupon(store, userCouponId, user);
            JsonObject coupon = userCoupon == null ? null : store.find("coupons", Store.getInt(userCoupon, "coupon_id"));
            if (coupon == null) {
                return fail(500, "优惠券不可用");
            }
            Set<Integer> businesses = new HashSet<>();
            double cheapest = -1;
            for (JsonElement line : lines(order)) {
                businesses.add(Store.getInt(line.getAsJsonObject(), "business_id"));
                double price = Store.getDouble(line.getAsJsonObject(), "goods_price");
                cheapest = cheapest < 0 ? price : Math.min(cheapest, price);
            }
            String reason = couponProblem(coupon, businesses, total);
            if (reason != null) {
                return fail(500, reason);
            }
            couponAmount = couponValue(coupon, total, cheapest);
        }
        double need = Store.money(Math.max(0, total - couponAmount - discount));
        int payWay = req.intOf("pay_way", 0);
        problem = payProblem(user, payWay, need, req.str("real_pay"), req.str("password"), true);
        if (problem != null) {
            return problem;
        }
        order.addProperty("coupon_amount", couponAmount);
        order.addProperty("discount", Store.money(discount));
        order.addProperty("need_pay", need);
        order.addProperty("user_coupon_id", userCouponId);
        settle(store, order, payWay, req.str("real_pay"), staffName(req));
        return ok("支付成功", null);
    }

    // ---- write-off orders ----

    /** Whether the row's order number or mobile (its own or its member's) holds the keywords. */
    private static boolean matches(Store store, JsonObject row, String keywords) {
        if (keywords.isEmpty()) {
            return true;
        }
        JsonObject user = store.find("users", Store.getInt(row, "user_id"));
        return text(row, "order_no").contains(keywords) || text(row, "mobile").contains(keywords)
                || (user != null && text(user, "mobile").contains(keywords));
    }

    /** LineUpOrderEntity: one page of check orders, latest first, by status ("" all) and keywords. */
    private static JsonObject checkOrderList(Store store, Req req) {
        String status = req.str("status", "");
        String keywords = req.str("keywords", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> checks = store.table("check_orders");
        for (int i = checks.size() - 1; i >= 0; i--) {
            JsonObject check = checks.get(i);
            if ((status.isEmpty() || status.equals(String.valueOf(Store.getInt(check, "status")))) && matches(store, check, keywords)) {
                JsonObject card = store.find("cards", Store.getInt(check, "card_id"));
                JsonObject baby = store.find("babies", Store.getInt(check, "baby_id"));
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.getInt(check, "id"));
                view.addProperty("order_no", text(check, "order_no"));
                view.addProperty("status", Store.getInt(check, "status"));
                view.addProperty("created_at", text(check, "created_at"));
                view.addProperty("check_num", Store.getInt(check, "check_num"));
                JsonObject cardInfo = new JsonObject();
                cardInfo.addProperty("card_name", text(card, "card_name"));
                view.add("card_info", cardInfo);
                JsonObject babyInfo = new JsonObject();
                babyInfo.addProperty("header", text(baby, "header"));
                babyInfo.addProperty("name", text(baby, "name"));
                view.add("baby_info", babyInfo);
                rows.add(view);
            }
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    /** LineUpOrderDetailEntity. */
    private static JsonObject checkOrderDetail(Store store, JsonObject check) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"status", "baby_id", "check_num", "check_points"}) {
            data.addProperty(key, Store.getInt(check, key));
        }
        for (String key : new String[]{"order_no", "created_at", "operator_name"}) {
            data.addProperty(key, text(check, key));
        }
        JsonObject user = store.find("users", Store.getInt(check, "user_id"));
        if (user != null) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("avatar", text(user, "avatar"));
            userInfo.addProperty("name", text(user, "name"));
            userInfo.addProperty("mobile", text(user, "mobile"));
            data.add("user_info", userInfo);
        }
        JsonObject baby = store.find("babies", Store.getInt(check, "baby_id"));
        JsonObject babyInfo = new JsonObject();
        babyInfo.addProperty("header", text(baby, "header"));
        babyInfo.addProperty("name", text(baby, "name"));
        babyInfo.addProperty("age", String.valueOf(Store.getInt(baby, "age")));
        babyInfo.addProperty("sex_text", CarLineRoutes.sexText(Store.getString(baby, "sex")));
        data.add("baby_info", babyInfo);
        JsonObject cardInfo = new JsonObject();
        cardInfo.addProperty("card_name", text(store.find("cards", Store.getInt(check, "card_id")), "card_name"));
        data.add("card_info", cardInfo);
        JsonObject line = store.find("lines", Store.getInt(check, "id"));
        if (line != null) {
            JsonObject lineView = new JsonObject();
            lineView.addProperty("line_no", text(line, "line_no"));
            lineView.addProperty("updated_at", text(line, "updated_at"));
            data.add("line", lineView);
        }
        return data;
    }

    /** Cancels a waiting line-up (line_id: the line's id, which is its check order's); the card gets its count back. */
    private static JsonObject cancelLine(Store store, Req req) {
        JsonObject check = store.find("check_orders", req.intOf("line_id", 0));
        if (check == null) {
            return fail(500, "排队记录不存在");
        }
        if (Store.getInt(check, "status") != 0) {
            return fail(500, Store.getInt(check, "status") == 1 ? "订单已完成，不能取消排队" : "排队已取消");
        }
        String reason = req.str("reason", "");
        if (reason.isEmpty()) {
            return fail(500, "请选择取消排队的原因");
        }
        int id = Store.getInt(check, "id");
        check.addProperty("status", -1);
        check.addProperty("cancel_reason", reason);
        check.addProperty("updated_at", Store.now());
        JsonObject line = store.find("lines", id);
        if (line != null) {
            line.addProperty("status", -1);
            line.addProperty("cancel_reason", reason);
            line.addProperty("updated_at", Store.now());
        }
        JsonObject userCard = store.find("user_cards", Store.getInt(check, "user_card_id"));
        if (userCard != null) {
            userCard.addProperty("use_times", Math.max(0, Store.getInt(userCard, "use_times") - Store.getInt(check, "check_num")));
        }
        JsonObject baby = store.find("babies", Store.getInt(check, "baby_id"));
        if (baby != null) {
            baby.addProperty("score", Math.max(0, Store.getInt(baby, "score") - Store.getInt(check, "check_points")));
        }
        store.table("check_logs").removeIf(log -> Store.getInt(log, "check_order_id") == id);
        return ok("取消排队成功", null);
    }

    // ---- paid orders ----

    /** Closes an unpaid order with the reason. */
    private static JsonObject cancelOrder(Store store, Req req) {
        closeExpired(store);
        JsonObject order = store.find("orders", req.intOf("order_id", 0));
        if (order == null) {
            return fail(500, "订单不存在");
        }
        if (Store.getInt(order, "status") == 1) {
            return fail(500, "订单已支付，不能取消");
        }
        if (Store.getInt(order, "status") == -1) {
            return fail(500, "订单已关闭");
        }
        String reason = req.str("cancel_reason", "");
        if (reason.isEmpty()) {
            return fail(500, "请选择取消订单的原因");
        }
        order.addProperty("status", -1);
        order.addProperty("cancel_reason", reason);
        order.addProperty("updated_at", Store.now());
        return ok("订单已取消", null);
    }

    /** PayOrderEntity: one page of orders, latest first, by status ("" all) and keywords. */
    private static JsonObject orderList(Store store, Req req) {
        closeExpired(store);
        String status = req.str("status", "");
        String keywords = req.str("keywords", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = store.table("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if ((status.isEmpty() || status.equals(String.valueOf(Store.getInt(order, "status")))) && matches(store, order, keywords)) {
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.getInt(order, "id"));
                view.addProperty("order_no", text(order, "order_no"));
                view.addProperty("status", Store.getInt(order, "status"));
                view.addProperty("total_amount", yuan(Store.getDouble(order, "total_amount")));
                view.addProperty("real_pay", yuan(Store.getDouble(order, "real_pay")));
                view.addProperty("created_at", text(order, "created_at"));
                rows.add(view);
            }
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    /** PayOrderDetailEntity. */
    private static JsonObject orderDetail(Store store, JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("status", Store.getInt(order, "status"));
        data.addProperty("score", Store.getInt(order, "score"));
        for (String key : new String[]{"order_no", "created_at", "updated_at", "pay_time", "left_limit", "cancel_reason", "sub_user"}) {
            data.addProperty(key, text(order, key));
        }
        String remarks = text(order, "remarks");
        if (!remarks.isEmpty()) {
            data.addProperty("remarks", remarks);
        }
        for (String key : new String[]{"total_amount", "coupon_amount", "real_pay", "need_pay"}) {
            data.addProperty(key, yuan(Store.getDouble(order, key)));
        }
        int payWay = Store.getInt(order, "pay_way");
        data.addProperty("pay_way_text", payWay == 1 ? "现金支付" : payWay == 2 ? "余额支付" : "未支付");
        JsonObject user = store.find("users", Store.getInt(order, "user_id"));
        data.addProperty("balance", yuan(Store.getDouble(user, "balance")));
        if (user != null) {
            JsonObject userView = new JsonObject();
            userView.addProperty("avatar", text(user, "avatar"));
            userView.addProperty("name", text(user, "name"));
            userView.addProperty("mobile", text(user, "mobile"));
            data.add("user", userView);
        }
        JsonArray goods = new JsonArray();
        for (JsonElement element : lines(order)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("goods_name", text(line, "goods_name"));
            item.addProperty("goods_price", yuan(Store.getDouble(line, "goods_price")));
            item.addProperty("card_type", text(line, "card_type"));
            item.addProperty("goods_num", Store.getInt(line, "goods_num"));
            JsonObject baby = store.find("babies", Store.getInt(line, "baby_id"));
            if (baby != null) {
                JsonObject babyView = new JsonObject();
                babyView.addProperty("id", Store.getInt(baby, "id"));
                babyView.addProperty("header", text(baby, "header"));
                babyView.addProperty("name", text(baby, "name"));
                babyView.addProperty("age", String.valueOf(Store.getInt(baby, "age")));
                babyView.addProperty("sex", CarLineRoutes.sexText(Store.getString(baby, "sex")));
                item.add("baby", babyView);
            }
            goods.add(item);
        }
        data.add("order_goods", goods);
        return data;
    }
}
