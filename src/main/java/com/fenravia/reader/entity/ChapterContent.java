/*
 * Holds one chapter's text, with a plain getter and setter.
 */
package com.fenravia.reader.entity;

/**
 * 章节正文
 */
public class ChapterContent {
    private String content;

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
