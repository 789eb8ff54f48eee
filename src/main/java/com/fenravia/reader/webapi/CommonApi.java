/*
 * Client for the server's form endpoints. post is the one synchronous request: it encodes
 * key-value pairs as a UTF-8 form body, posts it to the common URL plus a path, and returns the
 * reply body as text or throws. call runs post and a Parser on a fresh thread per request and
 * posts onFinish or onError to the main looper through mainHandler, so callbacks never run on the
 * worker; raw is call with a parser that returns the reply unchanged. RemoteRepository reuses post
 * and API_PATH directly, without the thread and callback.
 */
package com.fenravia.reader.webapi;

import android.os.Handler;
import android.os.Looper;

import com.fenravia.reader.callback.ResultCallback;
import com.fenravia.reader.entity.Comment;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.entity.WantBookCase;
import com.fenravia.reader.util.ShuboReadUtil;
import com.fenravia.reader.util.UrlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 服务器接口。每个请求在后台线程发出（POST 表单），结果在主线程回调：
 * 有解析器的接口回调解析后的对象/列表，其余回调服务器返回的原始字符串；请求失败回调 onError。
 */
public class CommonApi {

    /**
     * Created at class load; this one Handler serves every request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Turns the reply text into the object handed to onFinish; anything it throws is reported
     * through onError.
     */
    private interface Parser {
        Object parse(String reply) throws Exception;
    }

    /**
     * 同步请求 UrlUtil.getCommonUrl() + path，参数为 key, value 交替
     */
    static String post(String path, String... kv) throws IOException {
        StringBuilder body = new StringBuilder();
        // kv is read in pairs; a trailing key with no value is dropped, since i + 1 must lie
        // inside the array. Example: ("a", "1 2", "b", null) gives a=1+2&b=, because values are
        // URL-encoded and null becomes empty, while keys are appended as they are.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(UrlUtil.getCommonUrl() + path).openConnection();
        try {
            // 5 s to connect and 10 s between reads; an expired timeout surfaces as an IOException
            // from this method.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            // Enables the request body, which makes HttpURLConnection send POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body must be written and its stream closed before getResponseCode, which sends
            // the request.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Any status other than 200 fails with the code and path; the reply body is then not
            // read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + path);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                // Copies until read returns -1; the whole reply is decoded as UTF-8 at once, so
                // multibyte characters split across reads stay intact.
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every exception.
            conn.disconnect();
        }
    }

