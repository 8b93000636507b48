/*
 * Robolectric tests that drive the manager centre's card, combo and coupon screens through their
 * views and then check the JSON records kept by the store. Most tests follow one path: open a
 * manager screen from the centre, start an editor and remember its start intent, fill the fields,
 * save, and wait for the editor to finish. They then hand its result back with returnTo and assert
 * on the stored record and the list row. Some tests first insert records straight into the store
 * with the helpers at the end, so shelf and delete rules can be checked against cards or coupons a
 * member already holds. waitForRow and waitForNoRow only judge a list once its pull-to-refresh
 * layout is idle, so a half-loaded page cannot pass or fail a check early.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.AddNewCZCardActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.AddNewCountCardActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.CardManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.SelectCoverImageActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.AddCouponActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.AddCourseActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.AddGoodsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.ComboManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.ComboSelectCardActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.NewAddComboActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.coupon.AddNewCouponActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.coupon.CouponManagerFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import standin.Store;

/** The manager centre's cards, combos and coupons. */
@RunWith(RobolectricTestRunner.class)
public class CardsCombosCouponsTest extends AppTestBase {

    // ---- cards ----

    @Test
    public void storedValueCardIsAddedWithACoverAndListed() {
        // Each test reaches its manager screen from the centre through an entry view id plus the
        // class the started screen must have.
        CardManagerFirstActivity cards = openFromCentre(R.id.ll_clgl, CardManagerFirstActivity.class);
        click(cards, R.id.rl_cz_card);
        click(cards, R.id.tv_add_combo);
        inLayer(cards, R.id.stv_cz_card).performClick();
        // The intent is peeked, not taken, so next can still open the editor from it, and returnTo
        // can later deliver the editor's result against this same request.
        Intent request = shadowOf(cards).peekNextStartedActivity();
        AddNewCZCardActivity editor = next(cards, AddNewCZCardActivity.class);
        // The base name goes through fresh, and every later lookup, by card_name in the store or
        // by text in the list, keys on the value it returns.
        String name = fresh("储值卡11");
        type(editor, R.id.edt_input_combo_name, name);
        pickCover(editor, "经典蓝");
        type(editor, R.id.edt_input_market_price, "600");
        type(editor, R.id.edt_input_vip_price, "500");
        // Face value 650, market price 600 and member price 500 all differ, so each assertion
        // below can tell which field landed where: use_times holds 650, vip_price holds 500
        // written with two decimals, and the row shows ￥650面值.
        type(editor, R.id.edt_input_mz, "650");
        click(editor, R.id.tv_save_card);
        // Saving goes through the store, so the test waits for the editor to finish before
        // returnTo, which needs the editor's result to be set.
        waitUntil("the save", editor::isFinishing);
        returnTo(cards, request, editor);

        JsonObject card = one("cards", "card_name", name);
        assertEquals(3, Store.getInt(card, "type"));
        assertEquals(1, Store.getInt(card, "kind_of"));
        assertEquals(650, Store.getInt(card, "use_times"));
        assertEquals("500.00", Store.getString(card, "vip_price"));
        assertTrue(texts(waitForRow(cards, R.id.rv_combo, name)).contains("￥650面值"));
    }

