/*
 * A fixed value for one chapter to load: book id, chapter id and chapter name. There are no
 * setters, so a different chapter needs a new instance.
 */
package com.fenravia.reader.custom.page;

/**
 * 阅读器要加载的一章：书籍id、章节id、章节名。章节名与书籍id一起决定缓存文件的位置。
 */
public class TxtChapter {
    private long articleid;
    private long chapterid;
    private String chaptername;

    public TxtChapter(long articleid, long chapterid, String chaptername) {
        this.articleid = articleid;
        this.chapterid = chapterid;
        this.chaptername = chaptername;
    }

    public long getArticleid() {
        return articleid;
    }

    public long getChapterid() {
        return chapterid;
    }

    public String getChaptername() {
        return chaptername;
    }
}
