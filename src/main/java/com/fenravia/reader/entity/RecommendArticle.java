/*
 * Holds a recommended book's id, name, author, intro and size, all as strings.
 */
package com.fenravia.reader.entity;

/**
 * 推荐书籍
 */
public class RecommendArticle {
    /**
     * The id is text here but a long in BookCase, so converting it needs Long.parseLong, which
     * throws on a non-numeric id.
     */
    private String articleid;
    private String articlename;
    private String author;
    private String intro;
    private String size;

    public String getArticleid() {
        return articleid;
    }
    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }
    public String getArticlename() {
        return articlename;
    }
    public void setArticlename(String articlename) {
        this.articlename = articlename;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public void setSize(String size) {
        this.size = size;
    }
}
