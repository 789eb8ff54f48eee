package com.fenravia.reader.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.application.MyApplication;
import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.gen.DaoSession;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.service.UpdateReceiver;
import com.fenravia.reader.service.UpdateService;
import com.fenravia.reader.ui.advertisement.AdverActivity;
import com.fenravia.reader.ui.bookinfo.BookInfoActivity;
import com.fenravia.reader.ui.comment.CommentActivity;
import com.fenravia.reader.ui.download.DownloadActivity;
import com.fenravia.reader.ui.getbookcase.GetBookCaseActivity;
import com.fenravia.reader.ui.home.bookshelf.BookShelfAdapter;
import com.fenravia.reader.ui.home.bookshelf.BookShelfFragment;
import com.fenravia.reader.ui.search.SearchBookActivity;
import com.fenravia.reader.ui.seehistory.SeeHisActivity;
import com.fenravia.reader.webapi.Server;
import com.fenravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book info, search, the bookshelf, the download manager, the online bookshelf, the full-screen ad and
 * the shelf update check, each through its real screen and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    private final BookCaseService books = new BookCaseService();

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        StubServer.reset();
        DaoSession s = GreenDaoManager.getInstance().getSession();
        s.getBookCaseDao().deleteAll();
        s.getChapterCaseDao().deleteAll();
        s.getSearchHistoryDao().deleteAll();
    }

    private static String text(View row, int id) {
        // Works only if the view with that id is a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row, with no view to recycle.
        return list.getAdapter().getView(position, null, list);
    }

    /** A shelf book with the given stored chapter count. */
    private BookCase shelve(long id, String name, int chapters) {
        BookCase book = new BookCase();
        book.setArticleid(id);
        book.setArticlename(name);
        // The stored chapter count; the unread numbers checked below are the server's count minus
        // it.
        book.setChapters(chapters);
        books.addBookCase(book);
        return book;
    }

    @Test
    public void bookInfoFromStoreAddsToShelfAndListsRecommendations() throws Exception {
        Server.signIn(MyApplication.getmContext());
        // Opened as from the store, with the article id as a string extra.
        Intent intent = new Intent().putExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF", "FROM_STORE").putExtra("ARTICLE_ID", "1001");
        ActivityController<BookInfoActivity> controller = Robolectric.buildActivity(BookInfoActivity.class, intent).setup();
        BookInfoActivity info = controller.get();
        // The content view turns visible once the book info has loaded.
        Server.until(() -> info.getContentSv().getVisibility() == View.VISIBLE);
        assertEquals("星河剑歌", info.getTvBookName().getText().toString());
        assertEquals("玄幻·奇幻", info.getTvBookType().getText().toString());
        Server.until(() -> info.getRvRecommendArticle().getAdapter() != null);
        assertEquals(2, info.getRvRecommendArticle().getAdapter().getItemCount());

        info.getBtnAddBookcase().performClick();
        // Checked right after the click, so the shelf row is written synchronously, and the button
        // has disabled itself.
        assertTrue(books.isExist(1001));
        assertFalse(info.getBtnAddBookcase().isEnabled());
        // The chapter list arrives later in the background and also raises the shelf row's chapter
        // count to 3.
        Server.until(() -> new ChapterCaseService().findBookAllChapterByBookId(1001).size() == 3);
        assertEquals(3, books.getBookCaseById(1001).getChapters());

        info.getShowCommentBt().performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // leaving the screen records the view: it heads the user's read history
        controller.pause().stop().destroy();
        SeeHisActivity his = Robolectric.buildActivity(SeeHisActivity.class).setup().get();
        Server.until(() -> his.getRvSeehis().getAdapter() != null);
        RecyclerView.Adapter raw = his.getRvSeehis().getAdapter();
        // The row is created and bound by hand from the adapter to read its text.
        RecyclerView.ViewHolder holder = raw.createViewHolder(his.getRvSeehis(), 0);
        raw.bindViewHolder(holder, 0);
        // The stub's history holds three entries.
        assertEquals(3, raw.getItemCount());
        assertEquals("星河剑歌", text(holder.itemView, R.id.tv_book_name));

        // a book that is not on the shelf, with the server down: the user is told and the screen closes
        String[] urls = Server.at("http://127.0.0.1:1/");
        // The URLs saved above are put back in finally even if an assertion fails.
        try {
            // Reusing the intent keeps FROM_STORE and only swaps the id for one not on the shelf.
            intent.putExtra("ARTICLE_ID", "1002");
            BookInfoActivity down = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
            Server.until(down::isFinishing);
            assertEquals("似乎出了什么错！", ShadowToast.getTextOfLatestToast());
        } finally {
            Server.restore(urls);
        }
    }

    @Test
    public void searchListsResultsKeepsAndClearsHistory() throws Exception {
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        // suggestion tags: the books of the first sort
        Server.until(() -> search.getTgSuggestBook().getTags().length == 2);

        search.getEtSearchKey().setText("林青舟");
        // Searching also stores the key in the search history.
        search.getTvSearchConform().performClick();
        ListView results = search.getLvSearchBooksList();
        // The adapter may still be null until the reply arrives.
        Server.until(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        View first = row(results, 0);
        assertEquals("星河剑歌", text(first, R.id.tv_book_name));
        assertEquals("林青舟", text(first, R.id.tv_book_author));
        assertEquals("玄幻·奇幻", text(first, R.id.tv_book_type));
        // The click opens book info as from search, with the chosen BookCase passed as a
        // Serializable extra.
        results.performItemClick(first, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("FROM_SEARCH", open.getStringExtra("CASE_OR_SEARCH_OR_STORE_OR_SHELF"));
        assertEquals(1001, ((BookCase) open.getSerializableExtra("BOOK_CASE")).getArticleid());

        // the key is kept; an empty key searches nothing and shows the history again
        search.getEtSearchKey().setText("");
        search.getTvSearchConform().performClick();
        assertEquals(View.VISIBLE, search.getLlHistoryView().getVisibility());
        // Both the list and the table hold one entry, so the earlier search was saved once.
        assertEquals(1, search.getLvHistoryList().getAdapter().getCount());
        assertEquals(1, GreenDaoManager.getInstance().getSession().getSearchHistoryDao().count());

        // tapping the history searches it again
        search.getLvHistoryList().performItemClick(null, 0, 0);
        // A null view at position 0 is enough for the history click, which puts the key back and
        // searches, hiding the history.
        assertEquals("林青舟", search.getEtSearchKey().getText().toString());
        assertEquals(View.GONE, search.getLlHistoryView().getVisibility());

        // Clearing empties both the list and the table.
        search.getLlClearHistory().performClick();
        assertEquals(0, search.getLvHistoryList().getAdapter().getCount());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getSearchHistoryDao().count());
    }

    @Test
    public void bookshelfListsCountsUnreadAndDeletes() throws Exception {
        shelve(1001, "星河剑歌", 1);
        shelve(1002, "龙渊旧梦", 2);
        BookShelfFragment shelf = Server.tab(BookShelfFragment.class);
        BookShelfAdapter adapter = (BookShelfAdapter) shelf.getRvBookShelf().getAdapter();
        assertEquals(2, adapter.getItemCount());
        // the load is the refresh: the server has 3 chapters of 1001 and 2 of 1002
        Server.until(() -> adapter.getItem(0).getNoReadNum() == 2);
        assertEquals(0, adapter.getItem(1).getNoReadNum());
        // The refresh also writes the server's count into the shelf row.
        assertEquals(3, books.getBookCaseById(1001).getChapters());
        RecyclerView.Adapter raw = adapter;
        RecyclerView.ViewHolder holder = raw.createViewHolder(shelf.getRvBookShelf(), 0);
        raw.bindViewHolder(holder, 0);
        // The bound row shows the unread count as text.
        assertEquals("2", text(holder.itemView, R.id.tv_no_read_num));
        assertEquals("星河剑歌", text(holder.itemView, R.id.tv_book_name));

        // a second refresh finds no newer chapters: the unread ones stay unread
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, since no
        // pull gesture is simulated, and its onRefresh is called directly.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(shelf.getSrlContent())).onRefresh();
        // Waits for three data-change notifications from the refresh, then gives the main looper
        // time to run what was posted after them.
        Server.until(() -> changes[0] >= 3);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // The stored count 3 now equals the server's 3, and the earlier 2 unread are kept both in
        // the adapter and in the table.
        assertEquals(2, adapter.getItem(0).getNoReadNum());
        assertEquals(2, books.getBookCaseById(1001).getNoReadNum());

        // long press on the first row, then 删除 in the dialog: the book leaves the list and the table
        Server.touch(shelf.getRvBookShelf(), 0, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The list and the table both lose 1001, and 1002 moves up to row 0.
        assertEquals(1, adapter.getItemCount());
        assertFalse(books.isExist(1001));
        assertEquals("龙渊旧梦", adapter.getItem(0).getArticlename());

        // the title menu's second item opens the online-bookshelf screen
        shelf.getLlTitleOption().performClick();
        // The menu is the content of the latest PopupWindow, a ListView; position 1 is its second
        // item.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 0);
        assertEquals(GetBookCaseActivity.class.getName(), shadowOf(shelf.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadManagerFillsTheCache() throws Exception {
        // Shelved first, 1002 takes row 0 of the download list.
        shelve(1002, "龙渊旧梦", 2);
        shelve(1001, "星河剑歌", 3);
        String[] names = {"第一章 深渊", "第二章 古城", "第一章 断剑", "第二章 星纹", "第三章 出城"};
        long[] ids = {100201, 100202, 100101, 100102, 100103};
        for (int i = 0; i < ids.length; i++) {
            ChapterCase chapter = new ChapterCase();
            chapter.setChapterid(ids[i]);
            // Ids carry book and order: 100201 / 100 = 1002 and 100201 % 100 = 1.
            chapter.setArticleid(ids[i] / 100);
            chapter.setChapterorder((int) (ids[i] % 100));
            chapter.setChaptername(names[i]);
            new ChapterCaseService().addChapterCase(chapter);
        }
        File cache = new File(APPCONST.BOOK_CACHE_PATH + "1002");
        for (File dir : new File[]{cache, new File(APPCONST.BOOK_CACHE_PATH + "1001")}) {
            // Empties both cache directories so counts start at 0; a missing directory lists as
            // null and is skipped.
            if (dir.listFiles() != null) for (File f : dir.listFiles()) f.delete();
        }
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView list = download.getDownloadList();
        View row = row(list, 0);
        View button = row.findViewById(R.id.bt_download);
        // 0 chapters cached out of 2.
        assertEquals("0", text(row, R.id.tv_download_num));
        assertEquals("/2", text(row, R.id.tv_total_tip));
        // Starts downloading 1002's two chapters; right after, the same row view is rebound to
        // 1001 as a scrolled list would.
        button.performClick();
        // scrolled while it downloads, the row shows the other book and keeps showing it
        list.getAdapter().getView(1, row, list);
        // Done once 1002's cache holds two files; the sleep and idle then let the finished
        // download report back on the main thread.
        Server.until(() -> cache.listFiles() != null && cache.listFiles().length == 2);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // The recycled row still shows 1001 with 0 of 3 and an enabled button: the finished
        // download of 1002 did not write into it.
        assertEquals("0", text(row, R.id.tv_download_num));
        assertEquals("/3", text(row, R.id.tv_total_tip));
        assertTrue(button.isEnabled());
        list.getAdapter().getView(0, row, list);
        // Bound back to 1002, it shows 2 cached and the cached label.
        assertEquals("2", text(row, R.id.tv_download_num));
        assertEquals("已缓存", text(row, R.id.bt_download));
        // the row of a cached book, reused for one with missing chapters, offers its download
        list.getAdapter().getView(1, row, list);
        assertEquals("下载", text(row, R.id.bt_download));
        assertTrue(button.isEnabled());

        // a chapter request fails: the user is told and the download is offered again
        String[] urls = Server.at("http://127.0.0.1:1/");
        try {
            // button is now bound to 1001, whose chapters cannot be fetched; the wait ends when
            // the button is enabled again.
            button.performClick();
            Server.until(button::isEnabled);
            assertEquals("下载失败，请检查网络！", ShadowToast.getTextOfLatestToast());
        } finally {
            Server.restore(urls);
        }
    }

    @Test
    public void onlineBookshelfShowsTipAndFoundBooks() throws Exception {
        GetBookCaseActivity get = Robolectric.buildActivity(GetBookCaseActivity.class).setup().get();
        // The stub answers this key with three books, two of which it finds.
        get.getEtSearchKey().setText("shelf123");
        get.getTvSearchConform().performClick();
        Server.until(() -> get.getTvSearchTip().getText().length() > 0);
        assertEquals("网络书架有3本，本站查询到2本", get.getTvSearchTip().getText().toString());
        ListView list = get.getLvSearchBooksList();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("春日来信", text(row(list, 1), R.id.tv_book_name));
        assertEquals("南枝", text(row(list, 1), R.id.tv_book_author));
    }

    @Test
    public void backFromBackgroundShowsFullScreenAdThatClosesAfterSixSeconds() throws Exception {
        ActivityController<SeeHisActivity> screen = Robolectric.buildActivity(SeeHisActivity.class).setup();
        // Going to the background shows a toast.
        screen.pause().stop();
        assertEquals("应用已进入后台运行", ShadowToast.getTextOfLatestToast());
        // Coming back starts the ad screen.
        screen.restart();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AdverActivity.class.getName(), next.getComponent().getClassName());
        ShadowToast.reset();
        // With this flag set, the next trip to the background shows no toast.
        screen.get().setDisallowAntiHijacking(true);
        screen.pause().stop();
        assertEquals(0, ShadowToast.shownToastCount());

        AdverActivity ad = Robolectric.buildActivity(AdverActivity.class, next).setup().get();
        // Real sleeps, each followed by idling the main looper: still open after 1 s, finished
        // after 6.5 s in all.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(ad.isFinishing());
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void shelfUpdateCheckNotifiesAndAlarmRestartsIt() throws Exception {
        shelve(1001, "星河剑歌", 1);
        Context context = MyApplication.getmContext();
        // flags 0, start id 1; the check runs in the background and posts one notification.
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Server.until(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getNotification(APPCONST.SERVICE_BOOKCASE);
        // 1 stored chapter against 3 on the server; the notification text names the book.
        assertTrue(shadowOf(n).getContentText().toString().contains("《星河剑歌》"));

        // the alarm in 30 min goes to UpdateReceiver, which starts the service again
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent is unwrapped to the Intent it was created with.
        Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UpdateReceiver.class.getName(), alarm.getComponent().getClassName());
        // Delivering it by hand to the receiver is enough to start UpdateService again.
        new UpdateReceiver().onReceive(context, alarm);
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
