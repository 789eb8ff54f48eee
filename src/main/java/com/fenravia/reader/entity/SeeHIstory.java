/*
 * One reading-history entry: user id and book id as longs, the book name, and the time it was
 * added as an int.
 */
package com.fenravia.reader.entity;

/**
 * 阅读历史
 */
public class SeeHIstory {
    private long userid;
    private long articleid;
    private String articlename;
    /**
     * An int, so it cannot hold a millisecond timestamp, which is far beyond the int range.
     */
    private int addtime;

    public void setUserid(long userid) {
        this.userid = userid;
    }
    public long getArticleid() {
        return articleid;
    }
    public void setArticleid(long articleid) {
        this.articleid = articleid;
    }
    public String getArticlename() {
        return articlename;
    }
    public void setArticlename(String articlename) {
        this.articlename = articlename;
    }
    public int getAddtime() {
        return addtime;
    }
    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }
}
