// Stand-in for the app's backend server: staff accounts (list, freeze, reset password, add or
// edit, roles).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Staff accounts area, on the tables "staff" (see LoginRoutes; status 1 normal, 0 frozen: a frozen
 * account can't log in) and "roles" (seeded: id, name). A new account without a password, and an
 * account whose password is reset, get {@link #DEFAULT_PASSWORD}.
 */
public class StaffRoutes {

    static final String DEFAULT_PASSWORD = "123456";

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/getSysUser", req -> getSysUser(store, req));
        server.route("work/adminStatus", req -> adminStatus(store, req));
        server.route("work/initializePassword", req -> {
            JsonObject staff = store.find("staff", req.intOf("admin", 0));
            if (staff == null) {
                return fail(500, "账号不存在");
            }
            staff.addProperty("password", DEFAULT_PASSWORD);
            return ok("密码已重置为" + DEFAULT_PASSWORD, null);
        });
        server.route("work/roleOption", req -> {
            JsonArray roles = new JsonArray();
            for (JsonObject role : store.table("roles")) {
                roles.add(role.deepCopy());
            }
            return ok(roles);
        });
        server.route("work/saveAdmin", req -> saveAdmin(store, req));
    }

    /** SystemUserManagerListEntity: one page of accounts whose name, account or mobile holds the keywords. */
    private static JsonObject getSysUser(Store store, Req req) {
        String keywords = req.str("keywords", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject staff : store.table("staff")) {
            if (keywords.isEmpty() || String.valueOf(Store.getString(staff, "name")).contains(keywords)
                    || String.valueOf(Store.getString(staff, "account")).contains(keywords)
                    || String.valueOf(Store.getString(staff, "mobile")).contains(keywords)) {
                rows.add(LoginRoutes.staffView(store, staff));
            }
        }
        return ok(BackendServer.page(rows, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    /** Freezes (status 0) or unfreezes (status 1) an account; the caller can't freeze itself. */
    private static JsonObject adminStatus(Store store, Req req) {
        JsonObject staff = store.find("staff", req.intOf("admin_id", 0));
        if (staff == null) {
            return fail(500, "账号不存在");
        }
        int status = req.intOf("status", -1);
        if (status != 0 && status != 1) {
            return fail(500, "状态错误");
        }
        if (status == 0 && staff == req.staff()) {
            return fail(500, "不能冻结自己的账号");
        }
        staff.addProperty("status", status);
        return ok(status == 0 ? "账号已冻结" : "账号已解冻", null);
    }

    /**
     * Adds an account, or edits one: the one named by admin_id when sent, else the one that
     * already has this account name (the app's edit sends no id, no password and keeps the account
     * name; its add always sends the initial password, so an add of a taken name is refused). An
     * empty password keeps the old one on edit and gives the default on add.
     */
    private static JsonObject saveAdmin(Store store, Req req) {
        String name = req.str("name", "").trim();
        String mobile = req.str("mobile", "");
        String account = req.str("account", "").trim();
        String password = req.str("password", "");
        if (name.isEmpty()) {
            return fail(500, "请输入姓名");
        }
        if (account.isEmpty()) {
            return fail(500, "请输入账号");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail(500, "手机号格式错误");
        }
        if (!password.isEmpty() && password.length() < 6) {
            return fail(500, "密码不能少于6位");
        }
        if (store.find("roles", req.intOf("role_id", 0)) == null) {
            return fail(500, "请选择角色");
        }
        JsonObject staff;
        int adminId = req.intOf("admin_id", 0);
        if (adminId > 0) {
            staff = store.find("staff", adminId);
            if (staff == null) {
                return fail(500, "账号不存在");
            }
        } else {
            List<JsonObject> same = store.where("staff", "account", account);
            staff = same.isEmpty() ? null : same.get(0);
            if (staff != null && !password.isEmpty()) {
                return fail(500, "该账号已存在");
            }
        }
        for (JsonObject other : store.table("staff")) {
            if (other != staff && (account.equals(Store.getString(other, "account")) || account.equals(Store.getString(other, "mobile")))) {
                return fail(500, "该账号已存在");
            }
            if (other != staff && (mobile.equals(Store.getString(other, "mobile")) || mobile.equals(Store.getString(other, "account")))) {
                return fail(500, "该手机号已被使用");
            }
        }
        boolean adding = staff == null;
        if (adding) {
            staff = new JsonObject();
            staff.addProperty("id", store.nextId("staff"));
            staff.addProperty("status", 1);
            staff.addProperty("password", password.isEmpty() ? DEFAULT_PASSWORD : password);
            store.insert("staff", staff);
        } else if (!password.isEmpty()) {
            staff.addProperty("password", password);
        }
        staff.addProperty("account", account);
        staff.addProperty("name", name);
        staff.addProperty("mobile", mobile);
        staff.addProperty("avatar", req.str("avatar", Store.getString(staff, "avatar") == null ? "" : Store.getString(staff, "avatar")));
        staff.addProperty("role_id", req.intOf("role_id", 0));
        return ok(adding ? "添加成功" : "修改成功", null);
    }
}
