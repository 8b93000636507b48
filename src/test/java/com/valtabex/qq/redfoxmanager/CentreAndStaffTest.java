/*
 * Drives the manager centre tab and staff-account screens end to end under Robolectric, checking
 * each action both on screen and in the rows the test server keeps. Each test seeds rows with
 * insert or newStaff, logs in through centre, clicks and types through the screens, then waits for
 * toasts or view text. Rows returned by insert are read again later with Store getters and change
 * as the server updates them, so a test can assert server state after a UI action. Client-side
 * input checks are asserted right after the click. Replies that come from the server are awaited
 * with waitUntil.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.ui.activities.LoginActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageNoticeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.person.PersonalInfoActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.person.SystemSetActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.system.AddSystemUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.system.SystemUserFirstManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Store;

import java.io.IOException;
import java.time.LocalDate;

/** The manager centre (info, messages, profile, settings, scan write-off) and staff accounts. */
@RunWith(RobolectricTestRunner.class)
public class CentreAndStaffTest extends AppTestBase {

    @Test
    public void centreShowsMyInfoAndReadingAMessageLowersTheCount() {
        // An unread type 1 message, seeded before login so the centre's first unread count already
        // includes it.
        JsonObject message = insert("messages", "{\"type\":1,\"title\":\"cs 盘点通知\","
                + "\"content\":\"<p>cs 周五晚盘点仓库</p>\",\"is_read\":0}");
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        assertTrue(shows(main.get(), "王店长"));
        assertTrue(shows(main.get(), store().obj("shop").get("shop_name").getAsString()));
        // The order figure on the centre must equal the number of rows in the orders table,
        // compared as text.
        assertEquals(store().table("orders").size() + "", text(main.get(), R.id.tv_qy_order));
        // The expected badge value is taken before anything is read, so it can be compared with
        // the count afterwards.
        int unread = unread();
        waitUntil("the unread count", () -> text(main.get(), R.id.stv_msg_num).equals(unread + ""));

        click(main.get(), R.id.iv_msg);
        MessageNoticeActivity list = next(main.get(), MessageNoticeActivity.class);
        settleUntil("the messages", () -> shows(list, "cs 盘点通知"));
        RecyclerView rv = list.findViewById(R.id.rv_message);
        // The newest seeded message is expected at adapter position 0. Clicking its row opens the
        // detail screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertTrue(shows(detail, "cs 盘点通知"));
        // The message body is rendered in a WebView that the detail screen adds as the first child
        // of ll_add_web. The shadow exposes the HTML handed to loadDataWithBaseURL.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.ll_add_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("cs 周五晚盘点仓库"));
        // Opening the detail must mark the row read on the server. The live row's is_read changes
        // from 0 to 1.
        waitUntil("the message read", () -> Store.getInt(message, "is_read") == 1);

        // The test relies on a pause and resume of the main screen for the badge to be refreshed.
        main.pause().resume();
        int left = unread();
        // When no unread messages remain, the badge is hidden with GONE instead of showing "0".
        // Otherwise it shows the new number.
        waitUntil("the lower count", () -> left == 0
                ? main.get().findViewById(R.id.stv_msg_num).getVisibility() == View.GONE
                : text(main.get(), R.id.stv_msg_num).equals(left + ""));
        // Reading exactly one message lowers the count by one, for example from 3 to 2.
        assertEquals(unread - 1, left);
    }

    @Test
    public void profilePhotoPhoneAndNameShowOnTheCentre() throws IOException {
        // A role 2 account of its own, so changing its photo, phone and name does not touch the
        // shared ACCOUNT.
        JsonObject staff = newStaff("csprofile", "19090000001", "赵前台");
        ActivityController<MainActivity> main = centre("csprofile", PASSWORD);
        click(main.get(), R.id.rl_user_info);
        PersonalInfoActivity info = next(main.get(), PersonalInfoActivity.class);
        waitUntil("my profile", () -> text(info, R.id.tv_user_phone).equals("19090000001"));
        assertEquals("赵前台", text(info, R.id.edt_user_name));

        click(info, R.id.tv_change_head);
        answerGallery(info, 1);
        waitUntil("the new photo", () -> "头像修改成功！".equals(toast()));
        // The uploaded photo is stored as a path containing "/files/".
        assertTrue(Store.getString(staff, "avatar").contains("/files/"));

        type(info, R.id.edt_new_phone, "19090000002");
        click(info, R.id.tv_get_code);
        // The code is sent for the new number, not the current one. The test reads it from the
        // store once the server has recorded it.
        waitUntil("the SMS code", () -> store().lastCode("19090000002") != null);
        type(info, R.id.edt_input_code, store().lastCode("19090000002"));
        click(info, R.id.tv_change_phone);
        waitUntil("the new phone", () -> text(info, R.id.tv_user_phone).equals("19090000002"));
        assertEquals("19090000002", Store.getString(staff, "mobile"));

        type(info, R.id.edt_user_name, "赵经理");
        click(info, R.id.tv_save_name);
        // A successful rename closes the profile screen, which is the signal that the save
        // finished.
        waitUntil("the rename", info::isFinishing);
        assertEquals("赵经理", Store.getString(staff, "name"));
        main.pause().resume();
        // The centre shows the new name only after the pause and resume.
        waitUntil("the new name on the centre", () -> shows(main.get(), "赵经理"));
    }

