/*
 * Builds one set of the four table DAOs for a database and gives callers access to them. The
 * constructor copies each DAO's configuration from the shared map, gives the copy an identity
 * scope of the requested type, creates the DAO on it and registers it under its entity class;
 * clear empties those scopes. The map must hold entries for all four DAO classes, or the get call
 * returns null and clone fails.
 */
package com.fenravia.reader.greendao.gen;

import com.fenravia.reader.greendao.entity.BookCase;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.entity.ChapterCase;
import com.fenravia.reader.greendao.entity.SearchHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookCaseDaoConfig;
    private final DaoConfig bookRecordDaoConfig;
    private final DaoConfig chapterCaseDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final BookCaseDao bookCaseDao;
    private final BookRecordDao bookRecordDao;
    private final ChapterCaseDao chapterCaseDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        bookCaseDaoConfig = daoConfigMap.get(BookCaseDao.class).clone();
        bookCaseDaoConfig.initIdentityScope(type);

        bookRecordDaoConfig = daoConfigMap.get(BookRecordDao.class).clone();
        bookRecordDaoConfig.initIdentityScope(type);

        chapterCaseDaoConfig = daoConfigMap.get(ChapterCaseDao.class).clone();
        chapterCaseDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        bookCaseDao = new BookCaseDao(bookCaseDaoConfig, this);
        bookRecordDao = new BookRecordDao(bookRecordDaoConfig, this);
        chapterCaseDao = new ChapterCaseDao(chapterCaseDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registration lets the base session pick the DAO by entity class for its generic entity
        // calls.
        registerDao(BookCase.class, bookCaseDao);
        registerDao(BookRecord.class, bookRecordDao);
        registerDao(ChapterCase.class, chapterCaseDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Drops the cached entity objects in all four scopes, so later loads read fresh rows from the
     * database instead of returning earlier instances.
     */
    public void clear() {
        bookCaseDaoConfig.clearIdentityScope();
        bookRecordDaoConfig.clearIdentityScope();
        chapterCaseDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public BookCaseDao getBookCaseDao() {
        return bookCaseDao;
    }

    public BookRecordDao getBookRecordDao() {
        return bookRecordDao;
    }

    public ChapterCaseDao getChapterCaseDao() {
        return chapterCaseDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
