/*
 * Reads and writes bookshelf entries in the book_case table of the GreenDaoManager session, mixing
 * raw SQL run through the inherited selectBySql with greenDAO DAO calls. Raw queries go through
 * findBookCases, which maps result columns by position. Lookups by key use the DAO directly.
 * Deleting a book also removes its chapter rows through ChapterCaseService. addBookCase assigns
 * the sort code that getAllBookCases orders by.
 */
package com.fenravia.reader.greendao.service;

import android.database.Cursor;

import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.gen.BookCaseDao;

import java.util.ArrayList;
import java.util.List;

public class BookCaseService extends BaseService {

    /**
     * Used only to drop a book's chapter rows when the book itself is deleted.
     */
    private ChapterCaseService mChapterCaseService = new ChapterCaseService();

    /**
     * Maps each row by column index, so the query must return the book_case columns in the table's
     * own order, as select * does. An exception is printed and the rows read before it are still
     * returned, so a failure shows up as a shorter or empty list.
     */
    private List<BookCase> findBookCases(String sql, String[] selectionArgs) {
        ArrayList<BookCase> bookCases = new ArrayList<BookCase>();
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                BookCase bookCase = new BookCase();
                bookCase.setArticleid(cursor.getLong(0));
                bookCase.setArticlename(cursor.getString(1));
                bookCase.setAuthor(cursor.getString(2));
                bookCase.setIntro(cursor.getString(3));
                bookCase.setLastchapter(cursor.getString(4));
                bookCase.setLastchapterid(cursor.getInt(5));
                bookCase.setWordSize(cursor.getInt(6));
                bookCase.setChapters(cursor.getInt(7));
                bookCase.setAllvisit(cursor.getInt(8));
                bookCase.setLastupdate(cursor.getString(9));
                bookCase.setFullflag(cursor.getString(10));
                bookCase.setSortid(cursor.getInt(11));
                bookCase.setHistoryChapterId(cursor.getString(12));
                bookCase.setHisttoryChapterNum(cursor.getInt(13));
                bookCase.setSortCode(cursor.getInt(14));
                bookCase.setNoReadNum(cursor.getInt(15));
                bookCase.setLastReadPosition(cursor.getInt(16));
                bookCases.add(bookCase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookCases;
    }

    // 根据id查找一本书
    public BookCase getBookCaseById(long articleid) {
        // Looks the book up by primary key; greenDAO's load returns null when no row has that key.
        BookCaseDao bookCaseDao = GreenDaoManager.getInstance().getSession().getBookCaseDao();
        return bookCaseDao.load(articleid);
    }

    // 获取全部books
    public List<BookCase> getAllBookCases() {
        // Ascending sort_code lists books in the order addBookCase numbered them, oldest first.
        String sql = "select * from book_case order by sort_code";
        return findBookCases(sql, null);
    }

    // 添加一本book进去
    public void addBookCase(BookCase bookCase) {
        // The new book's sort code is one more than the highest stored one, so it sorts last even
        // after a delete. For example, with codes 1 and 3 stored it gets 4.
        BookCase last = GreenDaoManager.getInstance().getSession().getBookCaseDao().queryBuilder()
                .orderDesc(BookCaseDao.Properties.SortCode).limit(1).unique();
        bookCase.setSortCode(last == null ? 1 : last.getSortCode() + 1);
        addEntity(bookCase);
    }

    // 根据作者和书名查询一本书
    public BookCase findBookCaseByAuthorAndName(String articlename, String author) {
        BookCase bookCase = null;
        // Arguments bind in placeholder order, so author comes first even though the method takes
        // the name first. Only the first match is used, and its _id is reloaded through the DAO to
        // get a full entity. Null means no match or a failed query.
        try (Cursor cursor = selectBySql("select _id from book_case where author = ? and articlename = ?", new String[]{author, articlename})) {
            if (cursor.moveToNext()) {
                int articleid = cursor.getInt(0);
                bookCase = getBookCaseById(articleid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookCase;
    }

    // 根据id删除一本书包括章节
    public void deleteBookCaseById(long articleid) {
        BookCaseDao bookCaseDao = GreenDaoManager.getInstance().getSession().getBookCaseDao();
        // The book row is deleted first and its chapters after, as two separate statements with no
        // shared transaction.
        bookCaseDao.deleteByKey(articleid);
        //清空缓存章节目录
        mChapterCaseService.deleteBookCaseALLChapterCaseById(articleid);
    }

    /**
     * Chapters are removed by the entity's article id, so bookCase must carry it.
     */
    public void deleteBookCase(BookCase bookCase) {
        deleteEntity(bookCase);
        //清空缓存章节目录
        mChapterCaseService.deleteBookCaseALLChapterCaseById(bookCase.getArticleid());
    }

    public int countBookCaseTotalNum() {
        int num = 0;
        // Gives 0 when the table is empty or the query fails.
        try (Cursor cursor = selectBySql("select count(*) n from book_case ", null)) {
            if (cursor.moveToNext()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void updateBookCases(List<BookCase> bookCases) {
        BookCaseDao bookCaseDao = GreenDaoManager.getInstance().getSession().getBookCaseDao();
        // Every entity is written by its key in a single transaction, so a batch such as reordered
        // sort codes is stored together.
        bookCaseDao.updateInTx(bookCases);
    }
    //是否存在这本书
    public boolean isExist(long articleid) {
        BookCaseDao bookCaseDao = GreenDaoManager.getInstance().getSession().getBookCaseDao();
        BookCase bookCase = bookCaseDao.load(articleid);
        return bookCase != null;
    }

    public boolean isBookCollected (String articlename, String author) {
        // Also false when the lookup query fails.
        return findBookCaseByAuthorAndName(articlename, author) != null;
    }


    /**
     * 异步保存书籍章节
     */
    public static void saveBookChaptersWithAsync(final List<ChapterCase> beans) {
        // Queues the insert on greenDAO's async session and returns at once, so the chapters are
        // not yet stored when this method returns. Chapters with an existing key are overwritten.
        GreenDaoManager.getInstance().getSession().startAsyncSession()
                .runInTx(() -> GreenDaoManager.getInstance().getSession().getChapterCaseDao().insertOrReplaceInTx(beans));
    }

    /**
     * 异步保存书籍及其章节
     */
    public static void saveCollBookWithAsync(BookCase bean) {
        // Chapters are written before the book inside one transaction. A null chapter list stores
        // the book alone.
        GreenDaoManager.getInstance().getSession().startAsyncSession()
                .runInTx(() -> {
                    if (bean.getChapterCaseList() != null) {
                        GreenDaoManager.getInstance().getSession()
                                .getChapterCaseDao().insertOrReplaceInTx(bean.getChapterCaseList());
                    }
                    GreenDaoManager.getInstance().getSession()
                            .getBookCaseDao().insertOrReplace(bean);
                });
    }
}