    @Test
    public void profileChecksInputAndShowsARejectedCode() {
        JsonObject staff = newStaff("cschecks", "19090000011", "钱前台");
        ActivityController<MainActivity> main = centre("cschecks", PASSWORD);
        click(main.get(), R.id.rl_user_info);
        PersonalInfoActivity info = next(main.get(), PersonalInfoActivity.class);
        waitUntil("my profile", () -> text(info, R.id.tv_user_phone).equals("19090000011"));

        // With the new-number field empty, the request is refused at once, before any server call.
        click(info, R.id.tv_get_code);
        assertEquals("请输入新手机号！", toast());
        // A four-digit number fails the format check.
        type(info, R.id.edt_new_phone, "1909");
        click(info, R.id.tv_get_code);
        assertEquals("手机号格式错误，请重新输入！", toast());
        type(info, R.id.edt_new_phone, "19090000012");
        click(info, R.id.tv_change_phone);
        assertEquals("请输入验证码！", toast());
        click(info, R.id.tv_get_code);
        waitUntil("the SMS code", () -> store().lastCode("19090000012") != null);
        String code = store().lastCode("19090000012");
        // Always types a code that differs from the one sent: if the real code is "000000" it
        // types "111111", otherwise "000000".
        type(info, R.id.edt_input_code, code.equals("000000") ? "111111" : "000000");
        click(info, R.id.tv_change_phone);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        // The rejected code leaves the stored mobile unchanged.
        assertEquals("19090000011", Store.getString(staff, "mobile"));

        type(info, R.id.edt_user_name, "");
        click(info, R.id.tv_save_name);
        assertEquals("请输入姓名！", toast());
        // An empty name is refused and the screen stays open.
        assertFalse(info.isFinishing());
    }