    @Test
    public void countCardIsAddedForABusinessAndEditedKeepingItsBusinessUnitAndDates() {
        CardManagerFirstActivity cards = openFromCentre(R.id.ll_clgl, CardManagerFirstActivity.class);
        click(cards, R.id.tv_add_combo);
        inLayer(cards, R.id.stv_count_card).performClick();
        // The business is picked by its row text, and the record later shows it saved as
        // business_id 2.
        waitForRow(inLayer(cards, R.id.rv_business), "淘气堡").performClick();
        Intent request = shadowOf(cards).peekNextStartedActivity();
        AddNewCountCardActivity editor = next(cards, AddNewCountCardActivity.class);
        assertTrue(shows(editor, "新建次数卡"));
        assertTrue(shows(editor, "淘气堡"));
        String name = fresh("次数卡11");
        type(editor, R.id.edt_input_combo_name, name);
        pickCover(editor, "活力橙");
        type(editor, R.id.edt_input_market_price, "300");
        type(editor, R.id.edt_input_vip_price, "200");
        type(editor, R.id.edt_input_total_count, "10");
        type(editor, R.id.edt_input_play_method_count, "2");
        // The play units appear only after a play count is typed; waiting for 分钟 ensures the unit
        // list has rows before it is opened, and the 小时 picked from it is saved as circle_type 2.
        waitUntil("the play units", () -> shows(editor, "分钟"));
        click(editor, R.id.tv_circle_type);
        waitForRow(inLayer(editor, R.id.rv_circle_type), "小时").performClick();
        type(editor, R.id.edt_input_valid_days, "90");
        click(editor, R.id.tv_select_can_use_date);
        // Start and end are each accepted at the dialog's default, which the assertions expect to
        // be today, and then 周六 is ticked before the layer is confirmed.
        inLayer(editor, R.id.tv_select_start_time).performClick();
        confirmDialog();
        inLayer(editor, R.id.tv_end_time).performClick();
        confirmDialog();
        waitForRow(inLayer(editor, R.id.rv_can_use), "周六").performClick();
        inLayer(editor, R.id.stv_confirm).performClick();
        // The summary is start, 至, end, three spaces and the weekday, with both dates in MM-dd
        // form; start_day is stored in that same MM-dd form.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        assertTrue(shows(editor, today + "至" + today + "   周六"));
        click(editor, R.id.tv_save_card);
        waitUntil("the save", editor::isFinishing);
        returnTo(cards, request, editor);

        JsonObject card = one("cards", "card_name", name);
        assertEquals(1, Store.getInt(card, "type"));
        assertEquals(2, Store.getInt(card, "business_id"));
        assertEquals(2, Store.getInt(card, "kind_of"));
        assertEquals(10, Store.getInt(card, "use_times"));
        assertEquals(2, Store.getInt(card, "circle_type"));
        assertEquals(90, Store.getInt(card, "valid_day"));
        assertEquals(today, Store.getString(card, "start_day"));
        // The week is kept as a JSON array of the weekday labels and is compared through its JSON
        // text.
        assertEquals("[\"周六\"]", card.get("week").toString());

        // Editing: the business, play unit and dates stay as saved.
        View row = waitForRow(cards, R.id.rv_combo, name);
        // The row's validity text is built from valid_day, so 90 days shows as 购买后90天内有效.
        assertTrue(texts(row).contains("购买后90天内有效"));
        request = clickAndPeek(cards, row.findViewById(R.id.stv_editor));
        AddNewCountCardActivity edit = next(cards, AddNewCountCardActivity.class);
        // Waiting until 小时 shows proves the saved unit was loaded back into the editor, so the
        // circle_type check after saving tests the reloaded value.
        waitUntil("the play units", () -> shows(edit, "小时"));
        assertTrue(shows(edit, "编辑次数卡"));
        assertTrue(shows(edit, "淘气堡"));
        type(edit, R.id.edt_input_vip_price, "180");
        click(edit, R.id.tv_save_card);
        waitUntil("the save", edit::isFinishing);
        returnTo(cards, request, edit);
        // Only the member price was retyped; the remaining checks show that business, unit,
        // weekdays and start day come back unchanged after an edit.
        assertEquals("180.00", Store.getString(card, "vip_price"));
        assertEquals(2, Store.getInt(card, "business_id"));
        assertEquals(2, Store.getInt(card, "circle_type"));
        assertEquals("[\"周六\"]", card.get("week").toString());
        assertEquals(today, Store.getString(card, "start_day"));
    }

    @Test
    public void cardFormsCheckTheirFieldsAndShowTheRefusal() {
        CardManagerFirstActivity cards = openFromCentre(R.id.ll_clgl, CardManagerFirstActivity.class);
        click(cards, R.id.tv_add_combo);
        inLayer(cards, R.id.stv_cz_card).performClick();
        AddNewCZCardActivity stored = next(cards, AddNewCZCardActivity.class);
        // These first refusals are read straight after the click without waiting, so the form
        // checks them itself, in order: name first, then cover.
        click(stored, R.id.tv_save_card);
        assertEquals("请输入卡名称！", toast());
        type(stored, R.id.edt_input_combo_name, fresh("储值卡11"));
        click(stored, R.id.tv_save_card);
        assertEquals("请选择卡封面！", toast());

        // A count card needs its usable dates unless it has no date limit: the server says so.
        click(cards, R.id.tv_add_combo);
        // stv_valid_card opens the same count card editor, titled 新建期限卡, for the business picked
        // next.
        inLayer(cards, R.id.stv_valid_card).performClick();
        waitForRow(inLayer(cards, R.id.rv_business), "卡丁车").performClick();
        AddNewCountCardActivity term = next(cards, AddNewCountCardActivity.class);
        assertTrue(shows(term, "新建期限卡"));
        String name = fresh("期限卡11");
        type(term, R.id.edt_input_combo_name, name);
        pickCover(term, "清新绿");
        type(term, R.id.edt_input_market_price, "900");
        type(term, R.id.edt_input_vip_price, "800");
        click(term, R.id.tv_save_card);
        // With prices filled in, the missing play standard is the first thing refused.
        assertEquals("请输入玩法标准！", toast());
        type(term, R.id.edt_input_play_method_count, "1");
        ((CheckBox) term.findViewById(R.id.cb_valid)).setChecked(true);
        waitUntil("the play units", () -> shows(term, "分钟"));
        click(term, R.id.tv_save_card);
        // This refusal comes back from saving, so it is polled for, and the editor must stay open.
        waitUntil("the refusal", () -> "请选择可使用日期".equals(toast()));
        assertFalse(term.isFinishing());

        click(term, R.id.tv_select_can_use_date);
        // Choosing no date limit in the date layer satisfies the server; the card is then saved
        // with is_long 1, no_limit "1" and type 2.
        inLayer(term, R.id.sll_no_date_back).performClick();
        inLayer(term, R.id.stv_confirm).performClick();
        assertTrue(shows(term, "无日期限制"));
        click(term, R.id.tv_save_card);
        waitUntil("the save", term::isFinishing);
        JsonObject card = one("cards", "card_name", name);
        assertEquals(2, Store.getInt(card, "type"));
        assertEquals(1, Store.getInt(card, "is_long"));
        assertEquals("1", Store.getString(card, "no_limit"));
    }

