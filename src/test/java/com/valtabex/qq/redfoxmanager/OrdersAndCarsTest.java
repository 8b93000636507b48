/*
 * Robolectric tests that drive the app's order, line-up and car screens end to end. Each test
 * seeds its own records through the store, logs in, clicks through the screens, and then checks
 * both the text on screen and the stored records. The helpers at the bottom make a new mobile
 * number for every call, build the JSON for babies, members, cars, check orders with their lines,
 * and unpaid orders, and wait for a list's pull-to-refresh to finish. Activity results are handed
 * back to the calling screen by hand with receiveResult, because the tests reopen and reload
 * screens themselves.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtabex.qq.redfoxmanager.ui.activities.car.CarUseRecordActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.car.NewAddCarInfoActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.payorder.PayOrderDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.payorder.PayOrderListActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.CancelArrangeCarActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.CancelOrderDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.CarArrangeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.LineUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Write-off and paid orders, arranging a car, the car tab and its use records. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndCarsTest extends AppTestBase {

    /**
     * The counter starts from the clock, so numbers differ between runs. Each phone() call
     * increments it, so numbers also differ between calls in the same run.
     */
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Test
    public void writeOffOrdersListDetailAndCancelALineUp() {
        String mobile = phone();
        // Status 0 also inserts a line row for this check order, which makes it a waiting line-up;
        // status 1 inserts only the check order.
        int waiting = checkOrder(mobile, baby("排队宝" + mobile), 0);
        int done = checkOrder(mobile, baby("完成宝" + mobile), 1);
        MainActivity main = login();
        waitUntil("the home page", () -> shows(main, "排队中："));
        click(main, R.id.tv_line_up);
        ActivityController<LineUpActivity> list = resumable(main, LineUpActivity.class);
        LineUpActivity lineUp = list.get();
        RecyclerView rv = lineUp.findViewById(R.id.rv_line_up);
        // Waits for the list's first load before searching, so the search's refresh is not mixed
        // up with the initial one.
        refreshed(rv);
        search(lineUp, rv, mobile);
        // Both seeded check orders share the mobile, so the search returns exactly these two.
        assertEquals(2, rows(rv));
        assertTrue(listShows(rv, "排队宝" + mobile) && listShows(rv, "完成宝" + mobile));
        clickWhileLoading(lineUp, R.id.rb_status_done, R.id.rb_status_wait);
        loaded(lineUp);
        // Only the waiting check order is left, shown under its generated HX number.
        assertEquals(1, rows(rv));
        assertTrue(listShows(rv, "排队中") && listShows(rv, "HX" + waiting));

        clickRow(rv, 0);
        CancelOrderDetailActivity detail = next(lineUp, CancelOrderDetailActivity.class);
        waitUntil("the detail", () -> shows(detail, "HX" + waiting));
        assertEquals("排队中", text(detail, R.id.tv_state));
        assertEquals("卡丁车单次卡", text(detail, R.id.card_name));
        assertTrue(text(detail, R.id.tv_baby_info).startsWith("排队宝" + mobile));

        click(detail, R.id.stv_cancel_line_up);
        // The intent is peeked rather than taken, so next() can still open the cancel screen, and
        // it is kept so the cancel result can be fed back to the detail below.
        Intent cancelIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        CancelArrangeCarActivity cancel = next(detail, CancelArrangeCarActivity.class);
        waitUntil("the reasons", () -> shows(cancel, "排队时间太长"));
        clickRow(cancel.findViewById(R.id.rv_cancel_reason), 1);
        click(cancel, R.id.stv_confirm);
        waitUntil("the cancel", cancel::isFinishing);
        assertEquals("取消排队成功", toast());
        // Cancelling sets the check order and its line to -1 and stores the chosen reason, while
        // the completed check order keeps status 1.
        assertEquals(-1, store().find("check_orders", waiting).get("status").getAsInt());
        assertEquals("排队时间太长", store().find("check_orders", waiting).get("cancel_reason").getAsString());
        assertEquals(-1, store().find("lines", waiting).get("status").getAsInt());
        assertEquals(1, store().find("check_orders", done).get("status").getAsInt());

        // Robolectric does not pass the result back by itself, so the cancel screen's result code
        // is delivered to the detail, which then shows the order as closed.
        shadowOf(detail).receiveResult(cancelIntent, shadowOf(cancel).getResultCode(), null);
        waitUntil("the closed detail", () -> "已关闭".equals(text(detail, R.id.tv_state)));
        // Pauses and resumes the list screen; the refresh that follows must show no rows, since
        // the cancelled order no longer matches the waiting tab.
        list.pause().resume();
        refreshed(rv);
        assertEquals(0, rows(rv));
    }

    @Test
    public void paidOrdersListDetailPayAndCancel() {
        String mobile = phone();
        // A balance of 100 is enough to pay one 48.00 order by balance.
        int userId = member(mobile, 100);
        int paying = order(userId, mobile);
        int cancelling = order(userId, mobile);
        MainActivity main = login();
        click(main, R.id.rb_manager_center);
        click(main, R.id.ll_qy_order);
        ActivityController<PayOrderListActivity> list = resumable(main, PayOrderListActivity.class);
        PayOrderListActivity orders = list.get();
        RecyclerView rv = orders.findViewById(R.id.rv_pay_order);
        refreshed(rv);
        search(orders, rv, mobile);
        assertEquals(2, rows(rv));
        // 48.00 is the total written by order().
        assertTrue(listShows(rv, "PO" + paying) && listShows(rv, "PO" + cancelling) && listShows(rv, "订单金额：¥48.00"));

        tap(rowWith(rv, "PO" + paying));
        PayOrderDetailActivity detail = next(orders, PayOrderDetailActivity.class);
        waitUntil("the detail", () -> "待付款".equals(text(detail, R.id.tv_state)));
        assertTrue(shows(detail, "淘气堡单次卡") && shows(detail, "买家：会员" + mobile));
        click(detail, R.id.stv_pay_now);
        // The payment pop-up shows the member's seeded balance.
        assertEquals("余额支付 (余额：￥100.00)", text(layer(detail), R.id.tv_use_balance));
        clickInLayer(detail, R.id.rl_balance_pay);
        clickInLayer(detail, R.id.tv_confirm);
        waitUntil("the payment", () -> "已完成".equals(text(detail, R.id.tv_state)));
        assertEquals("(支付方式：余额支付)", text(detail, R.id.order_pay_type));
        JsonObject paid = store().find("orders", paying);
        assertEquals(1, paid.get("status").getAsInt());
        // Balance payment is stored as pay_way 2, while cash is pay_way 1 in
        // payingNeedsAWayAndEnoughCash.
        assertEquals(2, paid.get("pay_way").getAsInt());
        // 100 - 48 = 52 is left on the member's balance.
        assertEquals(52.0, store().find("users", userId).get("balance").getAsDouble(), 0.001);
        // Paying for the card gives the member exactly one user card.
        assertEquals(1, store().where("user_cards", "user_id", userId).size());

        list.pause().resume();
        refreshed(rv);
        assertTrue(texts(rowWith(rv, "PO" + paying)).contains("已完成"));
        tap(rowWith(rv, "PO" + cancelling));
        PayOrderDetailActivity other = next(orders, PayOrderDetailActivity.class);
        waitUntil("the other detail", () -> "待付款".equals(text(other, R.id.tv_state)));
        click(other, R.id.stv_cancel_line_up);
        Intent cancelIntent = shadowOf(other).peekNextStartedActivityForResult().intent;
        CancelArrangeCarActivity cancel = next(other, CancelArrangeCarActivity.class);
        waitUntil("the reasons", () -> shows(cancel, "不想买了"));
        clickRow(cancel.findViewById(R.id.rv_cancel_reason), 0);
        click(cancel, R.id.stv_confirm);
        waitUntil("the cancel", cancel::isFinishing);
        assertEquals(-1, store().find("orders", cancelling).get("status").getAsInt());
        assertEquals("不想买了", store().find("orders", cancelling).get("cancel_reason").getAsString());

        shadowOf(other).receiveResult(cancelIntent, shadowOf(cancel).getResultCode(), null);
        waitUntil("the closed detail", () -> "已关闭".equals(text(other, R.id.tv_state)));
        // On a closed order this field shows the cancel reason.
        assertEquals("不想买了", text(other, R.id.tv_pay_time_end));
        list.pause().resume();
        refreshed(rv);
        assertTrue(texts(rowWith(rv, "PO" + cancelling)).contains("已关闭"));
    }

    @Test
    public void arrangeACarForALineUpAndSeeItInTheUseRecords() {
        String mobile = phone();
        // The car numbers use the mobile's last four digits, so the mobile 17000012345 gives A2345
        // here and F2345 for the spare.
        String number = "A" + mobile.substring(7);
        String spare = "F" + mobile.substring(7);
        int carId = car(number);
        int spareId = car(spare);
        int line = checkOrder(mobile, baby("坐车宝" + mobile), 0);
        int next = checkOrder(mobile, baby("下一宝" + mobile), 0);
        // Every seeded line-up is waiting. The third is changed by hand later to act as another
        // desk's ride.
        int other = checkOrder(mobile, baby("别家宝" + mobile), 0);
        MainActivity main = login();
        waitUntil("the home page", () -> shows(main, "排队中："));
        click(main, R.id.tv_car_arrange);
        CarArrangeActivity arrange = next(main, CarArrangeActivity.class);
        RecyclerView rv = arrange.findViewById(R.id.rv_arrange_car);
        waitUntil("the waiting line", () -> listShows(rv, "坐车宝" + mobile));
        // Clicking the row's arrange button opens the pop-up grid of free cars.
        RecyclerView cars = openGrid(arrange, () -> rowWith(rv, "坐车宝" + mobile).findViewById(R.id.stv_arrange_car).performClick());
        clickInLayer(arrange, R.id.tv_confirm);
        // Confirming before a car is picked is refused with a toast.
        assertEquals("请先选择车辆", toast());
        tap(rowWith(cars, number + "号车"));
        clickInLayer(arrange, R.id.tv_confirm);
        waitUntil("the arranged tab", () -> listShows(rv, number + "号车"));
        assertTrue(texts(rowWith(rv, number + "号车")).contains("已排车"));
        JsonObject arranged = store().find("lines", line);
        assertEquals(1, arranged.get("status").getAsInt());
        assertEquals(carId, arranged.get("car_id").getAsInt());
        // Arranging moves both the line and its check order to status 1.
        assertEquals(1, store().find("check_orders", line).get("status").getAsInt());

        // The car is in use now: back on the waiting tab the free cars are loaded again without it, nothing picked.
        click(arrange, R.id.rl_waiting_car);
        waitUntil("the next line", () -> listShows(rv, "下一宝" + mobile));
        Runnable arrangeNext = () -> rowWith(rv, "下一宝" + mobile).findViewById(R.id.stv_arrange_car).performClick();
        // The grid is opened and closed again until the reloaded free cars no longer list the
        // arranged car. It is closed each time so the next try opens a fresh grid.
        waitUntil("the free cars again", () -> {
            boolean reloaded = !listShows(openGrid(arrange, arrangeNext), number + "号车");
            clickInLayer(arrange, R.id.iv_close);
            return reloaded;
        });
        // Opened once more to use, now without the arranged car and with nothing selected.
        RecyclerView free = openGrid(arrange, arrangeNext);
        clickInLayer(arrange, R.id.tv_confirm);
        assertEquals("请先选择车辆", toast());

        // Another desk sends the spare car out meanwhile: the refusal is shown and the progress ends.
        tap(rowWith(free, spare + "号车"));
        // After the spare car is picked but before confirming, the third line is marked in use
        // with that car until tomorrow, so the confirm must be refused.
        JsonObject taken = store().find("lines", other);
        taken.addProperty("status", 1);
        taken.addProperty("car_id", spareId);
        taken.addProperty("end_time", LocalDate.now().plusDays(1) + " 00:00:00");
        clickInLayer(arrange, R.id.tv_confirm);
        waitUntil("the refusal", () -> "该车辆正在使用中".equals(toast()));
        // After the refusal the dialog is closed and the next line still waits with status 0.
        assertFalse(arrange.mCustomDialogOne.isShowing());
        assertEquals(0, store().find("lines", next).get("status").getAsInt());

        click(main, R.id.rb_car_manager);
        RecyclerView carList = main.findViewById(R.id.rv_car_manager);
        refreshed(carList);
        // Searching by the arranged number leaves only that car.
        search(main, carList, number);
        assertEquals(1, rows(carList));
        tap(row(carList, 0).findViewById(R.id.stv_use_record));
        CarUseRecordActivity records = next(main, CarUseRecordActivity.class);
        RecyclerView uses = records.findViewById(R.id.rv_use_record);
        refreshed(uses);
        assertEquals(1, rows(uses));
        // The one use record is the ride arranged above, with the seeded age 4 and, since user_id
        // is 0, a walk-in parent.
        assertTrue(listShows(uses, "坐车宝" + mobile + " 男 4岁") && listShows(uses, mobile) && listShows(uses, "家长：散客"));
    }

    @Test
    public void carTabAddsSearchesStopsAndEditsACar() {
        // Same last-four-digits scheme, with the prefix B.
        String number = "B" + phone().substring(7);
        // Uses whatever edition the store lists first, so the test does not depend on edition
        // names.
        String edition = store().list("car_editions").get(0);
        MainActivity main = login();
        click(main, R.id.rb_car_manager);
        RecyclerView carList = main.findViewById(R.id.rv_car_manager);
        refreshed(carList);
        click(main, R.id.iv_add_car);
        // Kept so the add screen's result can be returned to the main screen once it finishes.
        Intent addIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        NewAddCarInfoActivity add = next(main, NewAddCarInfoActivity.class);
        type(add, R.id.edt_input_car_no, number);
        type(add, R.id.edt_input_car_license, "LIC-" + number);
        type(add, R.id.edt_input_car_color, "红");
        pickChoice(add, R.id.tv_select_edition, edition);
        pickChoice(add, R.id.tv_select_manager, "王店长");
        click(add, R.id.tv_save_car);
        waitUntil("the save", add::isFinishing);
        List<JsonObject> saved = store().where("cars", "car_no", number);
        assertEquals(1, saved.size());
        JsonObject car = saved.get(0);
        assertEquals("LIC-" + number, car.get("car_license").getAsString());
        assertEquals(edition, car.get("edition").getAsString());
        // The manager is stored as the string "1", although it was picked by the name 王店长.
        assertEquals("1", car.get("manager").getAsString());
        // A new car starts enabled, with status 1.
        assertEquals(1, car.get("status").getAsInt());

        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        refreshed(carList);
        search(main, carList, number);
        assertEquals(1, rows(carList));
        assertEquals("启用中", text(rowWith(carList, number + "号"), R.id.tv_car_state));
        tap(row(carList, 0).findViewById(R.id.stv_not_use));
        confirmDialog();
        // Stopping the car starts a list reload after the dialog. Waiting for the state to leave
        // None first keeps refreshed() from returning before that reload has begun.
        waitUntil("the reload", () -> refreshLayout(carList).getState() != RefreshState.None);
        refreshed(carList);
        assertEquals("禁用中", text(rowWith(carList, number + "号"), R.id.tv_car_state));
        assertEquals(0, car.get("status").getAsInt());

        tap(row(carList, 0).findViewById(R.id.stv_editor));
        Intent editIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        NewAddCarInfoActivity edit = next(main, NewAddCarInfoActivity.class);
        // The edit screen fills its fields after loading, so the test waits for the manager's name
        // before reading them.
        waitUntil("the manager's name", () -> "王店长".equals(text(edit, R.id.tv_select_manager)));
        assertEquals("LIC-" + number, text(edit, R.id.edt_input_car_license));
        assertEquals(edition, text(edit, R.id.tv_select_edition));
        type(edit, R.id.edt_input_car_color, "蓝");
        // Switches the car back to enabled, which the save stores as status 1.
        click(edit, R.id.rb_use);
        click(edit, R.id.tv_save_car);
        waitUntil("the edit", edit::isFinishing);
        assertEquals("蓝", car.get("car_color").getAsString());
        assertEquals(1, car.get("status").getAsInt());
        // Editing updates the existing record and does not add a second one.
        assertEquals(1, store().where("cars", "car_no", number).size());
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        refreshed(carList);
        assertEquals("启用中", text(rowWith(carList, number + "号"), R.id.tv_car_state));
    }

    @Test
    public void orderListsNeedAKeywordAndCanBeEmpty() {
        MainActivity main = login();
        click(main, R.id.rb_manager_center);
        click(main, R.id.ll_hx_order);
        LineUpActivity lineUp = next(main, LineUpActivity.class);
        RecyclerView checks = lineUp.findViewById(R.id.rv_line_up);
        refreshed(checks);
        // An empty keyword only brings up a prompt. search() does not wait for a refresh in that
        // case.
        search(lineUp, checks, "");
        assertEquals("请输入查询条件！", toast());
        // A fresh mobile matches nothing, so the list stays empty.
        search(lineUp, checks, phone());
        assertEquals(0, rows(checks));

        click(main, R.id.ll_qy_order);
        PayOrderListActivity orders = next(main, PayOrderListActivity.class);
        RecyclerView paid = orders.findViewById(R.id.rv_pay_order);
        refreshed(paid);
        search(orders, paid, phone());
        assertEquals(0, rows(paid));
    }

    @Test
    public void aLineUpIsCancelledWithAReasonOnlyWhileWaiting() {
        String mobile = phone();
        int waiting = checkOrder(mobile, baby("等车宝" + mobile), 0);
        int done = checkOrder(mobile, baby("玩好宝" + mobile), 1);
        MainActivity main = login();
        waitUntil("the home page", () -> shows(main, "排队中："));
        click(main, R.id.tv_line_up);
        LineUpActivity lineUp = next(main, LineUpActivity.class);
        RecyclerView rv = lineUp.findViewById(R.id.rv_line_up);
        refreshed(rv);
        search(lineUp, rv, mobile);

        tap(rowWith(rv, "HX" + done));
        CancelOrderDetailActivity doneDetail = next(lineUp, CancelOrderDetailActivity.class);
        waitUntil("the done detail", () -> "已完成".equals(text(doneDetail, R.id.tv_state)));
        // A completed check order hides the bottom bar, so no cancel button is offered.
        assertEquals(View.GONE, doneDetail.findViewById(R.id.ll_bottom_detail).getVisibility());

        tap(rowWith(rv, "HX" + waiting));
        CancelOrderDetailActivity detail = next(lineUp, CancelOrderDetailActivity.class);
        waitUntil("the waiting detail", () -> "排队中".equals(text(detail, R.id.tv_state)));
        click(detail, R.id.stv_cancel_line_up);
        CancelArrangeCarActivity cancel = next(detail, CancelArrangeCarActivity.class);
        waitUntil("the reasons", () -> shows(cancel, "其他原因"));
        // Confirming without a reason is refused. The screen stays open and the check order keeps
        // status 0.
        click(cancel, R.id.stv_confirm);
        waitUntil("the prompt", () -> "请选择取消原因".equals(toast()));
        assertFalse(cancel.isFinishing());
        assertEquals(0, store().find("check_orders", waiting).get("status").getAsInt());
    }

    @Test
    public void payingNeedsAWayAndEnoughCash() {
        String mobile = phone();
        // A balance of 10 is below the 48.00 price, so balance payment must fail.
        int userId = member(mobile, 10);
        int id = order(userId, mobile);
        MainActivity main = login();
        click(main, R.id.rb_manager_center);
        click(main, R.id.ll_qy_order);
        PayOrderListActivity orders = next(main, PayOrderListActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv_pay_order);
        refreshed(rv);
        search(orders, rv, mobile);
        // The row's pay button opens the detail with the payment pop-up already shown.
        tap(rowWith(rv, "PO" + id).findViewById(R.id.tv_pay_now));
        PayOrderDetailActivity detail = next(orders, PayOrderDetailActivity.class);
        waitUntil("the payment pop-up", () -> layer(detail).findViewById(R.id.tv_pay_money) != null);
        assertEquals("48.00", text(layer(detail), R.id.tv_pay_money));

        // Confirming with no payment way picked is refused before any request.
        clickInLayer(detail, R.id.tv_confirm);
        assertEquals("请先选择支付方式", toast());
        clickInLayer(detail, R.id.rl_balance_pay);
        clickInLayer(detail, R.id.tv_confirm);
        waitUntil("the balance refusal", () -> "余额不足".equals(toast()));

        // Reopens the pop-up after the balance refusal, to try cash.
        click(detail, R.id.stv_pay_now);
        clickInLayer(detail, R.id.rl_money_pay);
        clickInLayer(detail, R.id.tv_confirm);
        assertEquals("请输入实收现金数额", toast());
        EditText cash = layer(detail).findViewById(R.id.edt_input_real_money);
        // 20 in cash is below 48, so it is refused and the order stays unpaid with status 0.
        cash.setText("20");
        clickInLayer(detail, R.id.tv_confirm);
        waitUntil("the cash refusal", () -> "实收现金不足".equals(toast()));
        assertEquals(0, store().find("orders", id).get("status").getAsInt());

        cash.setText("50");
        // Change is shown as the cash given minus the price: 50 - 48 = 2.0.
        assertEquals("￥2.0", text(layer(detail), R.id.tv_find_ling));
        View shown = layer(detail);
        clickInLayer(detail, R.id.tv_confirm);
        waitUntil("the payment", () -> "已完成".equals(text(detail, R.id.tv_state)));
        // The pop-up object is still the same one, so paying opened no new pop-up.
        assertTrue("no new pop-up over the paid order", layer(detail) == shown);
        JsonObject paid = store().find("orders", id);
        assertEquals(1, paid.get("pay_way").getAsInt());
        // Cash payment records the cash given and leaves the member's balance of 10 untouched.
        assertEquals(50.0, paid.get("cash").getAsDouble(), 0.001);
        assertEquals(10.0, store().find("users", userId).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aCarNeedsItsFieldsAndAFreeNumber() {
        // A car with this number is seeded first, so the final save hits the duplicate check.
        String number = "C" + phone().substring(7);
        car(number);
        MainActivity main = login();
        click(main, R.id.rb_car_manager);
        settle();
        click(main, R.id.iv_add_car);
        NewAddCarInfoActivity add = next(main, NewAddCarInfoActivity.class);
        // Each save reports the first missing field, in this order: number, licence, edition,
        // manager.
        click(add, R.id.tv_save_car);
        assertEquals("请输入车号！", toast());
        type(add, R.id.edt_input_car_no, number);
        click(add, R.id.tv_save_car);
        assertEquals("请输入车辆编号！", toast());
        type(add, R.id.edt_input_car_license, "NEW-" + number);
        click(add, R.id.tv_save_car);
        assertEquals("请选择车辆型号！", toast());
        pickChoice(add, R.id.tv_select_edition, store().list("car_editions").get(0));
        click(add, R.id.tv_save_car);
        assertEquals("请选择管理人员！", toast());
        pickChoice(add, R.id.tv_select_manager, "王店长");
        click(add, R.id.tv_save_car);
        waitUntil("the refusal", () -> "该车号已存在".equals(toast()));
        assertFalse(add.isFinishing());
        // The refused save added nothing, so only the seeded car remains.
        assertEquals(1, store().where("cars", "car_no", number).size());
    }

    // ---- data the app can't make ----

    private static String phone() {
        // Appends the next counter value, taken mod 10^9 and padded to nine digits, to "17", which
        // always gives 11 digits. For example, 12345679 gives 17012345679.
        return "17" + String.format("%09d", NEXT.incrementAndGet() % 1000000000L);
    }

    private int baby(String name) {
        // Inserts a four-year-old baby with sex "1" and returns the id the store assigned.
        return insert("babies", "{\"name\":\"" + name + "\",\"age\":4,\"sex\":\"1\",\"header\":\"\"}").get("id").getAsInt();
    }

    private int member(String mobile, double balance) {
        // Inserts a member named after the mobile, with the given balance and no score, and
        // returns its id.
        return insert("users", "{\"name\":\"会员" + mobile + "\",\"mobile\":\"" + mobile + "\",\"balance\":" + balance
                + ",\"score\":0,\"avatar\":\"\"}").get("id").getAsInt();
    }

    private int car(String number) {
        // Inserts an enabled car, status 1, whose licence is the number prefixed with LIC-, and
        // returns its id.
        return insert("cars", "{\"car_no\":\"" + number + "\",\"car_license\":\"LIC-" + number + "\",\"status\":1}").get("id").getAsInt();
    }

    /** A walk-in's write-off of the car business' card (card 1); status 0 waits in line for a car. */
    private int checkOrder(String mobile, int babyId, int status) {
        // The id is taken before inserting, so it can be reused in the HX order number and as the
        // id of the matching line.
        int id = store().nextId("check_orders");
        insert("check_orders", "{\"id\":" + id + ",\"order_no\":\"HX" + id + "\",\"user_id\":0,\"mobile\":\"" + mobile
                + "\",\"baby_id\":" + babyId + ",\"card_id\":1,\"user_card_id\":0,\"pay_order_id\":0,\"business_id\":1,"
                + "\"check_num\":1,\"check_points\":10,\"operator_name\":\"王店长\",\"status\":" + status + ",\"cancel_reason\":\"\"}");
        // Only a waiting check order gets a line. It shares the check order's id and points back
        // to it through check_order_id.
        if (status == 0) {
            insert("lines", "{\"id\":" + id + ",\"line_no\":\"L" + id + "\",\"check_order_id\":" + id + ",\"business_id\":1,"
                    + "\"baby_id\":" + babyId + ",\"user_id\":0,\"mobile\":\"" + mobile + "\",\"card_id\":1,\"use_times\":1,"
                    + "\"circle_num\":10,\"standar\":\"分钟\",\"status\":0,\"car_no\":\"\",\"arrange_admin\":\"\",\"start_time\":\"\"}");
        }
        return id;
    }

    /** The member's unpaid order of one 48.00 play card (card 2), payable for 15 minutes. */
    private int order(int userId, String mobile) {
        // The payment deadline is 900 seconds (15 minutes) past now, in epoch seconds, and is
        // stored as a string.
        long limit = System.currentTimeMillis() / 1000 + 900;
        // The id is reserved first so the order number can be PO followed by the id.
        int id = store().nextId("orders");
        insert("orders", "{\"id\":" + id + ",\"order_no\":\"PO" + id + "\",\"user_id\":" + userId + ",\"mobile\":\"" + mobile + "\","
                + "\"business_id\":2,\"goods_type\":1,\"goods\":[{\"goods_id\":2,\"goods_type\":1,\"goods_name\":\"淘气堡单次卡\","
                + "\"goods_price\":48,\"card_type\":\"次卡\",\"goods_num\":1,\"baby_id\":0,\"business_id\":2}],"
                + "\"total_amount\":48,\"coupon_amount\":0,\"discount\":0,\"need_pay\":48,\"real_pay\":0,\"cash\":0,\"pay_way\":0,"
                + "\"user_coupon_id\":0,\"score\":0,\"status\":0,\"left_limit\":\"" + limit + "\",\"pay_time\":\"\","
                + "\"cancel_reason\":\"\",\"sub_user\":\"王店长\",\"remarks\":\"\"}");
        return id;
    }

    // ---- driving the screens ----

    /** Lets the list's pull-to-refresh start, waits for its answer and lets the header close. */
    private static void refreshed(RecyclerView rv) {
        // Looks up the layout before waiting, so every wait below watches the same view.
        SmartRefreshLayout layout = refreshLayout(rv);
        // Lets the refresh start. Otherwise the state could still be None, and the wait below
        // would return at once.
        settle();
        waitUntil("the list's answer", () -> layout.getState() != RefreshState.Refreshing);
        // Lets the refresh header finish closing after the answer has come in.
        settle();
    }

    private static SmartRefreshLayout refreshLayout(RecyclerView rv) {
        ViewParent parent = rv.getParent();
        // Walks up the parents until it finds the refresh layout. The list must sit inside one, or
        // the walk runs past the root.
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = parent.getParent();
        }
        return (SmartRefreshLayout) parent;
    }

    /** Searches the keyword and, when there is one, waits for the list's answer. */
    private static void search(Activity activity, RecyclerView rv, String keyword) {
        search(activity, keyword);
        // An empty keyword starts no refresh, so waiting for one is skipped.
        if (!keyword.isEmpty()) {
            refreshed(rv);
        }
    }

    private static int rows(RecyclerView rv) {
        // A list with no adapter yet counts as having zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static boolean listShows(RecyclerView rv, String text) {
        // True when any row holds the text.
        return rowHolding(rv, text) != null;
    }

    /** Taps the view and runs what the tap posted. */
    private static void tap(View view) {
        view.performClick();
        // Runs whatever the click posted, so its effects can be checked straight after.
        idle();
    }

    private static void clickInLayer(Activity activity, int id) {
        // Looks up the view in the shown pop-up before tapping it.
        tap(inLayer(activity, id));
    }

    /** Opens a pop-up grid of choices (again while its choices are still loading) and returns it. */
    private static RecyclerView openGrid(Activity activity, Runnable open) {
        // The grid of car numbers and its close button are the ids used to open, and if needed
        // reopen, the car choices.
        return openChoices(activity, open, R.id.rv_car_number, R.id.iv_close);
    }
}
