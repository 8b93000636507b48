// Stand-in for the app's backend server: the course tab (courses, arranged dates, sign-in, grades).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Course area. Table "lessons" rows (seeded, the server owns them): id, name, type (1, 2, 3),
 * type_text, cover, price, valid_day, level_limit, content (rich text), classes: [{id, class_name,
 * weekdays (1 Monday .. 7 Sunday), start_time "HH:mm", end_time, teacher, max_num}].
 * Table "joiners" rows, one per baby booked into one lesson of a class (members book in their own
 * app, so no endpoint here creates them): id, book_no (the text of the member's sign-in code
 * {"type":"check_class","no":book_no}), class_id, user_id, baby_id, book_time "yyyy-MM-dd HH:mm"
 * (the lesson booked), status (0 not signed, 1 signed, 2 passed, 3 failed), grade, sign_time.
 * A lesson day's state: 待上课 (later), 进行中 (today: sign-in is open), 待考评 (past with signed
 * joiners not graded yet), 已结束 (past, all graded).
 */
public class CourseRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/lessonList", req -> lessonList(store, req));
        server.route("work/lessonInfo", req -> lessonInfo(store, req));
        server.route("work/classInfo", req -> classInfo(store, req));
        server.route("work/joiner", req -> joiner(store, req));
        server.route("work/joinerInfo", req -> joinerInfo(store, req));
        server.route("work/joinerSign", req -> joinerSign(store, req));
        server.route("work/saveGrade", req -> saveGrade(store, req));
    }

    /** List of FirstCourseListEntity; "type" filters by lesson type, empty means all. */
    private static JsonObject lessonList(Store store, Req req) {
        String type = req.str("type", "");
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : store.table("lessons")) {
            if (type.isEmpty() || type.equals(Store.getString(lesson, "type"))) {
                lessons.add(lessonView(store, lesson));
            }
        }
        JsonElement page = BackendServer.page(lessons, req.intOf("page", 1), req.intOf("limit", 100)).get("data");
        return ok(page);
    }

    /** A lesson with class_num and, per class, join_num (babies booked) and next_time. */
    static JsonObject lessonView(Store store, JsonObject lesson) {
        JsonObject view = lesson.deepCopy();
        JsonArray classes = view.has("classes") ? view.getAsJsonArray("classes") : new JsonArray();
        for (JsonElement item : classes) {
            JsonObject lessonClass = item.getAsJsonObject();
            Set<Integer> babies = new HashSet<>();
            for (JsonObject joiner : store.where("joiners", "class_id", Store.getInt(lessonClass, "id"))) {
                babies.add(Store.getInt(joiner, "baby_id"));
            }
            lessonClass.addProperty("join_num", babies.size());
            lessonClass.addProperty("next_time", nextTime(lessonClass));
        }
        view.add("classes", classes);
        view.addProperty("class_num", classes.size());
        return view;
    }

    /** The next start of a class from its weekdays and start_time, as "yyyy-MM-dd HH:mm". */
    static String nextTime(JsonObject lessonClass) {
        LocalTime start = LocalTime.parse(Store.getString(lessonClass, "start_time") == null
                ? "00:00" : Store.getString(lessonClass, "start_time"));
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < 8; i++) {
            LocalDate day = now.toLocalDate().plusDays(i);
            LocalDateTime at = day.atTime(start);
            if (at.isAfter(now) && hasWeekday(lessonClass, day.getDayOfWeek().getValue())) {
                return String.format("%s %s", day, start);
            }
        }
        return "";
    }

    static boolean hasWeekday(JsonObject lessonClass, int weekday) {
        if (!lessonClass.has("weekdays")) {
            return false;
        }
        for (JsonElement day : lessonClass.getAsJsonArray("weekdays")) {
            if (day.getAsInt() == weekday) {
                return true;
            }
        }
        return false;
    }

    /** The class with this id and, under "lesson", the lesson it belongs to; null when unknown. */
    static JsonObject findClass(Store store, int classId) {
        for (JsonObject lesson : store.table("lessons")) {
            JsonArray classes = lesson.has("classes") ? lesson.getAsJsonArray("classes") : new JsonArray();
            for (JsonElement item : classes) {
                if (Store.getInt(item.getAsJsonObject(), "id") == classId) {
                    JsonObject found = item.getAsJsonObject().deepCopy();
                    found.add("lesson", lesson);
                    return found;
                }
            }
        }
        return null;
    }

    /** Minutes from start_time to end_time. */
    private static int duration(JsonObject lessonClass) {
        try {
            return (int) Duration.between(LocalTime.parse(Store.getString(lessonClass, "start_time")),
                    LocalTime.parse(Store.getString(lessonClass, "end_time"))).toMinutes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject teacher(JsonObject lessonClass) {
        JsonObject teacher = new JsonObject();
        String name = Store.getString(lessonClass, "teacher");
        teacher.addProperty("name", name == null ? "" : name);
        return teacher;
    }

    /** The joiners booked into a class on a day. */
    private static List<JsonObject> joinersOn(Store store, int classId, LocalDate day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject joiner : store.where("joiners", "class_id", classId)) {
            if (day.equals(Store.dateOf(joiner, "book_time"))) {
                rows.add(joiner);
            }
        }
        return rows;
    }

    /** The state text of a class's lesson day. */
    private static String state(Store store, int classId, LocalDate day) {
        LocalDate today = LocalDate.now();
        if (day.isAfter(today)) {
            return "待上课";
        }
        if (day.equals(today)) {
            return "进行中";
        }
        for (JsonObject joiner : joinersOn(store, classId, day)) {
            if (Store.getInt(joiner, "status") == 1) {
                return "待考评";
            }
        }
        return "已结束";
    }

    /** CourseDetailEntity: the lesson and its classes (section_arr). */
    private static JsonObject lessonInfo(Store store, Req req) {
        JsonObject lesson = store.find("lessons", req.intOf("lesson_id", 0));
        if (lesson == null) {
            return fail(500, "课程不存在");
        }
        JsonArray sections = new JsonArray();
        JsonArray classes = lesson.has("classes") ? lesson.getAsJsonArray("classes") : new JsonArray();
        for (JsonElement item : classes) {
            JsonObject lessonClass = item.getAsJsonObject();
            JsonObject section = new JsonObject();
            section.addProperty("id", Store.getInt(lessonClass, "id"));
            section.addProperty("class_name", Store.getString(lessonClass, "class_name"));
            section.addProperty("duration", duration(lessonClass));
            section.add("teacher", teacher(lessonClass));
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.getInt(lesson, "id"));
        data.addProperty("name", Store.getString(lesson, "name"));
        data.addProperty("type_text", Store.getString(lesson, "type_text"));
        data.addProperty("valid_day", Store.getInt(lesson, "valid_day"));
        data.addProperty("user_level_text", Store.getString(lesson, "level_limit"));
        data.addProperty("content", Store.getString(lesson, "content"));
        data.add("section_arr", sections);
        return ok(data);
    }

    /** CourseArrangeDetailEntity: a class and its lesson days in the month of "date" (yyyy-MM-dd). */
    private static JsonObject classInfo(Store store, Req req) {
        JsonObject lessonClass = findClass(store, req.intOf("class_id", 0));
        if (lessonClass == null) {
            return fail(500, "班级不存在");
        }
        LocalDate month;
        try {
            month = LocalDate.parse(req.str("date", "")).withDayOfMonth(1);
        } catch (RuntimeException e) {
            return fail(500, "日期格式错误");
        }
        int classId = Store.getInt(lessonClass, "id");
        JsonArray plan = new JsonArray();
        for (LocalDate day = month; day.getMonth() == month.getMonth(); day = day.plusDays(1)) {
            if (hasWeekday(lessonClass, day.getDayOfWeek().getValue())) {
                JsonObject item = new JsonObject();
                item.addProperty("date", day.toString());
                item.addProperty("state", state(store, classId, day));
                plan.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_name", Store.getString(lessonClass, "class_name"));
        data.addProperty("duration", duration(lessonClass));
        data.add("teacher", teacher(lessonClass));
        data.add("plan", plan);
        return ok(data);
    }

    /**
     * CourseSignDetailEntity: the joiners of a class on a day ("date" starts with yyyy-MM-dd) with
     * the counts; "sort" asc / desc orders them by status, empty keeps booking order.
     */
    private static JsonObject joiner(Store store, Req req) {
        JsonObject lessonClass = findClass(store, req.intOf("class_id", 0));
        if (lessonClass == null) {
            return fail(500, "班级不存在");
        }
        String date = req.str("date", "");
        LocalDate day;
        try {
            day = LocalDate.parse(date.length() >= 10 ? date.substring(0, 10) : date);
        } catch (RuntimeException e) {
            return fail(500, "日期格式错误");
        }
        List<JsonObject> rows = joinersOn(store, Store.getInt(lessonClass, "id"), day);
        String sort = req.str("sort", "");
        if ("asc".equals(sort)) {
            rows.sort(Comparator.comparingInt(row -> Store.getInt(row, "status")));
        } else if ("desc".equals(sort)) {
            rows.sort(Comparator.comparingInt((JsonObject row) -> Store.getInt(row, "status")).reversed());
        }
        int signed = 0;
        int graded = 0;
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            int status = Store.getInt(row, "status");
            if (status >= 1) {
                signed++;
            }
            if (status >= 2) {
                graded++;
            }
            JsonObject baby = store.find("babies", Store.getInt(row, "baby_id"));
            JsonObject user = store.find("users", Store.getInt(row, "user_id"));
            JsonObject babyItem = new JsonObject();
            babyItem.addProperty("name", baby == null ? "" : Store.getString(baby, "name"));
            babyItem.addProperty("sex", baby == null ? 0 : Store.getInt(baby, "sex"));
            JsonObject userItem = new JsonObject();
            userItem.addProperty("mobile", user == null ? "" : Store.getString(user, "mobile"));
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.getInt(row, "id"));
            item.addProperty("status", status);
            item.addProperty("grade", Store.getString(row, "grade") == null ? "" : Store.getString(row, "grade"));
            item.add("baby", babyItem);
            item.add("user", userItem);
            list.add(item);
        }
        JsonObject count = new JsonObject();
        count.addProperty("limit", Store.getInt(lessonClass, "max_num"));
        count.addProperty("joinNum", rows.size());
        count.addProperty("signNum", signed);
        count.addProperty("notSign", rows.size() - signed);
        count.addProperty("checkNum", signed);
        count.addProperty("hasCheck", graded);
        count.addProperty("waitCheck", signed - graded);
        JsonObject data = new JsonObject();
        data.addProperty("class_name", Store.getString(lessonClass, "class_name"));
        data.addProperty("times", day + " " + Store.getString(lessonClass, "start_time") + "-"
                + Store.getString(lessonClass, "end_time"));
        data.add("count", count);
        data.add("joiner", list);
        return ok(data);
    }

    /** ScanSignEntity: the booking whose book_no is the scanned code's number. */
    private static JsonObject joinerInfo(Store store, Req req) {
        String bookNo = req.str("book_no", "");
        List<JsonObject> rows = bookNo.isEmpty() ? new ArrayList<>() : store.where("joiners", "book_no", bookNo);
        if (rows.isEmpty()) {
            return fail(500, "未找到报名信息");
        }
        JsonObject row = rows.get(0);
        JsonObject baby = store.find("babies", Store.getInt(row, "baby_id"));
        JsonObject user = store.find("users", Store.getInt(row, "user_id"));
        JsonObject level = new JsonObject();
        JsonObject babyItem = new JsonObject();
        if (baby != null) {
            JsonObject babyView = MemberRoutes.babyView(store, baby);
            babyItem.addProperty("header", Store.getString(baby, "header"));
            babyItem.addProperty("name", Store.getString(baby, "name"));
            babyItem.addProperty("sex", Store.getInt(baby, "sex"));
            babyItem.addProperty("age", String.valueOf(Store.getInt(baby, "age")));
            level.addProperty("level_name", Store.getString(babyView, "user_level"));
        } else {
            level.addProperty("level_name", "");
        }
        babyItem.add("level", level);
        JsonObject userItem = new JsonObject();
        userItem.addProperty("name", user == null ? "" : Store.getString(user, "name"));
        userItem.addProperty("mobile", user == null ? "" : Store.getString(user, "mobile"));
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.getInt(row, "id"));
        data.addProperty("classes_id", Store.getInt(row, "class_id"));
        data.addProperty("book_time", Store.getString(row, "book_time"));
        data.add("baby", babyItem);
        data.add("user", userItem);
        return ok(data);
    }

    /** Signs a booking in; only on the day of its lesson and only once. */
    private static JsonObject joinerSign(Store store, Req req) {
        JsonObject row = store.find("joiners", req.intOf("joiner_id", 0));
        if (row == null) {
            return fail(500, "报名信息不存在");
        }
        if (Store.getInt(row, "status") != 0) {
            return fail(500, "该学员已签到");
        }
        if (!LocalDate.now().equals(Store.dateOf(row, "book_time"))) {
            return fail(500, "不在上课日期，无法签到");
        }
        row.addProperty("status", 1);
        row.addProperty("sign_time", Store.now());
        return ok("签到成功", null);
    }

    /** Grades a signed-in booking: is_pass 1 passed (status 2), 0 failed (status 3), with "grade". */
    private static JsonObject saveGrade(Store store, Req req) {
        JsonObject row = store.find("joiners", req.intOf("joiner_id", 0));
        if (row == null) {
            return fail(500, "报名信息不存在");
        }
        String grade = req.str("grade", "");
        if (grade.isEmpty()) {
            return fail(500, "请先填写成绩");
        }
        if (Store.getInt(row, "status") == 0) {
            return fail(500, "该学员未签到，无法考评");
        }
        row.addProperty("grade", grade);
        row.addProperty("status", req.intOf("is_pass", 0) == 1 ? 2 : 3);
        return ok("考评成功", null);
    }
}
