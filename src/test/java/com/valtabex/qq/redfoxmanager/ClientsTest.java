/*
 * Robolectric tests for the manager centre's client screens: the client search list, a member's
 * detail with cards, coupons and courses, card return and baby binding, base info, a baby's
 * detail, balance and points records, and a card's write-off records. Before each test,
 * makeClients writes fresh rows into the shared store: a member, a non-member, a baby, three cards
 * and their records, all named with a per-run tag. Each test then opens the screens as a user
 * would, through the list, a search and the detail, and waits for the store's answers. Some tests
 * also check the store rows after an action.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBabyDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBalanceAndScoreDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBaseInfoActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientHXDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientManagerDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.CustomManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SelectBabyActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** Clients of the manager centre, their detail, cards, records and babies. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest extends AppTestBase {

    /** Text in both fresh clients' names, so a search finds just them. */
    private String tag;
    /** A member with cards, a baby, a coupon, a course and records ("乙" + tag has none of them). */
    private JsonObject member;
    /**
     * The member's only baby; the count card is bound to it, and bindABabyToACard binds the
     * stored-value card to it as well.
     */
    private JsonObject baby;
    /** The member's count card (bound to the baby, two write-offs), stored-value card and expired term card. */
    private JsonObject countUserCard;
    /**
     * Stored-value card of business 2, with no baby, no times and an empty end time; it is the one
     * that returnCardWithTheSmsCode returns and bindABabyToACard binds.
     */
    private JsonObject storedUserCard;
    /**
     * Term card of business 3 whose end time has passed, so the detail shows it as expired and it
     * refuses a baby.
     */
    private JsonObject termUserCard;

    /**
     * Runs before every test, so each test gets its own clients under a new tag and never sees
     * rows changed by another test.
     */
    @Before
    public void makeClients() {
        // The member's id also goes into the tag, the user number, the mobile and the write-off
        // order numbers, so they are all unique for this run.
        int id = store().nextId("users");
        // For example, id 7 gives "-10-7-", so the names become "甲-10-7-" and "乙-10-7-".
        tag = "-10-" + id + "-";
        // Sex "2", balance 600, score 30 and one tag; the detail and base info tests expect
        // exactly these values, for example "600.00", "30", "女" and "常客".
        member = user(id, "甲" + tag, "2", 600, 30, "[\"常客\"]");
        // A second nextId call gives the non-member its own id; it gets no cards, baby or records,
        // so it is the empty case.
        user(store().nextId("users"), "乙" + tag, "1", 0, 0, "[]");
        // The baby's name, sex, age, relation, tag and score reappear word for word on the baby
        // detail and write-off screens.
        baby = insert("babies", "{user_id:" + id + ",name:'小甲" + tag + "',header:'',sex:'2',age:4,"
                + "relation:'妈妈',tags:['活泼'],driver_level:'',score:5}");
        // Business 1, 10 times in all and 2 used, so the detail shows 10 - 2 = 8 left; it is the
        // only card bound to the baby at the start.
        countUserCard = userCard(card("计次卡" + tag, 1, 1, "300.00"), Store.getInt(baby, "id"), 10, 2, "2099-12-31");
        // The member field must already be set here, because userCard takes the user id from it.
        storedUserCard = userCard(card("储值卡" + tag, 2, 3, "500.00"), 0, 0, 0, "");
        // End time "2020-01-01" is in the past, so the card row reads "卡已过期" and binding a baby is
        // refused.
        termUserCard = userCard(card("期限卡" + tag, 3, 2, "200.00"), 0, 0, 0, "2020-01-01");
        // Two write-offs on the count card, one check each, match its use_times of 2 and give the
        // "2次" on the baby detail and two rows on the write-off screen.
        for (String order : new String[]{"HX10A" + id, "HX10B" + id}) {
            insert("check_logs", "{user_card_id:" + Store.getInt(countUserCard, "id") + ",user_id:" + id
                    + ",baby_id:" + Store.getInt(baby, "id") + ",business_id:1,car_id:0,check_num:1,order_no:'" + order + "'}");
        }
        // Its end lies far ahead and its status is 1, so the member's coupon tab can list it.
        JsonObject coupon = insert("coupons", "{name:'代金券" + tag + "',type:1,worth:'20',discount:'0',"
                + "business_id:[1],end_time:'2099-12-31 23:59:59',status:1}");
        // Status 0 on the user's coupon row; the coupon tab is expected to show it.
        insert("user_coupons", "{user_id:" + id + ",coupon_id:" + Store.getInt(coupon, "id") + ",status:0}");
        // Lesson 1 already exists in the store; the course tab looks up its name to match.
        insert("user_lessons", "{user_id:" + id + ",lesson_id:1}");
        // Only the member has balance and points records; the non-member's record lists must come
        // out empty.
        insert("balance_records", "{user_id:" + id + ",amount:600,remarks:'充值" + tag + "'}");
        insert("points_records", "{user_id:" + id + ",amount:30,remarks:'消费送积分" + tag + "'}");
    }

    /**
     * The search keyword is the bare tag, which matches both fresh clients and no one else.
     */
    @Test
    public void searchShowsBothClientsWithTheMemberCounts() {
        CustomManagerFirstActivity list = openList();
        searchList(list, tag);
        waitUntil("the two clients", () -> shows(list, "甲" + tag) && shows(list, "乙" + tag));
        // The summary line counts both matches and splits them into one member and one non-member.
        assertTrue(shows(list, "共2条数据，其中会员1条，非会员1条"));
        assertTrue(shows(list, Store.getString(member, "mobile")));
        // The member flag is visible only on the member's row and gone on the non-member's row.
        assertEquals(View.VISIBLE, clientRow(list, "甲" + tag).findViewById(R.id.stv_user_flag).getVisibility());
        assertEquals(View.GONE, clientRow(list, "乙" + tag).findViewById(R.id.stv_user_flag).getVisibility());
    }

    /**
     * An empty keyword is refused on the spot with a toast, before any request is made.
     */
    @Test
    public void searchNeedsAKeywordAndMayFindNobody() {
        CustomManagerFirstActivity list = openList();
        searchList(list, "");
        assertEquals("请输入查询条件！", toast());
        // A keyword that no client has still yields a summary line, with zeros, and an empty
        // adapter.
        searchList(list, "无此客户" + tag);
        waitUntil("the empty result", () -> shows(list, "共0条数据，其中会员0条，非会员0条"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_client_manager)).getAdapter().getItemCount());
    }

    /**
     * The card tab is the first tab shown; the coupon and course tabs replace its rows, and the
     * business filter narrows them.
     */
    @Test
    public void detailShowsCardsCouponsAndCoursesAndFiltersCardsByBusiness() {
        // The balance is shown with two decimals and the score as a whole number.
        ClientManagerDetailActivity detail = openDetail();
        assertEquals("600.00", text(detail, R.id.tv_balance));
        assertEquals("30", text(detail, R.id.tv_score));
        // Remaining times come from all_times minus use_times (10 - 2 = 8), and the write-off
        // count equals use_times.
        View count = cardRow(detail, "计次卡" + tag);
        assertEquals("8", text(count, R.id.tv_residue_count));
        assertEquals("2", text(count, R.id.tv_hx_count));
        assertEquals("绑定宝宝：小甲" + tag, text(count, R.id.tv_bind_baby));
        assertEquals("卡已过期", text(cardRow(detail, "期限卡" + tag), R.id.tv_cz_valid));
        assertEquals("暂无绑定宝宝", text(cardRow(detail, "储值卡" + tag), R.id.tv_bind_baby));

        // After switching to coupons, no card row is left on screen.
        click(detail, R.id.rl_client_coupon);
        waitUntil("the client's coupons", () -> shows(detail, "代金券" + tag));
        assertFalse(shows(detail, "计次卡" + tag));
        click(detail, R.id.rl_client_course);
        String lesson = Store.getString(store().find("lessons", 1), "name");
        waitUntil("the client's courses", () -> shows(detail, lesson));

        // Back on the card tab, confirming the business filter without a choice gives a toast.
        click(detail, R.id.rl_client_card);
        // openChoices gets the action that opens the chooser, plus the ids of its list and close
        // button.
        RecyclerView businesses = openChoices(detail, () -> click(detail, R.id.cb_select_type), R.id.rv_car_number, R.id.iv_close);
        inLayer(detail, R.id.tv_confirm).performClick();
        assertEquals("请选择业务类型！", toast());
        // Business 2 is the stored-value card's business; the count card (1) and term card (3)
        // must disappear after filtering.
        String business = Store.getString(store().find("businesses", 2), "business_name");
        rowWith(businesses, business).performClick();
        inLayer(detail, R.id.tv_confirm).performClick();
        waitUntil("the filtered cards", () -> !shows(detail, "计次卡" + tag));
        assertTrue(shows(detail, "储值卡" + tag));
        assertFalse(shows(detail, "期限卡" + tag));
        // The filter button then shows the chosen business's name.
        assertEquals(business, text(detail, R.id.cb_select_type));
    }

    /**
     * Full return flow: request an SMS code, read it from the store, type it and an amount, and
     * confirm.
     */
    @Test
    public void returnCardWithTheSmsCode() {
        ClientManagerDetailActivity detail = openDetail();
        String mobile = Store.getString(member, "mobile");
        openReturnDialog(detail, "储值卡" + tag);
        // The dialog shows the member's own mobile, which is where the code is sent.
        assertEquals(mobile, ((TextView) inLayer(detail, R.id.tv_user_phone)).getText().toString());
        inLayer(detail, R.id.stv_get_code).performClick();
        // The code is sent asynchronously, so the test polls until the store has one for this
        // mobile.
        waitUntil("the SMS code", () -> store().lastCode(mobile) != null);
        ((EditText) inLayer(detail, R.id.edt_input_code)).setText(store().lastCode(mobile));
        ((EditText) inLayer(detail, R.id.edt_input_return_money)).setText("200");
        inLayer(detail, R.id.stv_confirm_return).performClick();

        // The return detail's views may not exist yet, so the test checks that the view is there
        // before reading its text.
        waitUntil("the return detail", () -> detail.findViewById(R.id.tv_return_money) != null
                && text(detail, R.id.tv_return_money).length() > 0);
        assertEquals("200.00", text(detail, R.id.tv_return_money));
        assertEquals(mobile, text(detail, R.id.tv_return_phone));
        // The operator is the staff member whose account is ACCOUNT, the account the test logged
        // in with.
        assertEquals(Store.getString(store().where("staff", "account", ACCOUNT).get(0), "name"), text(detail, R.id.tv_opera_people));
        waitUntil("the card list without the returned card", () -> !shows(detail, "储值卡" + tag));
        assertTrue(shows(detail, "计次卡" + tag));

        // The test reads the same row object that insert returned, and expects the return to set
        // its deleted_at to a non-null value.
        assertFalse(storedUserCard.get("deleted_at").isJsonNull());
        JsonObject refund = store().where("refunds", "user_card_id", Store.getInt(storedUserCard, "id")).get(0);
        assertEquals(200, Store.getDouble(refund, "amount"), 0.001);
        // The balance goes from 600 down to 400 after the 200 refund.
        assertEquals(400, Store.getDouble(member, "balance"), 0.001);
    }

    /**
     * The checks run in order: code missing, then amount missing, and only then the wrong code is
     * refused by the answer.
     */
    @Test
    public void returnCardNeedsTheCodeAndTheAmountAndRefusesAWrongCode() {
        ClientManagerDetailActivity detail = openDetail();
        String mobile = Store.getString(member, "mobile");
        // The count card is used here so that the stored-value card stays untouched for other
        // tests.
        openReturnDialog(detail, "计次卡" + tag);
        inLayer(detail, R.id.stv_confirm_return).performClick();
        assertEquals("请输入验证码！", toast());
        inLayer(detail, R.id.stv_get_code).performClick();
        waitUntil("the SMS code", () -> store().lastCode(mobile) != null);
        String code = store().lastCode(mobile);
        ((EditText) inLayer(detail, R.id.edt_input_code)).setText(code.equals("000000") ? "111111" : "000000");
        inLayer(detail, R.id.stv_confirm_return).performClick();
        // The amount check happens before the code is sent off, so this toast comes at once,
        // without waiting.
        assertEquals("请输入退款金额！", toast());

        ((EditText) inLayer(detail, R.id.edt_input_return_money)).setText("100");
        inLayer(detail, R.id.stv_confirm_return).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        // A refused return changes nothing: the card row gets no deleted_at, no refund row exists
        // and the card stays listed.
        assertFalse(countUserCard.has("deleted_at"));
        assertTrue(store().where("refunds", "user_card_id", Store.getInt(countUserCard, "id")).isEmpty());
        assertTrue(shows(detail, "计次卡" + tag));
    }

    @Test
    public void bindABabyToACard() {
        ClientManagerDetailActivity detail = openDetail();
        cardRow(detail, "储值卡" + tag).findViewById(R.id.tv_more).performClick();
        inLayer(detail, R.id.tv_bind_baby).performClick();
        inLayer(detail, R.id.tv_bind_baby).performClick();
        // The started intent is peeked before next() takes it, so that returnTo can hand the baby
        // chooser's result back for this very request.
        Intent request = shadowOf(detail).peekNextStartedActivity();
        SelectBabyActivity select = next(detail, SelectBabyActivity.class);
        RecyclerView babies = select.findViewById(R.id.rv_select_baby);
        waitUntil("the member's babies", () -> shows(select, "小甲" + tag));
        rowWith(babies, "小甲" + tag).performClick();
        // Tapping a baby finishes the chooser at once; returnTo then delivers its result to the
        // detail.
        assertTrue(select.isFinishing());
        returnTo(detail, request, select);

        waitUntil("the bound card", () -> text(cardRow(detail, "储值卡" + tag), R.id.tv_bind_baby).equals("绑定宝宝：小甲" + tag));
        // The binding is written into the same stored-value card row object that the field holds.
        assertEquals(Store.getInt(baby, "id"), Store.getInt(storedUserCard, "baby_id"));
    }

    @Test
    public void anExpiredCardTakesNoBabyAndABoundCardGoesStraightToTheBabies() {
        ClientManagerDetailActivity detail = openDetail();
        // Clears the record of started activities, so the null check below sees only what this tap
        // started.
        forgetStarted();
        cardRow(detail, "期限卡" + tag).findViewById(R.id.tv_more).performClick();
        inLayer(detail, R.id.tv_bind_baby).performClick();
        assertEquals("已过期卡无法再绑定宝宝！", toast());
        // The expired card opens no screen and keeps baby_id 0.
        assertTrue(shadowOf(detail).peekNextStartedActivity() == null);
        assertEquals(0, Store.getInt(termUserCard, "baby_id"));

        cardRow(detail, "计次卡" + tag).findViewById(R.id.tv_more).performClick();
        inLayer(detail, R.id.tv_bind_baby).performClick();
        // The count card already has a baby, and one tap on the menu entry opens the baby chooser
        // directly.
        next(detail, SelectBabyActivity.class);
    }

    @Test
    public void baseInfoShowsTheClient() {
        ClientManagerDetailActivity detail = openDetail();
        click(detail, R.id.rl_user_info);
        ClientBaseInfoActivity info = next(detail, ClientBaseInfoActivity.class);
        assertEquals("甲" + tag, text(info, R.id.tv_input_name));
        assertEquals(Store.getString(member, "mobile"), text(info, R.id.tv_input_phone));
        // Sex "2" is shown as "女".
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("a10@example.com", text(info, R.id.edt_email));
        assertEquals("600.00", text(info, R.id.tv_start_money));
        assertEquals("喜欢卡丁车", text(info, R.id.tv_remark_info));
        // The tag "常客" is only checked after the pending work has run.
        idle();
        assertTrue(shows(info, "常客"));
    }

    @Test
    public void babyDetailShowsTheBabyWithItsWriteOffsAndCards() {
        ClientManagerDetailActivity detail = openDetail();
        click(detail, R.id.ll_baby_detail);
        SelectBabyActivity babies = next(detail, SelectBabyActivity.class);
        // Opened from the detail, the chooser's title reads "查看宝宝" rather than a selection title.
        assertEquals("查看宝宝", text(babies, R.id.tv_title));
        waitUntil("the member's babies", () -> shows(babies, "小甲" + tag));
        // Left before its answer has come, then opened again: the late answer must not reach
        // the closed screen (RxJava hands such a crash to its error handler).
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        rowWith(babies.findViewById(R.id.rv_select_baby), "小甲" + tag).performClick();
        // The baby detail is created from the started intent and destroyed at once, while its
        // request is still on its way.
        Robolectric.buildActivity(ClientBabyDetailActivity.class, shadowOf(babies).getNextStartedActivity()).create().destroy();
        rowWith(babies.findViewById(R.id.rv_select_baby), "小甲" + tag).performClick();
        ClientBabyDetailActivity babyDetail = next(babies, ClientBabyDetailActivity.class);
        waitUntil("the baby's detail", () -> text(babyDetail, R.id.tv_name).equals("小甲" + tag) && shows(babyDetail, "活泼"));
        // The handler is reset before the assertion, so a failure cannot leave it installed for
        // later tests.
        RxJavaPlugins.reset();
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals("4岁", text(babyDetail, R.id.tv_age));
        assertEquals("妈妈", text(babyDetail, R.id.tv_relative));
        // Both check logs of the count card count as the baby's write-offs, and the one bound card
        // gives "1张".
        assertEquals("2次", text(babyDetail, R.id.tv_hx_count));
        assertEquals("1张", text(babyDetail, R.id.tv_bind_card));
        assertEquals("5", text(babyDetail, R.id.tv_score));
    }

    @Test
    public void balanceAndPointsRecords() {
        ClientManagerDetailActivity detail = openDetail();
        click(detail, R.id.ll_balance_detail);
        ClientBalanceAndScoreDetailActivity balance = next(detail, ClientBalanceAndScoreDetailActivity.class);
        // The same activity class serves both record kinds; the title and rows tell them apart.
        loaded(balance);
        assertEquals("余额明细", text(balance, R.id.tv_title));
        assertTrue(shows(balance, "充值" + tag));
        // The single 600 recharge is shown as a signed amount with two decimals.
        assertTrue(shows(balance, "￥+600.00"));

        click(detail, R.id.ll_score_detail);
        ClientBalanceAndScoreDetailActivity points = next(detail, ClientBalanceAndScoreDetailActivity.class);
        loaded(points);
        assertEquals("积分明细", text(points, R.id.tv_title));
        assertTrue(shows(points, "消费送积分" + tag));
        // Points keep the whole number 30, and the balance record's remark must not appear on this
        // screen.
        assertTrue(shows(points, "￥+30"));
        assertFalse(shows(points, "充值" + tag));
    }

    @Test
    public void writeOffRecordsOfACard() {
        ClientManagerDetailActivity detail = openDetail();
        cardRow(detail, "计次卡" + tag).findViewById(R.id.tv_hx_detail).performClick();
        ClientHXDetailActivity records = next(detail, ClientHXDetailActivity.class);
        loaded(records);
        int id = Store.getInt(member, "id");
        // Both order numbers built in makeClients from the member's id appear.
        assertTrue(shows(records, "HX10A" + id) && shows(records, "HX10B" + id));
        // The baby is shown as its name, sex and age with two spaces between them; the row text
        // must match this exactly.
        assertTrue(shows(records, "小甲" + tag + "  女  4岁"));
        // Business 1 is the business of both check logs.
        assertTrue(shows(records, Store.getString(store().find("businesses", 1), "business_name")));
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.rv_hx_manager)).getAdapter().getItemCount());
    }

    @Test
    public void aClientWithoutCardsOrRecordsShowsEmptyLists() {
        CustomManagerFirstActivity list = openList();
        ClientManagerDetailActivity detail = openDetail(list, "乙" + tag);
        assertEquals("0.00", text(detail, R.id.tv_balance));
        // Both record screens of the non-member load with an empty adapter.
        for (int id : new int[]{R.id.ll_balance_detail, R.id.ll_score_detail}) {
            click(detail, id);
            ClientBalanceAndScoreDetailActivity records = next(detail, ClientBalanceAndScoreDetailActivity.class);
            loaded(records);
            assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv_balance_score_manager)).getAdapter().getItemCount());
        }

        // The same list is reused to open the member; this local name hides the member field
        // inside this method.
        ClientManagerDetailActivity member = openDetail(list, "甲" + tag);
        // The stored-value card has no check logs, so its write-off list is empty.
        cardRow(member, "储值卡" + tag).findViewById(R.id.tv_hx_detail).performClick();
        ClientHXDetailActivity writeOffs = next(member, ClientHXDetailActivity.class);
        loaded(writeOffs);
        assertEquals(0, ((RecyclerView) writeOffs.findViewById(R.id.rv_hx_manager)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private JsonObject user(int id, String name, String sex, double balance, int score, String tags) {
        // The mobile is "1301" followed by the id padded to seven digits; id 42 gives
        // "13010000042". The user number is "10" followed by the id.
        return insert("users", "{id:" + id + ",user_no:'10" + id + "',name:'" + name + "',avatar:'',sex:'" + sex
                + "',mobile:'" + String.format("1301%07d", id) + "',id_card_no:'110101201001010010',email:'a10@example.com',"
                + "tags:" + tags + ",remarks:'喜欢卡丁车',balance:" + balance + ",score:" + score + "}");
    }

    /**
     * The price goes into the vip, market and average price fields alike; businessId and type are
     * the only values that differ between the test's cards.
     */
    private JsonObject card(String name, int businessId, int type, String price) {
        return insert("cards", "{card_name:'" + name + "',business_id:" + businessId + ",type:" + type
                + ",kind_of:1,use_times:10,vip_price:'" + price + "',market_price:'" + price + "',avg_price:'" + price + "',"
                + "is_long:1,valid_day:0,start_day:'09:00',end_day:'21:00',week:['周六','周日'],circle_num:1,circle_type:1,"
                + "day_limit:-1,person_limit:-1,user_level:'不限',refund_percent:'0',check_points:0,remarks:'',status:1}");
    }

    /**
     * Always belongs to the member; an empty endTime means no end time was set.
     */
    private JsonObject userCard(JsonObject card, int babyId, int allTimes, int useTimes, String endTime) {
        return insert("user_cards", "{user_id:" + Store.getInt(member, "id") + ",card_id:" + Store.getInt(card, "id")
                + ",baby_id:" + babyId + ",all_times:" + allTimes + ",use_times:" + useTimes + ",end_time:'" + endTime + "'}");
    }

    /** Logs in, opens the manager centre tab and its client list. */
    private CustomManagerFirstActivity openList() {
        // R.id.ll_khgl is the centre entry that leads to this list.
        CustomManagerFirstActivity list = openFromCentre(R.id.ll_khgl, CustomManagerFirstActivity.class);
        loaded(list);
        // The summary line starting with "共" shows that the first answer has arrived.
        assertTrue(shows(list, "共"));
        return list;
    }

    private ClientManagerDetailActivity openDetail() {
        return openDetail(openList(), "甲" + tag);
    }

    /** Finds the client by name in the list and opens its detail, with the member's cards loaded. */
    private ClientManagerDetailActivity openDetail(CustomManagerFirstActivity list, String name) {
        // The name carries the tag, so a successful search finds exactly one client.
        searchList(list, name);
        waitUntil("the client", () -> shows(list, "共1条数据"));
        clientRow(list, name).performClick();
        ClientManagerDetailActivity detail = next(list, ClientManagerDetailActivity.class);
        // Only the member "甲" has cards, so only its detail waits for the card list; for anyone
        // else, waiting for the count card would time out.
        if (name.startsWith("甲")) {
            waitUntil("the cards", () -> shows(detail, "计次卡" + tag));
        }
        return detail;
    }

    /**
     * Finds the row of the list by its shown name.
     */
    private static View clientRow(CustomManagerFirstActivity list, String name) {
        return rowWith(list.findViewById(R.id.rv_client_manager), name);
    }

    /**
     * Finds a row of the detail's card list by its card name.
     */
    private static View cardRow(ClientManagerDetailActivity detail, String name) {
        return rowWith(detail.findViewById(R.id.rv_client_card_detail), name);
    }

    /** Opens the card's "more" menu and its return dialog. */
    private static void openReturnDialog(ClientManagerDetailActivity detail, String cardName) {
        cardRow(detail, cardName).findViewById(R.id.tv_more).performClick();
        inLayer(detail, R.id.tv_return_card).performClick();
        // Lets the dialog appear before callers look up its views.
        idle();
    }
}
