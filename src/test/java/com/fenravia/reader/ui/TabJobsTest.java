/*
 * Drives the store, me and community tabs, and the screens they lead to, through real Robolectric
 * activities and fragments backed by the stub server. Each outcome is checked by the next intent
 * the shadow application recorded. setUp starts and resets the stub server, resets the test
 * database, signs in through Server and zeroes ClickUtil's static lastClickTime, so every test
 * starts signed in. next pops one started intent from the queue, and opens clicks a view and
 * asserts where the popped intent goes. A test therefore has to consume intents in the same order
 * its clicks produced them.
 */
package com.fenravia.reader.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.greendao.TestDb;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.ui.comment.CommentActivity;
import com.fenravia.reader.ui.download.DownloadActivity;
import com.fenravia.reader.ui.gonggao.GonggaoActivity;
import com.fenravia.reader.ui.home.HomeActivity;
import com.fenravia.reader.ui.home.bbs.BbsFragment;
import com.fenravia.reader.ui.home.bookstore.BookStoreFragment;
import com.fenravia.reader.ui.home.home.HomeFragment;
import com.fenravia.reader.ui.message.SendMesActivity;
import com.fenravia.reader.ui.message.messagehis.MesHisActivity;
import com.fenravia.reader.ui.recommend.RecommendActivity;
import com.fenravia.reader.ui.search.SearchBookActivity;
import com.fenravia.reader.ui.seehistory.SeeHisActivity;
import com.fenravia.reader.ui.share.ShareActivity;
import com.fenravia.reader.ui.user.UserActivity;
import com.fenravia.reader.ui.wantsee.WantSeeActivity;
import com.fenravia.reader.ui.wantsee.wantseehis.WantSeeHisActivity;
import com.fenravia.reader.util.ClickUtil;
import com.fenravia.reader.util.LoginUserUtil;
import com.fenravia.reader.webapi.Server;
import com.fenravia.stubserver.StubServer;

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
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store, "me" and community tabs and what they lead to (finished book, sign-out, sharing the app), through their real screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {

    /**
     * Application context from Robolectric, used by setUp for sign-in and by the tests that build
     * intents, read login state or reach the package manager.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted();
        // reset follows ensureStarted so each test sees the same server state, whatever earlier
        // tests changed.
        StubServer.reset();
        TestDb.reset();
        ctx = RuntimeEnvironment.getApplication();
        // Signing in before any screen is built is what lets the me tab and UserActivity show the
        // user name the tests expect.
        Server.signIn(ctx);
        // the click guard is static and the clock restarts each test
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        // setAccessible lets the reflective write go through even if the field is not public, and
        // set(null, ...) works because the field is static.
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /**
     * Returns and removes the next intent the application was asked to start, or null when none is
     * queued; the assertNull checks rely on that.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Checks only the component class of the popped intent, so extras go unchecked; if the click
     * starts nothing, next() yields null and getComponent fails the test with an exception rather
     * than an assertion message.
     */
    private static void opens(View v, Class<?> screen) {
        v.performClick();
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bookStoreShowsTheServerPageAndAnswersItsBridge() throws Exception {
        BookStoreFragment store = Server.tab(BookStoreFragment.class);
        WebView web = store.getWebView();
        // The fragment from Server.tab has already loaded the store page, so the last loaded URL
        // is read without any navigation step.
        assertEquals("http://127.0.0.1:8765/app/index.htm", shadowOf(web).getLastLoadedUrl());
        opens(store.getSystemTitle(), SearchBookActivity.class);

        // The bridge is held only as Object, so getDetail and showTip are looked up and called
        // reflectively; setAccessible covers a bridge class that is not public, since getMethod
        // alone does not grant access then.
        Object shubo = shadowOf(web).getJavascriptInterface("shubo");
        Method getDetail = shubo.getClass().getMethod("getDetail", String.class);
        getDetail.setAccessible(true);
        // getDetail with a book id must start BookInfoActivity carrying that id as ARTICLE_ID and
        // FROM_STORE as the origin extra.
        getDetail.invoke(shubo, "1001");
        Intent info = next();
        assertEquals(BookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1001", info.getStringExtra("ARTICLE_ID"));
        assertEquals("FROM_STORE", info.getStringExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF"));
        Method showTip = shubo.getClass().getMethod("showTip", String.class);
        showTip.setAccessible(true);
        // showTip is expected to pass its text unchanged to a toast.
        showTip.invoke(shubo, "已加入书架");
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());

        // same host stays in the WebView, another host goes to the system
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/app/sort.htm"));
        assertEquals("http://127.0.0.1:8765/app/sort.htm", shadowOf(web).getLastLoadedUrl());
        // Returning true means the client handled the link itself: the page URL moved to sort.htm
        // and no intent was started.
        assertNull(next());
        // The return value for the other host is not checked; what counts is the ACTION_VIEW
        // intent handed out and that the WebView's last URL stays on sort.htm.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/a");
        Intent out = next();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/a", out.getDataString());
        assertEquals("http://127.0.0.1:8765/app/sort.htm", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void finishedBookRecommendsCommentsAndShares() {
        // A minimal shelf entry with id, name and sort id; the stub server's answer for it must
        // fill the recommend list with two books.
        BookCase book = new BookCase();
        book.setArticleid(1001);
        book.setArticlename("星河剑歌");
        book.setSortid(1);
        Intent intent = new Intent(ctx, RecommendActivity.class).putExtra("BookCase", book);
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        // The recommendations load asynchronously, so Server.until holds the test until the
        // adapter is attached before its count is read.
        Server.until(() -> a.getRvRecommendArticle().getAdapter() != null);
        assertEquals(2, a.getRvRecommendArticle().getAdapter().getItemCount());

        a.getBtComment().performClick();
        Intent comment = next();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen gets the same BookCase under the key BOOK_CASE, not the BookCase key
        // this screen was started with.
        assertEquals(1001, ((BookCase) comment.getSerializableExtra("BOOK_CASE")).getArticleid());

        // share opens the share sheet; "more" goes through the system chooser
        a.getBtShare().performClick();
        // The more entry is found by its view id inside the latest dialog, which is the share
        // sheet the share button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_more).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and its text must contain the
        // book's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("星河剑歌"));
    }

    @Test
    public void signOutThenBackClosesAllScreens() {
        // HomeActivity is built first so the test can check that signing out and pressing back
        // finishes it as well as the user screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HOME as the SPLASH_OR_HOME extra is the same value the me tab sends when it opens this
        // screen.
        Intent intent = new Intent(ctx, UserActivity.class).putExtra("SPLASH_OR_HOME", "HOME");
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        assertEquals("书友甲", user.getUserNameTv().getText().toString());

        user.getExitBt().performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Sign-out goes through the confirmation dialog that the exit button raises, so its
        // positive button is pressed.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirmation posted; only after that is the login
        // cleared and the signed-out layout shown.
        ShadowLooper.idleMainLooper();
        assertFalse(LoginUserUtil.isLogin(ctx));
        assertEquals(View.VISIBLE, user.getLayoutLogin().getVisibility());
        assertEquals(View.GONE, user.getLayoutUserinfo().getVisibility());

        // Back from the signed-out user screen must finish both it and the home screen built
        // earlier.
        user.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(user.isFinishing());
    }

    @Test
    public void meTabShowsTheUserAndVersionAndOpensItsScreens() {
        HomeFragment me = Server.tab(HomeFragment.class);
        assertEquals("书友甲", me.getTvHomeName().getText().toString());
        // The installed version name is read from the second child of the update row.
        assertEquals("1.0", ((TextView) me.getStvUpdate().getChildAt(1)).getText().toString());
        // The user row must open UserActivity with the HOME origin, the same extra the sign-out
        // test builds by hand.
        me.getLlHomeUser().performClick();
        Intent user = next();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("HOME", user.getStringExtra("SPLASH_OR_HOME"));
        opens(me.getStvMessage(), GonggaoActivity.class);
        opens(me.getStvQiuhis(), WantSeeHisActivity.class);
        opens(me.getStvBooksee(), SeeHisActivity.class);
        opens(me.getStvMsgHis(), MesHisActivity.class);
    }

    @Test
    public void communityTabOpensItsScreens() {
        BbsFragment bbs = Server.tab(BbsFragment.class);
        opens(bbs.getStvQiu(), WantSeeActivity.class);
        opens(bbs.getStvDown(), DownloadActivity.class);
        opens(bbs.getStvShare(), ShareActivity.class);
        opens(bbs.getStvLiuyan(), SendMesActivity.class);
    }

    @Test
    public void shareAppNeedsTheAppThenSendsToItOrTheChooser() {
        // At first the package behind the Qq button is not installed, so the click only shows a
        // toast and starts nothing.
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("分享", a.getTvTitleText().getText().toString());
        assertNotNull(a.getImageQrcode().getDrawable());
        a.getUmengSocializeQq().performClick();
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Registering this PackageInfo with the shadow package manager makes the package count as
        // installed, so the same click now sends an ACTION_SEND intent aimed at it and reports
        // success.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(ctx.getPackageManager()).installPackage(qq);
        a.getUmengSocializeQq().performClick();
        Intent send = next();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The more button needs no installed package: it goes through the system chooser, and the
        // shared text points at the app's download page.
        a.getUmengSocializeMore().performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("app/download.htm"));
    }
}
