// Stand-in for the app's backend server: picture uploads, kept in memory and served back by URL.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.BackendServer.fail;
import static standin.BackendServer.ok;

/**
 * Upload area. ossUpload takes one file (part "file") and answers UploadPicEntity {path, fullPath};
 * mulOssUpload takes several (parts "file0", "file1", ...) and answers their full URLs in order.
 * The files are served at GET files/&lt;name&gt;.
 */
public class UploadRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("ossUpload", req -> {
            if (req.files.isEmpty()) {
                return fail(500, "请选择要上传的图片");
            }
            Req.Upload upload = req.files.get(0);
            String name = store.putFile(upload.fileName, upload.contentType, upload.bytes);
            JsonObject data = new JsonObject();
            data.addProperty("path", "files/" + name);
            data.addProperty("fullPath", store.fileUrl(name));
            return ok("上传成功", data);
        });
        server.route("mulOssUpload", req -> {
            if (req.files.isEmpty()) {
                return fail(500, "请选择要上传的图片");
            }
            JsonArray urls = new JsonArray();
            for (Req.Upload upload : req.files) {
                urls.add(store.fileUrl(store.putFile(upload.fileName, upload.contentType, upload.bytes)));
            }
            return ok("上传成功", urls);
        });
    }
}
