/*
 * Exercises the reading screen and BookManager for book 1001, against the stub server and the
 * local book store. setUp resets the server and deletes the book's shelf entry, reading record and
 * chapters. It then shelves the book again with two unread chapters, so each test starts from an
 * unread, uncached book. open builds BookReadActivity from that BookCase with IS_COLLECTED true.
 * content returns the text view the tests poll through Server.until while chapters load.
 */
package com.fenravia.reader.ui.bookread;

import android.content.Intent;
import android.widget.TextView;

import com.fenravia.reader.R;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.service.BookCaseService;
import com.fenravia.reader.greendao.service.BookRepository;
import com.fenravia.reader.greendao.service.ChapterCaseService;
import com.fenravia.reader.ui.recommend.RecommendActivity;
import com.fenravia.reader.webapi.Server;
import com.fenravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookReadActivityTest {

    /**
     * Shelf entry rebuilt in setUp and passed by open; tests read the stored copy back through
     * BookCaseService rather than this object.
     */
    private BookCase book;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        StubServer.reset();
        // Clearing the shelf entry, the reading record and the chapter list first means the first
        // open has to fetch chapters from the server and starts from the first chapter.
        new BookCaseService().deleteBookCaseById(1001);
        BookRepository.getInstance().deleteBookRecord(1001);
        BookRepository.getInstance().deleteChapter(1001);
        book = new BookCase();
        book.setArticleid(1001);
        book.setArticlename("星河剑歌");
        book.setAuthor("林青舟");
        // Two unread chapters are set so the test can see that opening the book clears the count
        // to zero.
        book.setNoReadNum(2);
        new BookCaseService().addBookCase(book);
    }

    private ActivityController<BookReadActivity> open() {
        // Every call builds a fresh activity from the same BookCase, which is how the test reopens
        // the book after the first screen is destroyed.
        Intent intent = new Intent().putExtra("BOOK_CASE", book).putExtra("IS_COLLECTED", true);
        return Robolectric.buildActivity(BookReadActivity.class, intent).setup();
    }

    private static TextView content(BookReadActivity a) {
        return a.findViewById(R.id.tv_content);
    }

    @Test
    public void readsMovesResumesAndEnds() throws Exception {
        ActivityController<BookReadActivity> c = open();
        BookReadActivity a = c.get();
        assertEquals("星河剑歌", ((TextView) a.findViewById(R.id.tv_title_text)).getText().toString());
        // The first chapter arrives asynchronously, so the test waits until its text is shown.
        Server.until(() -> content(a).getText().toString().startsWith("边城的风"));

        a.findViewById(R.id.bt_next).performClick();
        Server.until(() -> content(a).getText().toString().startsWith("夜里"));
        // After one next click both the reading record and the shelf entry hold chapter 1, the
        // index that follows the first chapter's 0.
        assertEquals(1, BookRepository.getInstance().getBookRecord(1001).getChapter());
        assertEquals(1, new BookCaseService().getBookCaseById(1001).getHisttoryChapterNum());
        // 打开过的书不再有未读章节
        assertEquals(0, new BookCaseService().getBookCaseById(1001).getNoReadNum());
        a.finish();
        // The first screen is taken through its whole lifecycle before the book is reopened.
        c.pause().stop().destroy();

        // 重新打开：本地目录 + 阅读记录，回到第二章；读完最后一章进入推荐页
        BookReadActivity b = open().get();
        Server.until(() -> content(b).getText().toString().startsWith("夜里"));
        b.findViewById(R.id.bt_next).performClick();
        Server.until(() -> content(b).getText().toString().startsWith("天还没亮"));
        b.findViewById(R.id.bt_next).performClick();
        // Several activities may be queued, so the loop skips intents until RecommendActivity; if
        // the queue runs dry first, the null intent fails the test with an exception.
        Intent next;
        do next = shadowOf(b).getNextStartedActivity();
        while (!RecommendActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(1001, ((BookCase) next.getSerializableExtra("BookCase")).getArticleid());
    }

    @Test
    public void paragraphsStepToTheEndAndBackPerChapter() {
        // Two chapters of different books share chapter number and title, so the test can tell
        // whether BookManager keeps them apart by their ids.
        new ChapterCaseService().addChapterCases(Arrays.asList(new ChapterCase(900101, 9001, 1, "第一章", "ab\ncd", "", 0),
                new ChapterCase(900201, 9002, 1, "第一章", "xyz\n", "", 0)));
        BookManager manager = new BookManager();
        assertTrue(manager.openChapter(900101));
        // A paragraph keeps its trailing newline: "ab\ncd" yields "ab\n" and then "cd".
        assertEquals("ab\n", manager.getNextPara());
        // the last paragraph has no newline: it is read once, then the end is reached
        assertEquals("cd", manager.getNextPara());
        assertNull(manager.getNextPara());
        // Walking back from the end returns the same paragraphs in reverse order, then null before
        // the first one.
        assertEquals("cd", manager.getPrevPara());
        assertEquals("ab\n", manager.getPrevPara());
        assertNull(manager.getPrevPara());
        // another book's chapter of the same name has its own text and length
        assertTrue(manager.openChapter(900201));
        // A length of 4 counts the trailing newline of "xyz\n", which shows the second chapter's
        // text replaced the first's five characters.
        assertEquals(4, manager.getChapterLen());
        assertEquals("xyz\n", manager.getNextPara());
    }

    @Test
    public void serverDownTellsUserAndRetries() throws Exception {
        // The chapter is seeded locally with null content, so reading it has to fetch the text
        // from the server.
        new ChapterCaseService().addChapterCases(Collections.singletonList(new ChapterCase(100101, 1001, 1, "第一章 断剑", null, "", 0)));
        // Server.at points the app at a port where nothing is expected to answer and returns the
        // previous addresses, which the finally block puts back so later steps reach the stub
        // server.
        String[] urls = Server.at("http://127.0.0.1:1/");
        BookReadActivity a;
        try {
            a = open().get();
            TextView tip = a.findViewById(R.id.tv_tip);
            // A failed load shows a toast and turns the tip view into a retry prompt.
            Server.until(() -> tip.getText().toString().equals("章节加载失败，点击重试"));
            assertEquals("章节加载失败，请检查网络！", ShadowToast.getTextOfLatestToast());
        } finally {
            Server.restore(urls);
        }
        // With the real address back, tapping the tip reloads the chapter, and its first paragraph
        // appears.
        a.findViewById(R.id.tv_tip).performClick();
        Server.until(() -> content(a).getText().toString().startsWith("边城的风"));
    }
}
