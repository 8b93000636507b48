/*
 * Drives the app's buying screens end to end and checks both the screens and the rows the backend
 * store holds afterwards. Each test seeds its own member, babies, cards, coupons or goods through
 * the private helpers, with names made unique by the member's id, so rows left by earlier tests do
 * not match. It then walks from login through the home screen to the recharge, member-card or
 * quick-sale screen using the AppTestBase navigation and waiting helpers. Paying either finishes
 * the confirm screen and writes orders, cards and check orders, or shows a refusal toast and
 * leaves balance, coupons and orders as they were.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtabex.qq.redfoxmanager.ui.activities.center.payorder.PayOrderListActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.AddNewBabyActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.ConfirmCancelActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.ConfirmOrderActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.FindVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.LineUpActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.PersonalFastSaleActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SearchVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SelectBabyActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipRechargeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipRechargeConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Store;

/** Buying for a member, using a member's card for a baby, and the quick sale. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest extends AppTestBase {

    /**
     * Stored as every seeded member's password by member(), so paying with it passes the password
     * check, while "000000" is refused with 支付密码错误.
     */
    private static final String PAY_PASSWORD = "666666";

    /**
     * Stored-value card of face value 220 sold for 200, paid in cash with a 20-off coupon: the
     * order costs 180, the cash handed over is 200, and the member's balance grows by the card's
     * 220.
     */
    @Test
    public void rechargeWithACouponPaidInCash() {
        JsonObject user = member(0);
        // Type 3 is stored value, so the last argument (220) is the balance the card credits
        // rather than a count of visits; business 0 puts it in no particular business.
        JsonObject card = card("充值卡" + Store.getInt(user, "id"), 3, 0, "200.00", 220);
        // Worth 20 with a minimum spend of 100, so it applies to the 200 card and brings the total
        // to 180.
        JsonObject userCoupon = coupon(user, "满100减20", "20.00", "100.00");
        String giftName = "满200赠券" + Store.getInt(user, "id");
        // get_way 3 with standard '200' is the coupon that an order of 200 earns; the test checks
        // it is listed as the order's gift.
        JsonObject gift = insert("coupons", "{name:'" + giftName + "',type:1,worth:'15.00',min_consume:'50.00',get_way:3,standard:'200',business_id:[],status:1}");

        VipRechargeActivity recharge = openRecharge(user);
        // Taps the overdue-card tab and, while its refresh still runs, the stored-value tab; the
        // card can only be found if the list ends up showing the second tab.
        clickWhileLoading(recharge, R.id.rl_overdue_card, R.id.rl_cz_card);
        waitForRow(recharge.findViewById(R.id.rv_card), Store.getString(card, "card_name")).findViewById(R.id.tv_cz_buy).performClick();
        VipRechargeConfirmOrderActivity confirm = next(recharge, VipRechargeConfirmOrderActivity.class);
        // The confirm screen loads the order before showing it, so the price text is awaited
        // rather than read at once.
        waitUntil("the order", () -> shows(confirm, "￥200.0"));
        // The coupon that a payment of 200 earns is listed as the order's gift.
        assertEquals(giftName, text(row(confirm.findViewById(R.id.rv_award), 0), R.id.coupon_name));
        // Sets the gift coupon's status to 0 after its listing has been checked; none of the later
        // checks in this test read the gift again.
        gift.addProperty("status", 0);
        assertTrue(shows(confirm, Store.getString(card, "card_name")));
        // The coupon row only becomes visible once the member's usable coupons have been loaded.
        waitUntil("the coupon row", () -> confirm.findViewById(R.id.ll_discount).getVisibility() == View.VISIBLE);

        // Opens the coupon pop-up, taps its first coupon and confirms; 200 − 20 gives the ￥180.0
        // total.
        click(confirm, R.id.rl_discount);
        clickRow(inLayer(confirm, R.id.rv_discount_name), 0);
        inLayer(confirm, R.id.tv_confirm).performClick();
        assertEquals("￥180.0", text(confirm, R.id.tv_total_money));

        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.rl_money_pay).performClick();
        EditText cash = inLayer(confirm, R.id.edt_input_real_money);
        // A lone dot is typed first; it must not break the change calculation, as the next amount
        // still gives a result.
        cash.setText(".");
        cash.setText("200");
        // Change is cash minus the 180 total: 200 − 180 = 20.
        assertEquals("￥20.0", ((TextView) inLayer(confirm, R.id.tv_find_ling)).getText().toString());
        cash.setText("20");
        // With 20 handed over, less than the 180 owed, no change is shown at all.
        assertEquals("", ((TextView) inLayer(confirm, R.id.tv_find_ling)).getText().toString());
        cash.setText("200");
        inLayer(confirm, R.id.tv_confirm).performClick();
        // A successful payment finishes the confirm screen and opens the order list.
        waitUntil("the payment", confirm::isFinishing);
        next(confirm, PayOrderListActivity.class);

        // Balance started at 0 and the card credits its face value of 220; the 180 paid in cash
        // does not come off it.
        assertEquals(220, Store.getDouble(user, "balance"), 0.001);
        // Status 1 marks the member's coupon as spent.
        assertEquals(1, Store.getInt(userCoupon, "status"));
        JsonObject order = store().where("orders", "user_id", Store.getInt(user, "id")).get(0);
        assertEquals(1, Store.getInt(order, "status"));
        // real_pay is what the order cost after the coupon (180), while cash is what was handed
        // over (200).
        assertEquals(180, Store.getDouble(order, "real_pay"), 0.001);
        assertEquals(200, Store.getDouble(order, "cash"), 0.001);
    }

    /**
     * Count card for a baby, bought twice and paid from a balance of 500: 2 × 120 = 240 leaves
     * 260, and each card becomes its own member card bound to the baby.
     */
    @Test
    public void twoCountCardsForABabyPaidFromTheBalance() {
        JsonObject user = member(500);
        JsonObject baby = baby(user, "小" + Store.getInt(user, "id"), "1");
        JsonObject card = card("十次卡" + Store.getInt(user, "id"), 1, 2, "120.00", 10);
        // person_limit 2 caps the quantity, so the second add succeeds and the third is refused.
        card.addProperty("person_limit", 2);

        VipRechargeActivity recharge = openRecharge(user);
        waitForRow(recharge.findViewById(R.id.rv_card), Store.getString(card, "card_name")).findViewById(R.id.stv_valid_buy).performClick();
        VipRechargeConfirmOrderActivity confirm = next(recharge, VipRechargeConfirmOrderActivity.class);
        waitUntil("the order", () -> shows(confirm, "￥120.0"));

        // The baby is picked on a separate screen whose result is handed back with returnTo before
        // the name shows on the order.
        click(confirm, R.id.stv_select_baby);
        SelectBabyActivity select = next(confirm, SelectBabyActivity.class);
        clickRow(select.findViewById(R.id.rv_select_baby), 0);
        returnTo(confirm, select);
        assertEquals(Store.getString(baby, "name"), text(confirm, R.id.tv_vip_name));

        // Quantity 2 doubles the price: 2 × 120 = 240.
        click(confirm, R.id.ll_add_num);
        assertEquals("2", text(confirm, R.id.stv_count));
        assertEquals("￥240.0", text(confirm, R.id.tv_total_money));
        // A third add is over the limit of 2 and is refused by the toast alone.
        click(confirm, R.id.ll_add_num);
        assertEquals("不能超过最大购买量！", toast());

        // Paying from the balance takes a method pick, a confirm, and then the payment password in
        // a second pop-up.
        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.rl_balance_pay).performClick();
        inLayer(confirm, R.id.tv_confirm).performClick();
        ((EditText) inLayer(confirm, R.id.edt_input_pass)).setText(PAY_PASSWORD);
        inLayer(confirm, R.id.stv_confirm_pass).performClick();
        waitUntil("the payment", confirm::isFinishing);

        List<JsonObject> cards = store().where("user_cards", "user_id", Store.getInt(user, "id"));
        // Quantity 2 creates two member cards, not one card with twice the visits; each keeps the
        // card's 10 visits.
        assertEquals(2, cards.size());
        for (JsonObject userCard : cards) {
            assertEquals(Store.getInt(card, "id"), Store.getInt(userCard, "card_id"));
            assertEquals(Store.getInt(baby, "id"), Store.getInt(userCard, "baby_id"));
            assertEquals(10, Store.getInt(userCard, "all_times"));
        }
        // 500 − 240 = 260.
        assertEquals(260, Store.getDouble(user, "balance"), 0.001);
    }

    /**
     * Combo holding one five-visit card and one gift, sold for 299 and paid with 300 in cash, so
     * the change is 1.
     */
    @Test
    public void comboWithACardAndAGiftPaidInCash() {
        JsonObject user = member(0);
        int id = Store.getInt(user, "id");
        JsonObject card = card("套餐五次卡" + id, 1, 2, "100.00", 5);
        JsonObject gift = new JsonObject();
        gift.addProperty("name", "礼品" + id);
        // The gift starts with a stock of 3, so selling the combo once must leave 2.
        gift.addProperty("cate", 2);
        gift.add("img", new JsonArray());
        gift.addProperty("price", "20.00");
        gift.addProperty("stock", 3);
        gift.addProperty("status", 1);
        store().insert("goods", gift);
        JsonObject combo = new JsonObject();
        combo.addProperty("comb_name", "亲子套餐" + id);
        combo.addProperty("status", 1);
        combo.addProperty("cover", 1);
        combo.addProperty("vip_price", "299.00");
        // buy_limit "-1" is stored as text, as the other prices and limits in these rows are.
        combo.addProperty("buy_limit", "-1");
        JsonArray goods = new JsonArray();
        // The second argument is each entry's goods_type: 1 for the card, 3 for the gift; it is
        // not a quantity, as the gift's stock drops by only one.
        goods.add(comboEntry(Store.getInt(card, "id"), 1));
        goods.add(comboEntry(Store.getInt(gift, "id"), 3));
        combo.add("combine_goods", goods);
        store().insert("combos", combo);

        VipRechargeActivity recharge = openRecharge(user);
        // Combos are on their own tab; the list loads after the tap and is waited on by
        // waitForRow.
        click(recharge, R.id.rl_combo_card);
        waitForRow(recharge.findViewById(R.id.rv_combo), Store.getString(combo, "comb_name")).findViewById(R.id.tv_combo_buy).performClick();
        VipRechargeConfirmOrderActivity confirm = next(recharge, VipRechargeConfirmOrderActivity.class);
        waitUntil("the order", () -> shows(confirm, "￥299.0"));
        assertEquals(Store.getString(combo, "comb_name"), text(confirm, R.id.tv_card_name));

        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.rl_money_pay).performClick();
        ((EditText) inLayer(confirm, R.id.edt_input_real_money)).setText("300");
        // 300 − 299 = 1.
        assertEquals("￥1.0", ((TextView) inLayer(confirm, R.id.tv_find_ling)).getText().toString());
        inLayer(confirm, R.id.tv_confirm).performClick();
        waitUntil("the payment", confirm::isFinishing);

        // The combo's card lands in the member's cards and the gift in the member's goods, one row
        // each.
        List<JsonObject> cards = store().where("user_cards", "user_id", id);
        assertEquals(1, cards.size());
        assertEquals(Store.getInt(card, "id"), Store.getInt(cards.get(0), "card_id"));
        List<JsonObject> gifts = store().where("user_goods", "user_id", id);
        assertEquals(1, gifts.size());
        assertEquals(Store.getInt(gift, "id"), Store.getInt(gifts.get(0), "goods_id"));
        assertEquals(2, Store.getInt(gift, "stock"));
        JsonObject order = store().where("orders", "user_id", id).get(0);
        // goods_type 2 on the order marks it as a combo order.
        assertEquals(2, Store.getInt(order, "goods_type"));
        assertEquals(299, Store.getDouble(order, "real_pay"), 0.001);
    }

    /**
     * Each refusal on the way to paying is checked in turn, and at the end nothing may have
     * changed: no order and the balance still 50.
     */
    @Test
    public void buyingIsRefusedWithoutAMemberAMethodThePasswordOrTheMoney() {
        JsonObject user = member(50);
        JsonObject card = card("次卡" + Store.getInt(user, "id"), 1, 2, "120.00", 10);

        // Opened without picking a member, so buying must be refused before any screen starts.
        VipRechargeActivity recharge = openRecharge();
        waitForRow(recharge.findViewById(R.id.rv_card), Store.getString(card, "card_name")).findViewById(R.id.stv_valid_buy).performClick();
        assertEquals("请先选择用户！", toast());
        // peek looks without taking, so nothing at all was started by the refused tap.
        assertTrue(shadowOf(recharge).peekNextStartedActivity() == null);

        // Once a member is picked, the list reloads and the same card can be bought.
        pickMember(recharge, user);
        waitForRow(recharge.findViewById(R.id.rv_card), Store.getString(card, "card_name")).findViewById(R.id.stv_valid_buy).performClick();
        VipRechargeConfirmOrderActivity confirm = next(recharge, VipRechargeConfirmOrderActivity.class);
        waitUntil("the order", () -> shows(confirm, "￥120.0"));
        // The quantity starts at 1 and cannot go below it.
        click(confirm, R.id.ll_reduce_num);
        assertEquals("数量不能小于1", toast());

        click(confirm, R.id.stv_to_pay);
        // Confirming with no method chosen is refused; choosing cash without an amount is refused
        // next.
        inLayer(confirm, R.id.tv_confirm).performClick();
        assertEquals("请先选择支付方式", toast());
        inLayer(confirm, R.id.rl_money_pay).performClick();
        inLayer(confirm, R.id.tv_confirm).performClick();
        assertEquals("请输入实收现金数额", toast());

        inLayer(confirm, R.id.rl_balance_pay).performClick();
        inLayer(confirm, R.id.tv_confirm).performClick();
        // The balance method stays chosen from the step above; the wrong password is refused by
        // the server, so the toast is awaited.
        payWithPassword(confirm, "000000");
        waitUntil("the refusal", () -> "支付密码错误".equals(toast()));
        // The pay pop-up is opened again after the refusal and confirmed without picking the
        // method a second time.
        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.tv_confirm).performClick();
        payWithPassword(confirm, PAY_PASSWORD);
        // The right password passes, but 50 is less than the 120 owed.
        waitUntil("the refusal", () -> "余额不足".equals(toast()));

        assertFalse(confirm.isFinishing());
        assertTrue(store().where("orders", "user_id", Store.getInt(user, "id")).isEmpty());
        // A refused payment leaves no order behind and the balance untouched.
        assertEquals(50, Store.getDouble(user, "balance"), 0.001);
    }

    /**
     * Member card with 7 of 10 visits left, used twice for the member's baby: its used count goes
     * from 3 to 5 and one check order records the baby and the count.
     */
    @Test
    public void useAMembersCardForABaby() {
        JsonObject user = member(0);
        JsonObject baby = baby(user, "乐" + Store.getInt(user, "id"), "2");
        JsonObject card = card("淘气堡十次卡" + Store.getInt(user, "id"), 1, 2, "300.00", 10);
        // 10 visits in all, 3 used, so the confirm row shows 7 left.
        JsonObject userCard = userCard(user, card, 10, 3);

        FindVipUserActivity find = findMember(user);
        // Tapping the card row selects it; only then does the use button move on to the confirm
        // screen.
        waitForRow(find.findViewById(R.id.rv_card_combo), Store.getString(card, "card_name")).performClick();
        click(find, R.id.stv_go_to_hx);
        ConfirmCancelActivity confirm = next(find, ConfirmCancelActivity.class);
        assertTrue(texts(row(confirm.findViewById(R.id.rv_card_combo), 0)).contains("剩余：7次"));

        // The baby is picked per card row on the confirm screen, not on the card list.
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_select_baby).performClick();
        SelectBabyActivity select = next(confirm, SelectBabyActivity.class);
        clickRow(select.findViewById(R.id.rv_select_baby), 0);
        returnTo(confirm, select);
        assertTrue(texts(row(confirm.findViewById(R.id.rv_card_combo), 0)).contains(Store.getString(baby, "name")));
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_add_num).performClick();
        // The count starts at 1, so one add gives 2.
        assertEquals("2", text(row(confirm.findViewById(R.id.rv_card_combo), 0), R.id.stv_count));

        click(confirm, R.id.stv_confirm_hx);
        waitUntil("the line-up list", confirm::isFinishing);
        next(confirm, LineUpActivity.class);
        // 3 used before + 2 now = 5.
        assertEquals(5, Store.getInt(userCard, "use_times"));
        List<JsonObject> checks = store().where("check_orders", "user_card_id", Store.getInt(userCard, "id"));
        assertEquals(1, checks.size());
        assertEquals(Store.getInt(baby, "id"), Store.getInt(checks.get(0), "baby_id"));
        // One check order carries the whole count of 2 rather than one row per visit.
        assertEquals(2, Store.getInt(checks.get(0), "check_num"));
    }

    /**
     * Using a card needs a selected card and enough visits left: the fully used card is marked,
     * nothing selected is refused, and asking for 2 of the 1 visit left is refused by the server.
     */
    @Test
    public void usingACardNeedsAPickAndEnoughTimesLeft() {
        JsonObject user = member(0);
        baby(user, "安" + Store.getInt(user, "id"), "1");
        JsonObject card = card("两次卡" + Store.getInt(user, "id"), 1, 2, "60.00", 2);
        JsonObject usedUp = card("用完卡" + Store.getInt(user, "id"), 1, 2, "30.00", 1);
        // 2 visits in all and 1 used leaves 1, so a count of 2 is too many.
        JsonObject userCard = userCard(user, card, 2, 1);
        // One of one visit used, so this card is shown as used up.
        userCard(user, usedUp, 1, 1);

        FindVipUserActivity find = findMember(user);
        assertTrue(texts(waitForRow(find.findViewById(R.id.rv_card_combo), Store.getString(usedUp, "card_name"))).contains("次数已用完"));
        // No card row has been tapped yet, so the use button is refused.
        click(find, R.id.stv_go_to_hx);
        assertEquals("请选择要核销的卡！", toast());

        waitForRow(find.findViewById(R.id.rv_card_combo), Store.getString(card, "card_name")).performClick();
        click(find, R.id.stv_go_to_hx);
        ConfirmCancelActivity confirm = next(find, ConfirmCancelActivity.class);
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_select_baby).performClick();
        SelectBabyActivity select = next(confirm, SelectBabyActivity.class);
        clickRow(select.findViewById(R.id.rv_select_baby), 0);
        returnTo(confirm, select);
        // The count starts at 1 and cannot go to 0.
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_reduce_num).performClick();
        assertEquals("核销次数必须大于0", toast());
        // Raises the count to 2, more than the 1 visit left; the screen lets it through and the
        // server refuses it.
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_add_num).performClick();
        click(confirm, R.id.stv_confirm_hx);
        waitUntil("the refusal", () -> "剩余次数不足".equals(toast()));

        assertFalse(confirm.isFinishing());
        // A refused use leaves the used count at 1 and writes no check order.
        assertEquals(1, Store.getInt(userCard, "use_times"));
        assertTrue(store().where("check_orders", "user_card_id", Store.getInt(userCard, "id")).isEmpty());
    }

    /**
     * Quick sale for a member's two babies across two businesses, with a 10-off coupon and 6 typed
     * off, paid from a balance of 300: 156 − 10 − 6 = 140 and 300 − 140 = 160.
     */
    @Test
    public void quickSaleForAMembersTwoBabiesWithACouponAndAnAmountOffFromTheBalance() {
        JsonObject user = member(300);
        int id = Store.getInt(user, "id");
        JsonObject boy = baby(user, "一" + id, "1");
        JsonObject girl = baby(user, "二" + id, "2");
        JsonObject userCoupon = coupon(user, "立减10元", "10.00", "0.00");

        PersonalFastSaleActivity sale = openQuickSale();
        type(sale, R.id.edt_input_phone, Store.getString(user, "mobile"));
        // Typing the phone looks the member up; the baby list holds one row more than the member's
        // two babies, the extra row being the add-baby entry.
        waitUntil("the babies", () -> adapter(sale, R.id.rv_baby).getData().size() == 3);
        assertEquals(Store.getString(user, "name"), text(sale, R.id.tv_vip_name));
        // Sex "1" shows the boy icon and "2" the girl icon.
        assertEquals(R.mipmap.icon_nan_n, sexIcon(waitForRow(sale.findViewById(R.id.rv_baby), Store.getString(boy, "name"))));
        assertEquals(R.mipmap.icon_nv_n, sexIcon(waitForRow(sale.findViewById(R.id.rv_baby), Store.getString(girl, "name"))));

        // 卡丁车 (the first business) for both, then 淘气堡 twice for the boy.
        waitForRow(sale.findViewById(R.id.rv_baby), Store.getString(boy, "name")).findViewById(R.id.rl_baby_info).performClick();
        waitForRow(sale.findViewById(R.id.rv_baby), Store.getString(girl, "name")).findViewById(R.id.rl_baby_info).performClick();
        // Switches to the second business before the boy is tapped again, so he gets an entry for
        // each business.
        clickRow(sale.findViewById(R.id.rv_business_type), 1);
        waitForRow(sale.findViewById(R.id.rv_baby), Store.getString(boy, "name")).findViewById(R.id.rl_baby_info).performClick();
        // Row 2 is the third sale entry (boy and girl under the first business, then the boy under
        // the second); its count goes from 1 to 2.
        row(sale.findViewById(R.id.rv_baby_card), 2).findViewById(R.id.ll_add_num).performClick();
        assertEquals("2", text(row(sale.findViewById(R.id.rv_baby_card), 2), R.id.stv_count));

        click(sale, R.id.stv_commit_order);
        // Committing waits for the server before the confirm screen starts, so the start is
        // awaited.
        waitUntil("the confirm screen", () -> shadowOf(sale).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(sale, ConfirmOrderActivity.class);
        // 156 is the whole sale before the coupon and the amount off.
        assertEquals("¥156.0", text(confirm, R.id.tv_order_price));
        assertTrue(shows(confirm, Store.getString(girl, "name")));

        // The coupon pop-up is reopened until its choices have loaded; confirming without tapping
        // a row still takes the coupon's 10 off.
        openChoices(confirm, () -> click(confirm, R.id.rl_discount), R.id.rv_discount_name, R.id.iv_close);
        inLayer(confirm, R.id.tv_confirm).performClick();
        assertEquals("￥146.0", text(confirm, R.id.tv_total_money));
        // A lone dot in the amount-off field leaves the total at 146; 6 then gives 146 − 6 = 140.
        type(confirm, R.id.edt_remove_money, ".");
        assertEquals("￥146.0", text(confirm, R.id.tv_total_money));
        type(confirm, R.id.edt_remove_money, "6");
        assertEquals("￥140.0", text(confirm, R.id.tv_total_money));

        click(confirm, R.id.stv_to_pay);
        // The pay pop-up shows the same 140 as the order total.
        assertEquals("￥140.0", ((TextView) inLayer(confirm, R.id.tv_pay_money)).getText().toString());
        inLayer(confirm, R.id.rl_balance_pay).performClick();
        inLayer(confirm, R.id.tv_confirm).performClick();
        payWithPassword(confirm, PAY_PASSWORD);
        waitUntil("the payment", confirm::isFinishing);
        assertEquals("支付成功！", toast());
        // Handing the confirm screen's result back finishes the quick-sale screen as well.
        returnTo(sale, confirm);
        assertTrue(sale.isFinishing());

        JsonObject order = store().where("orders", "user_id", id).get(0);
        // goods_type 3 marks a quick-sale order; total, coupon, amount off and real pay keep the
        // 156 − 10 − 6 = 140 breakdown.
        assertEquals(3, Store.getInt(order, "goods_type"));
        assertEquals(1, Store.getInt(order, "status"));
        assertEquals(156, Store.getDouble(order, "total_amount"), 0.001);
        assertEquals(10, Store.getDouble(order, "coupon_amount"), 0.001);
        assertEquals(6, Store.getDouble(order, "discount"), 0.001);
        assertEquals(140, Store.getDouble(order, "real_pay"), 0.001);
        assertEquals(160, Store.getDouble(user, "balance"), 0.001);
        assertEquals(1, Store.getInt(userCoupon, "status"));
        // Three check orders for the sale: the boy under each business and the girl under the
        // first, the boy's second-business count of 2 being one row.
        assertEquals(3, store().where("check_orders", "pay_order_id", Store.getInt(order, "id")).size());
        assertEquals(2, store().where("check_orders", "baby_id", Store.getInt(boy, "id")).size());
    }

    /**
     * Walk-in whose phone matches no member: a baby is added on the spot, the sale costs 30, and
     * 50 in cash gives 20 change; the order has no member.
     */
    @Test
    public void quickSaleForAWalkInWithANewBabyPaidInCash() {
        // Prefix 1360699 differs from member()'s 1360600, so this number never belongs to a seeded
        // member; %04d gives four digits while the id stays below 10000.
        String mobile = String.format("1360699%04d", store().nextId("users"));
        // The last four digits of the eleven-digit mobile make the baby's name unique.
        String name = "散客" + mobile.substring(7);
        PersonalFastSaleActivity sale = openQuickSale();
        type(sale, R.id.edt_input_phone, mobile);
        // The loading dialog closes when the look-up ends; with no member found, the member block
        // stays hidden.
        waitUntil("the look-up", () -> !sale.mCustomDialogOne.isShowing());
        assertEquals(View.GONE, sale.findViewById(R.id.sll_vip_user).getVisibility());

        // With no babies, row 0 of the baby list is the add-baby entry.
        row(sale.findViewById(R.id.rv_baby), 0).findViewById(R.id.ll_add_baby).performClick();
        AddNewBabyActivity add = next(sale, AddNewBabyActivity.class);
        type(add, R.id.edt_input_name, name);
        type(add, R.id.edt_input_age, "4");
        ((RadioButton) add.findViewById(R.id.rb_boy)).setChecked(true);
        // The relative list loads after the pop-up opens, so it is reopened until it has choices,
        // and the first is taken.
        RecyclerView relatives = openChoices(add, () -> click(add, R.id.tv_select_please), R.id.rv_relative, R.id.tv_cancel);
        clickRow(relatives, 0);
        click(add, R.id.tv_save_baby);
        waitUntil("the saved baby", add::isFinishing);
        returnTo(sale, add);
        // The new baby is fetched again after returning, giving the baby plus the add-baby entry.
        waitUntil("the new baby", () -> adapter(sale, R.id.rv_baby).getData().size() == 2);

        // The new baby now comes first, ahead of the add-baby entry.
        row(sale.findViewById(R.id.rv_baby), 0).findViewById(R.id.rl_baby_info).performClick();
        click(sale, R.id.stv_commit_order);
        waitUntil("the confirm screen", () -> shadowOf(sale).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(sale, ConfirmOrderActivity.class);
        // A walk-in has no coupons and no balance, so both the coupon row and the balance method
        // are hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_discount).getVisibility());
        click(confirm, R.id.stv_to_pay);
        assertEquals(View.GONE, inLayer(confirm, R.id.rl_balance_pay).getVisibility());
        inLayer(confirm, R.id.rl_money_pay).performClick();
        ((EditText) inLayer(confirm, R.id.edt_input_real_money)).setText("50");
        // 50 − 30 = 20, so the sale costs 30.
        assertEquals("￥20.0", ((TextView) inLayer(confirm, R.id.tv_find_ling)).getText().toString());
        inLayer(confirm, R.id.tv_confirm).performClick();
        waitUntil("the payment", confirm::isFinishing);

        JsonObject order = store().where("orders", "mobile", mobile).get(0);
        // user_id 0 and pay_way 1 mark a walk-in order paid in cash.
        assertEquals(0, Store.getInt(order, "user_id"));
        assertEquals(1, Store.getInt(order, "pay_way"));
        assertEquals(30, Store.getDouble(order, "real_pay"), 0.001);
        assertEquals(50, Store.getDouble(order, "cash"), 0.001);
        JsonObject baby = store().where("babies", "name", name).get(0);
        // The boy radio button saves the baby's sex as "1".
        assertEquals("1", Store.getString(baby, "sex"));
        assertEquals(1, store().where("check_orders", "pay_order_id", Store.getInt(order, "id")).size());
    }

    /**
     * Quick-sale refusals: empty commit, count bounds of 1 to 10, wrong password, short balance
     * and a baby gone from the store; each refusal must also close the loading dialog, and nothing
     * is paid.
     */
    @Test
    public void quickSaleRefusalsAreShownAndEndTheWait() {
        JsonObject user = member(20);
        JsonObject baby = baby(user, "三" + Store.getInt(user, "id"), "1");

        PersonalFastSaleActivity sale = openQuickSale();
        // Committing before any entry is added is refused on the screen itself.
        click(sale, R.id.stv_commit_order);
        assertEquals("当前没有核销订单，赶紧去添加吧！", toast());
        type(sale, R.id.edt_input_phone, Store.getString(user, "mobile"));
        // One baby plus the add-baby entry.
        waitUntil("the babies", () -> adapter(sale, R.id.rv_baby).getData().size() == 2);
        row(sale.findViewById(R.id.rv_baby), 0).findViewById(R.id.rl_baby_info).performClick();
        row(sale.findViewById(R.id.rv_baby_card), 0).findViewById(R.id.ll_reduce_num).performClick();
        assertEquals("核销次数必须大于0", toast());
        // The count starts at 1, so nine adds reach 10, the most allowed; the tenth add is
        // refused.
        for (int i = 1; i < 10; i++) {
            row(sale.findViewById(R.id.rv_baby_card), 0).findViewById(R.id.ll_add_num).performClick();
        }
        row(sale.findViewById(R.id.rv_baby_card), 0).findViewById(R.id.ll_add_num).performClick();
        assertEquals("最多可核销10次", toast());
        // Cancels the entry and taps the baby again, putting one fresh entry on the order.
        row(sale.findViewById(R.id.rv_baby_card), 0).findViewById(R.id.stv_cancel_hx).performClick();
        row(sale.findViewById(R.id.rv_baby), 0).findViewById(R.id.rl_baby_info).performClick();

        click(sale, R.id.stv_commit_order);
        waitUntil("the confirm screen", () -> shadowOf(sale).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(sale, ConfirmOrderActivity.class);
        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.rl_balance_pay).performClick();
        inLayer(confirm, R.id.tv_confirm).performClick();
        payWithPassword(confirm, "000000");
        waitUntil("the refusal", () -> "支付密码错误".equals(toast()));
        // The loading dialog must close after a refusal as well as after success.
        assertFalse(confirm.mCustomDialogOne.isShowing());
        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.tv_confirm).performClick();
        payWithPassword(confirm, PAY_PASSWORD);
        // The member's balance of 20 does not cover the sale.
        waitUntil("the refusal", () -> "余额不足".equals(toast()));

        // The baby goes away meanwhile: the order itself is refused, and the wait ends too.
        store().table("babies").remove(baby);
        // With the baby gone, paying in cash is refused for the order itself, not for the money.
        click(confirm, R.id.stv_to_pay);
        inLayer(confirm, R.id.rl_money_pay).performClick();
        ((EditText) inLayer(confirm, R.id.edt_input_real_money)).setText("30");
        inLayer(confirm, R.id.tv_confirm).performClick();
        waitUntil("the refusal", () -> "宝宝不存在".equals(toast()));
        assertFalse(confirm.mCustomDialogOne.isShowing());

        assertFalse(confirm.isFinishing());
        assertEquals(20, Store.getDouble(user, "balance"), 0.001);
        assertTrue(store().where("check_orders", "baby_id", Store.getInt(baby, "id")).isEmpty());
        // Orders the attempts left behind are all still unpaid (status 0).
        for (JsonObject order : store().where("orders", "user_id", Store.getInt(user, "id"))) {
            assertEquals(0, Store.getInt(order, "status"));
        }
    }

    // ---- helpers ----

    /** A new member with their own mobile (136...), the payment password and this balance. */
    private JsonObject member(double balance) {
        // Builds the row in full, with an id from nextId, so its mobile and user number can be
        // derived from that id.
        JsonObject user = new JsonObject();
        int id = store().nextId("users");
        user.addProperty("id", id);
        // For example id 7 gives user number "10000007" and mobile "13606000007".
        user.addProperty("user_no", String.valueOf(10000000 + id));
        user.addProperty("name", "会员" + id);
        user.addProperty("avatar", "");
        user.addProperty("sex", "1");
        user.addProperty("mobile", String.format("1360600%04d", id));
        user.addProperty("password", PAY_PASSWORD);
        user.addProperty("balance", balance);
        user.addProperty("score", 0);
        return store().insert("users", user);
    }

    private JsonObject baby(JsonObject user, String name, String sex) {
        JsonObject baby = new JsonObject();
        // A null member gives user_id 0, a baby with no member.
        baby.addProperty("user_id", user == null ? 0 : Store.getInt(user, "id"));
        baby.addProperty("name", name);
        baby.addProperty("header", "");
        baby.addProperty("sex", sex);
        baby.addProperty("age", 5);
        baby.addProperty("relation", "妈妈");
        baby.add("tags", new JsonArray());
        baby.addProperty("score", 0);
        return store().insert("babies", baby);
    }

    /** A card on sale: type 1 count (times), 2 term, 3 stored value (times = face value). */
    private JsonObject card(String name, int type, int businessId, String price, int times) {
        JsonObject card = new JsonObject();
        card.addProperty("card_name", name);
        card.addProperty("business_id", businessId);
        card.addProperty("type", type);
        card.addProperty("kind_of", 1);
        card.addProperty("use_times", times);
        card.addProperty("vip_price", price);
        card.addProperty("is_long", 1);
        card.addProperty("circle_num", 1);
        card.addProperty("circle_type", 3);
        // person_limit -1 by default; the count-card test raises it to 2 to cap the quantity.
        card.addProperty("person_limit", -1);
        card.addProperty("check_points", 5);
        card.addProperty("remarks", "");
        card.addProperty("status", 1);
        return store().insert("cards", card);
    }

    /** A cash coupon for every business, given to the member; answers the member's coupon row. */
    private JsonObject coupon(JsonObject user, String name, String worth, String minConsume) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", name);
        coupon.addProperty("type", 1);
        coupon.addProperty("worth", worth);
        coupon.addProperty("min_consume", minConsume);
        // get_way 1, unlike the get_way 3 gift coupon that an order earns.
        coupon.addProperty("get_way", 1);
        // An empty business list makes the coupon valid in every business.
        coupon.add("business_id", new JsonArray());
        coupon.addProperty("status", 1);
        store().insert("coupons", coupon);
        JsonObject userCoupon = new JsonObject();
        userCoupon.addProperty("user_id", Store.getInt(user, "id"));
        userCoupon.addProperty("coupon_id", Store.getInt(coupon, "id"));
        // Status 0 is unspent; a payment that uses the coupon sets it to 1.
        userCoupon.addProperty("status", 0);
        return store().insert("user_coupons", userCoupon);
    }

    private JsonObject userCard(JsonObject user, JsonObject card, int allTimes, int useTimes) {
        JsonObject userCard = new JsonObject();
        userCard.addProperty("user_id", Store.getInt(user, "id"));
        userCard.addProperty("card_id", Store.getInt(card, "id"));
        // Not bound to any baby; the baby is picked when the card is used.
        userCard.addProperty("baby_id", 0);
        userCard.addProperty("all_times", allTimes);
        userCard.addProperty("use_times", useTimes);
        userCard.addProperty("end_time", "");
        return store().insert("user_cards", userCard);
    }

    private static JsonObject comboEntry(int goodsId, int goodsType) {
        JsonObject entry = new JsonObject();
        entry.addProperty("goods_id", goodsId);
        entry.addProperty("goods_type", goodsType);
        return entry;
    }

    /** From the login screen through the member search to the member's cards. */
    private static FindVipUserActivity findMember(JsonObject user) {
        FindVipUserActivity find = openMember(home(), Store.getString(user, "mobile"));
        // The member's cards load after the screen opens, so at least one is awaited.
        waitUntil("the cards", () -> adapter(find, R.id.rv_card_combo).getItemCount() > 0);
        return find;
    }

    /** From the login screen to the quick sale, once its businesses are there. */
    private static PersonalFastSaleActivity openQuickSale() {
        MainActivity main = home();
        click(main, R.id.tv_fast_sale);
        PersonalFastSaleActivity sale = next(main, PersonalFastSaleActivity.class);
        // The quick sale tests tap the first and second businesses; three or more means the
        // business list has loaded.
        waitUntil("the businesses", () -> adapter(sale, R.id.rv_business_type).getItemCount() >= 3);
        return sale;
    }

    /** Logs in; the main screen's permission request is dropped from the started screens. */
    private static MainActivity home() {
        MainActivity main = login();
        // Taking the next started activity removes it, so next() later picks up the screen the
        // test opens.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private static void payWithPassword(Activity activity, String password) {
        ((EditText) inLayer(activity, R.id.edt_input_pass)).setText(password);
        inLayer(activity, R.id.stv_confirm_pass).performClick();
    }

    private static int sexIcon(View babyRow) {
        // getCreatedFromResId gives the resource the background drawable was loaded from, which
        // tells the two sex icons apart.
        return shadowOf(babyRow.findViewById(R.id.iv_baby_sex).getBackground()).getCreatedFromResId();
    }

    /** From the login screen to the recharge screen, with the member picked on the search screen. */
    private VipRechargeActivity openRecharge(JsonObject user) {
        VipRechargeActivity recharge = openRecharge();
        // The member is picked after the recharge list has first loaded; picking reloads it.
        pickMember(recharge, user);
        return recharge;
    }

    private static VipRechargeActivity openRecharge() {
        MainActivity main = home();
        click(main, R.id.tv_vip_recharge);
        VipRechargeActivity recharge = next(main, VipRechargeActivity.class);
        // The recharge list refreshes when opened, so the first refresh is let run to its end
        // before the test taps anything.
        loaded(recharge);
        return recharge;
    }

    private static void pickMember(VipRechargeActivity recharge, JsonObject user) {
        click(recharge, R.id.stv_select_vip);
        SearchVipUserActivity search = next(recharge, SearchVipUserActivity.class);
        findOne(search, Store.getString(user, "mobile"));
        row(search.findViewById(R.id.rv_vip_user), 0).findViewById(R.id.tv_select).performClick();
        // Selecting a member finishes the search screen, whose result is then handed back to the
        // recharge screen.
        assertTrue(search.isFinishing());
        returnTo(recharge, search);
        assertEquals(Store.getString(user, "name"), text(recharge, R.id.tv_vip_name));
        // The list reloads for the picked member, and that refresh is awaited too.
        loaded(recharge);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int listId) {
        // The lists on these screens use BaseQuickAdapter, whose data list the tests count.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }
}
