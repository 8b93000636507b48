// Stand-in for the app's backend server: the manager centre's statistics (finance, cards, coupons,
// combos), computed from the orders, refunds and member holdings in the store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.BackendServer.ok;

/**
 * Statistics area. Reads "orders" (status 1 paid; goods_type 1 card, 2 combo, 3 quick sale;
 * goods_id, the card or combo bought (card_id / comb_id / combination_id are read too); num
 * (default 1); real_pay; pay_way 1 cash, 2 balance; order_no; goods_name; created_at),
 * "refunds" (amount; order_id, card_id or user_card_id, comb_id: what was refunded; created_at),
 * "user_coupons" (coupon_id, status 0 unused / 1 used, end_time when it differs from the coupon's,
 * coupon_amount: the discount it gave, when known; created_at) and the cards, combos and coupons.
 * A date range comes as time_str "yyyy-MM-dd~yyyy-MM-dd"; empty means all time.
 * Finance: receipts (收款) are the money taken in, so orders paid from a member's balance are left
 * out; income (收入) is the sales, so stored-value card purchases (a balance the member has yet to
 * spend) are left out and balance payments counted; refunds are taken off both.
 */
public class StatisticsRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/orderStatistic", req -> orderStatistic(store, req));
        server.route("work/cardStatistic", req -> cardStatistic(store, req));
        server.route("work/couponStatistic", req -> couponStatistic(store, req));
        server.route("work/combinationStatistic", req -> combinationStatistic(store, req));
    }

    // ---- shared readings of orders and refunds ----

    /** First and last day of "a~b", or null for all time (empty or not a range). */
    static LocalDate[] range(String timeStr) {
        if (timeStr == null || !timeStr.contains("~")) {
            return null;
        }
        String[] parts = timeStr.split("~");
        try {
            LocalDate start = LocalDate.parse(parts[0].trim());
            LocalDate end = parts.length > 1 ? LocalDate.parse(parts[1].trim()) : start;
            return end.isBefore(start) ? new LocalDate[]{end, start} : new LocalDate[]{start, end};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean inRange(JsonObject row, LocalDate[] range) {
        return range == null || HomeRoutes.inPeriod(row, range);
    }

    private static int firstInt(JsonObject row, String... keys) {
        for (String key : keys) {
            JsonElement value = row.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return Store.getInt(row, key);
            }
        }
        return 0;
    }

    /** The card or combo an order bought. */
    static int orderGoodsId(JsonObject order) {
        return firstInt(order, "goods_id", "card_id", "comb_id", "combination_id");
    }

    static int orderNum(JsonObject order) {
        return Math.max(1, firstInt(order, "num", "goods_num"));
    }

    static boolean paid(JsonObject order) {
        return Store.getInt(order, "status") == 1;
    }

    /** Paid orders of a card (goodsType 1) or combo (2) in the range: {number bought, money}. */
    static double[] sold(Store store, int goodsType, int id, LocalDate[] range) {
        double[] sold = new double[2];
        for (JsonObject order : store.where("orders", "goods_type", goodsType)) {
            if (paid(order) && orderGoodsId(order) == id && inRange(order, range)) {
                sold[0] += orderNum(order);
                sold[1] += Store.getDouble(order, "real_pay");
            }
        }
        return sold;
    }

    static int soldNum(Store store, int goodsType, int id, LocalDate[] range) {
        return (int) sold(store, goodsType, id, range)[0];
    }

    static double refundAmount(JsonObject refund) {
        return Store.getDouble(refund, refund.has("amount") ? "amount" : "refund_amount");
    }

    private static JsonObject refundOrder(Store store, JsonObject refund) {
        return store.find("orders", Store.getInt(refund, "order_id"));
    }

    /** The card a refund gave back, or null. */
    static JsonObject refundCard(Store store, JsonObject refund) {
        int cardId = Store.getInt(refund, "card_id");
        if (cardId == 0) {
            cardId = Store.getInt(store.find("user_cards", Store.getInt(refund, "user_card_id")), "card_id");
        }
        JsonObject order = refundOrder(store, refund);
        if (cardId == 0 && order != null && Store.getInt(order, "goods_type") == 1) {
            cardId = orderGoodsId(order);
        }
        return store.find("cards", cardId);
    }

    /** The combo a refund gave back, or null. */
    static JsonObject refundCombo(Store store, JsonObject refund) {
        int comboId = firstInt(refund, "comb_id", "combination_id");
        JsonObject order = refundOrder(store, refund);
        if (comboId == 0 && order != null && Store.getInt(order, "goods_type") == 2) {
            comboId = orderGoodsId(order);
        }
        return store.find("combos", comboId);
    }

    // ---- finance ----

    /** The rows by created_at, newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject row) -> String.valueOf(Store.getString(row, "created_at")))
                .thenComparingInt(row -> Store.getInt(row, "id")).reversed());
        return sorted;
    }

    /** The finance kind of an order: 1 to 3 a card of that type, 4 a combo, 5 a quick sale. */
    private static int financeKind(Store store, JsonObject order) {
        int goodsType = Store.getInt(order, "goods_type");
        if (goodsType == 1) {
            JsonObject card = store.find("cards", orderGoodsId(order));
            return card == null ? 1 : Store.getInt(card, "type");
        }
        return goodsType == 2 ? 4 : 5;
    }

    private static String kindText(int kind) {
        return kind >= 1 && kind <= 3 ? MemberRoutes.cardTypeText(kind) : kind == 4 ? "套餐" : "快捷消费";
    }

    private static String orderGoodsName(Store store, JsonObject order) {
        String name = Store.getString(order, "goods_name");
        if (name != null && !name.isEmpty()) {
            return name;
        }
        int goodsType = Store.getInt(order, "goods_type");
        if (goodsType == 1) {
            name = Store.getString(store.find("cards", orderGoodsId(order)), "card_name");
        } else if (goodsType == 2) {
            name = Store.getString(store.find("combos", orderGoodsId(order)), "comb_name");
        }
        return name == null ? kindText(financeKind(store, order)) : name;
    }

    private static double refundsOfOrder(Store store, int orderId) {
        double sum = 0;
        for (JsonObject refund : store.where("refunds", "order_id", orderId)) {
            sum += refundAmount(refund);
        }
        return sum;
    }

    /** The finance kind of a refund (see financeKind), 0 when unknown. */
    private static int refundKind(Store store, JsonObject refund) {
        JsonObject order = refundOrder(store, refund);
        if (order != null) {
            return financeKind(store, order);
        }
        JsonObject card = refundCard(store, refund);
        if (card != null) {
            return Store.getInt(card, "type");
        }
        return refundCombo(store, refund) != null ? 4 : 0;
    }

    /**
     * MoneyStatisticsEntity: the totals (income_amount receipts, in_amount income, refund) and one
     * page of the rows behind the chosen total: "type" 1 (or 0) receipts, 2 income, 3 refunds.
     * "goods_type" 0 or empty is all, 1 to 3 a card type, 4 combos.
     */
    private static JsonObject orderStatistic(Store store, Req req) {
        LocalDate[] range = range(req.str("time_str", ""));
        int kind = req.intOf("goods_type", 0);
        int type = req.intOf("type", 1);
        double receipts = 0;
        double income = 0;
        List<JsonObject> receiptRows = new ArrayList<>();
        List<JsonObject> incomeRows = new ArrayList<>();
        for (JsonObject order : newestFirst(store.table("orders"))) {
            int orderKind = financeKind(store, order);
            if (!paid(order) || !inRange(order, range) || (kind != 0 && orderKind != kind)) {
                continue;
            }
            double pay = Store.getDouble(order, "real_pay");
            JsonObject row = new JsonObject();
            row.addProperty("goods_name", orderGoodsName(store, order));
            row.addProperty("order_type", kindText(orderKind));
            row.addProperty("order_no", Store.getString(order, "order_no"));
            row.addProperty("goods_num", orderNum(order));
            row.addProperty("total", String.format("%.2f", pay));
            row.addProperty("refund", String.format("%.2f", refundsOfOrder(store, Store.getInt(order, "id"))));
            if (Store.getInt(order, "pay_way") != 2) {
                receipts += pay;
                receiptRows.add(row);
            }
            if (orderKind != 3) {
                income += pay;
                incomeRows.add(row);
            }
        }
        double refunds = 0;
        List<JsonObject> refundRows = new ArrayList<>();
        for (JsonObject refund : newestFirst(store.table("refunds"))) {
            int refundKind = refundKind(store, refund);
            if (!inRange(refund, range) || (kind != 0 && refundKind != kind)) {
                continue;
            }
            refunds += refundAmount(refund);
            JsonObject order = refundOrder(store, refund);
            JsonObject card = refundCard(store, refund);
            JsonObject combo = refundCombo(store, refund);
            String name = order != null ? orderGoodsName(store, order) : card != null
                    ? Store.getString(card, "card_name") : combo != null ? Store.getString(combo, "comb_name") : "退款";
            String orderNo = order != null ? Store.getString(order, "order_no") : Store.getString(refund, "order_no");
            JsonObject row = new JsonObject();
            row.addProperty("goods_name", name);
            row.addProperty("order_type", refundKind == 0 ? "退款" : kindText(refundKind));
            row.addProperty("order_no", orderNo == null ? String.format("TK%06d", Store.getInt(refund, "id")) : orderNo);
            row.addProperty("goods_num", 1);
            row.addProperty("total", String.format("%.2f", order == null ? 0 : Store.getDouble(order, "real_pay")));
            row.addProperty("refund", String.format("%.2f", refundAmount(refund)));
            refundRows.add(row);
        }
        List<JsonObject> rows = type == 3 ? refundRows : type == 2 ? incomeRows : receiptRows;
        JsonObject count = new JsonObject();
        count.addProperty("income_amount", String.format("%.2f", receipts - refunds));
        count.addProperty("in_amount", String.format("%.2f", income - refunds));
        count.addProperty("refund", String.format("%.2f", refunds));
        JsonObject data = new JsonObject();
        data.add("list", BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
        data.add("count", count);
        return ok(data);
    }

    // ---- cards, coupons, combos ----

    /**
     * ConsumeCardStatisticsEntity: per card of the chosen businesses ("business_id" list) and card
     * type ("type", empty for all), newest first, its money taken (sales) and cards refunded in the
     * range; count: use_num cards bought, refund, sales.
     */
    private static JsonObject cardStatistic(Store store, Req req) {
        LocalDate[] range = range(req.str("time_str", ""));
        List<String> businessIds = req.list("business_id");
        int type = req.intOf("type", 0);
        int bought = 0;
        int refunded = 0;
        double money = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : newestFirst(store.table("cards"))) {
            if (!CardRoutes.inBusinesses(card, businessIds) || (type != 0 && Store.getInt(card, "type") != type)) {
                continue;
            }
            int id = Store.getInt(card, "id");
            double[] sold = sold(store, 1, id, range);
            int refunds = 0;
            for (JsonObject refund : store.table("refunds")) {
                JsonObject refundCard = refundCard(store, refund);
                if (refundCard != null && Store.getInt(refundCard, "id") == id && inRange(refund, range)) {
                    refunds++;
                }
            }
            bought += (int) sold[0];
            refunded += refunds;
            money += sold[1];
            JsonObject view = MemberRoutes.cardView(store, card);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "type", "card_name", "market_price", "vip_price", "business"}) {
                row.add(key, view.get(key));
            }
            row.addProperty("sales", String.format("%.2f", sold[1]));
            row.addProperty("refund", refunds);
            rows.add(row);
        }
        JsonObject count = new JsonObject();
        count.addProperty("use_num", bought);
        count.addProperty("refund", refunded);
        count.addProperty("sales", String.format("%.2f", money));
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("list", BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
        return ok(data);
    }

    /**
     * CouponStatisticsEntity: per coupon of "type" (empty for all), newest first, the coupons given
     * to members in the range (send_num), used, expired unused, and the discount they gave
     * (worth_num); count: send_all, use_num, worth.
     */
    private static JsonObject couponStatistic(Store store, Req req) {
        LocalDate[] range = range(req.str("time_str", ""));
        int type = req.intOf("type", 0);
        int sendAll = 0;
        int usedAll = 0;
        double worthAll = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : newestFirst(store.table("coupons"))) {
            int couponType = Store.getInt(coupon, "type");
            if (type != 0 && couponType != type) {
                continue;
            }
            int send = 0;
            int used = 0;
            int overdue = 0;
            double worth = 0;
            for (JsonObject userCoupon : store.where("user_coupons", "coupon_id", Store.getInt(coupon, "id"))) {
                if (!inRange(userCoupon, range)) {
                    continue;
                }
                send++;
                if (Store.getInt(userCoupon, "status") == 1) {
                    used++;
                    worth += userCoupon.has("coupon_amount") ? Store.getDouble(userCoupon, "coupon_amount")
                            : couponType == 1 ? Store.getDouble(coupon, "worth") : 0;
                } else if (CouponRoutes.expired(userCoupon.has("end_time") ? userCoupon : coupon)) {
                    overdue++;
                }
            }
            sendAll += send;
            usedAll += used;
            worthAll += worth;
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.getInt(coupon, "id"));
            row.addProperty("name", Store.getString(coupon, "name"));
            row.addProperty("type", couponType);
            row.addProperty("coupon_value", CouponRoutes.couponValue(coupon));
            row.addProperty("min_consume", Store.getString(coupon, "min_consume"));
            row.addProperty("send_num", send);
            row.addProperty("use_num", used);
            row.addProperty("overdue_num", overdue);
            row.addProperty("worth_num", String.format("%.2f", worth));
            rows.add(row);
        }
        JsonObject count = new JsonObject();
        count.addProperty("send_all", sendAll);
        count.addProperty("use_num", usedAll);
        count.addProperty("worth", String.format("%.2f", worthAll));
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("list", BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
        return ok(data);
    }

    /**
     * ComboStatisticsEntity: per combo, newest first, the money taken (sales) and combos refunded
     * in the range; count: use_num combos bought, refund, sales. time_str that is not a date range
     * is taken as part of a combo name.
     */
    private static JsonObject combinationStatistic(Store store, Req req) {
        String timeStr = req.str("time_str", "");
        LocalDate[] range = range(timeStr);
        String name = range == null && !timeStr.contains("~") ? timeStr : "";
        int bought = 0;
        int refunded = 0;
        double money = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject combo : newestFirst(store.table("combos"))) {
            if (!String.valueOf(Store.getString(combo, "comb_name")).contains(name)) {
                continue;
            }
            int id = Store.getInt(combo, "id");
            double[] sold = sold(store, 2, id, range);
            int refunds = 0;
            for (JsonObject refund : store.table("refunds")) {
                JsonObject refundCombo = refundCombo(store, refund);
                if (refundCombo != null && Store.getInt(refundCombo, "id") == id && inRange(refund, range)) {
                    refunds++;
                }
            }
            bought += (int) sold[0];
            refunded += refunds;
            money += sold[1];
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "comb_name", "market_price", "vip_price"}) {
                row.add(key, combo.get(key));
            }
            row.addProperty("sales", String.format("%.2f", sold[1]));
            row.addProperty("refund", refunds);
            rows.add(row);
        }
        JsonObject count = new JsonObject();
        count.addProperty("use_num", bought);
        count.addProperty("refund", refunded);
        count.addProperty("sales", String.format("%.2f", money));
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("list", BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
        return ok(data);
    }
}