    @Test
    public void newPasswordThenLogOutAndInWithIt() {
        JsonObject staff = newStaff("cspassword", "19090000021", "孙前台");
        ActivityController<MainActivity> main = centre("cspassword", PASSWORD);
        click(main.get(), R.id.iv_system_set);
        SystemSetActivity set = next(main.get(), SystemSetActivity.class);
        type(set, R.id.edt_old_password, PASSWORD);
        type(set, R.id.edt_new_password, "cssecret");
        type(set, R.id.edt_confirm_password, "cssecret");
        click(set, R.id.tv_save_password);
        waitUntil("the change", set::isFinishing);
        assertEquals("密码修改成功！", toast());
        // The store keeps the password as typed, so a direct string comparison proves the change.
        assertEquals("cssecret", Store.getString(staff, "password"));

        click(main.get(), R.id.iv_system_set);
        SystemSetActivity again = next(main.get(), SystemSetActivity.class);
        click(again, R.id.tv_logout);
        // Logging out clears the static token at once and finishes the main screen before the
        // login screen opens.
        assertEquals("", ConstantInfo.user_token);
        assertTrue(main.get().isFinishing());
        next(again, LoginActivity.class);
        // Forgets the activities started so far, so the next screen lookup during login isn't
        // matched against earlier ones.
        forgetStarted();
        // The old password must now be refused, and the login screen stays open.
        LoginActivity old = typeLogin("cspassword", PASSWORD);
        waitUntil("the refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(old.isFinishing());
        login("cspassword", "cssecret");
        assertNotEquals("", ConstantInfo.user_token);
    }

    @Test
    public void passwordChangeChecksInputAndShowsTheRefusal() {
        JsonObject staff = newStaff("cspwcheck", "19090000031", "李前台");
        ActivityController<MainActivity> main = centre("cspwcheck", PASSWORD);
        click(main.get(), R.id.iv_system_set);
        SystemSetActivity set = next(main.get(), SystemSetActivity.class);
        // The checks run in a fixed order: old password, new password, confirmation. Each toast
        // appears only after the earlier fields are filled.
        click(set, R.id.tv_save_password);
        assertEquals("请输入原密码！", toast());
        type(set, R.id.edt_old_password, "wrong1");
        click(set, R.id.tv_save_password);
        assertEquals("请输入新密码！", toast());
        type(set, R.id.edt_new_password, "cssecret");
        click(set, R.id.tv_save_password);
        assertEquals("请再次输入新密码！", toast());
        type(set, R.id.edt_confirm_password, "cssecret");
        click(set, R.id.tv_save_password);
        // The wrong old password is only rejected after the request, so its toast is awaited.
        waitUntil("the wrong old password", () -> "原密码错误".equals(toast()));
        type(set, R.id.edt_old_password, PASSWORD);
        type(set, R.id.edt_confirm_password, "csother");
        click(set, R.id.tv_save_password);
        waitUntil("the mismatch", () -> "两次输入的密码不一致".equals(toast()));
        assertFalse(set.isFinishing());
        // None of the refused attempts change the stored password.
        assertEquals(PASSWORD, Store.getString(staff, "password"));
    }

    @Test
    public void scanWritesOffBoughtGoods() {
        // Seeds an unwritten-off purchase whose id is what the goods QR code carries.
        JsonObject sold = soldGoods("cs 恐龙玩具", "CSGOODS001");
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        // An unrelated URL is scanned first. Nothing is asserted for it, but the goods scan after
        // it must still open the write-off view.
        scan(main.get(), "https://example.com/cs");
        scan(main.get(), "{\"type\":\"goods\",\"no\":\"" + Store.getInt(sold, "id") + "\"}");
        waitUntil("the bought goods", () -> shows(main.get(), "cs 恐龙玩具"));
        assertTrue(shows(main.get(), "订单号：CSGOODS001"));
        assertTrue(shows(main.get(), "cs 张妈妈"));
        click(main.get(), R.id.stv_confirm_hx);
        waitUntil("the write-off", () -> "核销成功".equals(toast()));
        // A write-off sets status from 0 to 1 and admin_id to 1.
        assertEquals(1, Store.getInt(sold, "status"));
        assertEquals(1, Store.getInt(sold, "admin_id"));

        // Scanning the same purchase again is refused once it is written off.
        scan(main.get(), "{\"type\":\"goods\",\"no\":\"" + Store.getInt(sold, "id") + "\"}");
        waitUntil("the refusal", () -> "该商品已核销".equals(toast()));
    }

    @Test
    public void scanSignsACourseBookingIn() {
        JsonObject user = insert("users", "{\"name\":\"cs 周爸爸\",\"mobile\":\"19090000041\",\"avatar\":\"\"}");
        JsonObject baby = insert("babies", "{\"name\":\"cs 周小宝\",\"header\":\"\",\"sex\":1,\"age\":5,"
                + "\"user_id\":" + Store.getInt(user, "id") + "}");
        // book_time is built from today's date at 10:00, so the seeded booking always falls on the
        // day the test runs.
        JsonObject joiner = insert("joiners", "{\"book_no\":\"CSBOOK001\",\"class_id\":1,\"user_id\":"
                + Store.getInt(user, "id") + ",\"baby_id\":" + Store.getInt(baby, "id") + ",\"book_time\":\""
                + LocalDate.now() + " 10:00\",\"status\":0}");
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        scan(main.get(), "{\"type\":\"check_class\",\"no\":\"CSBOOK001\"}");
        waitUntil("the booking", () -> shows(main.get(), "cs 周小宝"));
        assertTrue(shows(main.get(), "家长信息：cs 周爸爸19090000041"));
        // The baby's sex value 1 is shown as 男.
        assertTrue(shows(main.get(), "男"));
        click(main.get(), R.id.stv_confirm_sign);
        waitUntil("the sign-in", () -> "签到成功".equals(toast()));
        // Signing in moves the booking's status from 0 to 1.
        assertEquals(1, Store.getInt(joiner, "status"));
    }

    @Test
    public void addAnAccountWithRoleAndPhotoThenItLogsIn() throws IOException {
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        click(main.get(), R.id.ll_system_user);
        SystemUserFirstManagerActivity list = next(main.get(), SystemUserFirstManagerActivity.class);
        settleUntil("the accounts", () -> shows(list, "王店长"));
        click(list, R.id.tv_add_system_user);
        AddSystemUserActivity add = next(list, AddSystemUserActivity.class);
        type(add, R.id.edt_input_account, "csnewbie");
        type(add, R.id.edt_input_password, "cspass1");
        type(add, R.id.edt_input_real_name, "吴教练");
        type(add, R.id.edt_input_phone, "19090000051");
        pickChoice(add, R.id.tv_select_role, "教练");
        click(add, R.id.iv_head_icon);
        answerGallery(add, 1);
        click(add, R.id.tv_save_baby);
        waitUntil("the save", add::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject staff = store().where("staff", "account", "csnewbie").get(0);
        assertEquals("吴教练", Store.getString(staff, "name"));
        // Picking 教练 must store role_id 3. newStaff uses 2, and 店长 maps to 1 later on.
        assertEquals(3, Store.getInt(staff, "role_id"));
        assertTrue(String.valueOf(Store.getString(staff, "avatar")).contains("/files/"));

        // Robolectric does not return results by itself. The test replays the add screen's intent
        // to the list with result code 211 and no data.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 211, null);
        search(list, "csnewbie");
        // The new account must be listed with its account label and its role name.
        settleUntil("the new account listed", () -> shows(list, "账号：csnewbie") && shows(list, "教练"));

        forgetStarted();
        login("csnewbie", "cspass1");
        assertNotEquals("", ConstantInfo.user_token);
    }

    @Test
    public void freezeResetAndEditAnAccount() {
        JsonObject staff = newStaff("csfrozen", "19090000061", "郑前台");
        // Changes the live row's password, so the later reset can be seen to restore PASSWORD.
        staff.addProperty("password", "csbefore");
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        click(main.get(), R.id.ll_system_user);
        SystemUserFirstManagerActivity list = next(main.get(), SystemUserFirstManagerActivity.class);
        search(list, "csfrozen");
        // Waits until the search has filtered out 王店长, so row(list) at position 0 is the frozen
        // account.
        settleUntil("the account", () -> shows(list, "账号：csfrozen") && !shows(list, "王店长"));

        row(list).findViewById(R.id.stv_stop).performClick();
        waitUntil("the freeze", () -> "账号已冻结".equals(toast()));
        // Freezing sets status to 0, and the row's button then reads 解冻.
        assertEquals(0, Store.getInt(staff, "status"));
        settleUntil("the unfreeze button", () -> shows(list, "解冻"));
        forgetStarted();
        // A frozen account is refused at login even with its correct password.
        typeLogin("csfrozen", "csbefore");
        waitUntil("the refusal", () -> "该账号已被冻结".equals(toast()));

        row(list).findViewById(R.id.stv_reset).performClick();
        waitUntil("the reset", () -> "密码已重置为123456".equals(toast()));
        // The reset toast names the new password, and the stored value must equal PASSWORD for
        // this assertion to hold.
        assertEquals(PASSWORD, Store.getString(staff, "password"));

        row(list).findViewById(R.id.stv_editor).performClick();
        AddSystemUserActivity edit = next(list, AddSystemUserActivity.class);
        assertEquals("编辑账号", text(edit, R.id.tv_title));
        assertEquals("csfrozen", text(edit, R.id.edt_input_account));
        // The edit screen opens with the account's current data, and its freeze button reflects
        // the frozen state.
        assertEquals("解冻", text(edit, R.id.stv_freeze));
        click(edit, R.id.stv_freeze);
        // Unfreezing asks for confirmation first. Without accepting the dialog the status would
        // not change.
        confirmDialog();
        waitUntil("the unfreeze", () -> "冻结".equals(text(edit, R.id.stv_freeze)));
        assertEquals(1, Store.getInt(staff, "status"));
        type(edit, R.id.edt_input_real_name, "郑店助");
        pickChoice(edit, R.id.tv_select_role, "店长");
        click(edit, R.id.tv_save_baby);
        waitUntil("the save", edit::isFinishing);
        assertEquals("修改成功", toast());
        // Saving an edit updates the existing row instead of inserting a second account with the
        // same name.
        assertEquals(1, store().where("staff", "account", "csfrozen").size());
        assertEquals("郑店助", Store.getString(staff, "name"));
        assertEquals(1, Store.getInt(staff, "role_id"));
        // Editing name and role leaves the reset password untouched.
        assertEquals(PASSWORD, Store.getString(staff, "password"));

        forgetStarted();
        login("csfrozen", PASSWORD);
        assertNotEquals("", ConstantInfo.user_token);
    }

    @Test
    public void addingAnAccountChecksInputAndShowsTheRefusal() {
        // Seeds an account whose name the form will try to reuse.
        newStaff("cstaken", "19090000071", "冯前台");
        ActivityController<MainActivity> main = centre(ACCOUNT, PASSWORD);
        click(main.get(), R.id.ll_system_user);
        SystemUserFirstManagerActivity list = next(main.get(), SystemUserFirstManagerActivity.class);
        click(list, R.id.tv_add_system_user);
        AddSystemUserActivity add = next(list, AddSystemUserActivity.class);
        // Save checks fields in this order: account, password, password length, role, real name,
        // phone. Only the first missing one is reported.
        click(add, R.id.tv_save_baby);
        assertEquals("请输入账号！", toast());
        type(add, R.id.edt_input_account, "cstaken");
        click(add, R.id.tv_save_baby);
        assertEquals("请输入初始密码！", toast());
        // "12345" has five characters, one below the six-character minimum.
        type(add, R.id.edt_input_password, "12345");
        click(add, R.id.tv_save_baby);
        assertEquals("初始密码不能小于6位！", toast());
        type(add, R.id.edt_input_password, "cspass2");
        click(add, R.id.tv_save_baby);
        assertEquals("请选择角色！", toast());
        pickChoice(add, R.id.tv_select_role, "前台");
        click(add, R.id.tv_save_baby);
        assertEquals("请输入真实姓名！", toast());
        type(add, R.id.edt_input_real_name, "陈前台");
        click(add, R.id.tv_save_baby);
        assertEquals("请输入手机号！", toast());
        type(add, R.id.edt_input_phone, "19090000072");
        click(add, R.id.tv_save_baby);
        // Only after every client check passes does the server refuse the duplicate account, so
        // this toast is awaited.
        waitUntil("the refusal", () -> "该账号已存在".equals(toast()));
        assertFalse(add.isFinishing());
        // The refused save leaves the existing account's name as seeded.
        assertEquals("冯前台", Store.getString(store().where("staff", "account", "cstaken").get(0), "name"));
    }

    // ---- helpers ----

    /** A goods item a member bought, waiting to be written off. */
    private JsonObject soldGoods(String name, String orderNo) {
        // The goods row itself, with stock 5 and status 1. The purchase below refers to it by id.
        JsonObject goods = insert("goods", "{\"name\":\"" + name + "\",\"img\":[],\"stock\":5,\"price\":\"20.00\",\"status\":1}");
        JsonObject user = insert("users", "{\"name\":\"cs 张妈妈\",\"mobile\":\"19090000081\",\"avatar\":\"\"}");
        // A purchase of one item with status 0, which is the state a scan can write off.
        return insert("user_goods", "{\"user_id\":" + Store.getInt(user, "id") + ",\"goods_id\":"
                + Store.getInt(goods, "id") + ",\"num\":1,\"status\":0,\"order_no\":\"" + orderNo + "\"}");
    }

    /**
     * An active (status 1) role 2 account with PASSWORD and no avatar. The returned live row lets
     * tests read later server changes.
     */
    private JsonObject newStaff(String account, String mobile, String name) {
        return insert("staff", "{\"account\":\"" + account + "\",\"password\":\"" + PASSWORD
                + "\",\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"avatar\":\"\",\"role_id\":2,\"status\":1}");
    }

    /** Logs in, keeping the main screen's lifecycle at hand, and opens the manager centre tab. */
    private static ActivityController<MainActivity> centre(String account, String password) {
        // mainScreen logs in and returns the controller, so tests can pause and resume the main
        // screen later.
        ActivityController<MainActivity> main = mainScreen(account, password);
        click(main.get(), R.id.rb_manager_center);
        // The expected name comes from the staff row for the account, so any seeded account works.
        // A missing row throws IndexOutOfBoundsException from get(0).
        String name = Store.getString(server.store().where("staff", "account", account).get(0), "name");
        // The null check covers the time before the centre tab's views exist after switching tabs.
        waitUntil("my info", () -> main.get().findViewById(R.id.tv_user_name) != null
                && text(main.get(), R.id.tv_user_name).equals(name));
        return main;
    }

    /** The first row of the account list. */
    private static View row(SystemUserFirstManagerActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_system_user_manager);
        // Waits until the adapter has bound position 0. Before that,
        // findViewHolderForAdapterPosition returns null and the next line would throw.
        settleUntil("the row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }
}
