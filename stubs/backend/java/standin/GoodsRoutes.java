// Stand-in for the app's backend server: the manager centre's goods (list, shelf, stock, save,
// sold goods waiting for write-off, statistics).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Goods area. Table "goods" rows as saveGoods sends them: id, goods_no, name, cate (a
 * "goods_cates" id), img [picture URLs], stock, price, exchange_score, can_gift, content (rich
 * text), status (1 on shelf, 0 in the warehouse), created_at. Rows seeded as cate_id / pics are
 * read as cate / img (and those keys kept up to date). Table "goods_cates" (seeded): id, name.
 * Sold goods are rows of "user_goods": id, user_id, goods_id, num, status (0 waiting for
 * write-off, 1 written off), order_no, created_at, and combination_id when they came with a combo.
 * Stock changes go through work/upGoods, which sets each goods' stock as it goes on shelf.
 */
public class GoodsRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/goodsStatistic", req -> goodsStatistic(store));
        server.route("work/goodsList", req -> goodsList(store, req));
        server.route("work/upGoods", req -> upGoods(store, req));
        server.route("work/offGoods", req -> offGoods(store, req));
        server.route("work/delGoods", req -> delGoods(store, req));
        server.route("work/userGoods", req -> userGoods(store, req));
        server.route("work/goodsInfo", req -> {
            JsonObject goods = store.find("goods", req.intOf("goods_id", 0));
            return goods == null ? fail(500, "商品不存在") : ok(goodsDetail(store, goods));
        });
        server.route("work/goodsCate", req -> {
            JsonArray cates = new JsonArray();
            for (JsonObject cate : store.table("goods_cates")) {
                cates.add(cate.deepCopy());
            }
            return ok(cates);
        });
        server.route("work/saveGoods", req -> saveGoods(store, req));
    }

    static int cateOf(JsonObject goods) {
        return Store.getInt(goods, goods.has("cate") ? "cate" : "cate_id");
    }

    static JsonArray imgOf(JsonObject goods) {
        JsonElement img = goods.has("img") ? goods.get("img") : goods.get("pics");
        return img != null && img.isJsonArray() ? img.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The number sold: the sum of num over its user_goods rows. */
    static int salesOf(Store store, int goodsId) {
        int sales = 0;
        for (JsonObject row : store.where("user_goods", "goods_id", goodsId)) {
            sales += Math.max(1, Store.getInt(row, "num"));
        }
        return sales;
    }

    /** A list row (GoodsManagerListEntity and AddGoodsListEntity): with img, sales and goods_cate {name}. */
    static JsonObject goodsRow(Store store, JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "price", "stock", "status"}) {
            row.add(key, goods.get(key));
        }
        row.add("img", imgOf(goods));
        row.addProperty("sales", salesOf(store, Store.getInt(goods, "id")));
        JsonObject cate = store.find("goods_cates", cateOf(goods));
        JsonObject cateView = new JsonObject();
        cateView.addProperty("name", cate == null ? "" : Store.getString(cate, "name"));
        row.add("goods_cate", cateView);
        return row;
    }

    /** GoodsDetailEntity. */
    static JsonObject goodsDetail(Store store, JsonObject goods) {
        JsonObject view = goods.deepCopy();
        view.remove("cate_id");
        view.remove("pics");
        int cateId = cateOf(goods);
        JsonObject cate = store.find("goods_cates", cateId);
        view.addProperty("cate", cateId);
        view.addProperty("cate_text", cate == null ? "" : Store.getString(cate, "name"));
        view.add("img", imgOf(goods));
        int status = Store.getInt(goods, "status");
        view.addProperty("status", status);
        view.addProperty("status_text", status == 1 ? "出售中" : "仓库中");
        view.addProperty("exchange_score", Store.getInt(goods, "exchange_score"));
        if (!view.has("goods_no")) {
            view.addProperty("goods_no", goodsNo(Store.getInt(goods, "id")));
        }
        if (!view.has("content")) {
            view.addProperty("content", "");
        }
        return view;
    }

    private static String goodsNo(int id) {
        return String.format("SP%06d", id);
    }

    /** GoodsStatisticsEntity: sold, on shelf, in the warehouse, waiting for write-off. */
    private static JsonObject goodsStatistic(Store store) {
        int sold = 0;
        int waiting = 0;
        for (JsonObject row : store.table("user_goods")) {
            sold += Math.max(1, Store.getInt(row, "num"));
            if (Store.getInt(row, "status") == 0) {
                waiting++;
            }
        }
        int shelves = 0;
        int unShelves = 0;
        for (JsonObject goods : store.table("goods")) {
            if (Store.getInt(goods, "status") == 1) {
                shelves++;
            } else {
                unShelves++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_sold", sold);
        data.addProperty("shelves", shelves);
        data.addProperty("un_shelves", unShelves);
        data.addProperty("wait_apply", waiting);
        return ok(data);
    }

    /**
     * One page of goods whose name holds "keywords", on shelf or in the warehouse by "status" (the
     * combo editor sends is_combination=1 and no status: goods on shelf), ordered by "order"
     * (price, stock or sales) in "sort" (asc or desc), with count {sales: goods on shelf, stock:
     * goods in the warehouse}.
     */
    private static JsonObject goodsList(Store store, Req req) {
        String keywords = req.str("keywords", "");
        int status = req.intOf("status", 1);
        int onShelf = 0;
        int inWarehouse = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : store.table("goods")) {
            int goodsStatus = Store.getInt(goods, "status") == 1 ? 1 : 0;
            if (goodsStatus == 1) {
                onShelf++;
            } else {
                inWarehouse++;
            }
            if (goodsStatus == status && String.valueOf(Store.getString(goods, "name")).contains(keywords)) {
                rows.add(goodsRow(store, goods));
            }
        }
        String order = req.str("order", "");
        if (order.equals("price") || order.equals("stock") || order.equals("sales")) {
            Comparator<JsonObject> comparator = Comparator.comparingDouble(row -> Store.getDouble(row, order));
            rows.sort("desc".equals(req.str("sort", "")) ? comparator.reversed() : comparator);
        }
        JsonObject data = BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10));
        JsonObject count = new JsonObject();
        count.addProperty("sales", onShelf);
        count.addProperty("stock", inWarehouse);
        data.add("count", count);
        return ok(data);
    }

    /** Puts goods on shelf [{goods_id, num}], each with num as its new stock. */
    private static JsonObject upGoods(Store store, Req req) {
        JsonArray items = req.array("goods");
        if (items.size() == 0) {
            return fail(500, "请选择要上架的商品");
        }
        List<JsonObject> goodsList = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject goods = item.isJsonObject() ? store.find("goods", Store.getInt(item.getAsJsonObject(), "goods_id")) : null;
            if (goods == null) {
                return fail(500, "商品不存在");
            }
            if (Store.getInt(item.getAsJsonObject(), "num") <= 0) {
                return fail(500, "商品“" + Store.getString(goods, "name") + "”的库存不能为0");
            }
            goodsList.add(goods);
        }
        for (int i = 0; i < goodsList.size(); i++) {
            JsonObject goods = goodsList.get(i);
            goods.addProperty("stock", Store.getInt(items.get(i).getAsJsonObject(), "num"));
            goods.addProperty("status", 1);
            goods.addProperty("updated_at", Store.now());
        }
        return ok("上架成功", null);
    }

    /** The goods named by the "goods_id" list, or null when one is unknown or none is named. */
    private static List<JsonObject> goodsOf(Store store, Req req) {
        List<JsonObject> goodsList = new ArrayList<>();
        for (String id : req.list("goods_id")) {
            JsonObject goods = store.find("goods", Store.parseInt(id, 0));
            if (goods == null) {
                return null;
            }
            goodsList.add(goods);
        }
        return goodsList.isEmpty() ? null : goodsList;
    }

    private static JsonObject offGoods(Store store, Req req) {
        List<JsonObject> goodsList = goodsOf(store, req);
        if (goodsList == null) {
            return fail(500, "请选择要下架的商品");
        }
        for (JsonObject goods : goodsList) {
            goods.addProperty("status", 0);
            goods.addProperty("updated_at", Store.now());
        }
        return ok("下架成功", null);
    }

    /** Deletes goods that no combo holds and nobody is waiting to collect. */
    private static JsonObject delGoods(Store store, Req req) {
        List<JsonObject> goodsList = goodsOf(store, req);
        if (goodsList == null) {
            return fail(500, "请选择要删除的商品");
        }
        for (JsonObject goods : goodsList) {
            int id = Store.getInt(goods, "id");
            if (ComboRoutes.comboHolding(store, 3, id) != null) {
                return fail(500, "商品“" + Store.getString(goods, "name") + "”已加入套餐，不能删除");
            }
            for (JsonObject row : store.where("user_goods", "goods_id", id)) {
                if (Store.getInt(row, "status") == 0) {
                    return fail(500, "商品“" + Store.getString(goods, "name") + "”还有待领取的订单，不能删除");
                }
            }
        }
        store.table("goods").removeAll(goodsList);
        return ok("删除成功", null);
    }

    /**
     * A user_goods row as GoodsSaleDataEntity.DataBean and GoodsScanResultEntity read it: with
     * check_status, goods {name, img}, combination {comb_name} (where it came from) and user.
     */
    static JsonObject userGoodsView(Store store, JsonObject row) {
        JsonObject view = row.deepCopy();
        view.addProperty("check_status", Store.getInt(row, "status") == 1 ? "已领取" : "待领取");
        JsonObject goods = store.find("goods", Store.getInt(row, "goods_id"));
        JsonObject goodsView = new JsonObject();
        goodsView.addProperty("name", goods == null ? "" : Store.getString(goods, "name"));
        goodsView.add("img", goods == null ? new JsonArray() : imgOf(goods));
        view.add("goods", goodsView);
        JsonObject combo = store.find("combos", Store.getInt(row, "combination_id"));
        JsonObject comboView = new JsonObject();
        comboView.addProperty("comb_name", combo == null ? "快捷消费" : Store.getString(combo, "comb_name"));
        view.add("combination", comboView);
        JsonObject user = store.find("users", Store.getInt(row, "user_id"));
        JsonObject userView = new JsonObject();
        for (String key : new String[]{"avatar", "name", "mobile"}) {
            userView.addProperty(key, user == null ? "" : Store.getString(user, key));
        }
        view.add("user", userView);
        return view;
    }

    /**
     * GoodsSaleDataEntity: one page of sold goods whose order number, goods name or member mobile
     * holds "keywords". The screen's first tab (待领取) sends is_check=1 and gets the goods waiting
     * for write-off; is_check=0 gets those written off. count: not_check and has_check.
     */
    private static JsonObject userGoods(Store store, Req req) {
        int wantStatus = req.intOf("is_check", 1) == 1 ? 0 : 1;
        String keywords = req.str("keywords", "");
        int notCheck = 0;
        int hasCheck = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : StatisticsRoutes.newestFirst(store.table("user_goods"))) {
            int status = Store.getInt(row, "status") == 1 ? 1 : 0;
            if (status == 0) {
                notCheck++;
            } else {
                hasCheck++;
            }
            JsonObject view = userGoodsView(store, row);
            String text = Store.getString(row, "order_no") + " "
                    + Store.getString(view.getAsJsonObject("goods"), "name") + " "
                    + Store.getString(view.getAsJsonObject("user"), "mobile");
            if (status == wantStatus && text.contains(keywords)) {
                rows.add(view);
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("not_check", notCheck);
        count.addProperty("has_check", hasCheck);
        JsonObject data = new JsonObject();
        data.add("data", BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
        data.add("count", count);
        return ok(data);
    }

    /**
     * Adds goods (goods_id empty or 0) or edits them. Needs name, pictures, price, stock and a
     * known category; status "1" puts them on shelf (stock must not be 0), else the warehouse.
     */
    private static JsonObject saveGoods(Store store, Req req) {
        int goodsId = req.intOf("goods_id", 0);
        JsonObject goods = null;
        if (goodsId > 0) {
            goods = store.find("goods", goodsId);
            if (goods == null) {
                return fail(500, "商品不存在");
            }
        }
        List<String> img = req.list("img");
        if (img.isEmpty()) {
            return fail(500, "请上传商品图片");
        }
        if (req.str("name", "").trim().isEmpty()) {
            return fail(500, "请输入商品标题");
        }
        double price = req.doubleOf("price", -1);
        if (price < 0) {
            return fail(500, "请输入商品价格");
        }
        int stock = Store.parseInt(req.str("stock"), -1);
        if (stock < 0) {
            return fail(500, "请输入库存");
        }
        if (store.find("goods_cates", req.intOf("cate", 0)) == null) {
            return fail(500, "请选择分类");
        }
        int status = req.intOf("status", 0) == 1 ? 1 : 0;
        if (status == 1 && stock == 0) {
            return fail(500, "库存为0的商品不能上架");
        }
        if (goods == null) {
            goods = new JsonObject();
            int id = store.nextId("goods");
            goods.addProperty("id", id);
            goods.addProperty("goods_no", goodsNo(id));
            store.insert("goods", goods);
        } else {
            goods.addProperty("updated_at", Store.now());
        }
        if (goods.has("cate_id")) {
            goods.addProperty("cate_id", req.intOf("cate", 0));
        }
        if (goods.has("pics")) {
            goods.add("pics", Store.array(img));
        }
        goods.addProperty("name", req.str("name").trim());
        goods.addProperty("cate", req.intOf("cate", 0));
        goods.add("img", Store.array(img));
        goods.addProperty("stock", stock);
        goods.addProperty("price", String.format("%.2f", price));
        goods.addProperty("exchange_score", req.intOf("exchange_score", 0));
        goods.addProperty("can_gift", req.intOf("can_gift", 0));
        goods.addProperty("content", req.str("content", ""));
        goods.addProperty("status", status);
        return ok("保存成功", null);
    }
}
