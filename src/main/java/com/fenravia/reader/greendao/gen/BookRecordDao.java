/*
 * Maps BookRecord objects to the BOOK_RECORD table, which stores the chapter and page position for
 * each book as three integer columns keyed by the book id. Writes go through bindValues and reads
 * go through readKey and readEntity, and both depend on the same column order: Properties ordinal
 * n is statement parameter n + 1 and cursor column offset + n. The book id is the row's primary
 * key, so there is at most one row per book.
 */
package com.fenravia.reader.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenravia.reader.greendao.entity.BookRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_RECORD".
*/
public class BookRecordDao extends AbstractDao<BookRecord, Long> {

    public static final String TABLENAME = "BOOK_RECORD";

    /**
     * Properties of entity BookRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make articleid the key, stored in the SQLite _id
         * column.
         */
        public final static Property Articleid = new Property(0, long.class, "articleid", true, "_id");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
    }


    public BookRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: articleid
                "\"CHAPTER\" INTEGER NOT NULL ," + // 1: chapter
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 2: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecord entity) {
        // Statements are reused across rows, so old parameter values are cleared before the next
        // entity is bound.
        stmt.clearBindings();
 
        // Parameter index 1 matches ordinal 0 (_id); for example PagePos, ordinal 2, is bound at
        // index 3.
        stmt.bindLong(1, entity.getArticleid());
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecord entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getArticleid());
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BookRecord readEntity(Cursor cursor, int offset) {
        BookRecord entity = new BookRecord( //
            cursor.getLong(offset + 0), // articleid
            cursor.getInt(offset + 1), // chapter
            cursor.getInt(offset + 2) // pagePos
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecord entity, int offset) {
        entity.setArticleid(cursor.getLong(offset + 0));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookRecord entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the rowId SQLite returns is the _id value
        // itself, and it is copied back into the entity.
        entity.setArticleid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookRecord entity) {
        if(entity != null) {
            return entity.getArticleid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecord entity) {
        // Because articleid is a primitive that always has a value, key presence cannot be judged,
        // and this call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
