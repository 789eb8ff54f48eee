/*
 * Drives the app's screens under Robolectric against a local stub server. Each test checks both
 * what the screen shows and what the server holds afterwards. setUp starts the server once per
 * run, resets it and signs in user 10001 locally, so every test begins from the same data and the
 * same user. Tests that need a dead server point the app's base addresses elsewhere with Server.at
 * and always put them back in a finally block, because that address array is static and later
 * tests share it. Replies arrive on worker threads, so every check that depends on the server goes
 * through Server.until, which keeps pumping the main looper.
 */
package com.fenravia.reader.webapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravia.reader.R;
import com.fenravia.reader.entity.Comment;
import com.fenravia.reader.entity.WantBookCase;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.comment.CommentActivity;
import com.fenravia.reader.ui.gonggao.GonggaoActivity;
import com.fenravia.reader.ui.message.SendMesActivity;
import com.fenravia.reader.ui.message.messagehis.MesHisActivity;
import com.fenravia.reader.ui.recommend.RecommendActivity;
import com.fenravia.reader.ui.seehistory.SeeHisActivity;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.ui.wantsee.WantSeeActivity;
import com.fenravia.reader.ui.wantsee.WantSeeAdapter;
import com.fenravia.reader.ui.wantsee.wantseehis.WantSeeHisActivity;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.stubserver.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that only need the server API, through their screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {

    /**
     * Application context used for the sign-in store, the package manager and screen intents.
     */
    private Context ctx;

    @Before
    public void setUp() {
        // The server is started once per run, but reset runs before every test, because tests
        // delete and add server rows and then assert exact counts.
        StubServer.ensureStarted();
        StubServer.reset();
        ctx = RuntimeEnvironment.getApplication();
        Server.signIn(ctx);
    }

    /**
     * Builds the smallest BookCase that the screens read from their Intent extra; fullflag "0" is
     * the value the urge-update test uses for its unfinished book.
     */
    private static BookCase book(long id, String name) {
        BookCase b = new BookCase();
        b.setArticleid(id);
        b.setArticlename(name);
        b.setFullflag("0");
        b.setSortid(1);
        return b;
    }

    /**
     * Idling the main looper after the click runs the work the listener posted (dismissing, list
     * updates) before the caller asserts.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the only item of the screen's title-bar menu (全部删除). */
    private static void deleteAllFromMenu(View option) {
        option.performClick();
        // Robolectric records the last popup window shown; searching its content for the ListView
        // does not depend on how the popup nests its views.
        ListView menu = Server.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        menu.performItemClick(null, 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** An upward drag on the request-a-book list (scrolled to its end). */
    private static void pullUp(WantSeeActivity a) {
        // DOWN at y 400 then MOVE at y 100 is a 300-pixel upward drag, well over the touch slop
        // the SmartRefreshLayout stub requires; the stub only starts a load when the list cannot
        // scroll further down, so callers scroll to the end first.
        a.getSrlContent().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        a.getSrlContent().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
    }

    @Test
    public void noticesListTheServersNews() {
        GonggaoActivity a = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
        // The adapter stays null until the reply is handled, so the test waits on it rather than
        // for a fixed time.
        Server.until(() -> a.getRvGonggao().getAdapter() != null);
        assertEquals(3, a.getRvGonggao().getAdapter().getItemCount());
        assertEquals(View.GONE, a.getProgress().getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorAndStopsLoading() {
        // Every base address is replaced by a loopback port that the requests cannot reach, so
        // each request takes its failure path.
        String[] urls = Server.at("http://127.0.0.1:1/");
        try {
            GonggaoActivity a = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
            // On failure no adapter is ever set, so the test waits on the progress view being
            // hidden instead.
            Server.until(() -> a.getProgress().getVisibility() == View.GONE);
            assertEquals("获取数据出错！", ShadowToast.getTextOfLatestToast());
            assertNull(a.getRvGonggao().getAdapter());
        } finally {
            Server.restore(urls);
        }
    }

    @Test
    public void signInMakesTheUserOnceThenCopiesTheCloudShelf() throws Exception {
        LoginUserUtil.logoutUser(ctx);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // The UMShareAPI stub reports an installed app's Android uid as the platform user id, so
        // this fake QQ install makes the user's UID "4321"; the hand-made server below answers
        // with the same value.
        qq.applicationInfo.uid = 4321;
        shadowOf(ctx.getPackageManager()).installPackage(qq);
        Intent intent = new Intent(ctx, UserActivity.class).putExtra("SPLASH_OR_HOME", "HOME");

        UserActivity first = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        first.getLoginQq().performClick();
        // The sign-in screen finishes once sign-in completes, which makes a good wait condition.
        Server.until(first::isFinishing);
        String userid = LoginUserUtil.getInfo(ctx).getUserid();
        // The seed already holds user 10001, so a first sign-in for this UID must get a new id
        // from the server.
        assertEquals("10002", userid);
        assertEquals("QQ", LoginUserUtil.getInfo(ctx).getMedia());

        // Puts book 1003 straight onto this user's cloud shelf, so the next sign-in has something
        // to copy.
        Server.get("bookcase.php", "method", "updateBookcase", "userid", userid, "articleid", "1003",
                "historychapternum", "1", "lastreadposition", "0");
        // Clearing the local sign-in forces the second screen to sign in again against the same
        // server user.
        LoginUserUtil.deleteInfo(ctx);
        UserActivity second = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        second.getLoginQq().performClick();
        // The copy counts as done only when both chapters of book 1003 are stored locally; waiting
        // on the book row alone could pass too early.
        Server.until(() -> new ChapterCaseService().findBookAllChapterByBookId(1003).size() == 2);
        // Signing in again with the same UID must return the existing user id, not create another.
        assertEquals(userid, LoginUserUtil.getInfo(ctx).getUserid());
        assertEquals(2, new BookCaseService().getBookCaseById(1003).getChapters());

        // the shelf request fails after the sign-in: the user is told and the screen is left all the same
        HttpServer signInOnly = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        signInOnly.createContext("/", ex -> {
            // The reply reuses the userid from the first sign-in, so only the shelf step differs
            // from a normal sign-in.
            byte[] user = ("{\"media\":\"QQ\",\"UID\":\"4321\",\"username\":\"QQ\",\"icon_url\":\"\",\"userid\":\"" + userid
                    + "\",\"isvip\":\"0\",\"vipstart\":\"\",\"vipend\":\"\",\"integral\":\"0\"}").getBytes("UTF-8");
            boolean signIn = ex.getRequestURI().getPath().endsWith("getUserInfo.php");
            // Only the user-info path succeeds; every other request gets 500 with a length of -1,
            // which sends no body, so the shelf sync fails after sign-in has worked.
            ex.sendResponseHeaders(signIn ? 200 : 500, signIn ? user.length : -1);
            if (signIn) ex.getResponseBody().write(user);
            // Closing each exchange ends the response, so the client is not left waiting for more
            // data.
            ex.close();
        });
        signInOnly.start();
        String[] urls = Server.at("http://127.0.0.1:" + signInOnly.getAddress().getPort() + "/");
        try {
            LoginUserUtil.deleteInfo(ctx);
            UserActivity third = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
            third.getLoginQq().performClick();
            Server.until(third::isFinishing);
            assertEquals("书架同步出错！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Addresses are put back before the hand-made server stops, so later requests in this
            // test never reach a stopped port.
            Server.restore(urls);
            signInOnly.stop(0);
        }
    }

    @Test
    public void commentsListAddAndLike() throws Exception {
        Intent intent = new Intent(ctx, CommentActivity.class).putExtra("BOOK_CASE", book(1001, "星河剑歌"));
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        Server.until(() -> a.getCommentRc().getAdapter() != null);
        ListView list = a.getCommentRc();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1714521600", ((Comment) list.getAdapter().getItem(1)).getUptime());

        // newest first: row 0 is comment 2 (0 likes)
        list.getAdapter().getView(0, null, list).findViewById(R.id.tpv).performClick();
        // Each check is a real request to the server, repeated until the like count shows up.
        Server.until(() -> Server.get("getComments.php", "articleid", "1001").contains("\"likecount\":1"));

        a.getAddCommentBt().performClick();
        // The add dialog is a support-library AlertDialog, which is not an
        // android.app.AlertDialog, so ShadowAlertDialog cannot return it; the latest plain dialog
        // is fetched and cast instead.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_et)).setText("写得真好");
        // Confirming posts the comment; the list reloads from the server, so the count reaching 3
        // shows the server stored it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.until(() -> a.getCommentRc().getAdapter().getCount() == 3);
        assertEquals("3", new JSONObject(Server.get("getComments.php", "articleid", "1001")).getString("total"));
    }

    @Test
    public void readHistoryListsDeletesOneThenAll() {
        SeeHisActivity a = Robolectric.buildActivity(SeeHisActivity.class).setup().get();
        Server.until(() -> a.getRvSeehis().getAdapter() != null);
        assertEquals(2, a.getRvSeehis().getAdapter().getItemCount());

        // A long press on the first row opens the confirm dialog for deleting one entry.
        Server.touch(a.getRvSeehis(), 0, true);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The row is removed from the list at once, before the server replies, so the list is
        // checked directly and the server by polling.
        assertEquals(1, a.getRvSeehis().getAdapter().getItemCount());
        Server.until(() -> !Server.get("getSeeHis.php", "userid", "10001").contains("1002"));

        deleteAllFromMenu(a.getLlTitleOption());
        Server.until(() -> a.getRvSeehis().getAdapter().getItemCount() == 0);
        // After delete-all the server must return an empty data array, compared as exact text.
        assertEquals("{\"data\":[]}", Server.get("getSeeHis.php", "userid", "10001"));

        // the history failed to load: delete-all still works
        String[] urls = Server.at("http://127.0.0.1:1/");
        // Declared outside the try so the screen outlives the dead-address period; if the build
        // throws, the method leaves before it is read.
        SeeHisActivity failed;
        try {
            failed = Robolectric.buildActivity(SeeHisActivity.class).setup().get();
            // The failure is only visible as a toast, so the loop waits on its text.
            Server.until(() -> "获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Server.restore(urls);
        }
        // Runs after the real addresses are back, showing that a screen whose list never loaded
        // can still delete all on the server.
        deleteAllFromMenu(failed.getLlTitleOption());
        Server.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageIsSentThenListedAndARepliedOneDeleted() {
        SendMesActivity send = Robolectric.buildActivity(SendMesActivity.class).setup().get();
        send.getEtSendMes().setText("希望多更新");
        send.getBtMessage().performClick();
        Server.until(() -> send.getProgress().getVisibility() == View.GONE);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // A successful send clears the input field.
        assertEquals("", send.getEtSendMes().getText().toString());

        MesHisActivity his = Robolectric.buildActivity(MesHisActivity.class).setup().get();
        Server.until(() -> his.getRvSeehis().getAdapter() != null);
        // Three rows are expected here: the seed's messages plus the one just sent.
        assertEquals(3, his.getRvSeehis().getAdapter().getItemCount());
        // A short tap, not a long press, opens the reply dialog for the first message.
        Server.touch(his.getRvSeehis(), 0, false);
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("留言回复", shadowOf(reply).getTitle());
        // In this dialog the negative button deletes the message.
        click(reply, DialogInterface.BUTTON_NEGATIVE);
        Server.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, his.getRvSeehis().getAdapter().getItemCount());
        // The trailing comma keeps ids such as 10 or 12 from matching id 1.
        assertFalse(Server.get("getMsg.php", "userid", "10001").contains("\"id\":1,"));
    }

    @Test
    public void requestABookSearchesPagesAndSubmits() throws Exception {
        WantSeeActivity a = Robolectric.buildActivity(WantSeeActivity.class).setup().get();
        a.getEtSearchBookname().setText("星河");
        a.getBtSearchConform().performClick();
        ListView list = a.getLvSearchBooksList();
        Server.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The first page shows 3 rows while the toast reports 4 matches, so a second page holds
        // the fourth book.
        assertEquals("共为您找到4本相关书籍！", ShadowToast.getTextOfLatestToast());

        // scrolled to the end, an upward drag loads page 2; when that fails, the next drag asks again
        list.setSelection(2);
        // Idling lets the list apply the selection and lay out, so it really sits at its end when
        // the drag comes.
        ShadowLooper.idleMainLooper();
        // The stub offers no getter for its loading flag, so it is read by reflection; it falls
        // back to false only when the screen calls finishLoadmore.
        Field loading = SmartRefreshLayout.class.getDeclaredField("loading");
        loading.setAccessible(true);
        String[] urls = Server.at("http://127.0.0.1:1/");
        try {
            pullUp(a);
            // If the screen never called finishLoadmore after the failed page, the flag stays
            // true, this wait times out and the next drag would do nothing.
            Server.until(() -> !loading(loading, a));
        } finally {
            Server.restore(urls);
        }
        pullUp(a);
        // With the real addresses back, a second drag must load page 2 and bring the list to all 4
        // books.
        Server.until(() -> list.getAdapter().getCount() == 4);

        // Row 1 is the book with id 9002, which the server check below looks for.
        list.getAdapter().getView(1, null, list).findViewById(R.id.bt_submit).performClick();
        Server.until(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Server.get("getWantSee.php", "userid", "10001").contains("\"bookid\":\"9002\""));

        ((WantSeeAdapter) list.getAdapter()).add(new WantBookCase());
        assertEquals(5, list.getAdapter().getCount());
    }

    /**
     * Reads the stub's private loading flag for the wait loop; an access failure is rethrown
     * unchecked so the lambda can call it.
     */
    private static boolean loading(Field loading, WantSeeActivity a) {
        try {
            return loading.getBoolean(a.getSrlContent());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void requestHistoryAddsToShelfDeletesOneThenAll() {
        // Seeds two requests on the server directly, so the screen starts with a known list of
        // two.
        Server.get("addWantSee.php", "userid", "10001", "bookid", "9002");
        Server.get("addWantSee.php", "userid", "10001", "bookid", "9005");
        WantSeeHisActivity a = Robolectric.buildActivity(WantSeeHisActivity.class).setup().get();
        ListView list = a.getLvWantSeeHis();
        Server.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // 9005 is in the catalogue as 1003: the button adds it with its chapters
        list.getAdapter().getView(1, null, list).findViewById(R.id.bt_submit).performClick();
        // Adding to the shelf stores the book's chapters too; the wait ends only when both
        // chapters of 1003 are saved.
        Server.until(() -> new ChapterCaseService().findBookAllChapterByBookId(1003).size() == 2);
        assertTrue(new BookCaseService().isExist(1003));

        // Calls the long-click listener the screen registered, for position 0, in place of a real
        // long press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Server.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());

        // The same title-bar menu path as in the read history clears the whole list.
        deleteAllFromMenu(a.getLlTitleOption());
        Server.until(() -> list.getAdapter().getCount() == 0);
        assertEquals("{\"data\":[]}", Server.get("getWantSee.php", "userid", "10001"));
    }

    @Test
    public void urgeUpdateOfAnUnfinishedBook() {
        Intent intent = new Intent(ctx, RecommendActivity.class).putExtra("BookCase", book(1001, "星河剑歌"));
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        a.getBtCuigeng().performClick();
        // The tip text changes only after the server accepts the request.
        Server.until(() -> a.getTvCuigengTip().getText().toString().contains("已经成功催更"));
    }
}
