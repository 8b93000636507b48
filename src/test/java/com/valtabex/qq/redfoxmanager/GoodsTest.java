/*
 * Robolectric tests that drive the manager centre's goods screens end to end. Each test seeds rows
 * into the store returned by store() through insertGoods, insertMember and sold, and reaches
 * screens by clicking from the centre tab. It then checks both what the views show and how the
 * seeded rows changed. Screens load asynchronously, so every check after a request first waits
 * with waitUntil on a toast, a text or the loading dialog. Picture picking and the rich-text
 * description go through helpers that lay out the picture grid, reset the gallery's double-tap
 * guard, answer the gallery, and feed the description page's callback link by hand.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.ComboManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.NewAddComboActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.AddNewGoodsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.EditorNewGoodsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsDescActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsFirstManagerActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsManagerActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsSaleManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import standin.Store;

/** The manager centre's goods (statistics, write-off by scan, list, sales, detail, add, edit). */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends AppTestBase {

    /**
     * Counter kept across tests in this class so that each member made by insertMember gets a
     * distinct name suffix and a distinct offset in its mobile number.
     */
    private static int sSerial;

    /**
     * Compares figures before and after seeding, because the store may already hold goods from
     * other tests. Seeding adds one goods on shelf (status 1) and one in the warehouse (status 0).
     * It also adds a waiting sale of 2 and a picked-up sale of 1. The expected deltas are
     * therefore +1 on sale, +1 in the warehouse, +3 sold (2 + 1 units), and +1 waiting: orders are
     * counted there, not units, since the waiting row has num 2.
     */
    @Test
    public void statisticsCountTheGoodsAndTheirSales() {
        MainActivity main = centre();
        GoodsManagerActivity before = openGoods(main);
        // The figures are only filled in once the request answers, so reading them while the
        // loading dialog shows would give stale numbers.
        waitUntil("the figures", () -> !loading(before));
        int[] figures = figures(before);

        JsonObject onShelf = insertGoods(fresh("gd 积木"), 1, 5);
        JsonObject inWarehouse = insertGoods(fresh("gd 画笔"), 0, 3);
        JsonObject member = insertMember();
        sold(member, onShelf, 2, 0);
        sold(member, inWarehouse, 1, 1);

        // A second screen is opened, rather than the first one reused, so that the figures come
        // from a fresh request after the seeding.
        GoodsManagerActivity after = openGoods(main);
        waitUntil("the new figures", () -> !loading(after));
        assertArrayEquals(new int[]{figures[0] + 1, figures[1] + 1, figures[2] + 3, figures[3] + 1}, figures(after));
    }

    @Test
    public void scanWritesOffGoodsWaitingForPickUp() {
        JsonObject goods = insertGoods(fresh("gd 恐龙"), 1, 4);
        JsonObject member = insertMember();
        JsonObject waiting = sold(member, goods, 1, 0);
        GoodsManagerActivity manager = openGoods(centre());

        // The scanned code is JSON whose no field carries the sale row's id, not its order number.
        scan(manager, "{\"type\":\"goods\",\"no\":\"" + Store.getInt(waiting, "id") + "\"}");
        waitUntil("the goods to write off", () -> shows(manager, Store.getString(goods, "name")));
        assertTrue(shows(manager, "订单号：" + Store.getString(waiting, "order_no")));
        assertTrue(shows(manager, Store.getString(member, "mobile")));
        click(manager, R.id.stv_confirm_hx);
        waitUntil("the write-off", () -> "核销成功".equals(toast()));
        // Reading status from the same object the test inserted, the write-off is checked by this
        // field turning from 0 (waiting) to 1 (picked up).
        assertEquals(1, Store.getInt(waiting, "status"));

        // The same code again, and a code of no sale, are refused with the reason.
        scan(manager, "{\"type\":\"goods\",\"no\":\"" + Store.getInt(waiting, "id") + "\"}");
        waitUntil("the refusal", () -> "该商品已核销".equals(toast()));
        scan(manager, "{\"type\":\"goods\",\"no\":\"999999\"}");
        waitUntil("the unknown code", () -> "未找到该商品订单".equals(toast()));
    }

    /**
     * Two sales of one goods are seeded: one waiting (status 0) and one picked up (status 1). The
     * 待领取 entry must list only the first and the 销量 entry only the second, each with its state
     * label.
     */
    @Test
    public void salesListShowsGoodsWaitingAndPickedUp() {
        JsonObject goods = insertGoods(fresh("gd 水枪"), 1, 9);
        JsonObject member = insertMember();
        JsonObject waiting = sold(member, goods, 1, 0);
        JsonObject picked = sold(member, goods, 2, 1);

        GoodsManagerActivity manager = openGoods(centre());
        click(manager, R.id.ll_wait_get);
        GoodsSaleManagerActivity waitingList = next(manager, GoodsSaleManagerActivity.class);
        loaded(waitingList);
        // Searching by the goods name narrows the list to this test's rows, since other tests
        // leave goods in the same store.
        searchList(waitingList, Store.getString(goods, "name"));
        assertNotNull(rowHolding(waitingList, R.id.rv_goods, "订单号：" + Store.getString(waiting, "order_no")));
        assertNull(rowHolding(waitingList, R.id.rv_goods, "订单号：" + Store.getString(picked, "order_no")));
        assertTrue(texts(rowHolding(waitingList, R.id.rv_goods, Store.getString(goods, "name"))).contains("待领取"));

        click(manager, R.id.ll_total_sale_num);
        GoodsSaleManagerActivity soldList = next(manager, GoodsSaleManagerActivity.class);
        loaded(soldList);
        searchList(soldList, Store.getString(goods, "name"));
        assertNotNull(rowHolding(soldList, R.id.rv_goods, "订单号：" + Store.getString(picked, "order_no")));
        assertNull(rowHolding(soldList, R.id.rv_goods, "订单号：" + Store.getString(waiting, "order_no")));
        assertTrue(texts(rowHolding(soldList, R.id.rv_goods, Store.getString(goods, "name"))).contains("已领取"));

        // A search that matches nothing empties the list.
        searchList(soldList, "gd 没有这件商品");
        assertEquals(0, ((RecyclerView) soldList.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
    }

    /**
     * The goods are saved with stv_enter_warehouse, which is why status 0 is expected below. The
     * form's text inputs turn into stored values: "25" becomes the price "25.00", and the 玩具
     * category becomes cate 2, the same value insertGoods uses.
     */
    @Test
    public void goodsAreAddedWithPicturesAndADescription() throws IOException {
        GoodsManagerActivity manager = openGoods(centre());
        click(manager, R.id.ll_warehouse);
        GoodsFirstManagerActivity list = next(manager, GoodsFirstManagerActivity.class);
        loaded(list);
        click(list, R.id.tv_add_goods);
        // The request intent is taken before the next screen opens, so that returnTo can later
        // hand the result back to the list for that request.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddNewGoodsActivity add = next(list, AddNewGoodsActivity.class);
        String name = fresh("gd 小火车");
        List<byte[]> pictures = pickPictures(add, 2);
        type(add, R.id.edt_input_goods_title, name);
        type(add, R.id.edt_input_sale_price, "25");
        type(add, R.id.edt_input_score, "10");
        type(add, R.id.edt_input_inventory, "6");
        pickChoice(add, R.id.tv_select_classify, "玩具");
        String picture = describe(add, "<p>gd 木头做的小火车</p>");
        click(add, R.id.stv_enter_warehouse);
        waitUntil("the goods saved", add::isFinishing);
        assertEquals("保存成功", toast());
        returnTo(list, request, add);

        JsonObject goods = one("goods", "name", name);
        assertEquals(0, Store.getInt(goods, "status"));
        assertEquals(6, Store.getInt(goods, "stock"));
        assertEquals("25.00", Store.getString(goods, "price"));
        assertEquals(10, Store.getInt(goods, "exchange_score"));
        assertEquals(2, Store.getInt(goods, "cate"));
        JsonArray img = goods.getAsJsonArray("img");
        assertEquals(2, img.size());
        for (int i = 0; i < 2; i++) {
            // Each stored picture URL must resolve to exactly the bytes the gallery was answered
            // with, in picking order.
            assertArrayEquals(pictures.get(i), uploaded(img.get(i).getAsString()));
        }
        String content = Store.getString(goods, "content");
        // The content must hold both the typed text and the picture URL that describe inserted.
        assertTrue(content, content.contains("gd 木头做的小火车") && content.contains(picture));

        loaded(list);
        searchList(list, name);
        assertTrue(texts(rowHolding(list, R.id.rv_goods, name)).contains("玩具"));
    }

    /**
     * The form checks in a fixed order: pictures, then title, then category, each refused with its
     * own toast before anything is sent. The zero-stock refusal only comes back after a request,
     * hence the wait. The goods count staying the same and the screen staying open show that
     * nothing was saved.
     */
    @Test
    public void addFormChecksItsInput() throws IOException {
        GoodsFirstManagerActivity list = openList();
        click(list, R.id.tv_add_goods);
        AddNewGoodsActivity add = next(list, AddNewGoodsActivity.class);
        int goodsCount = store().table("goods").size();
        click(add, R.id.stv_release);
        assertEquals("请先上传商品图片！", toast());
        pickPictures(add, 1);
        click(add, R.id.stv_release);
        assertEquals("请输入商品标题！", toast());
        type(add, R.id.edt_input_goods_title, fresh("gd 气球"));
        type(add, R.id.edt_input_sale_price, "8");
        type(add, R.id.edt_input_score, "0");
        type(add, R.id.edt_input_inventory, "0");
        click(add, R.id.stv_release);
        assertEquals("请选择分类！", toast());
        // Confirming the category pop-up with no category picked is refused too.
        click(add, R.id.tv_select_classify);
        inLayer(add, R.id.tv_confirm).performClick();
        assertEquals("请选择分类！", toast());
        inLayer(add, R.id.iv_close).performClick();
        pickChoice(add, R.id.tv_select_classify, "玩具");
        // Goods with no stock may not go on sale: the stand-in says why.
        click(add, R.id.stv_release);
        waitUntil("the refusal", () -> "库存为0的商品不能上架".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(goodsCount, store().table("goods").size());
    }

    /**
     * 丙 is seeded in the warehouse (status 0), so it must be missing from the sale tab. Select-all
     * then takes only 甲 and 乙 off shelf. Putting goods on shelf opens a stock pop-up pre-filled
     * with the stored stock (3 for 甲). An empty stock is refused there; 7 is accepted and stored.
     * 乙, not selected, keeps status 0.
     */
    @Test
    public void goodsGoOffAndOnShelfWithNewStockAndAreDeleted() {
        String name = fresh("gd 陀螺");
        JsonObject first = insertGoods(name + "甲", 1, 3);
        JsonObject second = insertGoods(name + "乙", 1, 2);
        JsonObject third = insertGoods(name + "丙", 0, 1);
        GoodsFirstManagerActivity list = openList();
        searchList(list, name);
        assertNotNull(rowHolding(list, R.id.rv_goods, name + "甲"));
        assertNotNull(rowHolding(list, R.id.rv_goods, name + "乙"));
        assertNull(rowHolding(list, R.id.rv_goods, name + "丙"));
        click(list, R.id.stv_up_down);
        assertEquals("请先选择下架商品！", toast());
        click(list, R.id.cb_all_select);
        click(list, R.id.stv_up_down);
        waitUntil("off shelf", () -> "商品下架成功！".equals(toast()));
        assertEquals(0, Store.getInt(first, "status"));
        assertEquals(0, Store.getInt(second, "status"));
        loaded(list);
        // After going on shelf, 甲 leaves the warehouse tab, which the list shows once it has
        // reloaded.
        assertNull(rowHolding(list, R.id.rv_goods, name + "甲"));

        clickWhileLoading(list, R.id.rl_sale, R.id.rl_warehouse);
        loaded(list);
        assertNotNull(rowHolding(list, R.id.rv_goods, name + "丙"));
        click(list, R.id.stv_up_down);
        assertEquals("请先选择上架商品！", toast());
        rowHolding(list, R.id.rv_goods, name + "甲").findViewById(R.id.ll_select_goods).performClick();
        click(list, R.id.stv_up_down);
        EditText stock = (EditText) inLayer(list, R.id.edt_input_num);
        assertEquals("3", stock.getText().toString());
        stock.setText("");
        inLayer(list, R.id.tv_up).performClick();
        assertEquals("上架的商品中，有的库存为0，请修改后继续上架！", toast());
        stock.setText("7");
        inLayer(list, R.id.tv_up).performClick();
        waitUntil("on shelf", () -> "商品上架成功！".equals(toast()));
        assertEquals(1, Store.getInt(first, "status"));
        assertEquals(7, Store.getInt(first, "stock"));
        assertEquals(0, Store.getInt(second, "status"));
        loaded(list);
        assertNull(rowHolding(list, R.id.rv_goods, name + "甲"));

        rowHolding(list, R.id.rv_goods, name + "丙").findViewById(R.id.ll_select_goods).performClick();
        click(list, R.id.stv_delete);
        waitUntil("the deletion", () -> "删除商品成功！".equals(toast()));
        // A deleted goods is gone from the store itself, not just hidden from the list.
        assertNull(store().find("goods", Store.getInt(third, "id")));
        loaded(list);
        assertNull(rowHolding(list, R.id.rv_goods, name + "丙"));

        // Goods a member has yet to pick up are kept, and the stand-in's reason is shown.
        sold(insertMember(), second, 1, 0);
        rowHolding(list, R.id.rv_goods, name + "乙").findViewById(R.id.ll_select_goods).performClick();
        click(list, R.id.stv_delete);
        waitUntil("the refusal", () -> ("商品“" + name + "乙”还有待领取的订单，不能删除").equals(toast()));
        assertNotNull(store().find("goods", Store.getInt(second, "id")));
    }

    /**
     * Opening a row loads the goods' detail into the editor. The seeded values come back
     * formatted: price "12.00", stock "5", status 1 as 出售中, and cate 2 as 玩具. After saving, "15.5"
     * is stored as "15.50". The picture list keeps the seeded picture first and appends the newly
     * picked one, giving 2 entries.
     */
    @Test
    public void goodsAreEditedWithAnotherPicture() throws IOException {
        String name = fresh("gd 拼图");
        JsonObject goods = insertGoods(name, 1, 5);
        GoodsFirstManagerActivity list = openList();
        searchList(list, name);
        rowHolding(list, R.id.rv_goods, name).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        EditorNewGoodsActivity editor = next(list, EditorNewGoodsActivity.class);
        waitUntil("the detail", () -> name.equals(text(editor, R.id.edt_input_goods_title)));
        assertEquals("12.00", text(editor, R.id.edt_input_sale_price));
        assertEquals("5", text(editor, R.id.edt_input_inventory));
        assertEquals("出售中", text(editor, R.id.tv_goods_state));
        assertEquals("玩具", text(editor, R.id.tv_select_classify));
        assertEquals(Store.getString(goods, "goods_no"), text(editor, R.id.tv_goods_number));

        byte[] picture = pickPictures(editor, 1).get(0);
        type(editor, R.id.edt_input_goods_title, name + "新");
        type(editor, R.id.edt_input_sale_price, "15.5");
        describe(editor, "<p>gd 一百片</p>");
        click(editor, R.id.stv_release);
        waitUntil("the goods saved", editor::isFinishing);
        returnTo(list, request, editor);

        assertEquals(name + "新", Store.getString(goods, "name"));
        assertEquals("15.50", Store.getString(goods, "price"));
        assertEquals(1, Store.getInt(goods, "status"));
        assertTrue(Store.getString(goods, "content").contains("gd 一百片"));
        JsonArray img = goods.getAsJsonArray("img");
        assertEquals(2, img.size());
        assertEquals("http://pictures.test/gd.png", img.get(0).getAsString());
        assertArrayEquals(picture, uploaded(img.get(1).getAsString()));
        loaded(list);
        searchList(list, name);
        assertNotNull(rowHolding(list, R.id.rv_goods, name + "新"));
    }

    /**
     * The goods get a second picture and some content before the screens open, so the detail
     * banner must page through 2 pictures. The combo links the goods through combine_goods by its
     * id. The detail is reached from the combo's goods list, not from the goods screens.
     */
    @Test
    public void detailShowsTheGoodsOfACombo() {
        JsonObject goods = insertGoods(fresh("gd 跳绳"), 1, 8);
        goods.getAsJsonArray("img").add("http://pictures.test/gd-2.png");
        goods.addProperty("content", "<p>gd 两米长</p>");
        JsonObject combo = new JsonObject();
        combo.addProperty("comb_name", fresh("gd 运动套餐"));
        combo.addProperty("status", 0);
        combo.addProperty("cover", "1");
        combo.addProperty("vip_price", "99.00");
        combo.addProperty("market_price", "120.00");
        combo.addProperty("buy_limit", "-1");
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", Store.getInt(goods, "id"));
        item.addProperty("goods_type", 3);
        items.add(item);
        combo.add("combine_goods", items);
        store().insert("combos", combo);

        MainActivity main = centre();
        click(main, R.id.ll_tcgl);
        ComboManagerFirstActivity combos = next(main, ComboManagerFirstActivity.class);
        loaded(combos);
        rowHolding(combos, R.id.rv_combo, Store.getString(combo, "comb_name")).performClick();
        NewAddComboActivity detail = next(combos, NewAddComboActivity.class);
        waitUntil("the combo's goods", () -> rowHolding(detail, R.id.rv_goods_list_one, Store.getString(goods, "name")) != null);
        rowHolding(detail, R.id.rv_goods_list_one, Store.getString(goods, "name")).findViewById(R.id.goods_look_detail).performClick();
        GoodsDetailActivity goodsDetail = next(detail, GoodsDetailActivity.class);

        waitUntil("the goods detail", () -> Store.getString(goods, "name").equals(text(goodsDetail, R.id.tv_goods_name)));
        assertEquals("12.00", text(goodsDetail, R.id.tv_goods_price));
        assertEquals("库存量 8", text(goodsDetail, R.id.tv_warehouse_num));
        ViewPager pages = findPager(goodsDetail.findViewById(R.id.banner_detail));
        assertEquals(2, pages.getAdapter().getCount());
        ViewGroup body = goodsDetail.findViewById(R.id.ll_goods_detail);
        // The description web view is checked as the last child of the detail body, and its HTML
        // is read from the last loadDataWithBaseURL call.
        WebView web = (WebView) body.getChildAt(body.getChildCount() - 1);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("gd 两米长"));
    }

    // ---- helpers ----

    /** Goods in the 玩具 category with one picture, priced 12.00. */
    private JsonObject insertGoods(String name, int status, int stock) {
        // Every goods made here shares a price, a category and one picture, so tests can assert
        // "12.00" and 玩具 without passing them in.
        JsonObject goods = new JsonObject();
        goods.addProperty("name", name);
        goods.addProperty("cate", 2);
        JsonArray img = new JsonArray();
        img.add("http://pictures.test/gd.png");
        goods.add("img", img);
        goods.addProperty("stock", stock);
        goods.addProperty("price", "12.00");
        goods.addProperty("exchange_score", 0);
        goods.addProperty("can_gift", 0);
        goods.addProperty("content", "");
        goods.addProperty("status", status);
        store().insert("goods", goods);
        // goods_no is set only after insert, once the row has an id. It is formatted as SP plus
        // six zero-padded digits, so id 42 gives "SP000042". The editor test expects this value in
        // tv_goods_number.
        goods.addProperty("goods_no", String.format("SP%06d", Store.getInt(goods, "id")));
        return goods;
    }

    /**
     * Makes a user row with an 11-digit mobile starting 1210. The last seven digits are (current
     * milliseconds + serial) mod 10000000; for example, milliseconds ending 1234567 with serial 1
     * give "12101234568". Adding the serial keeps two members made in the same millisecond apart.
     */
    private JsonObject insertMember() {
        JsonObject user = new JsonObject();
        int serial = ++sSerial;
        user.addProperty("name", "gd 会员" + serial);
        user.addProperty("mobile", String.format("1210%07d", (System.currentTimeMillis() + serial) % 10000000));
        user.addProperty("avatar", "");
        return store().insert("users", user);
    }

    /** A member's bought goods: status 0 waiting for pick-up, 1 picked up. */
    private JsonObject sold(JsonObject member, JsonObject goods, int num, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.getInt(member, "id"));
        row.addProperty("goods_id", Store.getInt(goods, "id"));
        row.addProperty("num", num);
        row.addProperty("status", status);
        // The nanosecond clock gives each sale its own order number, which the list and scan tests
        // search for.
        row.addProperty("order_no", "GD" + System.nanoTime());
        return store().insert("user_goods", row);
    }

    /** Taps 商品管理 on the manager centre tab. */
    private static GoodsManagerActivity openGoods(MainActivity main) {
        // The goods screen is started by the click, and next picks up the activity that click
        // started.
        click(main, R.id.ll_spgl);
        return next(main, GoodsManagerActivity.class);
    }

    /** The goods list on its sale tab, from 出售中 on the goods screen, loaded. */
    private static GoodsFirstManagerActivity openList() {
        GoodsManagerActivity manager = openGoods(centre());
        click(manager, R.id.ll_now_sale);
        GoodsFirstManagerActivity list = next(manager, GoodsFirstManagerActivity.class);
        // The list is waited on until loaded, so that callers can search and find rows at once.
        loaded(list);
        return list;
    }

    /** 待收货, 销量, 售卖中, 仓库中 as the goods screen shows them. */
    private static int[] figures(GoodsManagerActivity manager) {
        // Returned in this order: on sale, in warehouse, total sold, waiting for pick-up. The
        // statistics test's expected deltas follow this index order.
        return new int[]{number(manager, R.id.tv_now_sale), number(manager, R.id.tv_warehouse),
                number(manager, R.id.tv_total_sale_num), number(manager, R.id.tv_wait_get)};
    }

    /** Whether the screen's loading dialog is up (a request is on its way). */
    private static boolean loading(Activity activity) {
        // The dialog is read from the activity's private field mCustomDialogOne, which these
        // screens show while a request is under way.
        return ((Dialog) ReflectionHelpers.getField(activity, "mCustomDialogOne")).isShowing();
    }

    /** Taps the add tile of the picture grid and answers the gallery with new picture files. */
    private static List<byte[]> pickPictures(Activity activity, int count) throws IOException {
        GridView grid = activity.findViewById(R.id.gv_pic);
        // A list view has no child views until it is laid out, so the grid is measured 1080 pixels
        // wide and up to 4000 high. It is then laid out at that size before getChildAt is used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The tap goes to the grid's last adapter position, where the add tile sits after any
        // pictures already present.
        int last = grid.getAdapter().getCount() - 1;
        // The guard is reset just before the tap, so that a tap soon after an earlier gallery
        // opening is not swallowed.
        galleryTap();
        grid.performItemClick(grid.getChildAt(last), last, last);
        return answerGallery(activity, count);
    }

    /**
     * The gallery opens once per 800 ms of wall-clock time (a double-tap guard); the test taps
     * faster than a user, so the guard's last tap is set back before each tap.
     */
    private static void galleryTap() {
        // Setting the last click time to 0 puts it far in the past, so the next elapsed-time check
        // always passes.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /**
     * Opens the description screen, writes the text and inserts a picture there, and goes back;
     * returns the uploaded picture's URL. The editor's page reports its text through its callback
     * link, as its script does while the user types.
     */
    private static String describe(Activity activity, String html) throws IOException {
        click(activity, R.id.srl_goods_desc);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        GoodsDescActivity desc = next(activity, GoodsDescActivity.class);
        WebView editor = desc.findViewById(R.id.editor);
        WebViewClient page = shadowOf(editor).getWebViewClient();
        // The page-finished callback is called by hand so the editor screen runs its setup for the
        // loaded editor page before anything is inserted.
        page.onPageFinished(editor, "file:///android_asset/editor.html");
        settle();
        galleryTap();
        click(desc, R.id.action_insert_image);
        answerGallery(desc, 1);
        String insert = "RE.insertImageW('";
        // The inserted picture shows up as a script call on the web view. The test waits until the
        // last evaluated script holds that call.
        waitUntil("the picture in the text", () -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains(insert));
        String script = shadowOf(editor).getLastEvaluatedJavascript();
        int start = script.indexOf(insert) + insert.length();
        // The URL is the text between the opening quote and the next quote. For example, a script
        // starting RE.insertImageW('x/a.png', ... yields x/a.png.
        String url = script.substring(start, script.indexOf('\'', start));
        assertNotNull(uploaded(url));
        // The HTML, with the picture appended as an img tag, is URI-encoded and handed over as a
        // re-callback link, the way the page reports its text.
        page.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html + "<img src=\"" + url + "\">"));
        click(desc, R.id.iv_back);
        assertTrue(desc.isFinishing());
        // The result of the description screen is handed back to the calling screen, which is how
        // the text reaches the add or edit form.
        returnTo(activity, request, desc);
        return url;
    }

    /**
     * Depth-first search for the first ViewPager in a view tree, used because the banner's pager
     * sits inside it. It returns the view itself if it is a pager, and null when no pager is
     * found.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order, and the first pager found in any subtree ends
                // the search.
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
