/*
 * Saves and fetches one reading record per book through the GreenDaoManager session; saving
 * replaces any record with the same key.
 */
package com.fenravia.reader.greendao.service;

import com.fenravia.reader.greendao.GreenDaoManager;
import com.fenravia.reader.greendao.entity.BookRecord;
import com.fenravia.reader.greendao.gen.BookRecordDao;

public class BookRecordService extends BaseService {

    public static void saveBookRecord(BookRecord bean) {
        GreenDaoManager.getInstance().getSession().getBookRecordDao().insertOrReplace(bean);
    }

    /**
     * 获取书籍的阅读记录
     */
    public static BookRecord getBookRecord(long articleid) {
        // unique() gives null when the book has no record and throws if it has more than one.
        return GreenDaoManager.getInstance().getSession().getBookRecordDao().queryBuilder()
                .where(BookRecordDao.Properties.Articleid.eq(articleid))
                .unique();

    }


}