    private static void call(String path, Parser parser, ResultCallback callback, String... kv) {
        // Each request gets its own new thread.
        new Thread(() -> {
            try {
                // Parsing happens on the worker thread too; only the finished result crosses to
                // the main thread, and the second onFinish argument is always 0.
                Object result = parser.parse(post(path, kv));
                mainHandler.post(() -> callback.onFinish(result, 0));
            } catch (Exception e) {
                // Network, HTTP-status and parser failures all arrive here alike.
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }

    private static void raw(String path, ResultCallback callback, String... kv) {
        call(path, reply -> reply, callback, kv);
    }

    /**
     * Package-private so RemoteRepository can build the same paths.
     */
    static final String API_PATH = "app/class/";

    //最新版本号（纯数字）
    public static void getNewestAppVersion(ResultCallback callback) {
        // Sends an empty form body.
        raw(API_PATH + "getNewestAppVersion.php", callback);
    }

    public static void getNews(ResultCallback callback) {
        call(API_PATH + "getNews.php", ShuboReadUtil::getNews, callback);
    }

    //登录：按来源id获取用户，首次登录时创建
    public static void getUserInfo(String sourceId, String userName, String iconUrl, ResultCallback callback) {
        call(API_PATH + "getUserInfo.php", ShuboReadUtil::getUserInfo, callback,
                "source_id", sourceId, "username", userName, "icon_url", iconUrl);
    }

    public static void updateUserInfo(LoginUser user, ResultCallback callback) {
        // Sends the user's id, name and icon URL as held in the LoginUser; null fields go out as
        // empty values.
        raw(API_PATH + "updateUserInfo.php", callback,
                "userid", user.getUserid(), "username", user.getUserName(), "icon_url", user.getIconUrl());
    }

    //云书架
    public static void getBookcases(String method, String userid, ResultCallback callback) {
        // The three bookcase calls share bookcase.php: the caller's method string goes out as the
        // method field, each call with a different set of other fields, and only this one parses
        // the reply.
        call(API_PATH + "bookcase.php", ShuboReadUtil::getArticleInfoinCase, callback, "method", method, "userid", userid);
    }

    public static void updateBookcase(String method, String userid, String username, String articleid, String articlename,
                                      String historychapternum, String lastreadposition, ResultCallback callback) {
        raw(API_PATH + "bookcase.php", callback, "method", method, "userid", userid, "username", username,
                "articleid", articleid, "articlename", articlename,
                "historychapternum", historychapternum, "lastreadposition", lastreadposition);
    }

    public static void delateBookcase(String method, String userid, String articleid, ResultCallback callback) {
        raw(API_PATH + "bookcase.php", callback, "method", method, "userid", userid, "articleid", articleid);
    }

    //书籍
    public static void getArticleInfoByArticleid(long articleid, ResultCallback callback) {
        // Numeric ids are sent as decimal strings.
        call(API_PATH + "getArticleInfo.php", ShuboReadUtil::getArticleInfo, callback, "articleid", String.valueOf(articleid));
    }

    public static void getBookCaseChapterCases(long articleid, ResultCallback callback) {
        // Same request and parser as RemoteRepository.getBookChapters, but delivered through the
        // callback instead of a Single.
        call(API_PATH + "getChapters.php", ShuboReadUtil::getChaptersFromJson, callback, "articleid", String.valueOf(articleid));
    }

    public static void getChapterSize(String articleid, ResultCallback callback) {
        raw(API_PATH + "getChapterSize.php", callback, "articleid", articleid);
    }

    public static void getSortArticle(String sortid, String page, ResultCallback callback) {
        // Parsed with the same parser as recommended articles.
        call(API_PATH + "getSortArticle.php", ShuboReadUtil::getRecommendArticle, callback, "sortid", sortid, "page", page);
    }

    //按关键字搜索书籍，回调 ArrayList<BookCase>
    public static void searchBooks(String key, ResultCallback callback) {
        call(API_PATH + "searchBooks.php", ShuboReadUtil::getBooksFromSearchJson, callback, "key", key);
    }

    //催更，返回 "true" / "false"
    public static void cuigeiAPI(String articleid, ResultCallback callback) {
        raw(API_PATH + "cuigeng.php", callback, "articleid", articleid);
    }

    //提取网络书架
    public static void getBookCasesFromWeb(String key, ResultCallback callback) {
        // The reply is left raw for the caller to parse.
        raw(API_PATH + "getBookCasesFromWeb.php", callback, "key", key);
    }

    //评论
    public static void getCommentByArticleid(long articleid, int page, ResultCallback callback) {
        call(API_PATH + "getComments.php", ShuboReadUtil::getCommentList, callback,
                "articleid", String.valueOf(articleid), "page", String.valueOf(page));
    }

    public static void addComment(Comment comment, ResultCallback callback) {
        // Every field, uptime included, is taken from the Comment as is.
        raw(API_PATH + "addComment.php", callback, "userid", comment.getUserid(), "username", comment.getUsername(),
                "articleid", comment.getArticleid(), "content", comment.getContent(), "uptime", comment.getUptime());
    }

    public static void commentLike(String sign, String commentid, ResultCallback callback) {
        raw(API_PATH + "commentLike.php", callback, "sign", sign, "commentid", commentid);
    }

    //浏览记录
    public static void addSeeHis(String userid, String articleid, String articlename, String addtime, ResultCallback callback) {
        raw(API_PATH + "addSeeHis.php", callback, "userid", userid, "articleid", articleid, "articlename", articlename, "addtime", addtime);
    }

    public static void getSeeHis(String userid, ResultCallback callback) {
        call(API_PATH + "getSeeHis.php", ShuboReadUtil::getSeeHis, callback, "userid", userid);
    }

    public static void deleteSeeHis(String userid, String articleid, ResultCallback callback) {
        raw(API_PATH + "deleteSeeHis.php", callback, "userid", userid, "articleid", articleid);
    }

    public static void deleteAllSeeHis(String userid, ResultCallback callback) {
        // Same endpoint as deleteSeeHis, just without articleid.
        raw(API_PATH + "deleteSeeHis.php", callback, "userid", userid);
    }

    //留言
    public static void leaveMsg(String userid, String username, String articleid, String articlename, String content,
                                String uptime, ResultCallback callback) {
        raw(API_PATH + "leaveMsg.php", callback, "userid", userid, "username", username, "articleid", articleid,
                "articlename", articlename, "content", content, "uptime", uptime);
    }

    public static void getMsg(String userid, ResultCallback callback) {
        raw(API_PATH + "getMsg.php", callback, "userid", userid);
    }

    public static void delMsg(String id, ResultCallback callback) {
        raw(API_PATH + "delMsg.php", callback, "id", id);
    }

    //求书
    public static void getWantSeeBooks(String articlename, String author, int page, ResultCallback callback) {
        // page goes out as a decimal string; a null name or author is sent empty.
        raw(API_PATH + "getWantSeeBooks.php", callback, "articlename", articlename, "author", author, "page", String.valueOf(page));
    }

    public static void addWantSee(WantBookCase book, String userid, String addtime, ResultCallback callback) {
        // Of the book only its id is sent.
        raw(API_PATH + "addWantSee.php", callback, "userid", userid, "bookid", book.getBookid(), "addtime", addtime);
    }

    public static void getWantSeeByUserid(String userid, ResultCallback callback) {
        call(API_PATH + "getWantSee.php", ShuboReadUtil::getWantBookCases, callback, "userid", userid);
    }

    public static void deleteWantSee(String userid, String bookid, ResultCallback callback) {
        raw(API_PATH + "deleteWantSee.php", callback, "userid", userid, "bookid", bookid);
    }

    public static void deleteAllWantSee(String userid, ResultCallback callback) {
        // Same endpoint as deleteWantSee, without bookid.
        raw(API_PATH + "deleteWantSee.php", callback, "userid", userid);
    }
}
