/*
 * One message and the reply to it. The id, user id and uptime are ints, while the reply content
 * and reply time are strings.
 */
package com.fenravia.reader.entity;

/**
 * 留言及其回复
 */
public class Message {
    private int id;
    private int userid;
    private String userName;
    private String content;
    /**
     * An int time, unlike reply_time, which is a string, so the two cannot be compared or
     * formatted the same way without converting one.
     */
    private int uptime;
    private String reply_content;
    private String reply_time;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setUserid(int userid) {
        this.userid = userid;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getUptime() {
        return uptime;
    }
    public void setUptime(int uptime) {
        this.uptime = uptime;
    }
    public String getReply_content() {
        return reply_content;
    }
    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
}
