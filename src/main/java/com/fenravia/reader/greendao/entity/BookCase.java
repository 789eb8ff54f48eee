/*
 * A bookshelf entry stored in the database and keyed by articleid. It holds the book's details,
 * the last chapter read, the shelf order and the unread count. Rows are read through the all-args
 * constructor or filled through setters. When the DAO attaches a session, the chapter list loads
 * on first access. A copy made by serialization or built without the DAO has no session, so its
 * chapter list stays null.
 */
package com.fenravia.reader.greendao.entity;

import com.fenravia.reader.greendao.gen.ChapterCaseDao;
import com.fenravia.reader.greendao.gen.DaoSession;

import java.io.Serializable;
import java.util.List;

/**
 * 书架上的一本书。Serializable, passed between screens in intents.
 */
public class BookCase implements Serializable {
    /**
     * Fixed explicitly; changing it stops previously serialized instances from deserializing into
     * this class.
     */
    private static final long serialVersionUID = 6565165163L;
    private long articleid; //书的id, 即主键
    private String articlename;
    private String author;
    private String intro;
    private String lastchapter; //最新章节名
    /**
     * An int here while historyChapterId is a String, so comparing the two needs a conversion.
     */
    private int lastchapterid;
    private int wordSize; //字数
    private int chapters; //章节数
    private int allvisit;
    private String lastupdate;
    private String fullflag; //是否完本
    private int sortid;
    private String historyChapterId; //上次阅读的章节id
    private int histtoryChapterNum; //上次阅读的章节序号
    private int sortCode; //书架上的排序
    private int noReadNum; //未读章节数
    private int lastReadPosition;
    /**
     * Not a column; getChapterCaseList fills it on first access, and it stays null until then.
     */
    private List<ChapterCase> chapterCaseList;
    /**
     * transient keeps the session out of serialization, so a BookCase passed between screens
     * arrives without one and cannot load its chapters.
     */
    private transient DaoSession daoSession;

    /**
     * The arguments follow the column order the DAO reads, 0 through 16; the chapter list and the
     * session stay null.
     */
    public BookCase(long articleid, String articlename, String author, String intro,
                    String lastchapter, int lastchapterid, int wordSize, int chapters, int allvisit,
                    String lastupdate, String fullflag, int sortid, String historyChapterId,
                    int histtoryChapterNum, int sortCode, int noReadNum, int lastReadPosition) {
        this.articleid = articleid;
        this.articlename = articlename;
        this.author = author;
        this.intro = intro;
        this.lastchapter = lastchapter;
        this.lastchapterid = lastchapterid;
        this.wordSize = wordSize;
        this.chapters = chapters;
        this.allvisit = allvisit;
        this.lastupdate = lastupdate;
        this.fullflag = fullflag;
        this.sortid = sortid;
        this.historyChapterId = historyChapterId;
        this.histtoryChapterNum = histtoryChapterNum;
        this.sortCode = sortCode;
        this.noReadNum = noReadNum;
        this.lastReadPosition = lastReadPosition;
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for strings and the list.
     */
    public BookCase() {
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
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getIntro() {
        return intro;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public String getLastchapter() {
        return lastchapter;
    }
    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }
    public int getLastchapterid() {
        return lastchapterid;
    }
    public void setLastchapterid(int lastchapterid) {
        this.lastchapterid = lastchapterid;
    }
    public int getWordSize() {
        return wordSize;
    }
    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
    }
    public int getChapters() {
        return chapters;
    }
    public void setChapters(int chapters) {
        this.chapters = chapters;
    }
    public int getAllvisit() {
        return allvisit;
    }
    public void setAllvisit(int allvisit) {
        this.allvisit = allvisit;
    }
    public String getLastupdate() {
        return lastupdate;
    }
    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }
    public String getFullflag() {
        return fullflag;
    }
    public void setFullflag(String fullflag) {
        this.fullflag = fullflag;
    }
    public int getSortid() {
        return sortid;
    }
    public void setSortid(int sortid) {
        this.sortid = sortid;
    }
    public String getHistoryChapterId() {
        return historyChapterId;
    }
    public void setHistoryChapterId(String historyChapterId) {
        this.historyChapterId = historyChapterId;
    }
    public int getHisttoryChapterNum() {
        return histtoryChapterNum;
    }
    public void setHisttoryChapterNum(int histtoryChapterNum) {
        this.histtoryChapterNum = histtoryChapterNum;
    }
    public int getSortCode() {
        return sortCode;
    }
    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }
    public int getNoReadNum() {
        return noReadNum;
    }
    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }
    public int getLastReadPosition() {
        return lastReadPosition;
    }
    public void setLastReadPosition(int lastReadPosition) {
        this.lastReadPosition = lastReadPosition;
    }

    /**
     * To-many relationship on articleid, resolved on first access. Null for a book not attached to
     * a session (e.g. parsed from json).
     */
    public List<ChapterCase> getChapterCaseList() {
        // The query runs outside the lock, so two threads may both query. The check inside the
        // lock keeps only the first list, so every caller gets the same instance.
        if (chapterCaseList == null && daoSession != null) {
            ChapterCaseDao targetDao = daoSession.getChapterCaseDao();
            // Loads the chapter rows linked to this articleid.
            List<ChapterCase> chapterCaseListNew = targetDao._queryBookCase_ChapterCaseList(articleid);
            synchronized (this) {
                if (chapterCaseList == null) {
                    chapterCaseList = chapterCaseListNew;
                }
            }
        }
        // Once set, the list is cached, and later calls return it without querying again.
        return chapterCaseList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // attachEntity in the DAO calls this, and that is what makes the lazy chapter load
        // possible.
        this.daoSession = daoSession;
    }
}
