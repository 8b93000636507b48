// Stand-in for the app's backend server: the in-memory store every area shares, loaded from
// seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server's data. Tables are lists of JSON rows keyed by table name; a row's keys are the JSON
 * field names the app's models read (see the area classes for each table's keys), and every row
 * has an int "id". Seed objects ("config", "shop") and seed string lists ("lists": findDict names,
 * car editions) are kept as loaded. Besides the data it keeps login tokens, SMS codes and uploaded
 * files.
 */
public class Store {

    /** An uploaded file, served back at files/&lt;name&gt;. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject mSeed;
    private final Map<String, List<JsonObject>> mTables = new HashMap<>();
    private final Map<String, Integer> mLastIds = new HashMap<>();
    private final Map<String, Integer> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, StoredFile> mFiles = new HashMap<>();
    private final Random mRandom = new Random();
    private String mBaseUrl = "";

    private Store(JsonObject seed) {
        mSeed = seed;
        JsonObject tables = seed.has("tables") ? seed.getAsJsonObject("tables") : new JsonObject();
        for (String name : tables.keySet()) {
            List<JsonObject> rows = table(name);
            for (JsonElement row : tables.getAsJsonArray(name)) {
                rows.add(row.getAsJsonObject());
                mLastIds.put(name, Math.max(mLastIds.getOrDefault(name, 0), getInt(row.getAsJsonObject(), "id")));
            }
        }
    }

    /** Loads the classpath resource "/seed.json", else the file stubs/backend/resources/seed.json. */
    public static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            Path file = Paths.get("stubs", "backend", "resources", "seed.json");
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    // ---- tables ----

    /** The live rows of a table; an unknown table starts empty. */
    public synchronized List<JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row with this id, or null. */
    public synchronized JsonObject find(String table, int id) {
        for (JsonObject row : table(table)) {
            if (getInt(row, "id") == id) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key has this value (compared as text). */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(getString(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row; gives it the next id and created_at/updated_at when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        if (!row.has("created_at")) {
            row.addProperty("created_at", now());
        }
        if (!row.has("updated_at")) {
            row.addProperty("updated_at", getString(row, "created_at"));
        }
        table(table).add(row);
        return row;
    }

    public synchronized int nextId(String table) {
        int id = mLastIds.getOrDefault(table, 0) + 1;
        mLastIds.put(table, id);
        return id;
    }

    /** A seed object such as "config" or "shop". */
    public JsonObject obj(String name) {
        return mSeed.has(name) ? mSeed.getAsJsonObject(name) : new JsonObject();
    }

    /** A seed string list from "lists" (findDict names, "car_editions"); empty when unknown. */
    public List<String> list(String name) {
        List<String> values = new ArrayList<>();
        JsonObject lists = obj("lists");
        if (lists.has(name)) {
            for (JsonElement value : lists.getAsJsonArray(name)) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    // ---- login tokens ----

    /** Makes a fresh login token for a staff account. */
    public synchronized String newToken(int staffId) {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(System.nanoTime());
        mTokens.put(token, staffId);
        return token;
    }

    public synchronized JsonObject staffByToken(String token) {
        Integer id = token == null ? null : mTokens.get(token);
        return id == null ? null : find("staff", id);
    }

    // ---- SMS codes ----

    /** Makes, keeps and logs a 6-digit code for the mobile (this stands in for the SMS gateway). */
    public synchronized String makeCode(String mobile) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(mobile, code);
        BackendServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Whether the code is the last one made for the mobile. */
    public synchronized boolean checkCode(String mobile, String code) {
        return mobile != null && code != null && code.equals(mCodes.get(mobile));
    }

    /** The last code made for the mobile, or null (for tests). */
    public synchronized String lastCode(String mobile) {
        return mCodes.get(mobile);
    }

    // ---- uploaded files ----

    /** Keeps an uploaded file under a fresh name and returns that name. */
    public synchronized String putFile(String originalName, String contentType, byte[] bytes) {
        String extension = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0) {
            extension = originalName.substring(dot);
        }
        String name = "upload" + (mFiles.size() + 1) + extension;
        if (contentType == null || !contentType.startsWith("image/")) {
            // The app sends every picture as "multipart/form-data"; serve it by its extension.
            String lower = extension.toLowerCase();
            contentType = lower.equals(".png") ? "image/png"
                    : lower.equals(".jpg") || lower.equals(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
        mFiles.put(name, new StoredFile(contentType, bytes));
        return name;
    }

    public synchronized StoredFile file(String name) {
        return mFiles.get(name);
    }

    /** The full URL a kept file is served at. */
    public String fileUrl(String name) {
        return mBaseUrl + "files/" + name;
    }

    // ---- value helpers ----

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" value, or null. */
    public static LocalDate dateOf(JsonObject row, String key) {
        String value = getString(row, key);
        try {
            return value == null || value.length() < 10 ? null : LocalDate.parse(value.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int getInt(JsonObject row, String key) {
        return parseInt(getString(row, key), 0);
    }

    public static double getDouble(JsonObject row, String key) {
        return parseDouble(getString(row, key), 0);
    }

    public static int parseInt(String text, int def) {
        try {
            return text == null ? def : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String text, double def) {
        try {
            return text == null ? def : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A list of strings as a JSON array. */
    public static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** Rounds money to 2 decimals. */
    public static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
