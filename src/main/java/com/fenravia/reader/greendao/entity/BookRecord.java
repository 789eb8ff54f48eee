/*
 * Plain holder for one book's reading progress, filled by the all-args constructor or by setters.
 */
package com.fenravia.reader.greendao.entity;

/**
 * 一本书的阅读记录：读到第几章、该章的第几页。articleid 即主键，每本书只有一条。
 */
public class BookRecord {
    private long articleid;
    /**
     * Chapter and page are plain ints with no range check, so any value, including a negative one,
     * is stored as given.
     */
    private int chapter;
    private int pagePos;

    public BookRecord(long articleid, int chapter, int pagePos) {
        this.articleid = articleid;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    public BookRecord() {
    }

    public long getArticleid() {
        return articleid;
    }
    public void setArticleid(long articleid) {
        this.articleid = articleid;
    }
    public int getChapter() {
        return chapter;
    }
    public void setChapter(int chapter) {
        this.chapter = chapter;
    }
    public int getPagePos() {
        return pagePos;
    }
    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
