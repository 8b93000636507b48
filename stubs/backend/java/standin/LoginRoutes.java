// Stand-in for the app's backend server: site config, login, SMS codes and passwords.
package standin;

import com.google.gson.JsonObject;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Login area. Table "staff" rows: id, account, password, name, mobile, avatar, role_id,
 * status (1 normal, 0 frozen), created_at.
 */
public class LoginRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/siteConfig", req -> ok(store.obj("config")));
        server.route("work/login", req -> login(store, req));
        server.route("work/sendMsg", req -> sendMsg(store, req));
        server.route("work/resetPassword", req -> resetPassword(store, req));
        server.route("work/changePsd", req -> changePsd(req));
    }

    /** The staff account whose account or mobile is this, or null. */
    static JsonObject staffByAccount(Store store, String account) {
        for (JsonObject staff : store.table("staff")) {
            if (account.equals(Store.getString(staff, "account")) || account.equals(Store.getString(staff, "mobile"))) {
                return staff;
            }
        }
        return null;
    }

    /** A staff account as the app sees it: no password, with its role and shop names. */
    static JsonObject staffView(Store store, JsonObject staff) {
        JsonObject view = staff.deepCopy();
        view.remove("password");
        view.addProperty("admin_id", Store.getInt(staff, "id"));
        JsonObject role = store.find("roles", Store.getInt(staff, "role_id"));
        view.addProperty("role_name", role == null ? "" : Store.getString(role, "name"));
        view.addProperty("shop_name", Store.getString(store.obj("shop"), "shop_name"));
        return view;
    }

    private static JsonObject login(Store store, Req req) {
        String account = req.str("account", "");
        String password = req.str("password", "");
        if (account.isEmpty() || password.isEmpty()) {
            return fail(500, "请输入账号和密码");
        }
        JsonObject staff = staffByAccount(store, account);
        if (staff == null || !password.equals(Store.getString(staff, "password"))) {
            return fail(500, "账号或密码错误");
        }
        if (Store.getInt(staff, "status") == 0) {
            return fail(500, "该账号已被冻结");
        }
        JsonObject data = staffView(store, staff);
        data.addProperty("token", store.newToken(Store.getInt(staff, "id")));
        return ok("登录成功", data);
    }

    private static JsonObject sendMsg(Store store, Req req) {
        String mobile = req.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(500, "手机号格式错误");
        }
        store.makeCode(mobile);
        return ok("验证码已发送", null);
    }

    private static JsonObject resetPassword(Store store, Req req) {
        String mobile = req.str("mobile", "");
        String password = req.str("password", "");
        if (!store.checkCode(mobile, req.str("phone_code", ""))) {
            return fail(500, "验证码错误");
        }
        if (password.length() < 6) {
            return fail(500, "密码不能少于6位");
        }
        if (!password.equals(req.str("re_password", ""))) {
            return fail(500, "两次输入的密码不一致");
        }
        JsonObject staff = staffByAccount(store, mobile);
        if (staff == null) {
            return fail(500, "该手机号未注册");
        }
        staff.addProperty("password", password);
        return ok("密码重置成功", null);
    }

    private static JsonObject changePsd(Req req) {
        JsonObject staff = req.staff();
        if (staff == null) {
            return fail(401, "请先登录");
        }
        String password = req.str("new_password", "");
        if (!req.str("old_password", "").equals(Store.getString(staff, "password"))) {
            return fail(500, "原密码错误");
        }
        if (password.length() < 6) {
            return fail(500, "密码不能少于6位");
        }
        if (!password.equals(req.str("re_password", ""))) {
            return fail(500, "两次输入的密码不一致");
        }
        staff.addProperty("password", password);
        return ok("修改成功", null);
    }
}
