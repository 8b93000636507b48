// Stand-in for the app's backend server: the home tab (businesses, workspace figures, sales
// statistics).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import static standin.BackendServer.ok;

/**
 * Home area. Table "businesses" rows: id, business_name, card_id (the business's quick-sale card,
 * a row of "cards").
 * The figures are computed from these tables, which other areas fill:
 * "orders" (user_id, 0 for a walk-in buyer; mobile; business_id; goods_type 1 card, 2 combo,
 * 3 quick sale; real_pay; status 0 unpaid, 1 paid, 2 cancelled; created_at),
 * "refunds" (business_id, amount, created_at), "users" (created_at),
 * "lines" (status 0 waiting for a car), "messages" (is_read).
 * Periods: 1 today, 2 this week (Monday to Sunday), 3 this month.
 */
public class HomeRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/shopBusiness", req -> ok(shopBusiness(store)));
        server.route("work/myProject", req -> ok(businessList(store)));
        server.route("work/workspace", req -> workspace(store, req));
        server.route("work/statistic", req -> statistic(store, req));
    }

    /** The businesses as {id, business_name}. */
    static JsonArray businessList(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject business : store.table("businesses")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.getInt(business, "id"));
            item.addProperty("business_name", Store.getString(business, "business_name"));
            list.add(item);
        }
        return list;
    }

    /**
     * The businesses with their quick-sale card {id, card_name, circle_num, circle_type, vip_price}, where
     * circle_type is the circle type's name (the quick sale shows circle_num + circle_type).
     */
    private static JsonArray shopBusiness(Store store) {
        JsonArray list = businessList(store);
        for (JsonElement element : list) {
            JsonObject business = element.getAsJsonObject();
            JsonObject card = store.find("cards", Store.getInt(store.find("businesses", Store.getInt(business, "id")), "card_id"));
            if (card != null) {
                JsonObject circle = store.find("circle_types", Store.getInt(card, "circle_type"));
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.getInt(card, "id"));
                view.addProperty("card_name", Store.getString(card, "card_name"));
                view.addProperty("circle_num", Store.getInt(card, "circle_num"));
                view.addProperty("circle_type", circle == null ? "" : Store.getString(circle, "name"));
                view.addProperty("vip_price", Store.getString(card, "vip_price"));
                business.add("card", view);
            }
        }
        return list;
    }

    /** FirstPageEntity: waiting line-ups, unread messages and the figures of the asked period ("date_type" 1, 2 or 3). */
    private static JsonObject workspace(Store store, Req req) {
        int businessId = req.intOf("business_id", 0);
        int waiting = 0;
        for (JsonObject line : store.table("lines")) {
            if (Store.getInt(line, "status") == 0 && matchesBusiness(line, businessId)) {
                waiting++;
            }
        }
        JsonArray list = new JsonArray();
        list.add(figures(store, businessId, req.intOf("date_type", 1)));
        JsonObject data = new JsonObject();
        data.addProperty("wait_count", waiting);
        data.addProperty("not_read", CenterRoutes.unreadCount(store));
        data.add("list", list);
        return ok(data);
    }

    /** StatisticsEntity: the figures of one business for one period ("type" 1, 2 or 3). */
    private static JsonObject statistic(Store store, Req req) {
        JsonObject data = new JsonObject();
        data.add("list", figures(store, req.intOf("business_id", 0), req.intOf("type", 1)));
        return ok(data);
    }

    /** First and last day of a period: 1 today, 2 this week, 3 this month. */
    static LocalDate[] period(int type) {
        LocalDate today = LocalDate.now();
        if (type == 2) {
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            return new LocalDate[]{monday, monday.plusDays(6)};
        }
        if (type == 3) {
            return new LocalDate[]{today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())};
        }
        return new LocalDate[]{today, today};
    }

    static boolean inPeriod(JsonObject row, LocalDate[] period) {
        LocalDate date = Store.dateOf(row, "created_at");
        return date != null && !date.isBefore(period[0]) && !date.isAfter(period[1]);
    }

    /**
     * 0 asks for all businesses. An order of several businesses has no business_id of its own:
     * it belongs to each business of its goods lines.
     */
    static boolean matchesBusiness(JsonObject row, int businessId) {
        if (businessId <= 0 || row.has("business_id")) {
            return businessId <= 0 || Store.getInt(row, "business_id") == businessId;
        }
        if (row.has("goods") && row.get("goods").isJsonArray()) {
            for (JsonElement line : row.getAsJsonArray("goods")) {
                if (Store.getInt(line.getAsJsonObject(), "business_id") == businessId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One FirstPageEntity.ListBean: user_statistic and sale_statistic of a business and period. */
    static JsonObject figures(Store store, int businessId, int type) {
        LocalDate[] period = period(type);
        double walkInSales = 0;
        double memberSales = 0;
        int[] countByType = new int[4];
        Set<String> walkIns = new HashSet<>();
        Set<Integer> activeMembers = new HashSet<>();
        for (JsonObject order : store.table("orders")) {
            if (Store.getInt(order, "status") != 1 || !inPeriod(order, period) || !matchesBusiness(order, businessId)) {
                continue;
            }
            double pay = Store.getDouble(order, "real_pay");
            int userId = Store.getInt(order, "user_id");
            if (userId > 0) {
                memberSales += pay;
                activeMembers.add(userId);
            } else {
                walkInSales += pay;
                String mobile = Store.getString(order, "mobile");
                walkIns.add(mobile == null || mobile.isEmpty() ? "order" + Store.getInt(order, "id") : mobile);
            }
            int goodsType = Store.getInt(order, "goods_type");
            if (goodsType >= 1 && goodsType <= 3) {
                countByType[goodsType]++;
            }
        }
        double refund = 0;
        int refundCount = 0;
        for (JsonObject row : store.table("refunds")) {
            if (inPeriod(row, period) && matchesBusiness(row, businessId)) {
                refund += Store.getDouble(row, "amount");
                refundCount++;
            }
        }
        int newMembers = 0;
        for (JsonObject user : store.table("users")) {
            if (inPeriod(user, period)) {
                newMembers++;
            }
        }

        JsonObject userStatistic = new JsonObject();
        userStatistic.addProperty("all_user", store.table("users").size());
        userStatistic.addProperty("customer", walkIns.size());
        userStatistic.addProperty("vip", newMembers);
        userStatistic.addProperty("active", activeMembers.size());
        userStatistic.addProperty("customer_sales", (int) Math.round(walkInSales));
        userStatistic.addProperty("user_recharge", Store.money(memberSales));
        userStatistic.add("money_range", moneyRange(Math.max(walkInSales, memberSales)));

        double sales = walkInSales + memberSales;
        JsonArray listData = new JsonArray();
        listData.add(row("售卡", countByType[1], "张"));
        listData.add(row("套餐", countByType[2], "个"));
        listData.add(row("快捷消费", countByType[3], "单"));
        listData.add(row("退款", refundCount, "笔"));
        JsonObject saleStatistic = new JsonObject();
        saleStatistic.addProperty("all_sales", Store.money(sales));
        saleStatistic.addProperty("all_refund", Store.money(refund));
        saleStatistic.addProperty("all_income", String.format("%.2f", sales - refund));
        saleStatistic.add("listData", listData);

        JsonObject bean = new JsonObject();
        bean.add("user_statistic", userStatistic);
        bean.add("sale_statistic", saleStatistic);
        return bean;
    }

    /** Five axis marks from 0 up to a round step times 4 that covers max. */
    private static JsonArray moneyRange(double max) {
        int step = 100;
        int[] factors = {2, 5, 10};
        int base = 100;
        outer:
        while (step * 4 < max) {
            for (int factor : factors) {
                if (base * factor * 4 >= max) {
                    step = base * factor;
                    break outer;
                }
            }
            base *= 10;
            step = base;
        }
        JsonArray range = new JsonArray();
        for (int i = 0; i <= 4; i++) {
            range.add(step * i);
        }
        return range;
    }

    private static JsonObject row(String name, int value, String unit) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", String.valueOf(value));
        row.addProperty("unit", unit);
        return row;
    }
}