    @Test
    public void cardsGoOffAndOnShelfAndAreDeletedUnlessAMemberHoldsOne() {
        // Both cards belong to business 1; only held gets a member holding, which is what makes
        // its delete fail.
        JsonObject held = insertCard(fresh("次数卡11"), 1);
        JsonObject spare = insertCard(fresh("次数卡11"), 1);
        JsonObject holding = new JsonObject();
        // member inserts a new user on each call, so this holding belongs to a member created just
        // for this test.
        holding.addProperty("user_id", Store.getInt(member(), "id"));
        holding.addProperty("card_id", Store.getInt(held, "id"));
        holding.addProperty("baby_id", 0);
        holding.addProperty("all_times", 5);
        holding.addProperty("use_times", 0);
        // The holding ends a year from today, with 5 uses and none spent.
        holding.addProperty("end_time", LocalDate.now().plusYears(1).toString());
        store().insert("user_cards", holding);
        CardManagerFirstActivity cards = openFromCentre(R.id.ll_clgl, CardManagerFirstActivity.class);
        String name = Store.getString(spare, "card_name");

        // A card inserted with status 1 starts with its button reading 下架.
        assertEquals("下架", shelfButton(cards, R.id.rv_combo, name));
        // Each toggle is confirmed and then waited on until the row's label flips, and only then
        // is the stored status read: 0 after going off shelf, 1 after going back on.
        waitForRow(cards, R.id.rv_combo, name).findViewById(R.id.stv_down).performClick();
        confirmDialog();
        waitUntil("the 上架 button", () -> "上架".equals(shelfButton(cards, R.id.rv_combo, name)));
        assertEquals(0, Store.getInt(spare, "status"));
        waitForRow(cards, R.id.rv_combo, name).findViewById(R.id.stv_down).performClick();
        confirmDialog();
        waitUntil("the 下架 button", () -> "下架".equals(shelfButton(cards, R.id.rv_combo, name)));
        assertEquals(1, Store.getInt(spare, "status"));

        // Deleting the held card is refused with the server's message and the record stays in the
        // store.
        waitForRow(cards, R.id.rv_combo, Store.getString(held, "card_name")).findViewById(R.id.stv_delete).performClick();
        confirmDialog();
        waitUntil("the refusal", () -> "已有会员购买该卡，不能删除，可将其下架".equals(toast()));
        assertNotNull(store().find("cards", Store.getInt(held, "id")));

        // The spare card has no holder, so its row leaves the list and its record is removed.
        waitForRow(cards, R.id.rv_combo, name).findViewById(R.id.stv_delete).performClick();
        confirmDialog();
        waitForNoRow(cards, R.id.rv_combo, name);
        assertNull(store().find("cards", Store.getInt(spare, "id")));
    }

