package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.ui.activities.LoginActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.ScanActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.FindVipUserActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.SearchVipUserActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.BackendServer;
import standin.Store;

/**
 * Starts the backend stand-in once, points the app at it, and drives screens as a user does:
 * RxJava answers arrive on Schedulers.io(), so the main looper runs until they are shown.
 */
public abstract class AppTestBase {

    protected static BackendServer server;
    private static int sSerial;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("redfox.baseUrl", server.baseUrl());
    }

    /**
     * Lets what a test started (animations, delayed refreshes, answers on their way) end inside
     * it, so none of it runs on the next test's main looper.
     */
    @After
    public void settleBeforeTheNextTest() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected Store store() {
        return server.store();
    }

    /** A row from JSON text (lenient: single quotes and bare names pass). */
    protected static JsonObject json(String text) {
        return new Gson().fromJson(text, JsonObject.class);
    }

    /** Inserts the row the JSON text gives into the stand-in's table and returns it. */
    protected JsonObject insert(String table, String json) {
        return store().insert(table, json(json));
    }

    /** The one row of the table whose key has the value. */
    protected JsonObject one(String table, String key, String value) {
        List<JsonObject> rows = store().where(table, key, value);
        assertEquals(table + " " + value, 1, rows.size());
        return rows.get(0);
    }

    /** How many messages in the stand-in's store are unread. */
    protected int unread() {
        int count = 0;
        for (JsonObject message : store().table("messages")) {
            count += Store.getInt(message, "is_read") == 0 ? 1 : 0;
        }
        return count;
    }

    /** A name no other test uses: the prefix, the clock's last digits and a serial. */
    protected static String fresh(String prefix) {
        return prefix + "-" + (System.currentTimeMillis() % 100000) + "-" + (++sSerial);
    }

    /**
     * Runs the main looper, its clock moving on 50 ms a turn (a list's refresh starts after a
     * delay), until the condition holds, or fails after ten seconds.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs what the main looper has due now, its clock standing still. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the looper clock on two seconds: delays and animations (refresh headers, pop-ups) run to their end. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As waitUntil, settling before each look at the condition. */
    protected static void settleUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    /** Runs the screen until its list's pull-to-refresh (or load-more) has started, got its answer and ended. */
    protected static void loaded(Activity activity) {
        SmartRefreshLayout layout = activity.findViewById(R.id.smartLayout);
        settle();
        waitUntil("the list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    /** Drops the screens started so far, so the next one started is the one picked up. */
    protected static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Hands the result of the finished screen back to the screen that started it with the request. */
    protected static void returnTo(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** As returnTo, the request being the intent that started the child. */
    protected static void returnTo(Activity parent, Activity child) {
        returnTo(parent, child.getIntent(), child);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, started in turn. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return resumable(from, type).get();
    }

    /** As next, keeping the started activity's controller to pause and resume it. */
    protected static <T extends Activity> ActivityController<T> resumable(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Every text the view tree shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static final String ACCOUNT = "13800000000";
    protected static final String PASSWORD = "123456";

    /** Types the account and password on the login screen and taps login. */
    protected static LoginActivity typeLogin(String account, String password) {
        ConstantInfo.user_token = "";
        forgetStarted();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.edt_input_account, account);
        type(login, R.id.edt_input_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    /** Logs in as the given account from the login screen and returns the main screen. */
    protected static MainActivity login(String account, String password) {
        return mainScreen(account, password).get();
    }

    /** As login, keeping the main screen's lifecycle at hand (to leave it and come back). */
    protected static ActivityController<MainActivity> mainScreen(String account, String password) {
        LoginActivity login = typeLogin(account, password);
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return resumable(login, MainActivity.class);
    }

    protected static MainActivity login() {
        return login(ACCOUNT, PASSWORD);
    }

    /** Logs in and opens the manager centre tab. */
    protected static MainActivity centre() {
        MainActivity main = login();
        click(main, R.id.rb_manager_center);
        return main;
    }

    /** Logs in, opens the manager centre tab and taps the entry with the given id. */
    protected static <T extends Activity> T openFromCentre(int entryId, Class<T> type) {
        MainActivity main = centre();
        click(main, entryId);
        return next(main, type);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    /** Taps a tab, and another while the list still loads the first: the list must follow the second. */
    protected static void clickWhileLoading(Activity activity, int firstId, int id) {
        click(activity, firstId);
        SmartRefreshLayout layout = activity.findViewById(R.id.smartLayout);
        waitUntil("the first tab's refresh", () -> layout.getState() == RefreshState.Refreshing);
        click(activity, id);
    }

    protected static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The whole number the TextView with this id shows. */
    protected static int number(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    /** Types the words into the screen's search field and presses the keyboard's search key. */
    protected static void search(Activity activity, String words) {
        EditText field = activity.findViewById(R.id.edt_input_content);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches the words once the screen's list has settled, and waits for the list's answer. */
    protected static void searchList(Activity activity, String words) {
        loaded(activity);
        search(activity, words);
        loaded(activity);
    }

    /** Taps the positive button (确定) of the alert dialog shown last: a question or a date picker. */
    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** From the home tab, searches the member's phone and opens the one member found. */
    protected static FindVipUserActivity openMember(Activity home, String phone) {
        click(home, R.id.tv_search_vip);
        SearchVipUserActivity search = next(home, SearchVipUserActivity.class);
        findOne(search, phone);
        row(search.findViewById(R.id.rv_vip_user), 0).findViewById(R.id.tv_select).performClick();
        return next(search, FindVipUserActivity.class);
    }

    /** Searches the keywords on the member search screen and waits for the one member found. */
    protected static void findOne(SearchVipUserActivity search, String keywords) {
        search(search, keywords);
        RecyclerView found = search.findViewById(R.id.rv_vip_user);
        waitUntil("the member", () -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
    }

    // ---- pop-ups (AnyLayer adds them to the content view) ----

    /** The pop-up layer shown last over the activity, once settled. */
    protected static View layer(Activity activity) {
        settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The view with this id in the pop-up layer shown last. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V inLayer(Activity activity, int id) {
        V view = (V) layer(activity).findViewById(id);
        assertNotNull("no view " + id + " in the pop-up", view);
        return view;
    }

    /** Opens a pop-up list of choices, again (closing it first) while its choices are still loading; returns the list. */
    protected static RecyclerView openChoices(Activity activity, Runnable open, int listId, int closeId) {
        waitUntil("the choices", () -> {
            open.run();
            RecyclerView list = inLayer(activity, listId);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                return true;
            }
            inLayer(activity, closeId).performClick();
            return false;
        });
        return inLayer(activity, listId);
    }

    /** Opens the pop-up grid of choices with the opener, taps the choice, confirms, and checks the opener shows it. */
    protected static void pickChoice(Activity activity, int openerId, String choice) {
        RecyclerView grid = openChoices(activity, () -> click(activity, openerId), R.id.rv_car_number, R.id.iv_close);
        View row = rowShowing(grid, choice);
        assertNotNull("no choice " + choice, row);
        row.performClick();
        idle();
        inLayer(activity, R.id.tv_confirm).performClick();
        settle();
        assertEquals(choice, text(activity, openerId));
    }

    // ---- list rows ----

    /** Lays the list out on a large area, so that every row is bound. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 40000);
    }

    /** The list row at this position, laid out, once the list has it. */
    protected static View row(RecyclerView list, int position) {
        if (list.getAdapter().getItemCount() <= position) {
            waitUntil("row " + position, () -> list.getAdapter().getItemCount() > position);
        }
        idle();
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the list row at this position. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The first row of the list with a shown text equal to this one, or null. */
    protected static View rowShowing(RecyclerView list, String text) {
        return rowWhere(list, text::equals);
    }

    protected static View rowShowing(Activity activity, int listId, String text) {
        return rowShowing((RecyclerView) activity.findViewById(listId), text);
    }

    /** The first row of the list with a shown text that holds this part, or null. */
    protected static View rowHolding(RecyclerView list, String part) {
        return rowWhere(list, shown -> shown.contains(part));
    }

    protected static View rowHolding(Activity activity, int listId, String part) {
        return rowHolding((RecyclerView) activity.findViewById(listId), part);
    }

    /** The first row of the list with a shown text that holds this part; fails if there is none. */
    protected static View rowWith(RecyclerView list, String part) {
        idle();
        View row = rowHolding(list, part);
        assertTrue("no row with " + part + " in " + texts(list), row != null);
        return row;
    }

    private static View rowWhere(RecyclerView list, Predicate<String> test) {
        if (list.getAdapter() == null) {
            return null;
        }
        layOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                for (String shown : texts(holder.itemView)) {
                    if (test.test(shown)) {
                        return holder.itemView;
                    }
                }
            }
        }
        return null;
    }

    /** Waits, settling, until the list has a row showing this text, and returns that row. */
    protected static View waitForRow(RecyclerView list, String text) {
        settleUntil(text, () -> rowShowing(list, text) != null);
        return rowShowing(list, text);
    }

    // ---- what the app asks of other apps ----

    /** Answers the picture picker the activity opened last with new picture files; returns their bytes. */
    protected static List<byte[]> answerGallery(Activity activity, int count) throws IOException {
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no gallery opened", gallery);
        assertEquals(188, gallery.requestCode);
        List<byte[]> pictures = new ArrayList<>();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picture", ".png");
            file.deleteOnExit();
            byte[] bytes = ("\u0089PNG\r\n\u001a\npicture " + file.getName()).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(file.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
            pictures.add(bytes);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        return pictures;
    }

    /** The bytes of a file uploaded to the stand-in, by the URL it gave for it. */
    protected static byte[] uploaded(String url) {
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        Store.StoredFile file = server.store().file(url.substring(url.lastIndexOf('/') + 1));
        assertNotNull(url, file);
        return file.bytes;
    }

    /** Taps 扫码核销 (tv_scan_hx), lets the scanner read the text, and hands its result back. */
    protected static void scan(Activity activity, String text) {
        click(activity, R.id.tv_scan_hx);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScanActivity scanner = next(activity, ScanActivity.class);
        Object capture = ReflectionHelpers.getField(scanner, "captureManager");
        ReflectionHelpers.callInstanceMethod(capture, "returnResult", ReflectionHelpers.ClassParameter.from(
                BarcodeResult.class, new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)));
        assertTrue(scanner.isFinishing());
        returnTo(activity, request, scanner);
    }
}
