/*
 * Data holder for one announcement: title, content, publish time and a publication flag, the last
 * two stored as ints.
 */
package com.fenravia.reader.entity;

/**
 * 公告
 */
public class NewsCase {
    private int id;
    private String news_title;
    private String news_content;
    /**
     * Publish time as an int rather than a date type; this class does not fix its unit.
     */
    private int public_time;
    /**
     * Publication state as an int; this class gives its values no meaning.
     */
    private int is_pub;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getNews_title() {
        return news_title;
    }
    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }
    public String getNews_content() {
        return news_content;
    }
    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }
    public int getPublic_time() {
        return public_time;
    }
    public void setPublic_time(int public_time) {
        this.public_time = public_time;
    }
    public int getIs_pub() {
        return is_pub;
    }
    public void setIs_pub(int is_pub) {
        this.is_pub = is_pub;
    }
}
