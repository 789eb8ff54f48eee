/*
 * Creates one DaoSession over the read.db database the first time it is asked for, and hands that
 * same session to every caller.
 */
package com.fenravia.reader.greendao;

import com.fenravia.reader.application.MyApplication;
import com.fenravia.reader.greendao.gen.DaoMaster;
import com.fenravia.reader.greendao.gen.DaoSession;

/**
 * 数据库管理：全局唯一的 DaoMaster 与会话。
 */
public class GreenDaoManager {
    private static final String DB_NAME = "read.db";

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile GreenDaoManager instance;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        // Depends on MyApplication.onCreate having run, because it takes the stored context.
        // getWritableDb opens or creates the database file the first time this runs.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getmContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
