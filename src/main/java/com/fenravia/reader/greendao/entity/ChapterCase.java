/*
 * Holds one chapter row: its own id, the id of the book it belongs to, its position, name, text,
 * posting date and size. ChapterCaseDao maps each field to a column of CHAPTER_CASE through these
 * getters and setters, and the class is Serializable so a whole chapter can be serialized.
 */
package com.fenravia.reader.greendao.entity;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class ChapterCase implements Serializable {
    /**
     * Kept constant so a serialized chapter can still be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6565165162L;
    //一章对应一个id
    private long chapterid; 
    //一个章节所属哪一本书
    private long articleid; 
    private int chapterorder; //章节顺序
    private String chaptername;
	/**
	 * Null is allowed; the DAO then leaves the CONTENT parameter unbound, so the column is stored
	 * as NULL.
	 */
	@Nullable
    private String Content; //存放章节内容
    private String postdate;
    private int size; //章节的大小. 方便计算章节的大小
    
	public ChapterCase(long chapterid, long articleid, int chapterorder,
                       String chaptername, String content, String postdate, int size) {
		super();
		this.chapterid = chapterid;
		this.articleid = articleid;
		this.chapterorder = chapterorder;
		this.chaptername = chaptername;
		Content = content;
		this.postdate = postdate;
		this.size = size;
	}
	public ChapterCase() {
	}
	public long getChapterid() {
		return chapterid;
	}
	public void setChapterid(long chapterid) {
		this.chapterid = chapterid;
	}
	public long getArticleid() {
		return articleid;
	}
	public void setArticleid(long articleid) {
		this.articleid = articleid;
	}
	public int getChapterorder() {
		return chapterorder;
	}
	public void setChapterorder(int chapterorder) {
		this.chapterorder = chapterorder;
	}
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getPostdate() {
		return postdate;
	}
	public void setPostdate(String postdate) {
		this.postdate = postdate;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}

	
}
