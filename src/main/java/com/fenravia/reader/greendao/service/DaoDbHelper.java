/*
 * A single, eagerly built instance with no state of its own; each getSession call asks
 * GreenDaoManager again.
 */
package com.fenravia.reader.greendao.service;

import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.gen.DaoSession;

/**
 * BookRepository 的数据库入口。与 GreenDaoManager 用同一个数据库和会话，
 * 这样两边读写的是同一份数据、同一个实体缓存。
 */
public class DaoDbHelper {
    private static final DaoDbHelper sInstance = new DaoDbHelper();

    public static DaoDbHelper getInstance() {
        return sInstance;
    }

    public DaoSession getSession() {
        return GreenDaoManager.getInstance().getSession();
    }
}
