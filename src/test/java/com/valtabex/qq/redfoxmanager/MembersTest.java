/*
 * Robolectric tests that drive the shop app's screens the way a receptionist would and check both
 * what the screens show and the rows left in the test Store. Each test first puts its own rows
 * into the Store through insert or the helpers. It then logs in, opens screens with click and
 * next, and waits on asynchronous answers with waitUntil. Finally it asserts on view texts, toasts
 * and Store rows. A static serial counter feeds every test name, phone and business, so rows from
 * one test or run are told apart from rows of another.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageNoticeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.AddNewBabyActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.AddNewVipActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.ConfirmCancelActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.FindVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SearchVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SelectBabyActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipCardDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipComboDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipRechargeActivity;
import com.valtabex.qq.redfoxmanager.ui.fragments.ReceptionistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import standin.Store;

/**
 * The home tab's figures, and members: search and their cards, card and combo
 * detail, adding a member with the SMS code and a photo, and their babies.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends AppTestBase {

    /**
     * Starts from the current second modulo 1,000,000, a number from 0 to 999999, so separate runs
     * rarely begin on the same serial and their phones and names rarely collide with rows left in
     * the Store. Each ++serial, including the one inside newPhone, moves it on.
     */
    private static int serial = (int) (System.currentTimeMillis() / 1000 % 1000000);

    @Test
    public void homeFiguresFollowThePickedBusinessAndPeriod() {
        // Orders are dated against today and the first of this month, so the day and month figures
        // can be worked out whatever the run date is.
        LocalDate today = LocalDate.now();
        LocalDate monthStart = today.withDayOfMonth(1);
        String name = "测试业务" + (++serial);
        // The business gets a unique name. The id read from the returned row ties every order and
        // the refund to it alone.
        JsonObject business = insert("businesses", "{business_name:'" + name + "'}");
        int id = Store.getInt(business, "id");
        // For the month, only the sales with status 1 in this month count: 30 + 50 + 100 = 180.
        // The 70 order is cancelled and the 200 order falls in last month. The walk-in is user 0,
        // and the active members are 95001 and 95002. For today only 30 + 50 = 80 counts, with one
        // member, 95001.
        List<JsonObject> orders = Arrays.asList(
                order(id, 0, 3, 30, 1, today),            // a walk-in's quick sale
                order(id, 95001, 1, 50, 1, today),        // a member's card
                order(id, 95001, 1, 70, 2, today),        // cancelled: not counted
                order(id, 95002, 2, 100, 1, monthStart),  // a combo on the month's first day
                order(id, 95003, 2, 200, 1, monthStart.minusDays(1)));  // last month
        // A single refund of 10 today falls inside both the day and the month, so both periods
        // show 10.0元 refunded. Income is then 180 − 10 = 170.00 for the month and 80 − 10 = 70.00
        // for the day.
        JsonObject refund = insert("refunds", "{business_id:" + id + ",amount:10,created_at:'" + today + " 12:00:00'}");
        // sales|refunds|income|walk-ins|active members|cards,combos,quick sales,refunds
        String month = "180.0元|10.0元|170.00元|1|2|1,1,1,1";
        // On the first of the month the combo order is also today's, so the day's figures are the
        // month's. Otherwise the day has no combo, which gives a grid of 1,0,1,1.
        String day = today.equals(monthStart) ? month : "80.0元|10.0元|70.00元|1|1|1,0,1,1";
        try {
            ActivityController<MainActivity> screen = mainScreen(ACCOUNT, PASSWORD);
            MainActivity main = screen.get();
            // Waits until the statistics page exists and the shop's business list holds the new
            // business, because pickBusiness looks it up by position in that list.
            waitUntil("the day page and the businesses", () -> page(main) != null
                    && ConstantInfo.mShopBusinessEntity != null
                    && position(ConstantInfo.mShopBusinessEntity, b -> b.getId() == id) >= 0);

            // The page's own picker refuses a confirm without a pick, then shows the picked business's sales.
            View allBusinesses = page(main);
            // Opens the filter on the page itself. Confirming at once, with nothing picked, must
            // bring up the refusal toast.
            allBusinesses.findViewById(R.id.srl_filter_business).performClick();
            inLayer(main, R.id.tv_confirm).performClick();
            assertEquals("请先选择业务类型！", toast());
            pickBusiness(main, id);
            // Compares only the first field of the day string, for example 80.0元, because this
            // filter changes the sales figure and the type name rather than the whole page.
            waitUntil("the business's sales", () -> text(allBusinesses, R.id.sale_xs_money).equals(day.split("\\|")[0]));
            assertEquals(name, text(allBusinesses, R.id.tv_type_name));

            // The home picker: the whole page follows the business, per period.
            click(main, R.id.ll_select_business);
            // The same pop-up helper serves the home tab's own business picker.
            pickBusiness(main, id);
            assertEquals(name, text(main, R.id.tv_business_name));
            // The page is looked up again on every poll, because a new business may give the tab a
            // different visible page.
            waitUntil("the business's day", () -> page(main) != null && figures(page(main)).equals(day));
            assertEquals(name, text(page(main), R.id.tv_type_name));
            View dayPage = page(main);
            click(main, R.id.rb_month);
            // Month must show a page distinct from the day's, and that page must hold the month
            // figures, such as 180.0元|10.0元|170.00元|1|2|1,1,1,1.
            waitUntil("the business's month", () -> page(main) != dayPage && figures(page(main)).equals(month));
            View monthPage = page(main);
            click(main, R.id.rb_day);
            // Going back to the day shows the very same view object, so each period keeps its own
            // page rather than rebuilding it.
            assertTrue(page(main) == dayPage);

            // Coming back reloads the day; the month picked before its answer keeps its own page.
            ReceptionistFragment home = (ReceptionistFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReceptionistFragment).findFirst().get();
            // Pausing and resuming the screen sets off the day's reload. The month is clicked
            // straight after, while that request is still open.
            screen.pause().resume();
            click(main, R.id.rb_month);
            // The fragment's loading dialog closes when the day's answer arrives. Only after that
            // can the test tell whether the late answer replaced the month page.
            waitUntil("the day's answer", () -> !home.mCustomDialogOne.isShowing());
            assertTrue(page(main) == monthPage);
            assertEquals(month, figures(monthPage));
        } finally {
            // Removes this test's business, orders and refund, so these rows do not stay in the
            // tables for later tests.
            store().table("businesses").remove(business);
            store().table("orders").removeAll(orders);
            store().table("refunds").remove(refund);
        }
    }

    @Test
    public void homeUnreadCountFollowsAMessageReadThroughItOnComingBack() {
        String title = "测试通知" + (++serial);
        // An unread notice (is_read 0) is added before the home screen loads, so the count read
        // next already includes it.
        JsonObject message = insert("messages", "{type:1,title:'" + title + "',content:'<p>盘点</p>',is_read:0}");
        ActivityController<MainActivity> main = mainScreen(ACCOUNT, PASSWORD);
        // Takes the expected count from the Store rather than a fixed number, since other unread
        // messages may exist.
        int unread = unread();
        waitUntil("the unread count", () -> text(main.get(), R.id.tv_not_read).equals("未读消息：" + unread + "条"));

        click(main.get(), R.id.tv_not_read);
        // Pauses and stops the main screen as though the notice list covered it. The restart below
        // then brings it back to the front.
        main.pause().stop();
        MessageNoticeActivity list = next(main.get(), MessageNoticeActivity.class);
        RecyclerView messages = list.findViewById(R.id.rv_message);
        settleUntil("the message", () -> rowHolding(messages, title) != null);
        rowHolding(messages, title).performClick();
        next(list, MessageDetailActivity.class);
        // Opening the detail must mark the message read in the Store, or the lower count below
        // could not appear.
        waitUntil("the message read", () -> Store.getInt(message, "is_read") == 1);

        // Bringing the screen back must refetch the count: one fewer, since only this message
        // changed.
        main.restart().start().resume();
        waitUntil("the lower count", () -> text(main.get(), R.id.tv_not_read).equals("未读消息：" + (unread - 1) + "条"));
    }

    @Test
    public void searchByPhoneShowsTheMemberAndTheirCards() {
        MainActivity main = login();
        String phone = newPhone();
        // The name reuses the serial that newPhone has just raised, so it matches this member.
        String name = "测试会员" + serial;
        JsonObject member = addMember(main, phone, name);
        int userId = Store.getInt(member, "id");
        String end = LocalDate.now().plusDays(30).toString();
        // Ten uses with three used leaves 7, the figure the first row must show. Baby id 0 appears
        // as 未绑定宝宝.
        userCard(userId, card("测试次卡" + serial), 10, 3, end);
        userCard(userId, card("测试用完卡" + serial), 5, 5, end);
        // Five of five used shows 0 and 次数已用完. The third card is marked deleted after insert, so
        // it must not appear, which leaves two rows.
        userCard(userId, card("测试退卡" + serial), 10, 0, end).addProperty("deleted_at", Store.now());

        FindVipUserActivity find = openMember(main, phone);
        assertTrue(shows(find, name));
        assertTrue(shows(find, "ID：" + Store.getString(member, "user_no")));
        RecyclerView cards = find.findViewById(R.id.rv_card_combo);
        waitUntil("the cards", () -> cards.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(cards, 0)).containsAll(Arrays.asList("测试次卡" + serial, "卡丁车", "7", "共10次", "未绑定宝宝")));
        assertTrue(texts(row(cards, 1)).containsAll(Arrays.asList("测试用完卡" + serial, "0", "次数已用完")));
        assertFalse(shows(find, "测试退卡" + serial));

        // No card has been picked, so going to write-off is refused with a toast.
        click(find, R.id.stv_go_to_hx);
        assertEquals("请选择要核销的卡！", toast());
    }

    @Test
    public void searchNeedsTextAndMayFindNobody() {
        MainActivity main = login();
        click(main, R.id.tv_search_vip);
        SearchVipUserActivity search = next(main, SearchVipUserActivity.class);
        // An empty query must be refused before any request is made.
        search(search, "");
        idle();
        assertEquals("请输入查询条件！", toast());

        EditText input = search.findViewById(R.id.edt_input_content);
        // A fresh phone number belongs to no member, so the search made from the keyboard must
        // come back with an empty list.
        input.setText(newPhone());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The answer is known to be in once the activity's loading dialog has closed.
        waitUntil("the answer", () -> !search.mCustomDialogOne.isShowing());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_vip_user)).getAdapter().getItemCount());
    }

    @Test
    public void cardAndComboDetailsFromTheRechargeScreen() {
        // A stored-value card (type 3) with a face value of 500, VIP price 450.00, market price
        // 500.00 and a limit of 2 each. The detail below expects exactly these values.
        JsonObject stored = insert("cards", "{card_name:'测试储值卡" + (++serial) + "',business_id:1,type:3,kind_of:1,"
                + "use_times:500,vip_price:'450.00',market_price:'500.00',person_limit:2,remarks:'充五百',status:1}");
        // An off-shelf count card. It still appears inside the combo, because the combo names it
        // by goods_id.
        JsonObject counted = card("测试十次卡" + serial);
        JsonObject combo = insert("combos", "{comb_name:'测试套餐" + serial + "',status:1,cover:1,vip_price:'599.00',"
                + "market_price:'699.00',buy_limit:1,combine_goods:[{goods_id:" + Store.getInt(counted, "id") + ",goods_type:1}]}");
        MainActivity main = login();
        click(main, R.id.tv_vip_recharge);
        VipRechargeActivity recharge = next(main, VipRechargeActivity.class);
        // Waits for the recharge screen's first list before switching tabs. Each tab switch below
        // waits again.
        loaded(recharge);

        // A stored-value card of the list shows the stored-value panel.
        click(recharge, R.id.rl_cz_card);
        loaded(recharge);
        RecyclerView cards = recharge.findViewById(R.id.rv_card);
        // Finds the card's row by id in the adapter's data, not by position, since the shop may
        // list other cards.
        row(cards, position(cards, (BuyConsumeCardsData.DataBean c) -> c.getId() == Store.getInt(stored, "id")))
                .findViewById(R.id.ll_cz_card).performClick();
        VipCardDetailActivity storedDetail = next(recharge, VipCardDetailActivity.class);
        waitUntil("the card", () -> text(storedDetail, R.id.tv_cz_card_name).equals(Store.getString(stored, "card_name")));
        // The expected texts follow the inserted stored-value card: type, face value, the two
        // prices, person_limit 2 as 2个, the cover name and the remark.
        assertEquals("储值卡|500|￥450.00|￥500.00|2个|经典蓝|充五百", String.join("|", text(storedDetail, R.id.tv_cz_card),
                text(storedDetail, R.id.tv_cz_mz), text(storedDetail, R.id.tv_cz_vip_price), text(storedDetail, R.id.tv_cz_market_price),
                text(storedDetail, R.id.tv_cz_only_buy), text(storedDetail, R.id.tv_cz_card_cover_image), text(storedDetail, R.id.tv_cz_remark)));
        assertEquals(View.VISIBLE, storedDetail.findViewById(R.id.nsv_cz_card).getVisibility());

        // A combo shows its card, whose detail shows the count panel.
        click(recharge, R.id.rl_combo_card);
        loaded(recharge);
        RecyclerView combos = recharge.findViewById(R.id.rv_combo);
        row(combos, position(combos, (ComboListData.DataBean c) -> c.getId() == Store.getInt(combo, "id"))).performClick();
        VipComboDetailActivity comboDetail = next(recharge, VipComboDetailActivity.class);
        RecyclerView comboCards = comboDetail.findViewById(R.id.rv_card_list);
        // The combo holds just one item, the count card, so exactly one card row is expected.
        waitUntil("the combo", () -> comboCards.getAdapter().getItemCount() == 1);
        assertEquals("测试套餐" + serial + "|￥699.00|￥599.00|1个", String.join("|", text(comboDetail, R.id.tv_combo_name),
                text(comboDetail, R.id.tv_market_price), text(comboDetail, R.id.tv_vip_price), text(comboDetail, R.id.tv_people_only_buy)));
        View cardRow = row(comboCards, 0);
        // The row shows the count card's VIP price 300.00, its 10 uses, business 1 as 卡丁车 and
        // valid_day 90 as 90天.
        assertTrue(texts(cardRow).containsAll(Arrays.asList("测试十次卡" + serial, "次数卡", "￥300.00", "10次", "卡丁车", "90天")));
        cardRow.findViewById(R.id.stv_look_detail).performClick();
        VipCardDetailActivity countDetail = next(comboDetail, VipCardDetailActivity.class);
        waitUntil("the card", () -> text(countDetail, R.id.tv_card_name).equals("测试十次卡" + serial));
        // avg_price 30.00 appears as ￥30.00/次, valid_day 90 as 购买之日起90天有效 and person_limit -1 as
        // 无限制.
        assertEquals("次数卡|卡丁车|10次|￥30.00/次|10分钟|购买之日起90天有效|无限制", String.join("|", text(countDetail, R.id.tv_count_card),
                text(countDetail, R.id.tv_business_type), text(countDetail, R.id.tv_card_total_num), text(countDetail, R.id.tv_total_price),
                text(countDetail, R.id.tv_play_method), text(countDetail, R.id.tv_card_valid), text(countDetail, R.id.tv_only_buy)));
        assertEquals(View.VISIBLE, countDetail.findViewById(R.id.nsv_count_valid_card).getVisibility());
        // When the card is reached from a combo's detail, the bottom bar stays hidden.
        assertEquals(View.GONE, countDetail.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void addMemberWithCodeAndPhotoThenFindThem() throws IOException {
        MainActivity main = login();
        String phone = newPhone();
        String name = "测试新会员" + serial;
        AddNewVipActivity add = fillNewMember(main, phone, name);
        // Choosing girl must store sex 2, which is checked below.
        click(add, R.id.rb_girl);
        click(add, R.id.iv_vip_head_icon);
        // Answers the gallery request with one image and keeps its bytes, so they can be compared
        // with the uploaded avatar.
        byte[] photo = answerGallery(add, 1).get(0);
        click(add, R.id.tv_save_vip);
        // The screen finishing is the sign that the save succeeded.
        waitUntil("the member saved", add::isFinishing);
        assertEquals("添加会员成功", toast());

        JsonObject member = store().where("users", "mobile", phone).get(0);
        assertEquals(name, Store.getString(member, "name"));
        assertEquals("2", Store.getString(member, "sex"));
        // The avatar path stored for the user must lead to exactly the bytes picked from the
        // gallery.
        assertArrayEquals(photo, uploaded(Store.getString(member, "avatar")));

        FindVipUserActivity find = openMember(main, phone);
        assertTrue(shows(find, name));
        assertTrue(shows(find, phone));
    }

    @Test
    public void addMemberChecksTheInputAndTheCode() {
        MainActivity main = login();
        click(main, R.id.tv_add_vip);
        AddNewVipActivity add = next(main, AddNewVipActivity.class);
        // An empty form is refused on the name first, before anything else is checked.
        click(add, R.id.tv_save_vip);
        assertEquals("请输入会员姓名！", toast());
        // Seven digits is not a valid mobile, so asking for a code is refused.
        type(add, R.id.edt_input_phone, "1550000");
        click(add, R.id.tv_get_code);
        assertEquals("手机号格式错误，请重新输入！", toast());

        String phone = newPhone();
        type(add, R.id.edt_input_name, "测试会员" + serial);
        type(add, R.id.edt_input_phone, phone);
        click(add, R.id.tv_get_code);
        // The code is read from the Store's record of sent codes once it appears.
        waitUntil("the SMS code", () -> store().lastCode(phone) != null);
        String code = store().lastCode(phone);
        type(add, R.id.edt_input_code, code);
        // Five characters is one below the six-character minimum that the refusal names.
        type(add, R.id.edt_input_password, "12345");
        click(add, R.id.tv_save_vip);
        assertEquals("初始密码不能小于6位！", toast());

        type(add, R.id.edt_input_password, "123456");
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(add, R.id.edt_input_code, code.equals("000000") ? "111111" : "000000");
        click(add, R.id.tv_save_vip);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(add.isFinishing());
        // After the wrong code the screen stays open and no user with this phone has been made.
        assertTrue(store().where("users", "mobile", phone).isEmpty());

        // Another try keeps the tags.
        row(add.findViewById(R.id.rv_flag), 0).findViewById(R.id.sll_add_flag).performClick();
        ((EditText) inLayer(add, R.id.edt_input_flag)).setText("常客");
        inLayer(add, R.id.tv_confirm).performClick();
        type(add, R.id.edt_input_code, code);
        click(add, R.id.tv_save_vip);
        waitUntil("the member saved", add::isFinishing);
        // The tag typed before the failed save is still on the form, so the new user's tags come
        // out as a one-item JSON array.
        assertEquals("[\"常客\"]", store().where("users", "mobile", phone).get(0).get("tags").toString());

        // Asks for a new code for the same phone. fillNewMember waits for a code other than the
        // one already used.
        AddNewVipActivity again = fillNewMember(main, phone, "测试重复" + serial);
        click(again, R.id.tv_save_vip);
        waitUntil("the refusal", () -> "该手机号已是会员".equals(toast()));
        assertFalse(again.isFinishing());
        // The duplicate phone is refused, and the Store still holds a single user with that
        // mobile.
        assertEquals(1, store().where("users", "mobile", phone).size());
    }

    @Test
    public void babiesAreListedAddedWithRelativeAndPhotoAndPicked() throws IOException {
        MainActivity main = login();
        ConfirmCancelActivity confirm = openWriteOff(main);
        // The member's id is found from the phone shown on the write-off screen, because
        // openWriteOff makes the member itself.
        int userId = Store.getInt(store().where("users", "mobile", text(confirm, R.id.stv_user_phone)).get(0), "id");
        SelectBabyActivity select = openBabies(confirm);
        RecyclerView list = select.findViewById(R.id.rv_select_baby);
        waitUntil("the answer", () -> !select.mCustomDialogOne.isShowing());
        // A brand-new member has no babies, so the picker starts empty.
        assertEquals(0, list.getAdapter().getItemCount());

        String boy = "测试宝宝甲" + serial;
        String girl = "测试宝宝乙" + serial;
        // The boy gets a photo and relation 妈妈. The girl gets no photo and relation 爸爸. Each waits
        // for its row before the next is added.
        byte[] photo = addBaby(select, boy, "5", false, "妈妈", true);
        waitUntil("the first baby", () -> list.getAdapter().getItemCount() == 1);
        addBaby(select, girl, "3", true, "爸爸", false);
        waitUntil("both babies", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList(boy, "妈妈", "5岁")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList(girl, "爸爸", "3岁")));

        JsonObject first = store().where("babies", "name", boy).get(0);
        // The boy is stored with the member's user id, sex 1, age 5 and relation 妈妈, and his
        // header must hold the uploaded photo.
        assertEquals(userId + "|1|5|妈妈", String.join("|", Store.getString(first, "user_id"), Store.getString(first, "sex"),
                Store.getString(first, "age"), Store.getString(first, "relation")));
        assertArrayEquals(photo, uploaded(Store.getString(first, "header")));
        JsonObject second = store().where("babies", "name", girl).get(0);
        // The girl is stored with sex 2, and her header field comes last in the expected string.
        assertEquals(userId + "|2|3|爸爸|", String.join("|", Store.getString(second, "user_id"), Store.getString(second, "sex"),
                Store.getString(second, "age"), Store.getString(second, "relation"), Store.getString(second, "header")));

        // Picking one puts it on the card to write off.
        row(list, 1).performClick();
        // Tapping a row finishes the picker at once. returnTo then passes the picked baby back to
        // the write-off screen.
        assertTrue(select.isFinishing());
        returnTo(confirm, select);
        assertTrue(texts(row(confirm.findViewById(R.id.rv_card_combo), 0)).containsAll(Arrays.asList(girl, "关系：爸爸")));
    }

    @Test
    public void addBabyChecksNameAgeAndRelative() {
        MainActivity main = login();
        SelectBabyActivity select = openBabies(openWriteOff(main));
        click(select, R.id.iv_right);
        AddNewBabyActivity add = next(select, AddNewBabyActivity.class);
        // Saving checks name, then age, then relation. Each step fills one more field and expects
        // the next refusal.
        click(add, R.id.tv_save_baby);
        assertEquals("请输入宝宝名字吧！", toast());
        type(add, R.id.edt_input_name, "测试宝宝丙" + serial);
        click(add, R.id.tv_save_baby);
        assertEquals("请输入宝宝年龄吧！", toast());
        type(add, R.id.edt_input_age, "4");
        click(add, R.id.tv_save_baby);
        assertEquals("请选择与宝宝的关系吧！", toast());
        assertFalse(add.isFinishing());
        // After every refusal no baby with this name exists.
        assertTrue(store().where("babies", "name", "测试宝宝丙" + serial).isEmpty());
    }

    // ---- helpers ----

    /** A fresh mobile for this class's members: 155 and eight digits. */
    private static String newPhone() {
        // For example, with serial 123456 the next number is 15500123457. serial may be as large
        // as 999999 plus the increments, so eight zero-padded digits hold it.
        return String.format("155%08d", ++serial);
    }

    private JsonObject order(int businessId, int userId, int goodsType, double pay, int status, LocalDate day) {
        // Only a walk-in (user id 0) gets its own fresh mobile. Member orders carry an empty
        // mobile. Each order is stamped 10:00 on the given day.
        return insert("orders", "{business_id:" + businessId + ",user_id:" + userId + ",mobile:'"
                + (userId == 0 ? newPhone() : "") + "',goods_type:" + goodsType + ",real_pay:" + pay + ",status:" + status
                + ",created_at:'" + day + " 10:00:00'}");
    }

    /** A count card of business 1 (卡丁车), off the shelf so that it stays out of the shop's lists. */
    private JsonObject card(String name) {
        // Ten uses at 300.00 VIP price, 30.00 a use, valid 90 days from purchase, no day or person
        // limit (-1), and status 0.
        return insert("cards", "{card_name:'" + name + "',business_id:1,type:1,kind_of:1,use_times:10,"
                + "vip_price:'300.00',market_price:'400.00',avg_price:'30.00',is_long:0,valid_day:90,start_day:'09:00',"
                + "end_day:'21:00',week:['周六','周日'],circle_num:10,circle_type:1,day_limit:-1,person_limit:-1,status:0}");
    }

    private JsonObject userCard(int userId, JsonObject card, int allTimes, int useTimes, String endTime) {
        // Each user card starts unbound (baby_id 0). The remaining count shown is all_times minus
        // use_times.
        return insert("user_cards", "{user_id:" + userId + ",card_id:" + Store.getInt(card, "id")
                + ",baby_id:0,all_times:" + allTimes + ",use_times:" + useTimes + ",end_time:'" + endTime + "'}");
    }

    @SuppressWarnings("unchecked")
    private static <T> int position(RecyclerView rv, Predicate<T> test) {
        // Reads the adapter's data list, assuming the list uses a BaseQuickAdapter whose items are
        // of type T.
        return position(((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData(), test);
    }

    private static <T> int position(List<T> items, Predicate<T> test) {
        // Returns the index of the first item that matches, or -1 when none does.
        for (int i = 0; i < items.size(); i++) {
            if (test.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Picks the business in the open business pop-up and confirms. */
    private static void pickBusiness(Activity activity, int businessId) {
        // The business grid lives in the pop-up layer over the activity, not in the activity's own
        // views.
        RecyclerView grid = inLayer(activity, R.id.rv_car_number);
        row(grid, position(grid, (ShopBusinessEntity b) -> b.getId() == businessId)).performClick();
        inLayer(activity, R.id.tv_confirm).performClick();
        // Lets the work queued by the confirm run before the caller checks the screen.
        idle();
    }

    /** The home tab's statistics page now shown, or null. */
    private static View page(MainActivity main) {
        // Searches the fragments for the home tab's fragment. Within it, the first child fragment
        // that is shown and has a view is taken as the page.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ReceptionistFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (!page.isHidden() && page.getView() != null) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /** sales|refunds|income|walk-ins|active members|the detail grid's values. */
    @SuppressWarnings("unchecked")
    private static String figures(View page) {
        // Gathers the detail grid's values in adapter order, giving for example 1,0,1,1 for the
        // day in the first test.
        List<String> values = new ArrayList<>();
        RecyclerView grid = page.findViewById(R.id.rv_detail_sale);
        for (FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean item
                : ((BaseQuickAdapter<FirstPageEntity.ListBean.SaleStatisticBean.ListDataBean, ?>) grid.getAdapter()).getData()) {
            values.add(item.getValue());
        }
        return String.join("|", text(page, R.id.sale_xs_money), text(page, R.id.tv_return_money), text(page, R.id.tv_total_money),
                text(page, R.id.tv_no_vip_num), text(page, R.id.tv_active), String.join(",", values));
    }

    /** Opens the add-member screen from the home tab and fills it with the code the stand-in logged. */
    private AddNewVipActivity fillNewMember(MainActivity main, String phone, String name) {
        click(main, R.id.tv_add_vip);
        AddNewVipActivity add = next(main, AddNewVipActivity.class);
        type(add, R.id.edt_input_name, name);
        type(add, R.id.edt_input_phone, phone);
        // Notes the code already recorded for this phone, so the wait below only ends when a newly
        // sent one arrives.
        String earlier = store().lastCode(phone);
        click(add, R.id.tv_get_code);
        waitUntil("the SMS code", () -> store().lastCode(phone) != null && !store().lastCode(phone).equals(earlier));
        type(add, R.id.edt_input_code, store().lastCode(phone));
        // A six-character password passes the length check.
        type(add, R.id.edt_input_password, "123456");
        return add;
    }

    /** Adds a member through the home tab's screen and returns the stand-in's row. */
    private JsonObject addMember(MainActivity main, String phone, String name) {
        AddNewVipActivity add = fillNewMember(main, phone, name);
        click(add, R.id.tv_save_vip);
        waitUntil("the member saved", add::isFinishing);
        // The first Store user with this mobile is taken. Fresh phones from newPhone make it the
        // new member.
        return store().where("users", "mobile", phone).get(0);
    }

    /** A new member holding one count card, found by phone, with that card picked for write-off. */
    private ConfirmCancelActivity openWriteOff(MainActivity main) {
        String phone = newPhone();
        JsonObject member = addMember(main, phone, "测试家长" + serial);
        // One card with ten uses, none used, ending in thirty days, so it shows up as the member's
        // only card.
        userCard(Store.getInt(member, "id"), card("测试亲子卡" + serial), 10, 0, LocalDate.now().plusDays(30).toString());
        FindVipUserActivity find = openMember(main, phone);
        RecyclerView cards = find.findViewById(R.id.rv_card_combo);
        waitUntil("the card", () -> cards.getAdapter().getItemCount() == 1);
        // The card must be picked before going to write-off, or the screen refuses as in the
        // search test.
        row(cards, 0).performClick();
        click(find, R.id.stv_go_to_hx);
        return next(find, ConfirmCancelActivity.class);
    }

    /** Opens the baby picker of the first card to write off. */
    private static SelectBabyActivity openBabies(ConfirmCancelActivity confirm) {
        // The baby chooser sits on the first card row of the write-off screen.
        row(confirm.findViewById(R.id.rv_card_combo), 0).findViewById(R.id.ll_select_baby).performClick();
        return next(confirm, SelectBabyActivity.class);
    }

    /** Adds a baby from the picker's add button and hands the result back to the picker. */
    private byte[] addBaby(SelectBabyActivity select, String name, String age, boolean girl, String relative, boolean photo)
            throws IOException {
        click(select, R.id.iv_right);
        AddNewBabyActivity add = next(select, AddNewBabyActivity.class);
        type(add, R.id.edt_input_name, name);
        type(add, R.id.edt_input_age, age);
        if (girl) {
            click(add, R.id.rb_girl);
        }
        // The relatives arrive from the stand-in: open the picker until it lists them.
        RecyclerView relatives = openChoices(add, () -> click(add, R.id.tv_select_please), R.id.rv_relative, R.id.tv_cancel);
        // The relative's row is found by its text in the adapter data, and the chosen text must
        // then replace the prompt.
        row(relatives, position(relatives, (String r) -> r.equals(relative))).performClick();
        assertEquals(relative, text(add, R.id.tv_select_please));
        byte[] bytes = null;
        if (photo) {
            click(add, R.id.iv_head_icon);
            // Keeps the gallery bytes so the caller can compare them with the uploaded header. The
            // method returns null when no photo is chosen.
            bytes = answerGallery(add, 1).get(0);
        }
        click(add, R.id.tv_save_baby);
        waitUntil("the baby saved", add::isFinishing);
        // Passes the finished add screen's result back to the picker, whose list then reloads with
        // the new baby.
        returnTo(select, add);
        return bytes;
    }
}