    @Test
    public void businessFilterListsThatBusinessesCards() {
        // One card belongs to business 2 and one to business 3, so filtering on 淘气堡 must keep the
        // first and drop the second.
        JsonObject mine = insertCard(fresh("淘气堡卡11"), 2);
        JsonObject other = insertCard(fresh("早教卡11"), 3);
        CardManagerFirstActivity cards = openFromCentre(R.id.ll_clgl, CardManagerFirstActivity.class);
        // The other business's card is seen first, so its later absence can only come from the
        // filter.
        waitForRow(cards, R.id.rv_combo, Store.getString(other, "card_name"));
        click(cards, R.id.cb_select_type);
        // Confirming before a business is chosen is refused, and the layer is closed before it is
        // opened again.
        inLayer(cards, R.id.tv_confirm).performClick();
        assertEquals("请选择业务类型！", toast());
        inLayer(cards, R.id.iv_close).performClick();
        // The layer is reopened through openChoices, and the 淘气堡 row is found in its rv_car_number
        // list.
        rowShowing(openChoices(cards, () -> click(cards, R.id.cb_select_type), R.id.rv_car_number, R.id.iv_close), "淘气堡").performClick();
        inLayer(cards, R.id.tv_confirm).performClick();
        // Once confirmed, the filter control shows the chosen business's name.
        assertEquals("淘气堡", text(cards, R.id.cb_select_type));
        waitForNoRow(cards, R.id.rv_combo, Store.getString(other, "card_name"));
        waitForRow(cards, R.id.rv_combo, Store.getString(mine, "card_name"));
    }

    // ---- combos ----

    @Test
    public void comboIsAddedWithACardACouponACourseAndGoods() {
        JsonObject card = insertCard(fresh("次数卡11"), 1);
        JsonObject coupon = insertCoupon(fresh("代金券11"));
        JsonObject goods = new JsonObject();
        // The goods row is inserted with stock 5 and status 1, so the goods picker can list it.
        goods.addProperty("name", fresh("果汁11"));
        goods.addProperty("cate", 1);
        goods.add("img", new JsonArray());
        goods.addProperty("stock", 5);
        goods.addProperty("price", "12.00");
        goods.addProperty("status", 1);
        store().insert("goods", goods);
        ComboManagerFirstActivity combos = openFromCentre(R.id.ll_tcgl, ComboManagerFirstActivity.class);
        // The add button opens the combo editor for a result; its intent is kept for returnTo.
        Intent request = clickAndPeek(combos, combos.findViewById(R.id.tv_add_combo));
        NewAddComboActivity editor = next(combos, NewAddComboActivity.class);
        assertTrue(shows(editor, "新建套餐"));
        String name = fresh("套餐11");
        type(editor, R.id.edt_input_combo_name, name);
        pickCover(editor, "经典蓝");
        type(editor, R.id.edt_input_market_price, "500");
        type(editor, R.id.edt_input_price_price, "399");
        type(editor, R.id.edt_input_limit_buy, "2");

        // Each pick opens a picker screen, ticks the row with the given text and returns; the
        // order is card, coupon, course, goods.
        pick(editor, R.id.stv_add_card, ComboSelectCardActivity.class, R.id.rv_count_card, Store.getString(card, "card_name"));
        pick(editor, R.id.stv_add_yhq, AddCouponActivity.class, R.id.rv_coupon, Store.getString(coupon, "name"));
        // The course is picked by its seeded name, and it is saved as goods_id 1 with goods_type
        // 2.
        pick(editor, R.id.stv_add_course, AddCourseActivity.class, R.id.rv_course_list, "少儿卡丁车入门");
        pick(editor, R.id.stv_add_goods, AddGoodsActivity.class, R.id.rv_goods, Store.getString(goods, "name"));
        assertTrue(shows(editor, Store.getString(card, "card_name")));
        assertTrue(shows(editor, Store.getString(coupon, "name")));
        assertTrue(shows(editor, "少儿卡丁车入门"));
        assertTrue(shows(editor, Store.getString(goods, "name")));
        click(editor, R.id.tv_save_baby);
        waitUntil("the save", editor::isFinishing);
        returnTo(combos, request, editor);

        JsonObject combo = one("combos", "comb_name", name);
        assertEquals("399.00", Store.getString(combo, "vip_price"));
        assertEquals(2, Store.getInt(combo, "buy_limit"));
        assertEquals(1, Store.getInt(combo, "status"));
        // combine_goods holds the items in reverse pick order: coupon as type 4, goods as type 3,
        // course as type 2 and card as type 1, each paired with the id of its record.
        assertEquals("[{\"goods_id\":" + Store.getInt(coupon, "id") + ",\"goods_type\":4},"
                + "{\"goods_id\":" + Store.getInt(goods, "id") + ",\"goods_type\":3},"
                + "{\"goods_id\":1,\"goods_type\":2},"
                + "{\"goods_id\":" + Store.getInt(card, "id") + ",\"goods_type\":1}]", combo.get("combine_goods").toString());
        View row = waitForRow(combos, R.id.rv_combo, name);
        // The row joins the item names with 、 in that same reversed order.
        assertTrue(texts(row).contains(Store.getString(coupon, "name") + "、" + Store.getString(goods, "name")
                + "、少儿卡丁车入门、" + Store.getString(card, "card_name")));
    }

