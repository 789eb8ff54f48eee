/*
 * Turns JSON response strings from the server into the app's entity objects: books, chapters, the
 * logged-in user, comments, wanted books, view history, messages, news and recommended articles.
 * Every method is static and stateless: it parses the text with org.json, walks to the expected
 * node, copies named keys into a new entity through its setters and collects the results. No
 * method rethrows. On a parse error or a missing key it prints the stack trace and returns what it
 * had built so far, so callers get an empty or partial list, or a partly filled object, but never
 * null.
 */
package com.fenravia.reader.util;

import android.util.Log;

import com.fenravia.reader.entity.Comment;
import com.fenravia.reader.entity.LoginUser;
import com.fenravia.reader.entity.Message;
import com.fenravia.reader.entity.NewsCase;
import com.fenravia.reader.entity.RecommendArticle;
import com.fenravia.reader.entity.SeeHIstory;
import com.fenravia.reader.entity.WantBookCase;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书脖视界解析JSON工具类
 */
public class ShuboReadUtil {

    /**
     * Reads book records from the top-level "data" array of a search response, one BookCase per
     * element in array order. An element missing any of the twelve keys stops the loop, so a
     * failure at index 2 returns only the first two books.
     */
    public static ArrayList<BookCase> getBooksFromSearchJson(String json) {
        ArrayList<BookCase> books = new ArrayList<>();

        try {
            // getJSONArray throws if "data" is absent or not an array, which lands in the catch
            // and yields an empty list.
            JSONArray objs = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < objs.length(); i++) {
                BookCase book = new BookCase();
                JSONObject obj = objs.getJSONObject(i);
                book.setArticleid(obj.getLong("articleid"));
                book.setArticlename(obj.getString("articlename"));
                book.setAuthor(obj.getString("author"));
                book.setIntro(obj.getString("intro"));
                book.setLastchapter(obj.getString("lastchapter"));
                // getInt accepts a number or a numeric string, so 120 and "120" both give 120; a
                // non-numeric value throws and ends the loop.
                book.setLastchapterid(obj.getInt("lastchapterid"));
                // The server's "size" key is stored as the word size.
                book.setWordSize(obj.getInt("size"));
                book.setChapters(obj.getInt("chapters"));
                book.setAllvisit(obj.getInt("allvisit"));
                book.setLastupdate(obj.getString("lastupdate"));
                book.setFullflag(obj.getString("fullflag"));
                book.setSortid(obj.getInt("sortid"));
                books.add(book);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return books;
    }

    /**
     * Reads the chapter list nested at data.chapter, one ChapterCase per element in server order;
     * nothing here sorts by chapterorder.
     */
    public static ArrayList<ChapterCase> getChaptersFromJson(String json) {
        ArrayList<ChapterCase> chapterCases = new ArrayList<>();

        try {
            JSONArray chapters = new JSONObject(json).getJSONObject("data").getJSONArray("chapter");
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject object = chapters.getJSONObject(i);
                ChapterCase chapter = new ChapterCase();
                chapter.setChapterid(object.getLong("chapterid"));
                chapter.setArticleid(object.getLong("articleid"));
                chapter.setChapterorder(object.getInt("chapterorder"));
                chapter.setChaptername(object.getString("chaptername"));
                chapter.setPostdate(object.getString("postdate"));
                chapter.setSize(object.getInt("size"));
                chapterCases.add(chapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chapterCases;
    }

    /**
     * Parses a single book at data.article with the same keys as a search result. The BookCase
     * exists before parsing, so on failure it is still returned with only the fields set before
     * the failing key: a missing "intro" leaves id, name and author filled and the rest at their
     * defaults.
     */
    public static BookCase getArticleInfo(String json) {
        BookCase book = new BookCase();
        try {
            JSONObject obj = new JSONObject(json).getJSONObject("data").getJSONObject("article");
            book.setArticleid(obj.getLong("articleid"));
            book.setArticlename(obj.getString("articlename"));
            book.setAuthor(obj.getString("author"));
            book.setIntro(obj.getString("intro"));
            book.setLastchapter(obj.getString("lastchapter"));
            book.setLastchapterid(obj.getInt("lastchapterid"));
            book.setWordSize(obj.getInt("size"));
            book.setChapters(obj.getInt("chapters"));
            book.setAllvisit(obj.getInt("allvisit"));
            book.setLastupdate(obj.getString("lastupdate"));
            book.setFullflag(obj.getString("fullflag"));
            book.setSortid(obj.getInt("sortid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * Reads user fields straight from the top-level object rather than from a "data" node.
     * getString also turns numbers into text, so a numeric userid 15 becomes "15".
     */
    public static LoginUser getUserInfo(String json) {
        LoginUser user = new LoginUser();
        try {
            JSONObject jsonObject = new JSONObject(json);
            user.setMedia(jsonObject.getString("media"));
            user.setUID(jsonObject.getString("UID"));
            user.setUserName(jsonObject.getString("username"));
            user.setIconUrl(jsonObject.getString("icon_url"));
            user.setUserid(jsonObject.getString("userid"));
            user.setIsvip(jsonObject.getString("isvip"));
            user.setVipstart(jsonObject.getString("vipstart"));
            user.setVipend(jsonObject.getString("vipend"));
            user.setIntegral(jsonObject.getString("integral"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Builds comments from "data" and stamps each with the response-wide "total".
     */
    public static ArrayList<Comment> getCommentList(String json) {

        ArrayList<Comment> commentList = new ArrayList<>();

        try {
            // total is read before the array, so a response without "total" returns an empty list
            // even when "data" holds comments.
            String total = new JSONObject(json).getString("total");
            JSONArray jsonArray = new JSONObject(json).getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                Comment comment = new Comment();

                JSONObject obj = jsonArray.getJSONObject(i);
                comment.setCommentid(obj.getString("commentid"));
                comment.setUptime(obj.getString("uptime"));
                comment.setUserid(obj.getString("userid"));
                comment.setUsername(obj.getString("username"));
                comment.setArticlename(obj.getString("articlename"));
                comment.setArticleid(obj.getString("articleid"));
                comment.setContent(obj.getString("content"));
                comment.setLikecount(obj.getString("likecount"));

                // Every comment carries the same total: a page of 10 comments with total "57"
                // gives ten entries that each report 57.
                comment.setTotal(total);
                commentList.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * Parses bookshelf entries with the same twelve keys as a search result plus historychapternum
     * and lastreadposition. An entry that lacks those two extra keys therefore stops the loop
     * here, even though it would parse as a search result.
     */
    public static ArrayList<BookCase> getArticleInfoinCase(String json) {
        ArrayList<BookCase> books = new ArrayList<>();

        try {
            JSONArray objs = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < objs.length(); i++) {
                BookCase book = new BookCase();
                JSONObject obj = objs.getJSONObject(i);
                book.setArticleid(obj.getLong("articleid"));
                book.setArticlename(obj.getString("articlename"));
                book.setAuthor(obj.getString("author"));
                book.setIntro(obj.getString("intro"));
                book.setLastchapter(obj.getString("lastchapter"));
                book.setLastchapterid(obj.getInt("lastchapterid"));
                book.setWordSize(obj.getInt("size"));
                book.setChapters(obj.getInt("chapters"));
                book.setAllvisit(obj.getInt("allvisit"));
                book.setLastupdate(obj.getString("lastupdate"));
                book.setFullflag(obj.getString("fullflag"));
                book.setSortid(obj.getInt("sortid"));
                book.setHisttoryChapterNum(obj.getInt("historychapternum"));
                book.setLastReadPosition(obj.getInt("lastreadposition"));
                books.add(book);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return books;
    }

    /**
     * Parses wanted-book entries from "data". Ids and URLs are kept as strings, while "isadd" must
     * be numeric.
     */
    public static ArrayList<WantBookCase> getWantBookCases(String json) {
        ArrayList<WantBookCase> wantBookCases = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                WantBookCase book = new WantBookCase();
                JSONObject obj = jsonArray.getJSONObject(i);
                book.setSite(obj.getString("site"));
                book.setAuthor(obj.getString("author"));
                book.setBookid(obj.getString("bookid"));
                book.setBookurl(obj.getString("bookurl"));
                book.setBookname(obj.getString("bookname"));
                book.setLast_update(obj.getString("last_update"));
                book.setLast_chapter(obj.getString("last_chapter"));
                book.setIsAdd(obj.getInt("isadd"));
                book.setLocal_articleid(obj.getString("local_articleid"));
                wantBookCases.add(book);
            }

        } catch (JSONException e) {
            // This parser also logs the exception text under the tag "exception" before printing
            // the stack trace.
            Log.e("exception", e.toString());
            e.printStackTrace();
        }

        return wantBookCases;
    }

    /**
     * Reads view history from "data". userid and articleid are longs and addtime is an int, so a
     * non-numeric value in any of them ends the loop.
     */
    public static ArrayList<SeeHIstory> getSeeHis(String json) {
        ArrayList<SeeHIstory> seeHIstories = new ArrayList<>();
        try {
            JSONArray jsonArr = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < jsonArr.length(); i++) {
                SeeHIstory his = new SeeHIstory();
                JSONObject obs = jsonArr.getJSONObject(i);
                his.setUserid(obs.getLong("userid"));
                his.setArticleid(obs.getLong("articleid"));
                his.setArticlename(obs.getString("articlename"));
                his.setAddtime(obs.getInt("addtime"));
                seeHIstories.add(his);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return seeHIstories;
    }

    /**
     * Parses messages and their replies. uptime is read as an int while reply_time is read as a
     * string, so the two timestamps come back in different types.
     */
    public static ArrayList<Message> getMsg(String json) {
        ArrayList<Message> messages = new ArrayList<>();
        try {
            JSONArray jsonArr = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < jsonArr.length(); i++) {
                Message message = new Message();
                JSONObject jsonObject = jsonArr.getJSONObject(i);
                message.setId(jsonObject.getInt("id"));
                message.setUserid(jsonObject.getInt("userid"));
                message.setUserName(jsonObject.getString("username"));
                message.setContent(jsonObject.getString("content"));
                message.setUptime(jsonObject.getInt("uptime"));
                message.setReply_content(jsonObject.getString("reply_content"));
                message.setReply_time(jsonObject.getString("reply_time"));
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return messages;
    }

    /**
     * News items are read from the top-level "news" key.
     */
    public static ArrayList<NewsCase> getNews(String json) {
        ArrayList<NewsCase> newsCases = new ArrayList<>();
        try {
            JSONArray jsonArr = new JSONObject(json).getJSONArray("news");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObject = jsonArr.getJSONObject(i);
                NewsCase newsCase = new NewsCase();
                newsCase.setId(jsonObject.getInt("id"));
                newsCase.setNews_title(jsonObject.getString("news_title"));
                newsCase.setNews_content(jsonObject.getString("news_content"));
                newsCase.setPublic_time(jsonObject.getInt("public_time"));
                // Items are not filtered on is_pub; every parsed element is returned.
                newsCase.setIs_pub(jsonObject.getInt("is_pub"));
                newsCases.add(newsCase);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSONException", e.toString());
        }
        return newsCases;
    }

    /**
     * Expects the whole response to be a bare JSON array. Text shaped like the other responses, an
     * object with "data", throws at once and yields an empty list.
     */
    public static ArrayList<RecommendArticle> getRecommendArticle(String json) {
        ArrayList<RecommendArticle> articleArrayList = new ArrayList<>();
        try {
            JSONArray jsonArr = new JSONArray(json);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject object = jsonArr.getJSONObject(i);
                RecommendArticle article = new RecommendArticle();
                article.setArticleid(object.getString("articleid"));
                article.setArticlename(object.getString("articlename"));
                article.setAuthor(object.getString("author"));
                article.setIntro(object.getString("intro"));
                // size is kept as a string here, unlike the int word size stored on BookCase.
                article.setSize(object.getString("size"));
                articleArrayList.add(article);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSONException", e.toString());
        }
        return articleArrayList;
    }
}
