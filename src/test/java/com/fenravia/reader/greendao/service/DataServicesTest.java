/*
 * Tests the book, chapter, record and repository services against a fresh database for each test,
 * since setUp calls TestDb.reset. book and chapter build entities with just the fields the checks
 * read.
 */
package com.fenravia.reader.greendao.service;

import com.fenravia.reader.greendao.TestDb;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.ui.bookread.BookManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data rules the jobs rest on, through the real services on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataServicesTest {

    private final BookCaseService books = new BookCaseService();
    private final ChapterCaseService chapters = new ChapterCaseService();

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    private static BookCase book(long id, String name, String author) {
        BookCase b = new BookCase();
        b.setArticleid(id);
        b.setArticlename(name);
        b.setAuthor(author);
        return b;
    }

    private static ChapterCase chapter(long id, long articleid, int order, String content) {
        // Arguments are id, book id, order, name, content, then null and 0; order 2 gives the name
        // 第2章.
        return new ChapterCase(id, articleid, order, "第" + order + "章", content, null, 0);
    }

    @Test
    public void bookCasesSortFindAndDeleteWithChapters() {
        BookCase a = book(11, "甲书", "张三");
        a.setNoReadNum(3);
        a.setLastReadPosition(250);
        books.addBookCase(a);
        books.addBookCase(book(12, "乙书", "李四"));
        List<BookCase> all = books.getAllBookCases();
        // Listed as added, ids 11 then 12, and the second book got sort code 2.
        assertEquals(Arrays.asList(11L, 12L), Arrays.asList(all.get(0).getArticleid(), all.get(1).getArticleid()));
        assertEquals(2, all.get(1).getSortCode());
        // every column comes back in the place findBookCases reads it from
        assertEquals("张三", all.get(0).getAuthor());
        assertEquals(3, all.get(0).getNoReadNum());
        assertEquals(250, all.get(0).getLastReadPosition());

        // Name comes first, author second; the right name with the wrong author finds nothing.
        assertEquals(12L, books.findBookCaseByAuthorAndName("乙书", "李四").getArticleid());
        assertNull(books.findBookCaseByAuthorAndName("乙书", "张三"));

        chapters.addChapterCases(Arrays.asList(chapter(1, 11, 1, null), chapter(2, 11, 2, null), chapter(3, 12, 1, null)));
        // Only book 11's two chapters hang on it, not book 12's.
        assertEquals(2, books.getBookCaseById(11).getChapterCaseList().size());
        // Deleting the book also deletes its chapters but leaves the chapters of other books.
        books.deleteBookCase(all.get(0));
        assertFalse(books.isExist(11));
        assertTrue(chapters.findBookAllChapterByBookId(11).isEmpty());
        assertEquals(1, chapters.findBookAllChapterByBookId(12).size());
        // a book added after a delete still sorts last
        books.addBookCase(book(13, "丙书", "王五"));
        // Only book 12 remains, yet the new book gets 3 rather than the 2 a count-plus-one rule
        // would give.
        assertEquals(3, books.getBookCaseById(13).getSortCode());
    }

    @Test
    public void chapterRangeByPositionInTheBook() {
        // Inserted out of order, with one chapter of another book mixed in.
        chapters.addChapterCases(Arrays.asList(chapter(23, 21, 3, "丙"), chapter(21, 21, 1, "甲"), chapter(22, 21, 2, "乙"), chapter(31, 22, 1, "丁")));
        // Orders 2 and 3 of book 21 come back sorted by order, with every column filled, and book
        // 22's chapter is left out.
        List<ChapterCase> range = chapters.findChapterCase(21, 2, 3);
        assertEquals(2, range.size());
        ChapterCase second = range.get(0);
        assertEquals(22, second.getChapterid());
        assertEquals(21, second.getArticleid());
        assertEquals(2, second.getChapterorder());
        assertEquals("第2章", second.getChaptername());
        assertEquals("乙", second.getContent());
        assertEquals(23, range.get(1).getChapterid());
    }

    @Test
    public void repositoryChapterFilesAndReadingRecord() throws Exception {
        BookRepository repo = BookRepository.getInstance();
        // A null content still creates the chapter file, holding a fixed placeholder text, so the
        // chapter counts as cached.
        repo.saveChapterInfo("31", "第一章", null);
        repo.saveChapterInfo("31", "第二章", "正文内容");
        assertTrue(BookManager.isChapterCached("31", "第一章"));
        File file = BookManager.getBookFile("31", "第二章");
        // Chapter text is stored as UTF-8 bytes.
        assertEquals("正文内容", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("该章节不翼而飞了！", new String(Files.readAllBytes(BookManager.getBookFile("31", "第一章").toPath()), "UTF-8"));
        // Deleting the book's chapters removes its whole cache directory, not just the files.
        repo.deleteChapter(31);
        assertFalse(BookManager.isChapterCached("31", "第一章"));
        assertFalse(file.getParentFile().exists());

        // BookRecord arguments are book id, chapter and page position.
        repo.saveBookRecord(new BookRecord(31, 2, 120));
        // The static service and the repository share storage; this second save replaces the
        // first, so chapter 5 and position 40 are read back through both.
        BookRecordService.saveBookRecord(new BookRecord(31, 5, 40));
        BookRecord r = repo.getBookRecord(31);
        assertEquals(5, r.getChapter());
        assertEquals(40, r.getPagePos());
        assertEquals(5, BookRecordService.getBookRecord(31).getChapter());
        repo.deleteBookRecord(31);
        // After deletion the record lookup gives null.
        assertNull(BookRecordService.getBookRecord(31));
    }
}