    @Test
    public void comboGoesOffShelfIsEditedStayingOffAndIsDeleted() {
        JsonObject combo = insertCombo(fresh("套餐11"));
        String name = Store.getString(combo, "comb_name");
        ComboManagerFirstActivity combos = openFromCentre(R.id.ll_tcgl, ComboManagerFirstActivity.class);
        waitForRow(combos, R.id.rv_combo, name).findViewById(R.id.stv_down).performClick();
        confirmDialog();
        // The stored status is polled until it reads 0, then the row's button is waited on until
        // it reads 上架.
        waitUntil("off shelf", () -> Store.getInt(combo, "status") == 0);
        waitUntil("the 上架 button", () -> "上架".equals(shelfButton(combos, R.id.rv_combo, name)));
        clickWhileLoading(combos, R.id.rl_off_sale, R.id.rl_on_sale);
        waitForNoRow(combos, R.id.rv_combo, name);
        // With rl_off_sale clicked again, the off-shelf combo is listed, and its row is the one
        // edited next.
        click(combos, R.id.rl_off_sale);
        View row = waitForRow(combos, R.id.rv_combo, name);

        Intent request = clickAndPeek(combos, row.findViewById(R.id.stv_editor));
        NewAddComboActivity editor = next(combos, NewAddComboActivity.class);
        // The editor has loaded the combo once both its name and the name of its item, seeded card
        // 1, show.
        waitUntil("the combo", () -> shows(editor, name) && shows(editor, "卡丁车单次卡"));
        assertTrue(shows(editor, "编辑套餐"));
        // The editor shows the combo's off-shelf state as 下架.
        assertTrue(shows(editor, "下架"));
        type(editor, R.id.edt_input_price_price, "88");
        click(editor, R.id.tv_save_baby);
        waitUntil("the save", editor::isFinishing);
        returnTo(combos, request, editor);
        assertEquals("88.00", Store.getString(combo, "vip_price"));
        // Saving a new member price leaves the status at 0 and the single card item unchanged.
        assertEquals(0, Store.getInt(combo, "status"));
        assertEquals("[{\"goods_id\":1,\"goods_type\":1}]", combo.get("combine_goods").toString());

        waitForRow(combos, R.id.rv_combo, name).findViewById(R.id.stv_delete).performClick();
        confirmDialog();
        // The delete is checked by polling the store until no combo with this name remains.
        waitUntil("the delete", () -> store().where("combos", "comb_name", name).isEmpty());
    }

    @Test
    public void comboFormChecksItsFields() {
        ComboManagerFirstActivity combos = openFromCentre(R.id.ll_tcgl, ComboManagerFirstActivity.class);
        click(combos, R.id.tv_add_combo);
        NewAddComboActivity editor = next(combos, NewAddComboActivity.class);
        // The combo form refuses in a fixed order: name, cover, market price, then at least one
        // item.
        click(editor, R.id.tv_save_baby);
        assertEquals("请输入套餐名", toast());
        type(editor, R.id.edt_input_combo_name, fresh("套餐11"));
        click(editor, R.id.tv_save_baby);
        assertEquals("请选择卡封面", toast());
        pickCover(editor, "清新绿");
        click(editor, R.id.tv_save_baby);
        assertEquals("请输入市场价", toast());
        type(editor, R.id.edt_input_market_price, "100");
        type(editor, R.id.edt_input_price_price, "90");
        click(editor, R.id.tv_save_baby);
        assertEquals("请选择套餐权益", toast());
        click(editor, R.id.stv_add_goods);
        // The goods picker refuses to confirm with nothing ticked, and neither it nor the editor
        // closes.
        AddGoodsActivity goods = next(editor, AddGoodsActivity.class);
        click(goods, R.id.stv_confirm_add);
        assertEquals("请先选择商品！", toast());
        assertFalse(goods.isFinishing());
        assertFalse(editor.isFinishing());
    }

    // ---- coupons ----

