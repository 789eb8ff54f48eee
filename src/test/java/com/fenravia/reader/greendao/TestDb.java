/*
 * take reads a private static field by reflection, sets it to null and returns what it held.
 */
package com.fenravia.reader.greendao;

import com.fenravia.reader.greendao.service.BookRepository;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests, so the database singletons would carry one
 * test's rows into the next. Call {@code TestDb.reset()} in @Before of every test that touches the
 * database: it closes the open database, forgets the singletons and deletes the file.
 */
public final class TestDb {

    public static void reset() throws Exception {
        Object manager = take(GreenDaoManager.class, "instance");
        // Nothing to close when no manager was created yet; its database is closed before the file
        // is deleted.
        if (manager != null) {
            ((GreenDaoManager) manager).getSession().getDatabase().close();
        }
        // The old repository is dropped unused; both field names must match exactly or
        // getDeclaredField throws.
        take(BookRepository.class, "sInstance");
        RuntimeEnvironment.getApplication().deleteDatabase("read.db");
    }

    private static Object take(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }
}
