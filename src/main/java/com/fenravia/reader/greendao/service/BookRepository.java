/*
 * Gives one shared access point to the DaoDbHelper session for saving, loading and deleting books,
 * chapters and reading records, and for the chapter text files cached on disk. The WithAsync
 * writes are queued on greenDAO's async session and return before the data is stored; the other
 * methods run on the caller's thread. The two InRx methods wrap chapter loading and book deletion
 * in RxJava Singles that do their work only when subscribed. The book DAO is taken once in the
 * constructor and reused by every book method.
 */
package com.fenravia.reader.greendao.service;

import com.fenravia.reader.common.APPCONST;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.gen.BookCaseDao;
import com.fenravia.reader.greendao.gen.BookRecordDao;
import com.fenravia.reader.greendao.gen.ChapterCaseDao;
import com.fenravia.reader.greendao.gen.DaoSession;
import com.fenravia.reader.ui.bookread.BookManager;
import com.fenravia.reader.util.FileUtils;
import com.fenravia.reader.util.IOUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class BookRepository {
    private static final String TAG = "CollBookManager";

    /**
     * volatile, so the double-checked locking in getInstance cannot publish a partly constructed
     * instance.
     */
    private static volatile BookRepository sInstance;
    private DaoSession mSession;
    private BookCaseDao mBookCaseDao;

    /**
     * Uses the DaoDbHelper session, the same GreenDaoManager session the service classes use.
     */
    private BookRepository() {
        mSession = DaoDbHelper.getInstance().getSession();
        mBookCaseDao = mSession.getBookCaseDao();

    }

    /**
     * Checks once without the lock and again inside it, so threads racing on the first call still
     * create only one instance.
     */
    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    public void saveCollBookWithAsync(BookCase bean) {
        mSession.startAsyncSession()
                .runInTx(() -> {
                    if (bean.getChapterCaseList() != null) {
                        mSession.getChapterCaseDao().insertOrReplaceInTx(bean.getChapterCaseList());
                    }
                    mBookCaseDao.insertOrReplace(bean);
                });
    }

    /**
     * One async transaction writes every non-null chapter list first and then all the books.
     */
    public void saveCollBooksWithAsync(List<BookCase> beans) {
        mSession.startAsyncSession()
                .runInTx(() -> {
                    for (BookCase bean : beans) {
                        if (bean.getChapterCaseList() != null) {
                            mSession.getChapterCaseDao().insertOrReplaceInTx(bean.getChapterCaseList());
                        }
                    }
                    mBookCaseDao.insertOrReplaceInTx(beans);
                });
    }

    /**
     * Runs on the calling thread and replaces any stored book with the same key.
     */
    public void saveCollBook(BookCase bean) {
            mBookCaseDao.insertOrReplace(bean);
    }

    public void saveCollBooks(List<BookCase> beans) {
            mBookCaseDao.insertOrReplaceInTx(beans);
    }

    public void saveBookChaptersWithAsync(final List<ChapterCase> beans) {
        mSession.startAsyncSession()
                .runInTx(() -> mSession.getChapterCaseDao().insertOrReplaceInTx(beans));
    }

    public void saveBookRecord(BookRecord bean) {
        mSession.getBookRecordDao().insertOrReplace(bean);
    }

    /*********************************************************Query***********************************************************/
    public BookCase getBookCase(long articleid) {
        // Null when no book has this id.
        return mBookCaseDao.queryBuilder()
                .where(BookCaseDao.Properties.Articleid.eq(articleid)).unique();
    }

    public List<BookCase> getBookCases() {
        // Orders by sortid, highest first, which differs from the sort_code order of
        // BookCaseService.getAllBookCases.
        return mBookCaseDao.queryBuilder().orderDesc(BookCaseDao.Properties.Sortid).list();
    }

    public Single<List<ChapterCase>> getChapterCasesInRx(long articleid) {
       // Nothing runs until subscription. The query goes through ChapterCaseService, so the list
       // is in chapterorder and is empty if the query fails.
       return Single.create(new SingleOnSubscribe<List<ChapterCase>>() {
            @Override
            public void subscribe(SingleEmitter<List<ChapterCase>> e) throws Exception {
                ChapterCaseService chapterCaseService = new ChapterCaseService();
               List<ChapterCase> beans = chapterCaseService.findBookAllChapterByBookId(articleid);
               e.onSuccess(beans);
            }
        });

    }

    public BookRecord getBookRecord(long articleid) {
        return mSession.getBookRecordDao().queryBuilder()
                .where(BookRecordDao.Properties.Articleid.eq(articleid))
                .unique();
    }

    public Single<Void> deleteCollBookInRx(BookCase bean) {
        return Single.create(new SingleOnSubscribe<Void>() {
            @Override
            public void subscribe(SingleEmitter<Void> e) throws Exception {
                // Chapters are deleted before the book row.
                deleteBookChapter(bean.getArticleid());
                mBookCaseDao.delete(bean);
                // RxJava 2 rejects null emissions, so a new Void object signals completion.
                e.onSuccess(new Void());
            }
        });

    }

    /**
     * 删除表中书籍的章节信息
     */
    public void deleteBookChapter(long articleid) {
        // Bulk SQL delete of every chapter row of the book; entities the session already loaded
        // are not detached.
        mSession.getChapterCaseDao().queryBuilder()
                .where(ChapterCaseDao.Properties.Articleid.eq(articleid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteBookCase(BookCase bookCase) {
        mBookCaseDao.delete(bookCase);
    }


    public void deleteBookRecord(long articleid) {
        // Deleted the same way, so a later getBookRecord query finds no row.
        mSession.getBookRecordDao().queryBuilder()
                .where(BookRecordDao.Properties.Articleid.eq(articleid))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    public DaoSession getSession() {
        return mSession;
    }

    /**
     * FileWriter replaces any existing chapter file, and null content writes a fixed notice
     * instead, so a successful call always leaves a non-empty file.
     */
    public void saveChapterInfo(String folderName, String fileName, String content) {
        File file = BookManager.getBookFile(folderName, fileName);
        Writer writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            if (content == null) {
                writer.write("该章节不翼而飞了！");
            } else {
                writer.write(content);
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves no file, so the chapter does not count as cached.
            file.delete();
        } finally {
            IOUtils.close(writer);
        }
    }
    public void deleteChapter(long articleid) {
        // The directory path is the cache root followed directly by the article id, with nothing
        // added between them; failures are printed, not thrown.
        String filePath =  APPCONST.BOOK_CACHE_PATH + String.valueOf(articleid);
        try {
           FileUtils.deleteDirectory(filePath);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