    @Test
    public void cashCouponIsAddedForABusinessAndListed() {
        CouponManagerFirstActivity coupons = openFromCentre(R.id.ll_yhqgl, CouponManagerFirstActivity.class);
        click(coupons, R.id.tv_add_coupon);
        // The coupon kind is picked from the rows in the add layer; 代金券 is later saved as type 1.
        Intent request = clickAndPeek(coupons, waitForRow(inLayer(coupons, R.id.rv_coupons_statistics), "代金券"));
        AddNewCouponActivity editor = next(coupons, AddNewCouponActivity.class);
        String name = fresh("代金券11");
        type(editor, R.id.edt_input_coupon_name, name);
        type(editor, R.id.edt_input_reduce_price, "20");
        type(editor, R.id.edt_input_use_price, "100");
        click(editor, R.id.tv_can_use_date);
        pickDates(editor);
        // The giving time can't be opened before a giving way is chosen, and the refusal is read
        // straight away.
        click(editor, R.id.tv_get_time);
        assertEquals("请先选择获取方式！", toast());
        click(editor, R.id.tv_get_way);
        // The tv_gdsd way is saved as get_way 1.
        inLayer(editor, R.id.tv_gdsd).performClick();
        click(editor, R.id.tv_get_time);
        pickDates(editor);
        // Store.today gives the date form the store saves, so it matches both end_time and
        // give_start_time.
        String today = Store.today();
        assertTrue(shows(editor, today + "至" + today));
        type(editor, R.id.edt_input_person_only_number, "2");
        // The business is chosen from the layer's rv_car_number list and saved as the array [2].
        rowShowing(openChoices(editor, () -> click(editor, R.id.tv_use_project), R.id.rv_car_number, R.id.iv_close), "淘气堡").performClick();
        inLayer(editor, R.id.tv_confirm).performClick();
        assertTrue(shows(editor, "淘气堡"));
        click(editor, R.id.tv_save_coupon);
        waitUntil("the save", editor::isFinishing);
        returnTo(coupons, request, editor);

        JsonObject coupon = one("coupons", "name", name);
        assertEquals(1, Store.getInt(coupon, "type"));
        // Worth and minimum spend are stored as the digits typed, with no decimals added.
        assertEquals("20", Store.getString(coupon, "worth"));
        assertEquals("100", Store.getString(coupon, "min_consume"));
        assertEquals(today, Store.getString(coupon, "end_time"));
        assertEquals(1, Store.getInt(coupon, "get_way"));
        assertEquals(today, Store.getString(coupon, "give_start_time"));
        assertEquals(2, Store.getInt(coupon, "person_limit"));
        assertEquals("[2]", coupon.get("business_id").toString());
        View row = waitForRow(coupons, R.id.rv_coupon, name);
        // The row shows the minimum spend as 满100元可用 and the business names after 适用范围：.
        assertTrue(texts(row).contains("元 满100元可用"));
        assertTrue(texts(row).contains("适用范围：淘气堡"));
    }

    @Test
    public void couponGoesOffShelfIsEditedAndIsDeletedUnlessGiven() {
        // Both coupons are cash coupons for business 1; only given is handed to a member, through
        // a user_coupons row.
        JsonObject given = insertCoupon(fresh("代金券11"));
        JsonObject spare = insertCoupon(fresh("代金券11"));
        JsonObject userCoupon = new JsonObject();
        userCoupon.addProperty("user_id", Store.getInt(member(), "id"));
        userCoupon.addProperty("coupon_id", Store.getInt(given, "id"));
        userCoupon.addProperty("status", 0);
        store().insert("user_coupons", userCoupon);
        CouponManagerFirstActivity coupons = openFromCentre(R.id.ll_yhqgl, CouponManagerFirstActivity.class);
        String name = Store.getString(spare, "name");

        waitForRow(coupons, R.id.rv_coupon, name).findViewById(R.id.stv_down).performClick();
        confirmDialog();
        // Going off shelf is confirmed by the answer toast, and only the spare coupon's status
        // changes.
        waitUntil("the answer", () -> "下架成功".equals(toast()));
        assertEquals(0, Store.getInt(spare, "status"));
        assertEquals(1, Store.getInt(given, "status"));

        Intent request = clickAndPeek(coupons, waitForRow(coupons, R.id.rv_coupon, name).findViewById(R.id.stv_editor));
        AddNewCouponActivity editor = next(coupons, AddNewCouponActivity.class);
        assertTrue(shows(editor, "编辑优惠券"));
        // Clearing the per-person limit gets the server's refusal; the editor then saves once 5 is
        // entered.
        type(editor, R.id.edt_input_person_only_number, "");
        click(editor, R.id.tv_save_coupon);
        waitUntil("the refusal", () -> "请输入每人限领数量".equals(toast()));
        type(editor, R.id.edt_input_person_only_number, "5");
        click(editor, R.id.tv_save_coupon);
        waitUntil("the save", editor::isFinishing);
        returnTo(coupons, request, editor);
        assertEquals(5, Store.getInt(spare, "person_limit"));

        // Deleting the coupon a member holds is refused and its record stays; the spare one is
        // then deleted.
        waitForRow(coupons, R.id.rv_coupon, Store.getString(given, "name")).findViewById(R.id.stv_delete).performClick();
        confirmDialog();
        waitUntil("the refusal", () -> "该优惠券已发放给会员，不能删除，可将其下架".equals(toast()));
        assertNotNull(store().find("coupons", Store.getInt(given, "id")));
        waitForRow(coupons, R.id.rv_coupon, name).findViewById(R.id.stv_delete).performClick();
        confirmDialog();
        waitUntil("the delete", () -> store().find("coupons", Store.getInt(spare, "id")) == null);
    }

