// Stand-in for the app's backend server: the manager centre's coupons (list, shelf, delete, save).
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
 * Coupons area. Table "coupons" (the shop's coupon products) as saveCoupon sends them: name, type
 * (1 cash, 2 discount, 3 experience), start_time, end_time ("yyyy-MM-dd", when it can be used),
 * worth (cash value), discount (e.g. "8.5"), min_consume, get_way (1 fixed period give_start_time
 * to give_end_time, 2 new members within register_days of joining, 3 a payment of at least
 * standard), person_limit (per member), business_id [ids of the businesses it applies to], plus
 * coupon_no, status (1 on shelf, 0 off), sub_user_name. Numbers are kept as numbers.
 * A member's coupons are rows of "user_coupons": id, user_id, coupon_id, status (0 unused, 1 used).
 */
public class CouponRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/couponList", req -> couponList(store, req));
        server.route("work/couponStatus", req -> couponStatus(store, req));
        server.route("work/delCoupon", req -> delCoupon(store, req));
        server.route("work/canUseProject", req -> {
            int type = req.intOf("type", 0);
            return type < 1 || type > 3 ? fail(500, "优惠券类型错误") : ok(HomeRoutes.businessList(store));
        });
        server.route("work/saveCoupon", req -> saveCoupon(store, req));
        server.route("work/changeCoupon", req -> changeCoupon(store, req));
    }

    static String typeText(int type) {
        return type == 1 ? "代金券" : type == 2 ? "折扣券" : type == 3 ? "体验券" : "";
    }

    /** The coupon's face: the cash value, the discount, or 1 (time) for an experience coupon. */
    static String couponValue(JsonObject coupon) {
        int type = Store.getInt(coupon, "type");
        return type == 1 ? Store.getString(coupon, "worth") : type == 2 ? Store.getString(coupon, "discount") : "1";
    }

    static boolean expired(JsonObject coupon) {
        LocalDate end = Store.dateOf(coupon, "end_time");
        return end != null && end.isBefore(LocalDate.now());
    }

    /** A coupon with type_text, coupon_value and business (the names of its businesses). */
    static JsonObject couponView(Store store, JsonObject coupon) {
        JsonObject view = coupon.deepCopy();
        List<String> names = new ArrayList<>();
        JsonElement ids = coupon.get("business_id");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject business = store.find("businesses", id.getAsInt());
                if (business != null) {
                    names.add(Store.getString(business, "business_name"));
                }
            }
        }
        view.addProperty("type_text", typeText(Store.getInt(coupon, "type")));
        view.addProperty("coupon_value", couponValue(coupon));
        view.addProperty("business", String.join("、", names));
        return view;
    }

    /** CouponListDataEntity: {data: one page of coupons, newest first}; "type" 1 to 3 filters, 0 means all. */
    private static JsonObject couponList(Store store, Req req) {
        int type = req.intOf("type", 0);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : StatisticsRoutes.newestFirst(store.table("coupons"))) {
            if (type == 0 || Store.getInt(coupon, "type") == type) {
                coupons.add(couponView(store, coupon));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", BackendServer.page(coupons, req.intOf("page", 1), req.intOf("limit", 10)));
        return ok(data);
    }

    private static JsonObject couponStatus(Store store, Req req) {
        return BackendServer.shelve(store.find("coupons", req.intOf("coupon_id", 0)), "优惠券不存在", req.intOf("status", -1));
    }

    /** Deletes a coupon that no member holds and no combo contains. */
    private static JsonObject delCoupon(Store store, Req req) {
        int id = req.intOf("coupon_id", 0);
        JsonObject coupon = store.find("coupons", id);
        if (coupon == null) {
            return fail(500, "优惠券不存在");
        }
        if (!store.where("user_coupons", "coupon_id", id).isEmpty()) {
            return fail(500, "该优惠券已发放给会员，不能删除，可将其下架");
        }
        if (ComboRoutes.comboHolding(store, 4, id) != null) {
            return fail(500, "该优惠券已加入套餐，不能删除");
        }
        store.table("coupons").remove(coupon);
        return ok("删除成功", null);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Adds a coupon after checking the fields its type and way of getting need. */
    private static JsonObject saveCoupon(Store store, Req req) {
        int type = req.intOf("type", 0);
        if (type < 1 || type > 3) {
            return fail(500, "优惠券类型错误");
        }
        if (req.str("name", "").trim().isEmpty()) {
            return fail(500, "请输入优惠券名称");
        }
        double worth = req.doubleOf("worth", 0);
        double minConsume = req.doubleOf("min_consume", 0);
        double discount = req.doubleOf("discount", 0);
        if (type == 1 && worth <= 0) {
            return fail(500, "请输入优惠金额");
        }
        if (type == 1 && minConsume > 0 && worth > minConsume) {
            return fail(500, "优惠金额不能大于使用门槛");
        }
        if (type == 2 && (discount <= 0 || discount >= 10)) {
            return fail(500, "请输入0到10之间的折扣");
        }
        LocalDate start = date(req.str("start_time", ""));
        LocalDate end = date(req.str("end_time", ""));
        if (start == null || end == null) {
            return fail(500, "请选择可用日期");
        }
        if (end.isBefore(start)) {
            return fail(500, "可用结束日期不能早于开始日期");
        }
        int getWay = req.intOf("get_way", 0);
        if (getWay < 1 || getWay > 3) {
            return fail(500, "请选择获取方式");
        }
        LocalDate giveStart = date(req.str("give_start_time", ""));
        LocalDate giveEnd = date(req.str("give_end_time", ""));
        if (getWay == 1 && (giveStart == null || giveEnd == null)) {
            return fail(500, "请选择发放时段");
        }
        if (getWay == 1 && giveEnd.isBefore(giveStart)) {
            return fail(500, "发放结束日期不能早于开始日期");
        }
        if (getWay == 2 && req.intOf("register_days", 0) <= 0) {
            return fail(500, "请输入注册天数");
        }
        if (getWay == 3 && req.doubleOf("standard", 0) <= 0) {
            return fail(500, "请输入满额额度");
        }
        int personLimit = req.intOf("person_limit", 0);
        if (personLimit <= 0) {
            return fail(500, "请输入每人限领数量");
        }
        JsonArray businessIds = new JsonArray();
        for (String id : req.list("business_id")) {
            if (store.find("businesses", Store.parseInt(id, 0)) == null) {
                return fail(500, "适用项目不存在");
            }
            businessIds.add(Store.parseInt(id, 0));
        }
        if (businessIds.size() == 0) {
            return fail(500, "请选择适用项目");
        }
        JsonObject coupon = new JsonObject();
        int id = store.nextId("coupons");
        coupon.addProperty("id", id);
        coupon.addProperty("coupon_no", String.format("YHQ%06d", id));
        coupon.addProperty("name", req.str("name").trim());
        coupon.addProperty("type", type);
        coupon.addProperty("start_time", start.toString());
        coupon.addProperty("end_time", end.toString());
        coupon.addProperty("worth", type == 1 ? req.str("worth") : "0");
        coupon.addProperty("discount", type == 2 ? req.str("discount") : "");
        coupon.addProperty("min_consume", type == 3 ? "0" : req.str("min_consume", "0"));
        coupon.addProperty("get_way", getWay);
        coupon.addProperty("give_start_time", getWay == 1 ? giveStart.toString() : "");
        coupon.addProperty("give_end_time", getWay == 1 ? giveEnd.toString() : "");
        coupon.addProperty("register_days", getWay == 2 ? req.intOf("register_days", 0) : 0);
        coupon.addProperty("standard", getWay == 3 ? req.str("standard") : "");
        coupon.addProperty("person_limit", personLimit);
        coupon.add("business_id", businessIds);
        coupon.addProperty("status", 1);
        JsonObject staff = req.staff();
        coupon.addProperty("sub_user_name", staff == null ? "" : Store.getString(staff, "name"));
        store.insert("coupons", coupon);
        return ok("保存成功", null);
    }

    /** Edits a coupon: only its per-member limit can change. */
    private static JsonObject changeCoupon(Store store, Req req) {
        JsonObject coupon = store.find("coupons", req.intOf("coupon_id", 0));
        if (coupon == null) {
            return fail(500, "优惠券不存在");
        }
        int personLimit = req.intOf("person_limit", 0);
        if (personLimit <= 0) {
            return fail(500, "请输入每人限领数量");
        }
        coupon.addProperty("person_limit", personLimit);
        coupon.addProperty("updated_at", Store.now());
        return ok("修改成功", null);
    }
}
