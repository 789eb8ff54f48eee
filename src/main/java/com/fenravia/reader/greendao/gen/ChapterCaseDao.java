/*
 * Maps ChapterCase objects to the CHAPTER_CASE table and answers the lookup of all chapters that
 * belong to one book. Writes bind the seven fields in column order through bindValues, and reads
 * rebuild or refill entities from a cursor through readEntity; the chapter id doubles as the
 * SQLite row id. Text columns may be NULL, while the id, book id, order and size columns are NOT
 * NULL. The per-book query is built once, kept in a field shared by all callers, and copied for
 * each thread when used.
 */
package com.fenravia.reader.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravia.reader.greendao.entity.ChapterCase;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "CHAPTER_CASE".
*/
public class ChapterCaseDao extends AbstractDao<ChapterCase, Long> {

    public static final String TABLENAME = "CHAPTER_CASE";

    /**
     * Properties of entity ChapterCase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal order here is the column order used by createTable, bindValues and readEntity;
         * inserting a property in the middle shifts every index after it.
         */
        public final static Property Chapterid = new Property(0, long.class, "chapterid", true, "_id");
        public final static Property Articleid = new Property(1, long.class, "articleid", false, "ARTICLEID");
        public final static Property Chapterorder = new Property(2, int.class, "chapterorder", false, "CHAPTERORDER");
        public final static Property Chaptername = new Property(3, String.class, "chaptername", false, "CHAPTERNAME");
        /**
         * The property name keeps the field's capital C, so query code refers to it as Content.
         */
        public final static Property Content = new Property(4, String.class, "Content", false, "CONTENT");
        public final static Property Postdate = new Property(5, String.class, "postdate", false, "POSTDATE");
        public final static Property Size = new Property(6, int.class, "size", false, "SIZE");
    }

    /**
     * Built lazily by _queryBookCase_ChapterCaseList under the DAO's lock and then reused for
     * every call.
     */
    private Query<ChapterCase> bookCase_ChapterCaseListQuery;

    public ChapterCaseDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterCaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_CASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: chapterid
                "\"ARTICLEID\" INTEGER NOT NULL ," + // 1: articleid
                "\"CHAPTERORDER\" INTEGER NOT NULL ," + // 2: chapterorder
                "\"CHAPTERNAME\" TEXT," + // 3: chaptername
                "\"CONTENT\" TEXT," + // 4: Content
                "\"POSTDATE\" TEXT," + // 5: postdate
                "\"SIZE\" INTEGER NOT NULL );"); // 6: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_CASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterCase entity) {
        // Clears the previous row's values so that a null string field below is inserted as NULL
        // instead of the last bound text.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getChapterid());
        stmt.bindLong(2, entity.getArticleid());
        stmt.bindLong(3, entity.getChapterorder());
 
        // Each nullable text is bound only when present; for an entity whose content is null,
        // parameter 5 stays unbound and CONTENT is stored as NULL.
        String chaptername = entity.getChaptername();
        if (chaptername != null) {
            stmt.bindString(4, chaptername);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String postdate = entity.getPostdate();
        if (postdate != null) {
            stmt.bindString(6, postdate);
        }
        stmt.bindLong(7, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterCase entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getChapterid());
        stmt.bindLong(2, entity.getArticleid());
        stmt.bindLong(3, entity.getChapterorder());
 
        String chaptername = entity.getChaptername();
        if (chaptername != null) {
            stmt.bindString(4, chaptername);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String postdate = entity.getPostdate();
        if (postdate != null) {
            stmt.bindString(6, postdate);
        }
        stmt.bindLong(7, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ChapterCase readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n matches Properties ordinal n; the isNull checks keep NULL text
        // as Java null, so a chapter stored without content comes back with getContent() returning
        // null.
        ChapterCase entity = new ChapterCase( //
            cursor.getLong(offset + 0), // chapterid
            cursor.getLong(offset + 1), // articleid
            cursor.getInt(offset + 2), // chapterorder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chaptername
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postdate
            cursor.getInt(offset + 6) // size
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChapterCase entity, int offset) {
        // Refills an existing object instead of creating one, using the same column order as the
        // constructor call above.
        entity.setChapterid(cursor.getLong(offset + 0));
        entity.setArticleid(cursor.getLong(offset + 1));
        entity.setChapterorder(cursor.getInt(offset + 2));
        entity.setChaptername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostdate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChapterCase entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, the row id SQLite returns equals the chapter id,
        // which is written back to the entity.
        entity.setChapterid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChapterCase entity) {
        if(entity != null) {
            return entity.getChapterid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterCase entity) {
        // The primitive long key is never null, so whether an entity has a key cannot be decided,
        // and the call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "chapterCaseList" to-many relationship of BookCase. */
    public List<ChapterCase> _queryBookCase_ChapterCaseList(long articleid) {
        // The lock guards only the one-time build, so two threads cannot both create the cached
        // query.
        synchronized (this) {
            if (bookCase_ChapterCaseListQuery == null) {
                QueryBuilder<ChapterCase> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Articleid.eq(null));
                bookCase_ChapterCaseListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter here does not
        // change the query that other threads are running.
        Query<ChapterCase> query = bookCase_ChapterCaseListQuery.forCurrentThread();
        // Parameter 0 is the Articleid condition, so for articleid 42 this lists every chapter
        // whose ARTICLEID is 42, with no ordering clause given.
        query.setParameter(0, articleid);
        return query.list();
    }

}
