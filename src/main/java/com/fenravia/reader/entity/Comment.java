/*
 * Plain data holder for one book comment. Every field is kept as a string, including ids, the time
 * and the counts, so a caller that needs a number has to parse it.
 */
package com.fenravia.reader.entity;

/**
 * 书籍评论
 */
public class Comment {
    private String commentid;
    /**
     * Time kept as text, unlike the int uptime in Message, so the two need different handling
     * before they are shown.
     */
    private String uptime;
    private String userid;
    private String username;
    private String articlename;
    private String articleid;
    private String content;
    /**
     * Stored as text, so changing the count locally means parsing it and formatting it again.
     */
    private String likecount;
    private String total;

    public String getCommentid() {
        return commentid;
    }
    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }
    public String getUptime() {
        return uptime;
    }
    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setArticlename(String articlename) {
        this.articlename = articlename;
    }
    public String getArticleid() {
        return articleid;
    }
    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getLikecount() {
        return likecount;
    }
    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }
    public void setTotal(String total) {
        this.total = total;
    }
}
