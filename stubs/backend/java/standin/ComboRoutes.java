// Stand-in for the app's backend server: the manager centre's combos (list, shelf, delete, save).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Combos area. Table "combos" (keys in MemberRoutes) as saveComb sends them: comb_name, status
 * (1 on shelf, 0 off), cover (a cover id, as text), vip_price, market_price, buy_limit (-1 no
 * limit), combine_goods [{goods_id, goods_type: 1 card, 2 lesson, 3 goods, 4 coupon}], plus
 * sub_user_name. work/combInfo (MemberRoutes) serves both the combo detail and the edit screen;
 * work/allCoupon offers the coupons a combo can hold.
 */
public class ComboRoutes {

    private static final String[] GOODS_TABLES = {"", "cards", "lessons", "goods", "coupons"};
    private static final String[] GOODS_NAMES = {"", "card_name", "name", "name", "name"};

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/combList", req -> combList(store, req));
        server.route("work/changeStatus", req -> changeStatus(store, req));
        server.route("work/delComb", req -> {
            JsonObject combo = store.find("combos", req.intOf("comb_id", 0));
            if (combo == null) {
                return fail(500, "套餐不存在");
            }
            store.table("combos").remove(combo);
            return ok("删除成功", null);
        });
        server.route("work/saveComb", req -> saveComb(store, req));
        server.route("work/allCoupon", req -> allCoupon(store, req));
    }

    /** The first combo holding this card, lesson, goods or coupon, or null. */
    static JsonObject comboHolding(Store store, int goodsType, int goodsId) {
        for (JsonObject combo : store.table("combos")) {
            for (JsonElement item : goodsOf(combo)) {
                JsonObject goods = item.getAsJsonObject();
                if (Store.getInt(goods, "goods_type") == goodsType && Store.getInt(goods, "goods_id") == goodsId) {
                    return combo;
                }
            }
        }
        return null;
    }

    static JsonArray goodsOf(JsonObject combo) {
        JsonElement goods = combo.get("combine_goods");
        return goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray();
    }

    /** ComboListEntity.DataBean: the combo with goods_str (its contents), sales and cover {img}. */
    static JsonObject comboRow(Store store, JsonObject combo) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : goodsOf(combo)) {
            int type = Store.getInt(item.getAsJsonObject(), "goods_type");
            if (type >= 1 && type <= 4) {
                JsonObject goods = store.find(GOODS_TABLES[type], Store.getInt(item.getAsJsonObject(), "goods_id"));
                if (goods != null) {
                    names.add(Store.getString(goods, GOODS_NAMES[type]));
                }
            }
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "comb_name", "market_price", "vip_price", "status"}) {
            row.add(key, combo.get(key));
        }
        row.addProperty("goods_str", String.join("、", names));
        row.addProperty("sales", StatisticsRoutes.soldNum(store, 2, Store.getInt(combo, "id"), null));
        JsonObject cover = store.find("covers", Store.getInt(combo, "cover"));
        JsonObject coverView = new JsonObject();
        coverView.addProperty("img", cover == null ? "" : Store.getString(cover, "img"));
        row.add("cover", coverView);
        return row;
    }

    /** ComboListEntity: one page of combos, newest first; "status" 1 or 0 filters, empty means all. */
    private static JsonObject combList(Store store, Req req) {
        String status = req.str("status", "");
        List<JsonObject> combos = new ArrayList<>();
        for (JsonObject combo : StatisticsRoutes.newestFirst(store.table("combos"))) {
            if (status.isEmpty() || status.equals(Store.getString(combo, "status"))) {
                combos.add(comboRow(store, combo));
            }
        }
        return ok(BackendServer.page(combos, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    private static JsonObject changeStatus(Store store, Req req) {
        return BackendServer.shelve(store.find("combos", req.intOf("comb_id", 0)), "套餐不存在", req.intOf("status", -1));
    }

    /**
     * Adds a combo, or edits the one named by combination_id. A new combo needs at least one item;
     * an edit that sends no items keeps the combo's items.
     */
    private static JsonObject saveComb(Store store, Req req) {
        JsonObject combo = null;
        int comboId = req.intOf("combination_id", 0);
        if (comboId > 0) {
            combo = store.find("combos", comboId);
            if (combo == null) {
                return fail(500, "套餐不存在");
            }
        }
        if (req.str("comb_name", "").trim().isEmpty()) {
            return fail(500, "请输入套餐名");
        }
        if (store.find("covers", req.intOf("cover", 0)) == null) {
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
        JsonArray goods = new JsonArray();
        for (JsonElement element : req.array("combine_goods")) {
            if (!element.isJsonObject()) {
                return fail(500, "套餐权益格式错误");
            }
            int type = Store.getInt(element.getAsJsonObject(), "goods_type");
            int id = Store.getInt(element.getAsJsonObject(), "goods_id");
            if (type < 1 || type > 4 || store.find(GOODS_TABLES[type], id) == null) {
                return fail(500, "套餐权益不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", id);
            item.addProperty("goods_type", type);
            goods.add(item);
        }
        if (combo == null && goods.size() == 0) {
            return fail(500, "请选择套餐权益");
        }
        int status = req.intOf("status", 1) == 0 ? 0 : 1;
        int buyLimit = req.intOf("buy_limit", 0);
        if (combo == null) {
            combo = new JsonObject();
            JsonObject staff = req.staff();
            combo.addProperty("sub_user_name", staff == null ? "" : Store.getString(staff, "name"));
            store.insert("combos", combo);
        } else {
            combo.addProperty("updated_at", Store.now());
        }
        combo.addProperty("comb_name", req.str("comb_name").trim());
        combo.addProperty("status", status);
        combo.addProperty("cover", String.valueOf(req.intOf("cover", 0)));
        combo.addProperty("vip_price", String.format("%.2f", vipPrice));
        combo.addProperty("market_price", String.format("%.2f", marketPrice));
        combo.addProperty("buy_limit", buyLimit > 0 ? buyLimit : -1);
        if (goods.size() > 0) {
            combo.add("combine_goods", goods);
        }
        return ok("保存成功", null);
    }

    /** AllCouponListEntity: one page of the on-shelf coupons that have not expired, newest first. */
    private static JsonObject allCoupon(Store store, Req req) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : StatisticsRoutes.newestFirst(store.table("coupons"))) {
            if (Store.getInt(coupon, "status") == 1 && !CouponRoutes.expired(coupon)) {
                coupons.add(CouponRoutes.couponView(store, coupon));
            }
        }
        return ok(BackendServer.page(coupons, req.intOf("page", 1), req.intOf("limit", 10)));
    }
}
