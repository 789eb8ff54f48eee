/*
 * Stores one search keyword together with the time of the search, the time kept as a string.
 */
package com.fenravia.reader.greendao.entity;

/**
 * 搜索历史：搜过的关键字及搜索时间。
 */
public class SearchHistory {
    /**
     * Boxed, so the id can be null, unlike the primitive keys of BookCase and BookRecord.
     */
    private Long id;
    private String content;
    /**
     * Text, so sorting by it follows time order only if its format sorts that way.
     */
    private String createDate;

    public SearchHistory(Long id, String content, String createDate) {
        this.id = id;
        this.content = content;
        this.createDate = createDate;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
