/*
 * Logs in and resets the password through the real screens under Robolectric. Each test checks the
 * token kept in ConstantInfo, the toasts, and which activity opens next. The store behind store()
 * answers the requests and holds the staff rows and the logged SMS codes that the tests read and
 * later restore.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.ui.activities.LoginActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in, and resetting the password with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void rightPasswordOpensTheMainScreenWithTheSiteConfig() {
        // Both descriptions are blanked first, so the wait below passes only once this login's
        // config answer has filled them, not on values an earlier test left in these static
        // fields.
        ConstantInfo.skDesc = "";
        ConstantInfo.srDesc = "";
        MainActivity main = login();
        assertFalse(ConstantInfo.user_token.isEmpty());
        // The site config comes in its own answer, which may arrive after the login's.
        waitUntil("the site config", () -> store().obj("config").get("receipt_introduce").getAsString().equals(ConstantInfo.skDesc)
                && store().obj("config").get("income_introduce").getAsString().equals(ConstantInfo.srDesc));
        assertTrue(main.findViewById(R.id.rb_receptionist_page) != null);
    }

    @Test
    public void wrongPasswordStaysWithTheStandInsMessage() {
        LoginActivity login = typeLogin(ACCOUNT, "wrong");
        waitUntil("the refusal", () -> toast() != null);
        assertEquals("账号或密码错误", toast());
        // No activity was started, so the refusal keeps the login screen.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        assertTrue(ConstantInfo.user_token.isEmpty());
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() {
        // Each toast is read right after typeLogin with no wait, so these checks happen before any
        // request is made; the account is checked before the password.
        typeLogin("", "");
        assertEquals("请输入账号！", toast());
        typeLogin(ACCOUNT, "");
        assertEquals("请输入密码！", toast());
    }

    @Test
    public void resetPasswordWithTheLoggedCode() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.edt_input_phone, ACCOUNT);
        click(reset, R.id.tv_get_code);
        waitUntil("the SMS code", () -> store().lastCode(ACCOUNT) != null);
        String code = store().lastCode(ACCOUNT);

        // This code always differs from the logged one: a logged 000000 gets 111111, and anything
        // else gets 000000.
        type(reset, R.id.edt_input_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.edt_new_password, "654321");
        type(reset, R.id.edt_confirm_password, "654321");
        click(reset, R.id.tv_confirm);
        waitUntil("the refusal", () -> toast() != null && !toast().isEmpty());
        assertFalse(reset.isFinishing());

        // Only the code is retyped; both password fields still hold 654321 from the refused try.
        type(reset, R.id.edt_input_code, code);
        click(reset, R.id.tv_confirm);
        waitUntil("the reset", reset::isFinishing);
        // The finally block puts PASSWORD back on the staff row even if this login fails, so other
        // tests that log in with PASSWORD keep working.
        try {
            login(ACCOUNT, "654321");
            assertNotEquals("", ConstantInfo.user_token);
        } finally {
            store().where("staff", "account", ACCOUNT).get(0).addProperty("password", PASSWORD);
        }
    }
}