    @Test
    public void couponSaveShowsWhatTheServerRefuses() {
        CouponManagerFirstActivity coupons = openFromCentre(R.id.ll_yhqgl, CouponManagerFirstActivity.class);
        click(coupons, R.id.tv_add_coupon);
        waitForRow(inLayer(coupons, R.id.rv_coupons_statistics), "折扣券").performClick();
        AddNewCouponActivity editor = next(coupons, AddNewCouponActivity.class);
        assertTrue(shows(editor, "折扣券"));
        click(editor, R.id.tv_save_coupon);
        waitUntil("the refusal", () -> "请输入优惠券名称".equals(toast()));
        String name = fresh("折扣券11");
        type(editor, R.id.edt_input_coupon_name, name);
        // A discount of 12 is refused for falling outside 0 to 10, while 8.5 passes that check and
        // the save then fails on the missing usable dates.
        type(editor, R.id.edt_input_discount, "12");
        click(editor, R.id.tv_save_coupon);
        waitUntil("the refusal", () -> "请输入0到10之间的折扣".equals(toast()));
        type(editor, R.id.edt_input_discount, "8.5");
        click(editor, R.id.tv_save_coupon);
        waitUntil("the refusal", () -> "请选择可用日期".equals(toast()));
        assertFalse(editor.isFinishing());
        // None of these refused saves leaves a coupon with this name in the store.
        assertTrue(store().where("coupons", "name", name).isEmpty());
    }

    // ---- helpers ----

    /** A member of the shop, as work/saveUser keeps one. */
    private JsonObject member() {
        // The id is taken with nextId before the insert, so the number and phone can be built from
        // it: id 7 gives user_no 11000007 and mobile 11100000007.
        JsonObject user = new JsonObject();
        int id = store().nextId("users");
        user.addProperty("id", id);
        user.addProperty("user_no", String.valueOf(11000000 + id));
        user.addProperty("name", "会员" + id);
        user.addProperty("avatar", "");
        user.addProperty("sex", "1");
        user.addProperty("mobile", String.format("1110000%04d", id));
        user.addProperty("balance", 0);
        user.addProperty("score", 0);
        return store().insert("users", user);
    }

    /** An on-shelf count card of a business, as work/saveCard keeps it. */
    private JsonObject insertCard(String name, int businessId) {
        // Only the name and business vary between calls, so two cards made here differ in nothing
        // else.
        JsonObject card = new JsonObject();
        card.addProperty("card_name", name);
        card.addProperty("business_id", businessId);
        card.addProperty("type", 1);
        card.addProperty("kind_of", 1);
        card.addProperty("use_times", 5);
        card.addProperty("vip_price", "100.00");
        card.addProperty("market_price", "120.00");
        card.addProperty("is_long", 1);
        card.addProperty("valid_day", 0);
        card.addProperty("circle_num", 1);
        card.addProperty("circle_type", 3);
        card.addProperty("day_limit", -1);
        card.addProperty("person_limit", -1);
        card.addProperty("no_limit", "1");
        card.addProperty("status", 1);
        return store().insert("cards", card);
    }

    /** An on-shelf cash coupon usable for the next 30 days, as work/saveCoupon keeps it. */
    private JsonObject insertCoupon(String name) {
        // The coupon runs from Store.today to 30 days later, the end date in LocalDate's
        // year-month-day text, for business 1 only.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", name);
        coupon.addProperty("type", 1);
        coupon.addProperty("start_time", Store.today());
        coupon.addProperty("end_time", LocalDate.now().plusDays(30).toString());
        coupon.addProperty("worth", "10");
        // The discount is left empty, and the worth of 10 applies once at least 50 is spent.
        coupon.addProperty("discount", "");
        coupon.addProperty("min_consume", "50");
        coupon.addProperty("get_way", 2);
        coupon.addProperty("register_days", 7);
        coupon.addProperty("person_limit", 1);
        JsonArray businesses = new JsonArray();
        businesses.add(1);
        coupon.add("business_id", businesses);
        coupon.addProperty("status", 1);
        return store().insert("coupons", coupon);
    }

