/*
 * Manages chapter rows in the chapter_case table of the GreenDaoManager session, mixing raw SQL
 * run through selectBySql with greenDAO DAO calls. Raw queries pass through findChapterCases,
 * which maps the first five columns by position. Single lookups find an _id and reload the entity
 * through the DAO. A chapter counts as downloaded when its Content column holds non-empty text;
 * isDownLoaded and queryNotDownloadedChapter both use this test.
 */
package com.fenravia.reader.greendao.service;

import android.database.Cursor;
import android.util.Log;

import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.gen.ChapterCaseDao;

import java.util.ArrayList;
import java.util.List;

public class ChapterCaseService extends BaseService {

    /**
     * Maps columns 0 to 4 by index, so each query must start with the table's own columns in
     * order. A null cursor or a failure yields the rows read so far, possibly none.
     */
    private List<ChapterCase> findChapterCases(String sql, String[] selectionArgs) {

        ArrayList<ChapterCase> chapterCases = new ArrayList<ChapterCase>();
        try (Cursor cursor = selectBySql(sql, selectionArgs)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChapterCase chapterCase = new ChapterCase();
                    chapterCase.setChapterid(cursor.getLong(0));
                    chapterCase.setArticleid(cursor.getLong(1));
                    chapterCase.setChapterorder(cursor.getInt(2));
                    chapterCase.setChaptername(cursor.getString(3));
                    chapterCase.setContent(cursor.getString(4));
                    chapterCases.add(chapterCase);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapterCases;
    }

    public ChapterCase getChapterCaseById(long chapterid) {
        ChapterCaseDao chapterCaseDao = GreenDaoManager.getInstance().getSession().getChapterCaseDao();
        // Null when no chapter has this key.
        return chapterCaseDao.load(chapterid);
    }

    public List<ChapterCase> findBookAllChapterByBookId(long Articleid) {
        // Ascending chapterorder gives reading order.
        String sql = "select * from chapter_case where articleid = ? order by chapterorder";
        return findChapterCases(sql, new String[]{String.valueOf(Articleid)});
    }

    public void addChapterCase(ChapterCase chapterCase) {
        addEntity(chapterCase);
    }

    // 根据书籍id和章节名称查询章节。
    public ChapterCase findChapterCaseByBookIdAndTitle(long articleid, String chaptername) {
        ChapterCase chapterCase = null;
        String sql = "select _id from chapter_case where articleid = ? and chaptername = ?";
        // Only the first matching _id is used, so duplicate titles in one book resolve to a single
        // row. Null means no match, a null cursor or a failed query.
        try (Cursor cursor = selectBySql(sql, new String[]{String.valueOf(articleid), chaptername})) {
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToNext()) {
                int chapterid = cursor.getInt(0);
                chapterCase = getChapterCaseById(chapterid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapterCase;
    }

    public void deleteBookCaseALLChapterCaseById(long articleid) {
        String sql = "delete from chapter_case where articleid = ?";
        // Runs plain SQL on the database rather than through the DAO, removing every chapter of
        // the book in one statement.
        GreenDaoManager.getInstance().getSession().getDatabase().execSQL(sql, new String[]{String.valueOf(articleid)});
    }

    public void updateChapterCase(ChapterCase chapterCase) {
        ChapterCaseDao chapterCaseDao = GreenDaoManager.getInstance().getSession().getChapterCaseDao();
        chapterCaseDao.update(chapterCase);

    }

    // 用row_number()按章节序号范围查询书籍的部分章节。
    public List<ChapterCase> findChapterCase(long articleid, int from, int to) {
        // rownumber is the 1-based position of the chapter within the book, in chapterorder order,
        // and both from and to are inclusive. For example, from=1 and to=20 gives the first 20
        // chapters. It is the last column, so findChapterCases reads the table's columns in place,
        // and the bounds are cast to integers to compare with it.
        String sql = "select * from (select *,row_number()over(order by chapterorder)rownumber from chapter_case where articleid = ? order by chapterorder)a where rownumber >= cast(? as integer) and rownumber <= cast(? as integer)";
        // A range past the last chapter, or from greater than to, returns an empty list.
        return findChapterCases(sql, new String[]{String.valueOf(articleid), String.valueOf(from), String.valueOf(to)});
    }

    public void saveOrUpdateChapter(ChapterCase chapterCase) {
        // Existence is decided by book id and chapter name, not by key. The update then writes
        // with whatever key chapterCase already holds.
        if (isExistChapter(chapterCase.getArticleid(), chapterCase.getChaptername())) {
            updateEntity(chapterCase);
        } else {
            addChapterCase(chapterCase);
        }
    }

    // 大批量添加章节。
    public void addChapterCases(List<ChapterCase> chapterCases) {
        ChapterCaseDao chapterCaseDao = GreenDaoManager.getInstance().getSession().getChapterCaseDao();
        // The whole batch runs in one transaction; rows whose key already exists are replaced.
        chapterCaseDao.insertOrReplaceInTx(chapterCases);
    }

    private boolean isExistChapter(long articleid, String chaptername) {
        ChapterCase chapterCase = findChapterCaseByBookIdAndTitle(articleid, chaptername);
        return chapterCase != null;
    }


    public boolean isDownLoaded (long chapterid ) {
        boolean result = false;
        String sql = "select Content from chapter_case where _id = ?";
        try (Cursor cursor = selectBySql(sql, new String[]{String.valueOf(chapterid)})) {
            if (cursor == null) {
                return result;
            }
            // A missing row, null content or an empty string all give false.
            if (cursor.moveToNext()) {
               String content = cursor.getString(0);
               if (null != content && !content.equals("")) {
                   result = true;
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int queryNotDownloadedChapter (long articleid ) {
        int num = 0;
        // Counts the chapters for which isDownLoaded would give false. For example, a book with 10
        // chapters, 3 of which have text, gives 7. Failures are logged and give 0.
        String sql = "select COUNT(*) AS num from chapter_case WHERE articleid= ? AND (Content IS NULL OR Content = '')";
        try (Cursor cursor = selectBySql(sql, new String[]{String.valueOf(articleid)})) {
            if (cursor == null) {
                return 0;
            }
            if (cursor.moveToFirst()) {
               num = cursor.getInt(0);
            }
        } catch (Exception e) {
          Log.e ("exception", e.toString());
        }
        return num;
    }

}
