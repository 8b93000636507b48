// Stand-in for the app's backend server: car line-ups and arranging a car for them, adding, editing,
// stopping and starting cars, and the cars' use records.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Car line-up area (the car list itself is CarRoutes' carList). Tables and their row keys:
 * "lines" (a baby waiting for a car; OrderRoutes adds one per write-off of a business whose
 * "businesses" row has use_car 1, under the id of that write-off's check order, so admin/cancelLine
 * reaches both by one id): id, line_no, check_order_id, business_id, baby_id, user_id (0 walk-in),
 * mobile, card_id, use_times (rides), circle_num, standar (circle type name), status (0 waiting,
 * 1 car arranged, -1 cancelled), car_id, car_no, arrange_admin, start_time, end_time (start plus
 * the ride time: circle_num minutes, or hours for "小时", per ride; the car is in use until then),
 * cancel_reason, created_at, updated_at.
 * "car_uses" (one per arrangement, the car's use records): car_id, line_id, baby_id, user_id,
 * user_name, mobile, created_at. Arranging also sets car_id on the write-off's "check_logs" row.
 * "cars" rows: see CarRoutes; status 1 on, 0 off.
 */
public class CarLineRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/lines", req -> lines(store, req));
        server.route("work/shopCar", req -> {
            JsonArray cars = new JsonArray();
            for (JsonObject car : store.table("cars")) {
                if (Store.getInt(car, "status") == 1 && !inUse(store, Store.getInt(car, "id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.getInt(car, "id"));
                    item.addProperty("car_no", Store.getString(car, "car_no"));
                    cars.add(item);
                }
            }
            return ok(cars);
        });
        server.route("work/setCar", req -> setCar(store, req));
        server.route("work/updateCar", req -> updateCar(store, req));
        server.route("work/carEdition", req -> ok(Store.array(store.list("car_editions"))));
        server.route("work/adminOption", req -> {
            JsonArray staff = new JsonArray();
            for (JsonObject row : store.table("staff")) {
                if (Store.getInt(row, "status") == 1) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.getInt(row, "id"));
                    item.addProperty("name", Store.getString(row, "name"));
                    staff.add(item);
                }
            }
            return ok(staff);
        });
        server.route("work/saveCar", req -> saveCar(store, req));
        server.route("work/useRecord", req -> useRecord(store, req));
    }

    /** Whether a business's write-offs line up for a car (its row has use_car 1). */
    static boolean usesCar(Store store, int businessId) {
        return Store.getInt(store.find("businesses", businessId), "use_car") == 1;
    }

    /** Adds the line-up of a check order (same id) for the card's rides. */
    static void addLine(Store store, JsonObject checkOrder, JsonObject card) {
        int waitingToday = 0;
        for (JsonObject line : store.table("lines")) {
            if (LocalDate.now().equals(Store.dateOf(line, "created_at"))) {
                waitingToday++;
            }
        }
        JsonObject circle = store.find("circle_types", Store.getInt(card, "circle_type"));
        JsonObject line = new JsonObject();
        line.addProperty("id", Store.getInt(checkOrder, "id"));
        line.addProperty("line_no", String.format("%03d", waitingToday + 1));
        line.addProperty("check_order_id", Store.getInt(checkOrder, "id"));
        line.addProperty("business_id", Store.getInt(checkOrder, "business_id"));
        line.addProperty("baby_id", Store.getInt(checkOrder, "baby_id"));
        line.addProperty("user_id", Store.getInt(checkOrder, "user_id"));
        line.addProperty("mobile", Store.getString(checkOrder, "mobile"));
        line.addProperty("card_id", Store.getInt(card, "id"));
        line.addProperty("use_times", Store.getInt(checkOrder, "check_num"));
        line.addProperty("circle_num", Store.getInt(card, "circle_num"));
        line.addProperty("standar", circle == null ? "" : Store.getString(circle, "name"));
        line.addProperty("status", 0);
        line.addProperty("car_no", "");
        line.addProperty("arrange_admin", "");
        line.addProperty("start_time", "");
        store.insert("lines", line);
    }

    /** Whether an arranged ride on this car has not ended yet. */
    static boolean inUse(Store store, int carId) {
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject line : store.where("lines", "car_id", carId)) {
            String end = Store.getString(line, "end_time");
            if (Store.getInt(line, "status") == 1 && end != null && end.compareTo(now) > 0) {
                return true;
            }
        }
        return false;
    }

    static String sexText(String sex) {
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex == null ? "" : sex;
    }

    /** CarArrangeListEntity: a line with its baby, parent's mobile and arrangement. */
    private static JsonObject lineView(Store store, JsonObject line) {
        JsonObject view = new JsonObject();
        view.addProperty("id", Store.getInt(line, "id"));
        view.addProperty("line_no", Store.getString(line, "line_no"));
        JsonObject baby = store.find("babies", Store.getInt(line, "baby_id"));
        JsonObject babyView = new JsonObject();
        babyView.addProperty("name", baby == null ? "" : Store.getString(baby, "name"));
        babyView.addProperty("age", Store.getInt(baby, "age"));
        babyView.addProperty("sex_text", sexText(Store.getString(baby, "sex")));
        view.add("baby", babyView);
        String mobile = Store.getString(line, "mobile");
        if (mobile != null && !mobile.isEmpty()) {
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            view.add("user", user);
        }
        view.addProperty("use_times", Store.getInt(line, "use_times"));
        view.addProperty("circle_num", Store.getInt(line, "circle_num"));
        view.addProperty("standar", Store.getString(line, "standar"));
        // No endpoint records lap times, so there is no best grade to show.
        view.addProperty("best_grade", "");
        view.addProperty("best_circle", 0);
        view.addProperty("car_no", Store.getString(line, "car_no"));
        view.addProperty("arrange_admin", Store.getString(line, "arrange_admin"));
        view.addProperty("start_time", Store.getString(line, "start_time"));
        return view;
    }

    /** type 1: the waiting lines, first come first; type 2: the arranged ones, latest first, of "date" when sent. */
    private static JsonObject lines(Store store, Req req) {
        int type = req.intOf("type", 1);
        String date = req.str("date", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : store.table("lines")) {
            int status = Store.getInt(line, "status");
            if (type == 1 && status == 0) {
                rows.add(line);
            } else if (type == 2 && status == 1) {
                String start = Store.getString(line, "start_time");
                if (date.isEmpty() || (start != null && start.startsWith(date))) {
                    rows.add(line);
                }
            }
        }
        if (type == 2) {
            Collections.reverse(rows);
        }
        JsonArray list = new JsonArray();
        for (JsonObject line : rows) {
            list.add(lineView(store, line));
        }
        return ok(list);
    }

    /** Gives a waiting line a free car: the line is arranged, its check order done, a use record written. */
    private static JsonObject setCar(Store store, Req req) {
        JsonObject line = store.find("lines", req.intOf("line_id", 0));
        if (line == null) {
            return fail(500, "排队记录不存在");
        }
        if (Store.getInt(line, "status") != 0) {
            return fail(500, "该排队已安排车辆或已取消");
        }
        JsonObject car = store.find("cars", req.intOf("car_id", 0));
        if (car == null) {
            return fail(500, "车辆不存在");
        }
        int carId = Store.getInt(car, "id");
        if (Store.getInt(car, "status") != 1) {
            return fail(500, "该车辆已禁用");
        }
        if (inUse(store, carId)) {
            return fail(500, "该车辆正在使用中");
        }
        JsonObject staff = req.staff();
        String admin = staff == null ? "" : Store.getString(staff, "name");
        LocalDateTime start = LocalDateTime.now();
        int minutes = Store.getInt(line, "circle_num") * Math.max(1, Store.getInt(line, "use_times"));
        if ("小时".equals(Store.getString(line, "standar"))) {
            minutes *= 60;
        }
        line.addProperty("status", 1);
        line.addProperty("car_id", carId);
        line.addProperty("car_no", Store.getString(car, "car_no"));
        line.addProperty("arrange_admin", admin);
        line.addProperty("start_time", start.format(TIME));
        line.addProperty("end_time", start.plusMinutes(Math.max(1, minutes)).format(TIME));
        line.addProperty("updated_at", Store.now());
        JsonObject checkOrder = store.find("check_orders", Store.getInt(line, "check_order_id"));
        if (checkOrder != null) {
            checkOrder.addProperty("status", 1);
            checkOrder.addProperty("updated_at", Store.now());
        }
        for (JsonObject log : store.where("check_logs", "check_order_id", Store.getInt(line, "check_order_id"))) {
            log.addProperty("car_id", carId);
        }
        JsonObject user = store.find("users", Store.getInt(line, "user_id"));
        JsonObject use = new JsonObject();
        use.addProperty("car_id", carId);
        use.addProperty("line_id", Store.getInt(line, "id"));
        use.addProperty("baby_id", Store.getInt(line, "baby_id"));
        use.addProperty("user_id", Store.getInt(line, "user_id"));
        use.addProperty("user_name", user == null ? "散客" : Store.getString(user, "name"));
        use.addProperty("mobile", Store.getString(line, "mobile"));
        store.insert("car_uses", use);
        return ok("排车成功", null);
    }

    /** Stops (status 0) or starts (status 1) a car. */
    private static JsonObject updateCar(Store store, Req req) {
        JsonObject car = store.find("cars", req.intOf("car_id", 0));
        if (car == null) {
            return fail(500, "车辆不存在");
        }
        int status = req.intOf("status", -1);
        if (status != 0 && status != 1) {
            return fail(500, "车辆状态错误");
        }
        car.addProperty("status", status);
        car.addProperty("updated_at", Store.now());
        return ok(status == 1 ? "车辆已启用" : "车辆已禁用", null);
    }

    /** Adds a car, or edits the one car_id names; car numbers are unique. */
    private static JsonObject saveCar(Store store, Req req) {
        String carNo = req.str("car_no", "").trim();
        String license = req.str("car_license", "").trim();
        if (carNo.isEmpty()) {
            return fail(500, "请输入车号");
        }
        if (license.isEmpty()) {
            return fail(500, "请输入车辆编号");
        }
        int carId = req.intOf("car_id", 0);
        JsonObject car = null;
        if (carId > 0) {
            car = store.find("cars", carId);
            if (car == null) {
                return fail(500, "车辆不存在");
            }
        }
        for (JsonObject other : store.where("cars", "car_no", carNo)) {
            if (Store.getInt(other, "id") != carId) {
                return fail(500, "该车号已存在");
            }
        }
        boolean adding = car == null;
        if (adding) {
            car = new JsonObject();
            car.addProperty("id", store.nextId("cars"));
        }
        car.addProperty("car_no", carNo);
        car.addProperty("car_license", license);
        for (String key : new String[]{"car_model", "edition", "car_color", "bearing", "use_age", "manager", "device_id"}) {
            car.addProperty(key, req.str(key, ""));
        }
        car.addProperty("status", req.intOf("status", 1) == 0 ? 0 : 1);
        car.addProperty("updated_at", Store.now());
        if (adding) {
            store.insert("cars", car);
        }
        return ok(adding ? "添加成功" : "修改成功", null);
    }

    /** CarUseRecordEntity: one page of a car's use records, latest first, within time_arr[] (start, end dates) when sent. */
    private static JsonObject useRecord(Store store, Req req) {
        int carId = req.intOf("car_id", 0);
        if (store.find("cars", carId) == null) {
            return fail(500, "车辆不存在");
        }
        List<String> range = req.list("time_arr");
        LocalDate from = range.size() > 0 ? parseDate(range.get(0)) : null;
        LocalDate to = range.size() > 1 ? parseDate(range.get(1)) : null;
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> uses = store.where("car_uses", "car_id", carId);
        for (int i = uses.size() - 1; i >= 0; i--) {
            JsonObject use = uses.get(i);
            LocalDate day = Store.dateOf(use, "created_at");
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) {
                continue;
            }
            JsonObject baby = store.find("babies", Store.getInt(use, "baby_id"));
            JsonObject babyView = new JsonObject();
            babyView.addProperty("header", baby == null ? "" : Store.getString(baby, "header"));
            babyView.addProperty("name", baby == null ? "" : Store.getString(baby, "name"));
            babyView.addProperty("sex", sexText(Store.getString(baby, "sex")));
            babyView.addProperty("age", Store.getInt(baby, "age"));
            JsonObject row = new JsonObject();
            row.add("baby", babyView);
            row.addProperty("user_name", Store.getString(use, "user_name"));
            row.addProperty("mobile", Store.getString(use, "mobile"));
            row.addProperty("created_at", Store.getString(use, "created_at"));
            rows.add(row);
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    private static LocalDate parseDate(String text) {
        try {
            return text == null || text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