    /** An on-shelf combo holding the seeded card 1, as work/saveComb keeps it. */
    private JsonObject insertCombo(String name) {
        // Cover, prices and a buy_limit of -1 are fixed, and the status of 1 puts it on shelf.
        JsonObject combo = new JsonObject();
        combo.addProperty("comb_name", name);
        combo.addProperty("status", 1);
        combo.addProperty("cover", "2");
        combo.addProperty("vip_price", "99.00");
        combo.addProperty("market_price", "150.00");
        combo.addProperty("buy_limit", -1);
        // The single item is the card with id 1, which the edit test expects the editor to show as
        // 卡丁车单次卡.
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", 1);
        item.addProperty("goods_type", 1);
        JsonArray goods = new JsonArray();
        goods.add(item);
        combo.add("combine_goods", goods);
        return store().insert("combos", combo);
    }

    /** Waits until the screen's list is done loading and shows a row with the text. */
    private static View waitForRow(Activity activity, int listId, String text) {
        // The list is looked up once, while the condition is checked anew on each pass, so rows
        // bound after a refresh are still seen.
        RecyclerView list = activity.findViewById(listId);
        settleUntil(text, () -> notRefreshing(activity) && rowShowing(list, text) != null);
        // The row is searched for again after the wait rather than kept from the condition, and
        // the view found is returned.
        return rowShowing(list, text);
    }

    /** Waits until the screen's list is done loading and shows no row with the text. */
    private static void waitForNoRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // The list must be idle and still lack the row; checking absence mid-refresh could pass
        // only because rows are not yet bound.
        settleUntil("no " + text, () -> notRefreshing(activity) && rowShowing(list, text) == null);
    }

    /** The text of the on/off shelf button of the row showing the name, once the list has loaded. */
    private static String shelfButton(Activity activity, int listId, String name) {
        return text(waitForRow(activity, listId, name), R.id.stv_down);
    }

    /** Whether the screen's pull-to-refresh list (if any) is neither refreshing nor loading. */
    private static boolean notRefreshing(Activity activity) {
        SmartRefreshLayout pages = activity.findViewById(R.id.smartLayout);
        // A screen without this layout counts as idle, so only its rows decide; any state other
        // than None means a refresh or page load is still running.
        return pages == null || pages.getState() == RefreshState.None;
    }

    /** Clicks a view that starts a screen for a result, and returns the intent that started it. */
    private static Intent clickAndPeek(Activity activity, View view) {
        view.performClick();
        // Settling before the peek lets the click's start request be recorded.
        settle();
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Picks a cover by name on the cover screen opened from the editor. */
    private static void pickCover(Activity editor, String coverName) {
        // The cover screen is opened for a result from the editor's cover field and returned to
        // the editor once a cover is confirmed.
        Intent request = clickAndPeek(editor, editor.findViewById(R.id.edt_select_cover_image));
        SelectCoverImageActivity covers = next(editor, SelectCoverImageActivity.class);
        waitForRow(covers, R.id.rv_cover_image, coverName).performClick();
        click(covers, R.id.stv_confirm);
        returnTo(editor, request, covers);
    }

    /**
     * Opens a combo's pick screen, ticks the row with the text and confirms. Pages are loaded on
     * until the row shows (the goods list is oldest first).
     */
    private static void pick(Activity editor, int addId, Class<? extends Activity> type, int listId, String text) {
        Intent request = clickAndPeek(editor, editor.findViewById(addId));
        Activity picker = next(editor, type);
        SmartRefreshLayout pages = picker.findViewById(R.id.smartLayout);
        RecyclerView list = picker.findViewById(listId);
        // Each pass asks for one more page only when the row is missing and no load is running, so
        // load-more calls never pile up; a picker without the layout just waits for the row.
        settleUntil(text, () -> {
            if (rowShowing(list, text) == null && pages != null && pages.getState() == RefreshState.None) {
                pages.autoLoadMore();
            }
            return rowShowing(list, text) != null;
        });
        // The row is ticked and the picker's confirm button sends the selection back to the
        // editor.
        rowShowing(list, text).performClick();
        click(picker, R.id.stv_confirm_add);
        returnTo(editor, request, picker);
    }

    /** In the date pop-up: picks today as start and end, then confirms. */
    private static void pickDates(Activity editor) {
        // Both dates are accepted at the dialog's default, which the coupon test checks as today,
        // and the layer is then confirmed.
        inLayer(editor, R.id.tv_select_start_time).performClick();
        confirmDialog();
        inLayer(editor, R.id.tv_end_time).performClick();
        confirmDialog();
        inLayer(editor, R.id.stv_confirm).performClick();
    }
}
