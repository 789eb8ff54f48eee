/*
 * Describes a book found on an outside site for a book request: source site, author, id, address,
 * name, last update and latest chapter. It also records whether the book has been added, the local
 * book id it maps to and whether it was already submitted.
 */
package com.fenravia.reader.entity;

/**
 * 求书：网上搜到的书
 */
public class WantBookCase {
    private String site;
    private String author;
    private String bookid;
    private String bookurl;
    private String bookname;
    private String last_update;
    private String last_chapter;
    /**
     * An int flag rather than a boolean; this class does not define its values.
     */
    private int isAdd;
    /**
     * Text, unlike the long articleid of BookCase, so matching the two needs a conversion.
     */
    private String local_articleid;
    /**
     * A new instance starts at 0, so an entry counts as not yet submitted until this is set.
     */
    private int clicked; //1: 已在列表中提交过

    public String getSite() {
        return site;
    }
    public void setSite(String site) {
        this.site = site;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getBookid() {
        return bookid;
    }
    public void setBookid(String bookid) {
        this.bookid = bookid;
    }
    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }
    public String getBookname() {
        return bookname;
    }
    public void setBookname(String bookname) {
        this.bookname = bookname;
    }
    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
    public String getLast_chapter() {
        return last_chapter;
    }
    public void setLast_chapter(String last_chapter) {
        this.last_chapter = last_chapter;
    }
    public int getIsAdd() {
        return isAdd;
    }
    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }
    public String getLocal_articleid() {
        return local_articleid;
    }
    public void setLocal_articleid(String local_articleid) {
        this.local_articleid = local_articleid;
    }
    public int getClicked() {
        return clicked;
    }
    public void setClicked(int clicked) {
        this.clicked = clicked;
    }
}
