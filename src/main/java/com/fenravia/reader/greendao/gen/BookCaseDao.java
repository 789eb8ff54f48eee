/*
 * Maps BookCase to the BOOK_CASE table for greenDAO. It creates and drops the table, binds an
 * entity's seventeen fields to statement parameters for writing, and reads rows back into new or
 * existing entities. It also hands entities the session so their chapter lists can load lazily.
 * Property indices, column order in CREATE, bind positions and cursor offsets all describe one
 * column order: a bind position is always the index plus one, and a cursor offset equals the
 * index. Changing any of them without the others puts data in the wrong columns.
 */
package com.fenravia.reader.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravia.reader.greendao.entity.BookCase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_CASE".
 * The columns stand in the order BookCaseService.findBookCases reads them from "select *".
*/
public class BookCaseDao extends AbstractDao<BookCase, Long> {

    /**
     * The CREATE and DROP statements spell the table name out again, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "BOOK_CASE";

    /**
     * Properties of entity BookCase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * articleid is the primary key and is stored in the _id column, not in a column named
         * after the field, which matters when writing raw SQL.
         */
        public final static Property Articleid = new Property(0, long.class, "articleid", true, "_id");
        public final static Property Articlename = new Property(1, String.class, "articlename", false, "ARTICLENAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        public final static Property Lastchapter = new Property(4, String.class, "lastchapter", false, "LASTCHAPTER");
        public final static Property Lastchapterid = new Property(5, int.class, "lastchapterid", false, "LASTCHAPTERID");
        public final static Property WordSize = new Property(6, int.class, "wordSize", false, "WORD_SIZE");
        public final static Property Chapters = new Property(7, int.class, "chapters", false, "CHAPTERS");
        public final static Property Allvisit = new Property(8, int.class, "allvisit", false, "ALLVISIT");
        public final static Property Lastupdate = new Property(9, String.class, "lastupdate", false, "LASTUPDATE");
        public final static Property Fullflag = new Property(10, String.class, "fullflag", false, "FULLFLAG");
        public final static Property Sortid = new Property(11, int.class, "sortid", false, "SORTID");
        public final static Property HistoryChapterId = new Property(12, String.class, "historyChapterId", false, "HISTORY_CHAPTER_ID");
        public final static Property HisttoryChapterNum = new Property(13, int.class, "histtoryChapterNum", false, "HISTTORY_CHAPTER_NUM");
        public final static Property SortCode = new Property(14, int.class, "sortCode", false, "SORT_CODE");
        public final static Property NoReadNum = new Property(15, int.class, "noReadNum", false, "NO_READ_NUM");
        public final static Property LastReadPosition = new Property(16, int.class, "lastReadPosition", false, "LAST_READ_POSITION");
    }

    /**
     * Null when the one-argument constructor is used; entities attached then get a null session
     * and cannot lazy-load chapters.
     */
    private DaoSession daoSession;


