/*
 * Robolectric tests for the course tab: the course list, a course's detail and description, the
 * calendar of a class's days, signing bookings in through a simulated QR scan, and grading signed
 * members. Each test writes its own lessons, members, babies and bookings (joiners) straight into
 * the store, with ids inside the names, so its rows are unique. It then walks from login through
 * the course tab and the calendar to the sign-in or grading list. Every class meets daily at
 * 10:00-11:00, so any day the tests pick has a lesson on the calendar. Rows are found by id in the
 * list adapters, and store rows are checked after each action.
 */
package com.valtabex.qq.redfoxmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseArrangeDateActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseSignDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseWaitOrDoneDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.ScanActivity;
import com.valtabex.qq.redfoxmanager.utils.CommonRichTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.List;

import standin.Store;

/** The course tab, a course's detail and dates, signing members in by scan, and grades. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends AppTestBase {

    /**
     * Taken once when the class loads, so every date the tests build and the ones they compare
     * against are based on the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * The first lesson has bookings for today and tomorrow and shows "2人"; the second has none and
     * shows "0人".
     */
    @Test
    public void courseTabListsTheCoursesWithTheirClasses() {
        JsonObject first = newLesson("体能课", 1, "体验课");
        JsonObject second = newLesson("绘画课", 2, "常规课");
        book(first, newBaby("小明", 1), TODAY, 0);
        book(first, newBaby("小红", 2), TODAY.plusDays(1), 0);

        // The next start time is taken both before and after opening the list, so a run that
        // crosses 10:00 in between still passes.
        String before = nextLesson();
        RecyclerView list = courseTab(login(), second);
        View row = row(list, first);
        List<String> shown = texts(row);
        assertTrue(shown.contains(name(first)));
        assertTrue(shown.contains("体验课"));
        assertTrue(shown.contains("1"));
        // The class name is the lesson name plus "班", as newLesson builds it.
        assertTrue(shown.contains(name(first) + "班"));
        assertTrue(shown.contains("2人"));
        assertTrue(shown.toString(), shown.contains(before + "上课") || shown.contains(nextLesson() + "上课"));
        List<String> other = texts(row(list, second));
        assertTrue(other.contains("常规课"));
        assertTrue(other.contains("0人"));
    }

    /**
     * Checks the detail header built from newLesson's values, the rich text description, and that
     * a class row leads to the calendar.
     */
    @Test
    public void courseDetailShowsItsClassesAndDescription() {
        JsonObject lesson = newLesson("游泳课", 2, "常规课");
        MainActivity main = login();
        row(courseTab(main, lesson), lesson).performClick();
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        waitUntil("the course detail", () -> shows(detail, name(lesson) + "班"));
        assertEquals(name(lesson), text(detail, R.id.tv_course_name));
        assertEquals("常规课", text(detail, R.id.tv_course_type));
        // valid_day 60 is shown as "60 days from the day of purchase".
        assertEquals("购买之日起60天", text(detail, R.id.tv_valid_date));
        assertEquals("3-6岁", text(detail, R.id.tv_sign_level));
        // The 10:00-11:00 class time gives 60 minutes per lesson.
        assertTrue(shows(detail, "60分钟/课时"));
        assertTrue(shows(detail, "主讲老师：王老师"));

        click(detail, R.id.tv_course_desc);
        CommonRichTextActivity rich = next(detail, CommonRichTextActivity.class);
        assertEquals("课程说明", text(rich, R.id.tv_title));
        WebView web = (WebView) ((ViewGroup) rich.findViewById(R.id.ll_add_web)).getChildAt(0);
        // The description comes out as the HTML content that newLesson stored.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>" + name(lesson) + "的说明</p>"));

        // A class row of the detail opens the same arranged dates as the course tab does.
        RecyclerView classes = detail.findViewById(R.id.rv_basic_info);
        // The detail's first class row opens the calendar.
        classes.getChildAt(0).performClick();
        CourseArrangeDateActivity dates = next(detail, CourseArrangeDateActivity.class);
        // The calendar has loaded once today's cell shows a state.
        waitUntil("the arranged dates", () -> cell(dates, TODAY) != null);
        assertEquals(name(lesson) + "班", text(dates, R.id.tv_course_name));
    }

    @Test
    public void arrangedDatesShowEachLessonDayWithItsState() {
        JsonObject lesson = newLesson("舞蹈课", 3, "精品课");
        JsonObject baby = newBaby("小刚", 1);
        LocalDate yesterday = TODAY.minusDays(1);
        LocalDate before = TODAY.minusDays(2);
        book(lesson, baby, yesterday, 1);
        book(lesson, baby, before, 2);

        CourseArrangeDateActivity dates = arrangedDates(lesson);
        assertEquals(name(lesson) + "班", text(dates, R.id.tv_course_name));
        assertEquals("60分钟/课时", text(dates, R.id.tv_course_time));
        assertEquals("主讲老师：王老师", text(dates, R.id.tv_teacher));
        // A cell's text is the day of the month, a newline, and the state.
        assertEquals(dayText(TODAY, "进行中"), cell(dates, TODAY).getText().toString());
        assertEquals(dayText(yesterday, "待考评"), show(dates, yesterday).getText().toString());
        assertEquals(dayText(before, "已结束"), show(dates, before).getText().toString());
        // The first day of next month makes show() move the calendar forward one month.
        LocalDate nextMonth = TODAY.plusMonths(1).withDayOfMonth(1);
        assertEquals(dayText(nextMonth, "待上课"), show(dates, nextMonth).getText().toString());
        // After moving, the month label holds YearMonth's year-month text.
        assertEquals(YearMonth.from(nextMonth).toString(), text(dates, R.id.tv_date));
    }

    @Test
    public void signingAMemberInByScan() {
        JsonObject lesson = newLesson("足球课", 1, "体验课");
        JsonObject ming = newBaby("小东", 1);
        JsonObject hong = newBaby("小西", 2);
        JsonObject mingBooking = book(lesson, ming, TODAY, 0);
        book(lesson, hong, TODAY, 0);

        CourseSignDetailActivity sign = signList(lesson, TODAY);
        // The header shows the day and the class's fixed time.
        assertEquals(TODAY + " 10:00-11:00", text(sign, R.id.tv_course_time));
        // The maximum of 10 comes from max_num in newLesson.
        assertEquals("10", text(sign, R.id.tv_total_apply_level));
        assertEquals("2", text(sign, R.id.tv_have_apply));
        assertEquals("0", text(sign, R.id.tv_have_sign));
        assertEquals("2", text(sign, R.id.tv_no_sign));
        waitUntil("the booked member", () -> shows(sign, "小东" + id(ming)));
        // The scan button is shown only when the day has bookings (compare
        // aDayWithoutBookingsShowsAnEmptyListWithoutScan).
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_right).getVisibility());

        scanOnList(sign, mingBooking);
        waitUntil("the booking", () -> sign.findViewById(R.id.tv_family_info) != null);
        // The popup is reached as the parent of its family info view.
        View pop = (View) sign.findViewById(R.id.tv_family_info).getParent();
        List<String> shown = texts(pop);
        assertTrue(shown.contains("小东" + id(ming)));
        assertTrue(shown.contains("男"));
        assertTrue(shown.contains("5岁"));
        // The parent is always named "家长", followed by the mobile that newBaby built.
        assertTrue(shown.contains("家长信息：家长" + mobile(ming)));
        assertTrue(shown.contains("报名时间：" + TODAY + " 10:00"));

        click(sign, R.id.stv_confirm_sign);
        waitUntil("the sign-in", () -> "1".equals(text(sign, R.id.tv_have_sign)));
        assertEquals("签到成功", toast());
        assertEquals("1", text(sign, R.id.tv_no_sign));
        // Signing sets the booking row's status to 1.
        assertEquals(1, Store.getInt(mingBooking, "status"));
        waitUntil("the signed row", () -> shows(sign, "签到成功"));

        // The list comes signed first; the state header turns the order.
        RecyclerView list = sign.findViewById(R.id.rv_user_sign_list);
        // Right after signing, the signed booking is first in the list.
        assertEquals(0, position(list, mingBooking));
        click(sign, R.id.ll_state);
        waitUntil("the other order", () -> position(list, mingBooking) == 1);
    }

    /**
     * One scan per refusal: an unknown code, a booking that is already signed, and a booking for
     * another day.
     */
    @Test
    public void scansThatCannotSignShowTheReason() {
        JsonObject lesson = newLesson("篮球课", 1, "体验课");
        JsonObject baby = newBaby("小北", 1);
        JsonObject signed = book(lesson, baby, TODAY, 1);
        JsonObject tomorrow = book(lesson, baby, TODAY.plusDays(1), 0);
        CourseSignDetailActivity sign = signList(lesson, TODAY);

        // With null, the scan sends a booking number that does not exist, so no popup opens.
        scanOnList(sign, null);
        waitUntil("the refusal", () -> "未找到报名信息".equals(toast()));
        assertNull(sign.findViewById(R.id.stv_confirm_sign));

        scanOnList(sign, signed);
        waitUntil("the booking", () -> shows(sign, "报名时间：" + TODAY + " 10:00"));
        click(sign, R.id.stv_confirm_sign);
        waitUntil("the refusal", () -> "该学员已签到".equals(toast()));

        // Tomorrow's booking is found, but confirming it today is refused and its status stays 0.
        scanOnList(sign, tomorrow);
        waitUntil("the booking", () -> shows(sign, "报名时间：" + TODAY.plusDays(1) + " 10:00"));
        click(sign, R.id.stv_confirm_sign);
        waitUntil("the refusal", () -> "不在上课日期，无法签到".equals(toast()));
        assertEquals(0, Store.getInt(tomorrow, "status"));
    }

    /**
     * Tomorrow with no bookings: the counts are zero, the list is empty and the scan button is
     * hidden.
     */
    @Test
    public void aDayWithoutBookingsShowsAnEmptyListWithoutScan() {
        JsonObject lesson = newLesson("围棋课", 2, "常规课");
        CourseSignDetailActivity sign = signList(lesson, TODAY.plusDays(1));
        assertEquals("0", text(sign, R.id.tv_have_apply));
        assertEquals("0", text(sign, R.id.tv_no_sign));
        assertEquals(0, ((RecyclerView) sign.findViewById(R.id.rv_user_sign_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, sign.findViewById(R.id.tv_right).getVisibility());
    }

    /**
     * Both babies signed yesterday (status 1); a pass gives status 2 and a fail gives status 3,
     * and the score is stored as given.
     */
    @Test
    public void gradingTheSignedMembersOfAPastLesson() {
        JsonObject lesson = newLesson("钢琴课", 3, "精品课");
        JsonObject lan = newBaby("小兰", 2);
        JsonObject zhu = newBaby("小竹", 1);
        LocalDate yesterday = TODAY.minusDays(1);
        JsonObject lanBooking = book(lesson, lan, yesterday, 1);
        JsonObject zhuBooking = book(lesson, zhu, yesterday, 1);

        CourseArrangeDateActivity dates = arrangedDates(lesson);
        show(dates, yesterday).performClick();
        CourseWaitOrDoneDetailActivity done = next(dates, CourseWaitOrDoneDetailActivity.class);
        RecyclerView list = done.findViewById(R.id.rv_user_sign_list);
        // The list loads asynchronously; it is ready once both bookings are in the adapter.
        waitUntil("the signed members", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("上课时间：" + yesterday + " 10:00-11:00", text(done, R.id.tv_course_time));
        assertEquals("2", text(done, R.id.tv_have_sign));
        assertEquals("0", text(done, R.id.tv_have_exam));
        assertEquals("2", text(done, R.id.tv_wait_exam));

        // tv_confirm marks a pass; the score "95" is stored as text.
        grade(done, lanBooking, "95", R.id.tv_confirm);
        waitUntil("the grade", () -> "1".equals(text(done, R.id.tv_have_exam)));
        assertEquals(2, Store.getInt(lanBooking, "status"));
        assertEquals("95", Store.getString(lanBooking, "grade"));
        waitUntil("the graded row", () -> shows(done, "合格"));

        // tv_cancel marks a fail; after both grades the waiting count reaches 0.
        grade(done, zhuBooking, "40", R.id.tv_cancel);
        waitUntil("the grade", () -> "2".equals(text(done, R.id.tv_have_exam)));
        assertEquals(3, Store.getInt(zhuBooking, "status"));
        assertEquals("40", Store.getString(zhuBooking, "grade"));
        assertEquals("0", text(done, R.id.tv_wait_exam));
        waitUntil("the failed row", () -> shows(done, "不合格"));
    }

    @Test
    public void aGradeNeedsAScoreAndASignedMember() {
        JsonObject lesson = newLesson("书法课", 3, "精品课");
        LocalDate yesterday = TODAY.minusDays(1);
        book(lesson, newBaby("小松", 1), yesterday, 1);
        JsonObject absent = book(lesson, newBaby("小柏", 2), yesterday, 0);
        CourseArrangeDateActivity dates = arrangedDates(lesson);
        show(dates, yesterday).performClick();
        CourseWaitOrDoneDetailActivity done = next(dates, CourseWaitOrDoneDetailActivity.class);
        RecyclerView list = done.findViewById(R.id.rv_user_sign_list);
        waitUntil("the members", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(shows(done, "未签到"));

        grade(done, absent, "", R.id.tv_confirm);
        assertEquals("请先填写成绩！", toast());
        // The grade input is still present, so the dialog did not close.
        assertNotNull(done.findViewById(R.id.edt_input_grade));

        type(done, R.id.edt_input_grade, "80");
        click(done, R.id.tv_confirm);
        waitUntil("the refusal", () -> "该学员未签到，无法考评".equals(toast()));
        assertEquals(0, Store.getInt(absent, "status"));
        // The refused grade leaves the status at 0 and the grade empty.
        assertEquals("", Store.getString(absent, "grade"));
    }

    // ---- input the tests make ----

    /** A course with one class that meets every day 10:00-11:00; its id names it. */
    private JsonObject newLesson(String name, int type, String typeText) {
        // The lesson's id is taken before insert, so the names and the class id can include it.
        int id = store().nextId("lessons");
        JsonArray weekdays = new JsonArray();
        // Weekdays 1 to 7 make the class meet every day, so today, yesterday and next month's
        // first day all have a lesson.
        for (int day = 1; day <= 7; day++) {
            weekdays.add(day);
        }
        JsonObject lessonClass = new JsonObject();
        // The class id is 800000 plus the lesson id; lesson 5 gets class 800005.
        lessonClass.addProperty("id", 800000 + id);
        // Both the class and the lesson names carry the id; the tests match the class by
        // name(lesson) + "班".
        lessonClass.addProperty("class_name", name + id + "班");
        lessonClass.add("weekdays", weekdays);
        lessonClass.addProperty("start_time", "10:00");
        lessonClass.addProperty("end_time", "11:00");
        lessonClass.addProperty("teacher", "王老师");
        lessonClass.addProperty("max_num", 10);
        JsonArray classes = new JsonArray();
        classes.add(lessonClass);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", id);
        lesson.addProperty("name", name + id);
        lesson.addProperty("type", type);
        lesson.addProperty("type_text", typeText);
        lesson.addProperty("valid_day", 60);
        lesson.addProperty("level_limit", "3-6岁");
        lesson.addProperty("content", "<p>" + name + id + "的说明</p>");
        lesson.add("classes", classes);
        // The lesson is written with its classes nested inside it, which is where classId() reads
        // the first class.
        return store().insert("lessons", lesson);
    }

    /** A member with one baby; the baby row is returned. */
    private JsonObject newBaby(String name, int sex) {
        JsonObject user = new JsonObject();
        // Inserted before its fields are set, because the mobile needs the id that insert assigns;
        // the fields are added later to this same object.
        store().insert("users", user);
        user.addProperty("name", "家长");
        // "1808" followed by the id padded to seven digits; id 12 gives "18080000012".
        user.addProperty("mobile", String.format("1808%07d", id(user)));
        JsonObject baby = new JsonObject();
        store().insert("babies", baby);
        baby.addProperty("user_id", id(user));
        baby.addProperty("name", name + id(baby));
        baby.addProperty("sex", sex);
        // Every baby is 5, which the sign-in popup shows as "5岁".
        baby.addProperty("age", 5);
        baby.addProperty("header", "");
        return baby;
    }

    /** A booking of the baby into the lesson's class on a day, as the member's own app makes it. */
    private JsonObject book(JsonObject lesson, JsonObject baby, LocalDate day, int status) {
        JsonObject joiner = new JsonObject();
        store().insert("joiners", joiner);
        // The booking number is what the scanned code carries; the joiner id plus nanoTime keeps
        // it unique.
        joiner.addProperty("book_no", "8" + id(joiner) + "-" + System.nanoTime());
        joiner.addProperty("class_id", classId(lesson));
        joiner.addProperty("user_id", Store.getInt(baby, "user_id"));
        joiner.addProperty("baby_id", id(baby));
        // Booked at the class's 10:00 start, which the lists show as the booking time.
        joiner.addProperty("book_time", day + " 10:00");
        joiner.addProperty("status", status);
        joiner.addProperty("grade", "");
        // Signed or graded bookings (status not 0) get a sign time of 10:00 that day; unsigned
        // ones get an empty one.
        joiner.addProperty("sign_time", status == 0 ? "" : day + " 10:00:00");
        return joiner;
    }

    /** When a class meeting every day at 10:00 next starts. */
    private static String nextLesson() {
        // isBefore is strict: at 09:30 the next start is today, at 10:00 exactly it is already
        // tomorrow.
        return (LocalTime.now().isBefore(LocalTime.of(10, 0)) ? TODAY : TODAY.plusDays(1)) + " 10:00";
    }

    private static int id(JsonObject row) {
        return Store.getInt(row, "id");
    }

    private static String name(JsonObject lesson) {
        return Store.getString(lesson, "name");
    }

    private static int classId(JsonObject lesson) {
        // Every lesson from newLesson has exactly one class, so the first one is its class.
        return id(lesson.getAsJsonArray("classes").get(0).getAsJsonObject());
    }

    private String mobile(JsonObject baby) {
        // Reads the mobile from the baby's parent user row.
        return Store.getString(store().find("users", Store.getInt(baby, "user_id")), "mobile");
    }

    // ---- moving through the screens ----

    /** Opens the course tab and waits until the list holds the lesson. */
    private RecyclerView courseTab(MainActivity main, JsonObject lesson) {
        // Waits for the lesson itself, not just any row, because earlier tests may have filled the
        // list with their own lessons.
        click(main, R.id.rb_course_manager);
        RecyclerView list = main.findViewById(R.id.rv_course_manager);
        waitUntil("the course list", () -> position(list, lesson) >= 0);
        return list;
    }

    /** The list position of the course or booking row with this id, -1 when absent. */
    @SuppressWarnings("unchecked")
    private static int position(RecyclerView list, JsonObject row) {
        // The course tab holds FirstCourseListEntity items and the sign-in and grade lists hold
        // JoinerBean items; ids are compared against the store row's id.
        BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            // Any other item type would fail this cast.
            int itemId = item instanceof FirstCourseListEntity ? ((FirstCourseListEntity) item).getId()
                    : ((CourseSignDetailEntity.JoinerBean) item).getId();
            if (itemId == id(row)) {
                return i;
            }
        }
        return -1;
    }

    /** The shown row of the item with this id, scrolled into view. */
    private static View row(RecyclerView list, JsonObject item) {
        int position = position(list, item);
        // Scrolling alone does not create the row; measuring and laying out at the list's current
        // size makes the list bind the view holder.
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The holder is null when the row is still not laid out, and the assertion names the
        // position.
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** From login, the course tab's class row of the lesson opens its arranged dates. */
    private CourseArrangeDateActivity arrangedDates(JsonObject lesson) {
        MainActivity main = login();
        View row = row(courseTab(main, lesson), lesson);
        ((RecyclerView) row.findViewById(R.id.rv_course_small)).getChildAt(0).performClick();
        CourseArrangeDateActivity dates = next(main, CourseArrangeDateActivity.class);
        waitUntil("the arranged dates", () -> cell(dates, TODAY) != null);
        return dates;
    }

    /** The sign-in list of the lesson's class on a day, opened from the calendar. */
    private CourseSignDetailActivity signList(JsonObject lesson, LocalDate day) {
        CourseArrangeDateActivity dates = arrangedDates(lesson);
        show(dates, day).performClick();
        CourseSignDetailActivity sign = next(dates, CourseSignDetailActivity.class);
        // The header ends in "班" once the answer has filled in the class name.
        waitUntil("the sign-in list", () -> text(sign, R.id.tv_course_name).endsWith("班"));
        return sign;
    }

    private static String dayText(LocalDate day, String state) {
        // Day 5 gives "5\n" followed by the state; cell() matches on this prefix.
        return day.getDayOfMonth() + "\n" + state;
    }

    /** Turns the calendar to the day's month and returns the day's cell once its state is shown. */
    private static TextView show(CourseArrangeDateActivity dates, LocalDate day) {
        YearMonth month = YearMonth.from(day);
        // Moves one month forward or back, depending on direction, until the label shows the
        // wanted month.
        while (!YearMonth.parse(text(dates, R.id.tv_date)).equals(month)) {
            click(dates, YearMonth.parse(text(dates, R.id.tv_date)).isBefore(month)
                    ? R.id.iv_next_month : R.id.iv_last_month);
            // One month's answer at a time: the screen draws any answer on the month it shows.
            waitUntil("the month's lessons", () -> cell(dates, YearMonth.parse(text(dates, R.id.tv_date)).atDay(1)) != null);
        }
        waitUntil("the day " + day, () -> cell(dates, day) != null);
        return cell(dates, day);
    }

    /** The calendar cell that shows a lesson state for the day of the month, or null. */
    private static TextView cell(CourseArrangeDateActivity dates, LocalDate day) {
        ViewGroup calendar = dates.findViewById(R.id.calendarView);
        // Returns null while the calendar shows another month, even if a cell with the same day
        // number exists.
        if (!YearMonth.from(day).toString().equals(text(dates, R.id.tv_date))) {
            return null;
        }
        // The loop starts at child 1, so child 0 is never searched; every other child is a week
        // row of day cells.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                TextView cell = (TextView) week.getChildAt(c);
                // The newline in the prefix keeps day 1 from matching days 10 to 19.
                if (cell.getText().toString().startsWith(day.getDayOfMonth() + "\n")) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Taps the scan button and lets the scanner read the booking's sign-in code (an unknown number
     * when null): the code's text goes to the barcode view's result handler as its decoder hands a
     * decoded frame, and the scanner's answer goes back to the list.
     */
    private static void scanOnList(CourseSignDetailActivity sign, JsonObject booking) {
        click(sign, R.id.tv_right);
        // The request is peeked before next() takes the started scanner, so that returnTo can
        // deliver the scan result for it.
        Intent request = shadowOf(sign).peekNextStartedActivityForResult().intent;
        ScanActivity scan = next(sign, ScanActivity.class);
        // The scanner beeps on a result: the player gets a plain sound to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String no = booking == null ? "no-such-booking" : Store.getString(booking, "book_no");
        // The scanned text is a small JSON object with type "check_class" and the booking number.
        String text = "{\"type\":\"check_class\",\"no\":\"" + no + "\"}";
        BarcodeView barcodeView = ((DecoratedBarcodeView) scan.findViewById(R.id.dbv)).getBarcodeView();
        // Posting zxing's decode_succeeded message with the result acts as if the camera had
        // decoded this QR code.
        Message.obtain(resultHandler(barcodeView), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        // The scanner closes on its own after a result and reports RESULT_OK.
        waitUntil("the scanner to close", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        returnTo(sign, request, scan);
    }

    private static Handler resultHandler(BarcodeView barcodeView) {
        try {
            // resultHandler is a private field of BarcodeView, so reflection is needed to reach
            // it.
            Field field = BarcodeView.class.getDeclaredField("resultHandler");
            field.setAccessible(true);
            return (Handler) field.get(barcodeView);
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Taps a row of the grade list, types the score and taps 合格 (tv_confirm) or 不合格 (tv_cancel). */
    private static void grade(CourseWaitOrDoneDetailActivity done, JsonObject booking, String score, int button) {
        // The grade dialog appears only after idle(), so the score is typed into it afterwards.
        row(done.findViewById(R.id.rv_user_sign_list), booking).performClick();
        idle();
        type(done, R.id.edt_input_grade, score);
        click(done, button);
    }
}
