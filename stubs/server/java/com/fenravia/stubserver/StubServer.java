package com.fenravia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;

/**
 * Stands in for the app's own backend server (webapi.CommonApi / RemoteRepository talk to it).
 * Serves the seed data (stubs/server/seed.json, or -Dstubserver.seed=path) on 127.0.0.1:8765
 * and keeps what the app sends while it runs. Start: StubServer.main, or ensureStarted() in tests.
 */
public class StubServer {

    public static final int PORT = 8765;
    // Shared through the system properties, so every Robolectric sandbox sees one server.
    private static final String RESET_PROPERTY = "com.fenravia.stubserver.reset";
    private static final Object lock = new Object();
    private static JSONObject db;

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("Stub server on http://127.0.0.1:" + PORT + "/");
    }

    public static void ensureStarted() {
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(RESET_PROPERTY) != null) return;
            load();
            HttpServer server = null;
            // Another JVM (a parallel test run) may hold the port for a while: wait up to 3 minutes.
            for (int i = 0; server == null; i++) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (BindException e) {
                    if (i == 180) throw new UncheckedIOException("port " + PORT + " stays in use", e);
                    sleep();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            server.createContext("/", StubServer::handle);
            server.start();
            props.put(RESET_PROPERTY, (Runnable) StubServer::load);
        }
    }

    /** Reloads the seed data, dropping everything the app sent. */
    public static void reset() {
        ((Runnable) System.getProperties().get(RESET_PROPERTY)).run();
    }

    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void load() {
        synchronized (lock) {
            try {
                String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
                db = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("seed data", e);
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        int code = HttpURLConnection.HTTP_OK;
        try {
            Map<String, String> p = params(ex);
            synchronized (lock) {
                reply = route(path, p);
            }
            if (reply == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                reply = "not found";
            }
        } catch (Exception e) {
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            reply = String.valueOf(e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.endsWith(".htm") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> m = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    private static Object route(String path, Map<String, String> p) throws Exception {
        if (path.equals("/app/index.htm")) return index();
        if (!path.startsWith("/app/class/") || !path.endsWith(".php")) return null;
        String name = path.substring(11, path.length() - 4);
        if (name.equals("bookcase")) name = p.getOrDefault("method", "");
        String uid = p.getOrDefault("userid", "");
        long aid = num(p.get("articleid"));
        JSONObject book = book(aid);
        switch (name) {
            case "getNewestAppVersion":
                return db.getInt("version");
            case "getNews":
                return new JSONObject().put("news", db.getJSONArray("news"));
            case "getUserInfo":
                return user(p);
            case "updateUserInfo": {
                JSONObject u = find(db.getJSONArray("users"), o -> o.optString("userid").equals(uid));
                if (u == null) return result("0");
                if (!p.getOrDefault("username", "").isEmpty()) u.put("username", p.get("username"));
                if (!p.getOrDefault("icon_url", "").isEmpty()) u.put("icon_url", p.get("icon_url"));
                return result("1");
            }
            case "getBookcases": {
                JSONArray data = new JSONArray();
                for (JSONObject o : each(shelf(uid))) {
                    JSONObject b = book(o.getLong("articleid"));
                    if (b != null) data.put(b.put("historychapternum", o.getInt("historychapternum"))
                            .put("lastreadposition", o.getInt("lastreadposition")));
                }
                return new JSONObject().put("data", data);
            }
            case "updateBookcase": {
                if (uid.isEmpty()) return result("0");
                JSONObject o = find(shelf(uid), s -> s.optLong("articleid") == aid);
                if (o == null) shelf(uid).put(o = new JSONObject().put("articleid", aid));
                o.put("historychapternum", num(p.get("historychapternum"))).put("lastreadposition", num(p.get("lastreadposition")));
                return result("1");
            }
            case "delateBookcase":
                db.getJSONObject("shelves").put(uid, drop(shelf(uid), s -> s.optLong("articleid") == aid));
                return result("1");
            case "getArticleInfo":
                return book == null ? null : new JSONObject().put("data", new JSONObject().put("article", book));
            case "getChapters": {
                if (book == null) return null;
                JSONArray data = new JSONArray();
                int order = 0;
                for (JSONObject c : each(raw(aid).getJSONArray("chapters"))) {
                    data.put(new JSONObject().put("chapterid", c.getLong("chapterid")).put("articleid", aid)
                            .put("chapterorder", ++order).put("chaptername", c.getString("chaptername"))
                            .put("postdate", c.getString("postdate")).put("size", c.getString("content").length()));
                }
                return new JSONObject().put("data", new JSONObject().put("chapter", data));
            }
            case "getChapterContent": {
                long cid = num(p.get("chapterid"));
                JSONObject c = book == null ? null : find(raw(aid).getJSONArray("chapters"), o -> o.optLong("chapterid") == cid);
                return c == null ? null : new JSONObject().put("data", new JSONObject().put("content", c.getString("content")));
            }
            case "getChapterSize":
                return book;
            case "getSortArticle": {
                long sort = num(p.get("sortid"));
                return slice(books(b -> b.optLong("sortid") == sort), num(p.get("page")), 10);
            }
            case "searchBooks": {
                String key = p.getOrDefault("key", "");
                return new JSONObject().put("data",
                        books(b -> !key.isEmpty() && (b.optString("articlename").contains(key) || b.optString("author").contains(key))));
            }
            case "cuigeng": {
                if (book == null) return "false";
                JSONObject urges = db.getJSONObject("urges");
                urges.put(String.valueOf(aid), urges.optInt(String.valueOf(aid)) + 1);
                return "true";
            }
            case "getBookCasesFromWeb": {
                JSONArray web = db.getJSONObject("webshelves").optJSONArray(p.getOrDefault("key", ""));
                if (web == null) web = new JSONArray();
                JSONArray found = new JSONArray();
                for (JSONObject w : each(web)) {
                    JSONObject b = find(db.getJSONArray("books"), o -> o.optString("articlename").equals(w.optString("articlename"))
                            && o.optString("author").equals(w.optString("author")));
                    if (b != null) found.put(book(b.getLong("articleid")));
                }
                return new JSONObject().put("presize", String.valueOf(web.length()))
                        .put("outsize", String.valueOf(found.length())).put("data", found);
            }
            case "getComments": {
                JSONArray all = filter(db.getJSONArray("comments"), c -> c.optLong("articleid") == aid);
                for (JSONObject c : each(all)) c.put("articlename", book.getString("articlename"));
                return new JSONObject().put("total", String.valueOf(all.length())).put("data", slice(all, num(p.get("page")), 10));
            }
            case "addComment": {
                String content = p.getOrDefault("content", "");
                if (uid.isEmpty() || book == null || content.isEmpty() || content.length() > 100) return new JSONObject().put("result", "fail");
                db.getJSONArray("comments").put(new JSONObject().put("commentid", String.valueOf(nextId("comments", "commentid")))
                        .put("userid", uid).put("username", p.getOrDefault("username", "")).put("uptime", p.getOrDefault("uptime", ""))
                        .put("articleid", String.valueOf(aid)).put("content", content).put("likecount", 0));
                return new JSONObject().put("result", "success");
            }
            case "commentLike": {
                JSONObject c = find(db.getJSONArray("comments"), o -> o.optString("commentid").equals(p.get("commentid")));
                if (c == null) return new JSONObject().put("result", "fail");
                c.put("likecount", Math.max(0, c.getInt("likecount") + ("like".equals(p.get("sign")) ? 1 : -1)));
                return new JSONObject().put("result", "success");
            }
            case "addSeeHis": {
                if (num(uid) <= 0 || book == null) return result("0");
                JSONArray his = new JSONArray().put(new JSONObject().put("userid", num(uid)).put("articleid", aid)
                        .put("articlename", book.getString("articlename")).put("addtime", num(p.get("addtime"))));
                for (JSONObject o : each(drop(db.getJSONArray("seehis"), o -> o.optString("userid").equals(uid) && o.optLong("articleid") == aid))) {
                    his.put(o);
                }
                db.put("seehis", his);
                return result("1");
            }
            case "getSeeHis":
                return new JSONObject().put("data", filter(db.getJSONArray("seehis"), o -> o.optString("userid").equals(uid)));
            case "deleteSeeHis":
                db.put("seehis", drop(db.getJSONArray("seehis"), o -> o.optString("userid").equals(uid)
                        && (!p.containsKey("articleid") || o.optLong("articleid") == aid)));
                return result("1");
            case "leaveMsg": {
                String content = p.getOrDefault("content", "");
                if (num(uid) <= 0 || content.isEmpty()) return result("0");
                db.getJSONArray("messages").put(new JSONObject().put("id", nextId("messages", "id")).put("userid", num(uid))
                        .put("username", p.getOrDefault("username", "")).put("content", content).put("uptime", num(p.get("uptime")))
                        .put("reply_content", "").put("reply_time", "")
                        .put("articleid", String.valueOf(aid)).put("articlename", p.getOrDefault("articlename", "")));
                return result("1");
            }
            case "getMsg": {
                JSONArray data = filter(db.getJSONArray("messages"), o -> o.optString("userid").equals(uid));
                return new JSONObject().put("size", data.length()).put("data", data);
            }
            case "delMsg": {
                JSONArray left = drop(db.getJSONArray("messages"), o -> o.optString("id").equals(p.get("id")));
                boolean gone = left.length() < db.getJSONArray("messages").length();
                db.put("messages", left);
                return result(gone ? "1" : "0");
            }
            case "getWantSeeBooks": {
                String bookname = p.getOrDefault("articlename", ""), author = p.getOrDefault("author", "");
                JSONArray all = filter(db.getJSONArray("otherbooks"), o -> o.optString("bookname").contains(bookname)
                        && o.optString("author").contains(author));
                return new JSONObject().put("pages", (all.length() + 2) / 3).put("total", all.length())
                        .put("data", slice(all, num(p.get("page")), 3));
            }
            case "addWantSee": {
                String bookid = p.getOrDefault("bookid", "");
                if (uid.isEmpty() || find(db.getJSONArray("otherbooks"), o -> o.optString("bookid").equals(bookid)) == null) return result("0");
                if (find(db.getJSONArray("wants"), o -> o.optString("userid").equals(uid) && o.optString("bookid").equals(bookid)) == null) {
                    db.getJSONArray("wants").put(new JSONObject().put("userid", uid).put("bookid", bookid).put("addtime", p.getOrDefault("addtime", "")));
                }
                return result("1");
            }
            case "getWantSee": {
                JSONArray data = new JSONArray();
                for (JSONObject w : each(filter(db.getJSONArray("wants"), o -> o.optString("userid").equals(uid)))) {
                    data.put(find(db.getJSONArray("otherbooks"), o -> o.optString("bookid").equals(w.optString("bookid"))));
                }
                return new JSONObject().put("data", data);
            }
            case "deleteWantSee": {
                JSONArray left = drop(db.getJSONArray("wants"), o -> o.optString("userid").equals(uid)
                        && (!p.containsKey("bookid") || o.optString("bookid").equals(p.get("bookid"))));
                boolean gone = left.length() < db.getJSONArray("wants").length();
                db.put("wants", left);
                return result(gone ? "1" : "0");
            }
            default:
                return null;
        }
    }

    // 书城首页：目录中的每本书点开详情
    private static String index() throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>书城</title></head><body><h3>书城</h3><ul>");
        for (JSONObject b : each(db.getJSONArray("books"))) {
            html.append("<li><a href=\"javascript:void(0)\" onclick=\"window.shubo.getDetail('").append(b.getLong("articleid"))
                    .append("')\">").append(b.getString("articlename")).append("</a> ").append(b.getString("author"))
                    .append("<br><small>").append(b.getString("intro")).append("</small></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static JSONObject user(Map<String, String> p) throws Exception {
        String source = p.getOrDefault("source_id", "");
        if (source.isEmpty()) return null;
        JSONArray users = db.getJSONArray("users");
        JSONObject u = find(users, o -> o.optString("source_id").equals(source));
        if (u == null) {
            String media = source.replaceAll("^([A-Z]*).*$", "$1");
            users.put(u = new JSONObject().put("source_id", source).put("media", media).put("UID", source.substring(media.length()))
                    .put("username", p.getOrDefault("username", "")).put("icon_url", p.getOrDefault("icon_url", ""))
                    .put("userid", String.valueOf(nextId("users", "userid"))).put("isvip", "0").put("vipstart", "")
                    .put("vipend", "").put("integral", "0"));
        }
        return u;
    }

    /** A catalogue book with the fields the app reads (chapter count, last chapter, size), or null. */
    private static JSONObject book(long id) throws Exception {
        JSONObject b = raw(id);
        if (b == null) return null;
        JSONArray chapters = b.getJSONArray("chapters");
        JSONObject last = chapters.getJSONObject(chapters.length() - 1);
        int size = 0;
        for (JSONObject c : each(chapters)) size += c.getString("content").length();
        JSONObject o = new JSONObject();
        for (String k : new String[]{"articleid", "articlename", "author", "intro", "lastupdate", "fullflag", "sortid", "allvisit"}) {
            o.put(k, b.get(k));
        }
        return o.put("lastchapter", last.getString("chaptername")).put("lastchapterid", last.getLong("chapterid"))
                .put("size", size).put("chapters", chapters.length());
    }

    private static JSONObject raw(long id) throws Exception {
        return find(db.getJSONArray("books"), b -> b.optLong("articleid") == id);
    }

    private static JSONArray shelf(String uid) throws Exception {
        JSONObject shelves = db.getJSONObject("shelves");
        if (!shelves.has(uid)) shelves.put(uid, new JSONArray());
        return shelves.getJSONArray(uid);
    }

    private static JSONArray books(Predicate<JSONObject> keep) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject b : each(filter(db.getJSONArray("books"), keep))) out.put(book(b.getLong("articleid")));
        return out;
    }

    /** Page {@code page} (from 1) of {@code per} items. */
    private static JSONArray slice(JSONArray all, long page, int per) throws Exception {
        JSONArray out = new JSONArray();
        for (long i = (Math.max(page, 1) - 1) * per; i < all.length() && out.length() < per; i++) out.put(all.get((int) i));
        return out;
    }

    private static JSONObject result(String r) throws Exception {
        return new JSONObject().put("result", r);
    }

    private static long nextId(String table, String key) throws Exception {
        long max = 0;
        for (JSONObject o : each(db.getJSONArray(table))) max = Math.max(max, num(o.optString(key)));
        return max + 1;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static List<JSONObject> each(JSONArray a) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static JSONObject find(JSONArray a, Predicate<JSONObject> test) throws Exception {
        for (JSONObject o : each(a)) if (test.test(o)) return o;
        return null;
    }

    private static JSONArray filter(JSONArray a, Predicate<JSONObject> keep) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject o : each(a)) if (keep.test(o)) out.put(o);
        return out;
    }

    private static JSONArray drop(JSONArray a, Predicate<JSONObject> gone) throws Exception {
        return filter(a, gone.negate());
    }
}
