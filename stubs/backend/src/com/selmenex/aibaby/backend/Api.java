/*
 * Stand-in for the app's own backend: the state (loaded from stubs/backend/seed.json) and the helpers the
 * handlers share. The handlers themselves are in UserApi, ContentApi, ServiceApi and RecordApi, one per area
 * of ../shared/endpoints.md; each registers its paths here.
 */
package com.selmenex.aibaby.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Api {

    interface Handler {
        Object on(Backend.Req q) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static JsonObject db;
    /** Relations "kind from to": follow, doctor, hospital, adviser, collect_*, love_*, circle, footprint, friend, search0/1. */
    static final Set<String> marks = new LinkedHashSet<>();
    static final Map<String, Backend.Blob> uploads = new HashMap<>();

    static final String NONE = "没有更多";

    static void load() throws Exception {
        try (Reader r = new FileReader(System.getProperty("aibaby.backend.seed", "stubs/backend/seed.json"),
                java.nio.charset.StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement m : db.getAsJsonArray("marks")) marks.add(m.getAsString());
        UserApi.register();
        ContentApi.register();
        ServiceApi.register();
        RecordApi.register();
    }

    /** Registers one handler under several paths (any host, any case, with or without /index.php). */
    static void on(String paths, Handler h) {
        for (String p : paths.split(",")) ROUTES.put(Backend.norm(p.trim()), h);
    }

    /** Paths answered by prefix: stored uploads, generated images, the APK, the WebView pages. */
    static Handler prefixRoute(String p) {
        if (p.startsWith("/uploads/")) return q -> uploads.get(q.path.substring(q.path.lastIndexOf('/') + 1));
        if (p.startsWith("/images/")) return q -> image(q.path);
        if (p.startsWith("/download/"))
            return q -> new Backend.Blob("application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        if (p.startsWith("/project/") || p.equals("/home/article/article")) return Pages::page;
        return null;
    }

    // ---- state access ----

    static List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(String coll, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(coll)) if (f.test(o)) l.add(o);
        return l;
    }

    static JsonObject find(String coll, String key, String val) {
        for (JsonObject o : all(coll)) if (s(o, key).equals(val)) return o;
        return null;
    }

    static void insert(String coll, JsonObject o) {
        db.getAsJsonArray(coll).add(o);
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void add(JsonObject o, String k, int d) {
        o.addProperty(k, n(o, k) + d);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static String newId() {
        int id = db.get("next_id").getAsInt();
        db.addProperty("next_id", id + 1);
        return String.valueOf(id);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- users ----

    /** The user named by an id (USER_ID) or, for the older calls, a phone number. */
    static JsonObject user(String idOrPhone) {
        if (idOrPhone == null || idOrPhone.trim().isEmpty()) return null;
        JsonObject u = find("users", "user_id", idOrPhone.trim());
        return u != null ? u : find("users", "phone", idOrPhone.trim());
    }

    /** The user id for a request parameter (id or phone); the raw value when nobody has it. */
    static String uid(Backend.Req q, String... keys) {
        for (String k : keys) {
            String v = q.get(k);
            if (!v.isEmpty()) {
                JsonObject u = user(v);
                return u == null ? v : s(u, "user_id");
            }
        }
        return "";
    }

    static String uname(String id) {
        JsonObject u = user(id);
        return u == null ? id : s(u, "name");
    }

    static String uimg(String id) {
        JsonObject u = user(id);
        return u == null ? "https://api.app.example/images/avatar.png" : s(u, "user_images");
    }

    static String rank(JsonObject u) {
        return String.valueOf(1 + n(u, "integral") / 50);
    }

    // ---- relations ----

    static boolean has(String kind, String from, String to) {
        return marks.contains(kind + " " + from + " " + to);
    }

    static void mark(String kind, String from, String to, boolean on) {
        String m = kind + " " + from + " " + to;
        marks.remove(m);
        if (on) marks.add(m);
    }

    /** Targets of from's relations of this kind, newest first. */
    static List<String> to(String kind, String from) {
        List<String> l = new ArrayList<>();
        String pre = kind + " " + from + " ";
        for (String m : marks) if (m.startsWith(pre)) l.add(m.substring(pre.length()));
        Collections.reverse(l);
        return l;
    }

    /** Sources pointing at this target, newest first. */
    static List<String> from(String kind, String to) {
        List<String> l = new ArrayList<>();
        for (String m : marks) {
            String[] p = m.split(" ", 3);
            if (p.length == 3 && p[0].equals(kind) && p[2].equals(to)) l.add(p[1]);
        }
        Collections.reverse(l);
        return l;
    }

    // ---- answers ----

    /** A JSON object from key/value pairs; values may be String, Number, Boolean, JsonElement or a Collection. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** {status, message, data}; status is an int or (for the login family) a String as the caller reads it. */
    static JsonObject st(Object status, String message, Object data) {
        JsonObject o = o("status", status, "message", message);
        if (data != null) o.add("data", j(data));
        return o;
    }

    static int pageNo(Backend.Req q) {
        try {
            return Math.max(1, Integer.parseInt(q.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The slice of the list for the request's page (page 1 when none is sent). */
    static <T> List<T> page(List<T> l, Backend.Req q) {
        int size = db.get("page_size").getAsInt(), from = (pageNo(q) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** xUtils list answer: a bare JSON array, or the text 没有更多 when the page is empty. */
    static Object arr(List<JsonObject> rows) {
        return rows.isEmpty() ? NONE : j(rows);
    }

    /** Newest first by the "time" member. */
    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        return l;
    }

    static List<JsonObject> byLook(List<JsonObject> l) {
        l.sort((a, b) -> n(b, "look") - n(a, "look"));
        return l;
    }

    /** Stores the uploaded files of a request and returns their URLs, served back under /uploads/. */
    static List<String> store(Backend.Req q) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            String name = newId() + "_" + q.fileNames.get(f.getKey()).replaceAll("[^A-Za-z0-9._-]", "");
            String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            uploads.put(name, new Backend.Blob(type, f.getValue()));
            urls.add(q.scheme + "://" + q.host + "/uploads/" + name);
        }
        return urls;
    }

    /** A small PNG for a seed image URL, its colour taken from the name. */
    static Backend.Blob image(String path) throws Exception {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new Backend.Blob("image/png", bo.toByteArray());
    }

    private Api() {
    }
}
