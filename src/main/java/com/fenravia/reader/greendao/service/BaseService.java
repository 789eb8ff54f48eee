/*
 * Every call goes through the session GreenDaoManager returns. The entity methods let that session
 * pick the DAO from the object's class, so one service covers any registered entity. selectBySql
 * returns an open Cursor that the caller has to close.
 */
package com.fenravia.reader.greendao.service;

import android.database.Cursor;

import com.fenravia.reader.greendao.GreenDaoManager;

/**
 * 各数据服务的基类：原生 SQL 查询与按实体类型的增、改、删。
 */
public class BaseService {

    public Cursor selectBySql(String sql, String[] selectionArgs) {
        return GreenDaoManager.getInstance().getSession().getDatabase().rawQuery(sql, selectionArgs);
    }

    public void addEntity(Object entity) {
        GreenDaoManager.getInstance().getSession().insert(entity);
    }

    public void updateEntity(Object entity) {
        GreenDaoManager.getInstance().getSession().update(entity);
    }

    public void deleteEntity(Object entity) {
        GreenDaoManager.getInstance().getSession().delete(entity);
    }
}
