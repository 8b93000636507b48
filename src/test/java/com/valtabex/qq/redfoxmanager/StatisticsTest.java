package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.CardStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.ComboStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.CouponStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.FinanceStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.Store;

/** The manager centre's statistics (finance, cards, coupons, combos) after sales made. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestBase {

    /**
     * The orders below cover each case the finance totals tell apart: a cash card sale (100, later
     * refunded 30), a combo paid by balance (60), a cash stored-value card sale (500) and an
     * unpaid card order (70).
     */
    @Test
    public void financeTotalsFollowTheSalesAndRefunds() {
        FinanceStatisticsActivity finance = openFromCentre(R.id.ll_cwtj, FinanceStatisticsActivity.class);
        loaded(finance);
        // The baselines are receipts, income and refunds, in that order, so before[0], before[1]
        // and before[2] line up with the three total assertions below.
        double[] before = {money(finance, R.id.tv_total_sk), money(finance, R.id.tv_income), money(finance, R.id.tv_return)};

        JsonObject countCard = insertCard(fresh("st 次卡"), 1, 1);
        JsonObject valueCard = insertCard(fresh("st 储值卡"), 3, 0);
        JsonObject combo = insertCombo(fresh("st 套餐"));
        JsonObject cash = insertOrder(1, countCard, 100, 1, 1);
        JsonObject balance = insertOrder(2, combo, 60, 2, 1);
        JsonObject stored = insertOrder(1, valueCard, 500, 1, 1);
        // Status 0 leaves this 70 unpaid, and none of the three totals checked below may include
        // it.
        insertOrder(1, countCard, 70, 1, 0);
        // This refunds 30 of the cash sale, which comes off both receipts and income and is added
        // to the refund total.
        insertRefund(cash, 30);

        // Receipts: money taken in (not balance payments); income: sales (not stored value).
        clickWhileLoading(finance, R.id.srl_return_total, R.id.srl_sk_total);
        loaded(finance);
        // Worked from a receipts baseline of 0, the screen must show 570.00 (100 cash + 500 stored
        // value − 30 refund). The 60 paid by balance is not money taken in.
        assertEquals(format(before[0] + 100 + 500 - 30), text(finance, R.id.tv_total_sk));
        // Worked from an income baseline of 0, this is 130.00 (100 + 60 − 30), with the 500
        // stored-value sale left out.
        assertEquals(format(before[1] + 100 + 60 - 30), text(finance, R.id.tv_income));
        assertEquals(format(before[2] + 30), text(finance, R.id.tv_return));
        // Rows are matched by order number. The cash row must also carry its card name, the 100.00
        // paid and the 30.00 refunded.
        View cashRow = rowShowing(finance, R.id.rv_card_statistics, orderNo(cash));
        assertNotNull(cashRow);
        assertTrue(texts(cashRow).contains(Store.getString(countCard, "card_name")));
        assertTrue(texts(cashRow).contains("100.00"));
        assertTrue(texts(cashRow).contains("30.00"));
        assertNotNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(stored)));
        // The balance-paid combo is absent from the receipts list, just as it is from the receipts
        // total.
        assertNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(balance)));

        // The income list mirrors the income total: the cash and balance sales appear, and the
        // stored-value sale does not.
        click(finance, R.id.srl_income_total);
        loaded(finance);
        assertNotNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(cash)));
        assertNotNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(balance)));
        assertNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(stored)));

        // The refund list shows the refunded cash order with the 30.00 taken back.
        click(finance, R.id.srl_return_total);
        loaded(finance);
        View refundRow = rowShowing(finance, R.id.rv_card_statistics, orderNo(cash));
        assertNotNull(refundRow);
        assertTrue(texts(refundRow).contains("30.00"));

        // The trade type filter: confirming needs a type; 套餐 keeps the combo sale only.
        click(finance, R.id.tv_select_type);
        // Confirming before any type is picked must be refused with a toast, with the pop-up still
        // open for the pick below.
        inLayer(finance, R.id.tv_confirm).performClick();
        assertEquals("请先选择交易类型！", toast());
        rowShowing(inLayer(finance, R.id.rv_car_number), "套餐").performClick();
        settle();
        inLayer(finance, R.id.tv_confirm).performClick();
        loaded(finance);
        assertEquals("套餐", text(finance, R.id.tv_select_type));
        // The refund list is still the one showing, and under the 套餐 filter the refunded card
        // order drops out of it.
        assertNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(cash)));
        click(finance, R.id.srl_income_total);
        loaded(finance);
        // On the income list, the filter keeps the 60 combo sale and leaves out the cash card
        // sale.
        assertNotNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(balance)));
        assertNull(rowShowing(finance, R.id.rv_card_statistics, orderNo(cash)));
    }

    /**
     * The two explanation pop-ups must show the config row's receipt_introduce and
     * income_introduce texts, read here from the same store the screen is served from.
     */
    @Test
    public void financeExplainsItsTotalsWithTheSiteTexts() {
        FinanceStatisticsActivity finance = openFromCentre(R.id.ll_cwtj, FinanceStatisticsActivity.class);
        loaded(finance);
        JsonObject config = store().obj("config");
        click(finance, R.id.ll_skhz);
        assertEquals("收款汇总说明", ((TextView) inLayer(finance, R.id.tv_title)).getText().toString());
        assertEquals(Store.getString(config, "receipt_introduce"), ((TextView) inLayer(finance, R.id.tv_content)).getText().toString());
        inLayer(finance, R.id.iv_close).performClick();
        click(finance, R.id.ll_srhz);
        assertEquals("收入汇总说明", ((TextView) inLayer(finance, R.id.tv_title)).getText().toString());
        assertEquals(Store.getString(config, "income_introduce"), ((TextView) inLayer(finance, R.id.tv_content)).getText().toString());
    }

    @Test
    public void cardFiguresFollowTheFilteredCardsSales() {
        CardStatisticsActivity cards = openFromCentre(R.id.ll_xfktj, CardStatisticsActivity.class);
        loaded(cards);
        click(cards, R.id.tv_select_business);
        // Confirming the business picker with nothing chosen must be refused with a toast. The
        // picker is then closed and reopened through openChoices to make the real pick.
        inLayer(cards, R.id.tv_confirm).performClick();
        assertEquals("请选择业务类型！", toast());
        inLayer(cards, R.id.iv_close).performClick();
        rowShowing(openChoices(cards, () -> click(cards, R.id.tv_select_business), R.id.rv_car_number, R.id.iv_close), "淘气堡").performClick();
        settle();
        inLayer(cards, R.id.tv_confirm).performClick();
        loaded(cards);
        assertEquals("淘气堡", text(cards, R.id.tv_select_business));
        click(cards, R.id.tv_select_card);
        rowShowing(inLayer(cards, R.id.rv_coupons_statistics), "次数卡").performClick();
        loaded(cards);
        assertEquals("次数卡", text(cards, R.id.tv_select_card));
        // These baselines are taken under the 淘气堡 and 次数卡 filters, so only rows that pass both
        // filters may change them.
        int bought = number(cards, R.id.tv_total_buy_num);
        int refunds = number(cards, R.id.tv_total_return_num);
        double sales = money(cards, R.id.tv_total_sale_money);

        // This is a count card (type 1) of business 2. The row text checked below, 淘气堡-次数卡, ties
        // business 2 to the business picked above.
        JsonObject card = insertCard(fresh("st 淘气堡次卡"), 1, 2);
        // Three orders of 40 follow: one paid in cash, one paid by balance and one unpaid. Only
        // the first is refunded, and in full.
        JsonObject first = insertOrder(1, card, 40, 1, 1);
        insertOrder(1, card, 40, 2, 1);
        insertOrder(1, card, 40, 1, 0);
        insertRefund(first, 40);
        // This card of business 1 has a 30 sale that the business filter must keep out of every
        // figure.
        JsonObject otherBusiness = insertCard(fresh("st 卡丁车次卡"), 1, 1);
        insertOrder(1, otherBusiness, 30, 1, 1);

        pull(cards);
        // Only the two paid orders count as bought, giving +2; the unpaid one adds nothing.
        assertEquals(String.valueOf(bought + 2), text(cards, R.id.tv_total_buy_num));
        assertEquals(String.valueOf(refunds + 1), text(cards, R.id.tv_total_return_num));
        // Sales grow by 80 (40 + 40 for the two paid orders). The 40 refund shows in the refund
        // count and is not taken off sales.
        assertEquals(format(sales + 80), text(cards, R.id.tv_total_sale_money));
        View row = findRow(cards, R.id.rv_card_statistics, Store.getString(card, "card_name"));
        assertTrue(texts(row).contains("淘气堡-次数卡"));
        assertEquals("80.00", text(row, R.id.tv_sales));
        assertEquals("1", text(row, R.id.tv_return_card_num));
        assertNull(rowShowing(cards, R.id.rv_card_statistics, Store.getString(otherBusiness, "card_name")));
    }

    @Test
    public void couponFiguresCountTheCouponsGivenUsedAndExpired() {
        CouponStatisticsActivity coupons = openFromCentre(R.id.ll_yhtj, CouponStatisticsActivity.class);
        loaded(coupons);
        int given = number(coupons, R.id.tv_total_send_num);
        int used = number(coupons, R.id.tv_total_use_num);
        double worth = money(coupons, R.id.tv_total_coupon_money);

        // This is a cash coupon (type 1) worth 20 off spending of 100 or more, in date until 2099.
        // Its status 0 marks it off shelf, yet the statistics must still count it.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", fresh("st 满减券"));
        coupon.addProperty("type", 1);
        coupon.addProperty("worth", "20.00");
        coupon.addProperty("discount", "0");
        coupon.addProperty("min_consume", "100");
        coupon.addProperty("start_time", "2024-01-01");
        coupon.addProperty("end_time", "2099-12-31");
        coupon.addProperty("status", 0);
        store().insert("coupons", coupon);
        // Three copies are given: one used, taking off 20; one unused within the coupon's dates;
        // and one unused whose own end date, 2024-06-30, has passed.
        giveCoupon(coupon, 1, null);
        giveCoupon(coupon, 0, null);
        giveCoupon(coupon, 0, "2024-06-30");

        pull(coupons);
        // All three copies count as given, and only one counts as used. The money total grows by
        // the 20 recorded as coupon_amount on the used copy.
        assertEquals(String.valueOf(given + 3), text(coupons, R.id.tv_total_send_num));
        assertEquals(String.valueOf(used + 1), text(coupons, R.id.tv_total_use_num));
        assertEquals(format(worth + 20), text(coupons, R.id.tv_total_coupon_money));
        String name = Store.getString(coupon, "name");
        View row = findRow(coupons, R.id.rv_coupon_statistics_manager, name);
        assertEquals("20.00", text(row, R.id.tv_coupon_title));
        // The rule text is built from min_consume 100, following the 元 unit of the 20.00 title.
        assertEquals("元 满100元可用", text(row, R.id.tv_coupon_rule));
        assertEquals("3", text(row, R.id.tv_coupon_send_num));
        assertEquals("1", text(row, R.id.tv_coupon_use_num));
        // The one overdue copy is the copy whose own end_time has passed, even though the coupon
        // itself runs to 2099.
        assertEquals("1", text(row, R.id.tv_coupon_overdue_num));
        assertEquals("20.00", text(row, R.id.tv_coupon_yh_money));

        // The type filter: discount coupons leave it out, cash coupons keep it.
        pickCouponType(coupons, "折扣券");
        assertNull(rowShowing(coupons, R.id.rv_coupon_statistics_manager, name));
        pickCouponType(coupons, "代金券");
        assertNotNull(rowShowing(coupons, R.id.rv_coupon_statistics_manager, name));
    }

    @Test
    public void comboFiguresFollowTheSalesInTheChosenDates() {
        ComboStatisticsActivity combos = openFromCentre(R.id.ll_tctj, ComboStatisticsActivity.class);
        loaded(combos);
        int bought = number(combos, R.id.tv_total_use_num);
        int refunds = number(combos, R.id.tv_total_refund);
        double sales = money(combos, R.id.tv_total_sales);

        JsonObject combo = insertCombo(fresh("st 亲子套餐"));
        JsonObject first = insertOrder(2, combo, 99, 1, 1);
        insertOrder(2, combo, 99, 1, 1);
        // The third sale, of 50, gets a 2024-05-01 date on the row that insert returned, so a date
        // range of today must leave it out.
        insertOrder(2, combo, 50, 1, 1).addProperty("created_at", "2024-05-01 10:00:00");
        // This refunds the first sale in full.
        insertRefund(first, 99);

        pull(combos);
        assertEquals(String.valueOf(bought + 3), text(combos, R.id.tv_total_use_num));
        assertEquals(String.valueOf(refunds + 1), text(combos, R.id.tv_total_refund));
        // Sales grow by 248 (99 + 99 + 50) with the refund not taken off, while the refund count
        // grows by 1.
        assertEquals(format(sales + 248), text(combos, R.id.tv_total_sales));
        String name = Store.getString(combo, "comb_name");
        View row = findRow(combos, R.id.rv_combo_statistics_manager, name);
        // The row shows the combo's own vip and market prices with a ￥ sign, not the amounts paid.
        assertEquals("￥99.00", text(row, R.id.tv_vip_price));
        assertEquals("￥120.00", text(row, R.id.tv_market_price));
        assertEquals("248.00", text(row, R.id.tv_combo_sales));
        assertEquals("1", text(row, R.id.tv_combo_refund));

        // Today to today leaves out the sale of 2024.
        click(combos, R.id.tv_select_date);
        // Two confirmations accept the start and end dates as the dialogs offer them. The range
        // text below expects both to be today.
        confirmDialog();
        confirmDialog();
        loaded(combos);
        String today = LocalDate.now().toString();
        assertEquals(today + "~" + today, text(combos, R.id.tv_select_date));
        row = findRow(combos, R.id.rv_combo_statistics_manager, name);
        // Only the two sales dated today remain, so the row shows 99 + 99 = 198.00.
        assertEquals("198.00", text(row, R.id.tv_combo_sales));
        // Clearing the date brings back the placeholder text and the 248 of all three sales.
        click(combos, R.id.iv_delete_date);
        loaded(combos);
        assertEquals("选择日期", text(combos, R.id.tv_select_date));
        row = findRow(combos, R.id.rv_combo_statistics_manager, name);
        assertEquals("248.00", text(row, R.id.tv_combo_sales));
    }

    // ---- helpers ----

    private static String format(double amount) {
        // This keeps two decimals with rounding, so for example 570.0 gives "570.00", the form the
        // screens' money figures are compared in.
        return String.format("%.2f", amount);
    }

    /** A shop card of the type and business (0 none), 40.00 for members, now off shelf. */
    private JsonObject insertCard(String name, int type, int businessId) {
        JsonObject card = new JsonObject();
        card.addProperty("card_name", name);
        card.addProperty("business_id", businessId);
        card.addProperty("type", type);
        card.addProperty("kind_of", 1);
        // A stored-value card (type 3) gets 500 because, in the orders schema described in
        // OrderRoutes, its use_times is its face value. Other cards get 10 uses.
        card.addProperty("use_times", type == 3 ? 500 : 10);
        card.addProperty("vip_price", "40.00");
        card.addProperty("market_price", "50.00");
        card.addProperty("is_long", 1);
        // Status 0 makes OrderRoutes' item() treat the card as not on sale, so the sales here
        // exist only as the orders this class inserts.
        card.addProperty("status", 0);
        return store().insert("cards", card);
    }

    /** A combo now off shelf. */
    private JsonObject insertCombo(String name) {
        JsonObject combo = new JsonObject();
        combo.addProperty("comb_name", name);
        combo.addProperty("status", 0);
        combo.addProperty("cover", "1");
        combo.addProperty("vip_price", "99.00");
        combo.addProperty("market_price", "120.00");
        // A buy_limit of -1 falls under remainingLimit's case for a limit of zero or less, which
        // allows 99.
        combo.addProperty("buy_limit", "-1");
        return store().insert("combos", combo);
    }

    /** An order of the card (goods type 1) or combo (2): pay way 1 cash, 2 balance; status 1 paid. */
    private JsonObject insertOrder(int goodsType, JsonObject goods, double pay, int payWay, int status) {
        JsonObject order = new JsonObject();
        // "ST" plus System.nanoTime() gives each order its own number, which the finance checks
        // use to find its row.
        order.addProperty("order_no", "ST" + System.nanoTime());
        order.addProperty("user_id", 0);
        order.addProperty("goods_type", goodsType);
        // The row is written straight to the store, so it has no goods lines, need_pay or coupon
        // fields. It carries only the first-line fields goods_id, goods_name and num that the
        // orders schema gives every order.
        order.addProperty("goods_id", Store.getInt(goods, "id"));
        order.addProperty("goods_name", Store.getString(goods, goodsType == 1 ? "card_name" : "comb_name"));
        order.addProperty("num", 1);
        // total_amount and real_pay are both set to the paid amount, since no coupon or discount
        // applies.
        order.addProperty("total_amount", pay);
        order.addProperty("real_pay", pay);
        order.addProperty("pay_way", payWay);
        order.addProperty("status", status);
        return store().insert("orders", order);
    }

    private void insertRefund(JsonObject order, double amount) {
        JsonObject refund = new JsonObject();
        // The refund points at its order by the order's store id, so the order must be inserted
        // first.
        refund.addProperty("order_id", Store.getInt(order, "id"));
        refund.addProperty("amount", amount);
        store().insert("refunds", refund);
    }

    /** A coupon given to a member: status 1 used (taking off its worth), 0 unused; endTime its own end. */
    private void giveCoupon(JsonObject coupon, int status, String endTime) {
        JsonObject given = new JsonObject();
        given.addProperty("user_id", 0);
        given.addProperty("coupon_id", Store.getInt(coupon, "id"));
        given.addProperty("status", status);
        // Only a used copy records coupon_amount, which is the 20 that the coupon money total
        // adds.
        if (status == 1) {
            given.addProperty("coupon_amount", 20);
        }
        // With null the copy gets no end_time of its own. With a date it gets that date, which is
        // how the overdue copy is made.
        if (endTime != null) {
            given.addProperty("end_time", endTime);
        }
        store().insert("user_coupons", given);
    }

    private static String orderNo(JsonObject order) {
        return Store.getString(order, "order_no");
    }

    /** Pulls the list down to refresh it. */
    private static void pull(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.smartLayout)).autoRefresh();
        loaded(activity);
    }

    private static double money(Activity activity, int id) {
        // This parses the figure as shown, so the view must hold a plain number such as 570.00
        // with no ￥ sign.
        return Double.parseDouble(text(activity, id));
    }

    private static View findRow(Activity activity, int listId, String text) {
        // The test fails here with the missing text in its message, rather than a later step
        // failing on a null row.
        View row = rowShowing(activity, listId, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    /** Taps the type filter and the type in its pop-up, which closes and reloads. */
    private static void pickCouponType(Activity activity, String type) {
        click(activity, R.id.tv_select_type);
        // The list of types lives in the pop-up layer, so it is found through inLayer rather than
        // in the activity's own views.
        rowShowing(inLayer(activity, R.id.rv_coupons_statistics), type).performClick();
        loaded(activity);
        // The filter's own label must then read the chosen type, which confirms that the pick took
        // effect.
        assertEquals(type, text(activity, R.id.tv_select_type));
    }
}