    public BookCaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this form keeps the session that attachEntity passes to each entity.
     */
    public BookCaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does not
        // fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int fields become NOT NULL INTEGER columns and String fields become nullable
        // TEXT. In SQLite an INTEGER PRIMARY KEY column is the row id itself, which is why
        // updateKeyAfterInsert can take the key from the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: articleid
                "\"ARTICLENAME\" TEXT," + // 1: articlename
                "\"AUTHOR\" TEXT," + // 2: author
                "\"INTRO\" TEXT," + // 3: intro
                "\"LASTCHAPTER\" TEXT," + // 4: lastchapter
                "\"LASTCHAPTERID\" INTEGER NOT NULL ," + // 5: lastchapterid
                "\"WORD_SIZE\" INTEGER NOT NULL ," + // 6: wordSize
                "\"CHAPTERS\" INTEGER NOT NULL ," + // 7: chapters
                "\"ALLVISIT\" INTEGER NOT NULL ," + // 8: allvisit
                "\"LASTUPDATE\" TEXT," + // 9: lastupdate
                "\"FULLFLAG\" TEXT," + // 10: fullflag
                "\"SORTID\" INTEGER NOT NULL ," + // 11: sortid
                "\"HISTORY_CHAPTER_ID\" TEXT," + // 12: historyChapterId
                "\"HISTTORY_CHAPTER_NUM\" INTEGER NOT NULL ," + // 13: histtoryChapterNum
                "\"SORT_CODE\" INTEGER NOT NULL ," + // 14: sortCode
                "\"NO_READ_NUM\" INTEGER NOT NULL ," + // 15: noReadNum
                "\"LAST_READ_POSITION\" INTEGER NOT NULL );"); // 16: lastReadPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true no error is raised when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookCase entity) {
        // Clearing first matters because null strings are skipped below; without it, a reused
        // statement would keep the previous entity's value at that position.
        stmt.clearBindings();
        // Each bind position is the property index plus one: articleid, index 0, binds at 1, and
        // lastReadPosition, index 16, binds at 17.
        stmt.bindLong(1, entity.getArticleid());
 
        String articlename = entity.getArticlename();
        // A null string is left unbound, and after clearBindings an unbound parameter writes SQL
        // NULL.
        if (articlename != null) {
            stmt.bindString(2, articlename);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(5, lastchapter);
        }
        // Int fields are always bound, so an unset one is written as 0, never NULL, which matches
        // their NOT NULL columns.
        stmt.bindLong(6, entity.getLastchapterid());
        stmt.bindLong(7, entity.getWordSize());
        stmt.bindLong(8, entity.getChapters());
        stmt.bindLong(9, entity.getAllvisit());
 
        String lastupdate = entity.getLastupdate();
        if (lastupdate != null) {
            stmt.bindString(10, lastupdate);
        }
 
        String fullflag = entity.getFullflag();
        if (fullflag != null) {
            stmt.bindString(11, fullflag);
        }
        stmt.bindLong(12, entity.getSortid());
 
        String historyChapterId = entity.getHistoryChapterId();
        if (historyChapterId != null) {
            stmt.bindString(13, historyChapterId);
        }
        stmt.bindLong(14, entity.getHisttoryChapterNum());
        stmt.bindLong(15, entity.getSortCode());
        stmt.bindLong(16, entity.getNoReadNum());
        stmt.bindLong(17, entity.getLastReadPosition());
    }

    /**
     * The same bindings for the platform SQLiteStatement; the two versions have to be kept
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookCase entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getArticleid());
 
        String articlename = entity.getArticlename();
        if (articlename != null) {
            stmt.bindString(2, articlename);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String lastchapter = entity.getLastchapter();
        if (lastchapter != null) {
            stmt.bindString(5, lastchapter);
        }
        stmt.bindLong(6, entity.getLastchapterid());
        stmt.bindLong(7, entity.getWordSize());
        stmt.bindLong(8, entity.getChapters());
        stmt.bindLong(9, entity.getAllvisit());
 
        String lastupdate = entity.getLastupdate();
        if (lastupdate != null) {
            stmt.bindString(10, lastupdate);
        }
 
        String fullflag = entity.getFullflag();
        if (fullflag != null) {
            stmt.bindString(11, fullflag);
        }
        stmt.bindLong(12, entity.getSortid());
 
        String historyChapterId = entity.getHistoryChapterId();
        if (historyChapterId != null) {
            stmt.bindString(13, historyChapterId);
        }
        stmt.bindLong(14, entity.getHisttoryChapterNum());
        stmt.bindLong(15, entity.getSortCode());
        stmt.bindLong(16, entity.getNoReadNum());
        stmt.bindLong(17, entity.getLastReadPosition());
    }

    @Override
    protected final void attachEntity(BookCase entity) {
        super.attachEntity(entity);
        // Gives each entity this DAO attaches the session that getChapterCaseList needs to query
        // chapters; without it the list stays null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, read at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BookCase readEntity(Cursor cursor, int offset) {
        // offset moves every index, so the same reader works when this entity's columns follow
        // other columns in a joined row; with offset 0, column 4 is lastchapter, and with offset 3
        // it is column 7. A NULL text column becomes null.
        BookCase entity = new BookCase( //
            cursor.getLong(offset + 0), // articleid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articlename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // intro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastchapter
            cursor.getInt(offset + 5), // lastchapterid
            cursor.getInt(offset + 6), // wordSize
            cursor.getInt(offset + 7), // chapters
            cursor.getInt(offset + 8), // allvisit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastupdate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fullflag
            cursor.getInt(offset + 11), // sortid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // historyChapterId
            cursor.getInt(offset + 13), // histtoryChapterNum
            cursor.getInt(offset + 14), // sortCode
            cursor.getInt(offset + 15), // noReadNum
            cursor.getInt(offset + 16) // lastReadPosition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookCase entity, int offset) {
        // Overwrites every column field of an existing entity in place, using the same offsets as
        // the constructor form; the cached chapter list and the session are left as they were.
        entity.setArticleid(cursor.getLong(offset + 0));
        entity.setArticlename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastchapter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastchapterid(cursor.getInt(offset + 5));
        entity.setWordSize(cursor.getInt(offset + 6));
        entity.setChapters(cursor.getInt(offset + 7));
        entity.setAllvisit(cursor.getInt(offset + 8));
        entity.setLastupdate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFullflag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSortid(cursor.getInt(offset + 11));
        entity.setHistoryChapterId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHisttoryChapterNum(cursor.getInt(offset + 13));
        entity.setSortCode(cursor.getInt(offset + 14));
        entity.setNoReadNum(cursor.getInt(offset + 15));
        entity.setLastReadPosition(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookCase entity, long rowId) {
        // The key is always bound on insert and is the table's row id, so the returned row id
        // equals the articleid that was written; inserting articleid 42 returns 42, and writing it
        // back changes nothing.
        entity.setArticleid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookCase entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getArticleid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookCase entity) {
        // With a primitive long key every entity always has a key value, so this check is not
        // supported and always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, marking BookCase as an entity greenDAO may update in place.
        return true;
    }
    
}
