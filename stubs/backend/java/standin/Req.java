// Stand-in for the app's backend server: one parsed request (query, JSON body, form and
// multipart fields, uploaded files, login token).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the handlers read it. Values are looked up by name in the query string first, then
 * in the JSON body, then in form or multipart fields, so a handler need not know how the app sent
 * them. A list parameter sent as "name[]=a&name[]=b" is read with list("name").
 */
public class Req {

    /** One uploaded multipart file. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    /** The "token" header, "" when absent. */
    public final String token;
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    /** The JSON body; empty when the body is not a JSON object. */
    public JsonObject body = new JsonObject();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    private final Store mStore;

    private Req(String method, String path, String token, Store store) {
        this.method = method;
        this.path = path;
        this.token = token == null ? "" : token;
        this.mStore = store;
    }

    static Req parse(HttpExchange exchange, Store store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Req req = new Req(exchange.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path,
                exchange.getRequestHeaders().getFirst("token"), store);
        decodePairs(exchange.getRequestURI().getRawQuery(), req.query);
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            req.parseMultipart(bytes, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, List<String>> pairs = new LinkedHashMap<>();
            decodePairs(new String(bytes, StandardCharsets.UTF_8), pairs);
            for (Map.Entry<String, List<String>> pair : pairs.entrySet()) {
                req.form.put(pair.getKey(), pair.getValue().get(0));
            }
        } else if (bytes.length > 0) {
            try {
                JsonElement json = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    req.body = json.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                BackendServer.log("body is not JSON: " + e.getMessage());
            }
        }
        return req;
    }

    /** A single value by name, or null when the request does not carry it. */
    public String str(String name) {
        List<String> values = query.get(name);
        if (values != null && !values.isEmpty()) {
            return values.get(0);
        }
        JsonElement value = body.get(name);
        if (value != null && value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return form.get(name);
    }

    /** A single value, or def when absent or empty. */
    public String str(String name, String def) {
        String value = str(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** A number by name; def when absent, empty or not a number (e.g. the app's "null"). */
    public int intOf(String name, int def) {
        return Store.parseInt(str(name), def);
    }

    public double doubleOf(String name, double def) {
        return Store.parseDouble(str(name), def);
    }

    /** A list sent as repeated "name[]" / "name" query keys or as a JSON array in the body. */
    public List<String> list(String name) {
        List<String> result = new ArrayList<>();
        for (String key : new String[]{name + "[]", name}) {
            List<String> values = query.get(key);
            if (values != null) {
                result.addAll(values);
            }
        }
        JsonElement value = body.get(name);
        if (result.isEmpty() && value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                result.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
        }
        return result;
    }

    /** A JSON array of the body (e.g. a list of objects), empty when absent. */
    public JsonArray array(String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** The staff account the token belongs to, or null when not logged in. */
    public JsonObject staff() {
        return mStore.staffByToken(token);
    }

    /** A short text of the body for the request log. */
    String bodyLogText() {
        StringBuilder text = new StringBuilder();
        if (body.size() > 0) {
            String json = body.toString();
            text.append(" ").append(json.length() > 300 ? json.substring(0, 300) + "..." : json);
        }
        if (!form.isEmpty()) {
            text.append(" form").append(form.keySet());
        }
        for (Upload upload : files) {
            text.append(" file ").append(upload.field).append("=").append(upload.fileName)
                    .append(" (").append(upload.bytes.length).append(" bytes)");
        }
        return text.toString();
    }

    private static void decodePairs(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body on its boundary into text fields and files. */
    private void parseMultipart(byte[] bytes, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < bytes.length && bytes[partStart] == '-' && bytes[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(bytes, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(bytes, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(bytes, contentStart, content, 0, content.length);
            addPart(headers, content);
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String field = null;
        String fileName = null;
        String contentType = "application/octet-stream";
        for (String header : headers.split("\r\n")) {
            String lower = header.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                field = headerParam(header, "name");
                fileName = headerParam(header, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = header.substring(header.indexOf(':') + 1).trim();
            }
        }
        if (field == null) {
            return;
        }
        if (fileName != null) {
            files.add(new Upload(field, fileName, contentType, content));
        } else {
            form.put(field, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(name + "=")) {
                String value = trimmed.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
