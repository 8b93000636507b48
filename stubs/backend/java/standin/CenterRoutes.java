// Stand-in for the app's backend server: the manager centre (my info, messages, profile, goods
// write-off).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Manager centre area. Table "messages" rows: id, type, title, content, is_read (0/1),
 * created_at. myInfo counts the rows of "orders" (paid-order list) and "check_orders"
 * (write-off order list).
 * Goods write-off works on the table "user_goods" (see GoodsRoutes: status 0 waiting, 1 written
 * off); the client's code is {"type":..., "no": the row's id}. A write-off sets status 1,
 * check_time and admin_id (who wrote it off).
 */
public class CenterRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/myInfo", req -> myInfo(store, req));
        server.route("work/messageNum", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("not_read", unreadCount(store));
            return ok(data);
        });
        server.route("work/message", req -> message(store, req));
        server.route("work/readMessage", req -> {
            JsonObject message = store.find("messages", req.intOf("msg_id", 0));
            if (message == null) {
                return fail(500, "消息不存在");
            }
            message.addProperty("is_read", 1);
            return ok("已读", null);
        });
        server.route("work/updateAdmin", req -> updateAdmin(req));
        server.route("work/changePhone", req -> changePhone(store, req));
        server.route("work/userGoodInfo", req -> userGoodInfo(store, req));
        server.route("work/checkGoods", req -> checkGoods(store, req));
    }

    static int unreadCount(Store store) {
        int count = 0;
        for (JsonObject message : store.table("messages")) {
            if (Store.getInt(message, "is_read") == 0) {
                count++;
            }
        }
        return count;
    }

    /** MyInfoEntity: the calling staff account and its order counts. */
    private static JsonObject myInfo(Store store, Req req) {
        JsonObject staff = req.staff();
        if (staff == null) {
            return fail(401, "请先登录");
        }
        JsonObject count = new JsonObject();
        count.addProperty("order_num", store.table("orders").size());
        count.addProperty("check_num", store.table("check_orders").size());
        JsonObject data = new JsonObject();
        data.add("user", LoginRoutes.staffView(store, staff));
        data.add("count", count);
        return ok(data);
    }

    /** MessageEntity: one page of messages, newest first. */
    private static JsonObject message(Store store, Req req) {
        List<JsonObject> messages = new ArrayList<>(store.table("messages"));
        messages.sort((a, b) -> {
            int byTime = String.valueOf(Store.getString(b, "created_at")).compareTo(String.valueOf(Store.getString(a, "created_at")));
            return byTime != 0 ? byTime : Store.getInt(b, "id") - Store.getInt(a, "id");
        });
        return ok(BackendServer.page(messages, req.intOf("page", 1), req.intOf("limit", 10)));
    }

    /** Changes the caller's photo ("avatar") or name ("name"), whichever the body carries. */
    private static JsonObject updateAdmin(Req req) {
        JsonObject staff = req.staff();
        if (staff == null) {
            return fail(401, "请先登录");
        }
        String avatar = req.str("avatar");
        String name = req.str("name");
        if (avatar == null && name == null) {
            return fail(500, "没有要修改的内容");
        }
        if (name != null && name.trim().isEmpty()) {
            return fail(500, "请输入姓名");
        }
        if (avatar != null && avatar.isEmpty()) {
            return fail(500, "请上传头像");
        }
        if (avatar != null) {
            staff.addProperty("avatar", avatar);
        }
        if (name != null) {
            staff.addProperty("name", name.trim());
        }
        return ok("修改成功", null);
    }

    /** Changes the caller's mobile after checking the SMS code sent by sendMsg to the new number. */
    private static JsonObject changePhone(Store store, Req req) {
        JsonObject staff = req.staff();
        if (staff == null) {
            return fail(401, "请先登录");
        }
        String mobile = req.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(500, "手机号格式错误");
        }
        if (mobile.equals(Store.getString(staff, "mobile"))) {
            return fail(500, "新手机号不能与原手机号相同");
        }
        if (!store.checkCode(mobile, req.str("code", ""))) {
            return fail(500, "验证码错误");
        }
        JsonObject other = LoginRoutes.staffByAccount(store, mobile);
        if (other != null && other != staff) {
            return fail(500, "该手机号已被使用");
        }
        staff.addProperty("mobile", mobile);
        return ok("手机号修改成功", null);
    }

    /** GoodsScanResultEntity: a bought goods item waiting to be written off. */
    private static JsonObject userGoodInfo(Store store, Req req) {
        JsonObject row = store.find("user_goods", req.intOf("user_goods_id", 0));
        if (row == null) {
            return fail(500, "未找到该商品订单");
        }
        if (Store.getInt(row, "status") == 1) {
            return fail(500, "该商品已核销");
        }
        return ok(GoodsRoutes.userGoodsView(store, row));
    }

    /** Writes off a bought goods item: status 0 -> 1. */
    private static JsonObject checkGoods(Store store, Req req) {
        JsonObject row = store.find("user_goods", req.intOf("user_goods_id", 0));
        if (row == null) {
            return fail(500, "未找到该商品订单");
        }
        if (Store.getInt(row, "status") == 1) {
            return fail(500, "该商品已核销");
        }
        JsonObject staff = req.staff();
        row.addProperty("status", 1);
        row.addProperty("check_time", Store.now());
        row.addProperty("admin_id", staff == null ? 0 : Store.getInt(staff, "id"));
        return ok("核销成功", null);
    }
}
