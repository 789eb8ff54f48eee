// Stand-in for Umeng social's shared link (com.umeng.socialize.media.UMWeb).
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title, description;

    public UMWeb(String url) { this.url = url; }

    public void setTitle(String title) { this.title = title; }

    /**
     * The thumb is dropped here; Umeng's UMWeb keeps it.
     */
    public void setThumb(UMImage thumb) { }

    public void setDescription(String description) { this.description = description; }

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }
}
