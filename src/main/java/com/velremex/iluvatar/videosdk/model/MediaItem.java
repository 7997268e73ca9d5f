/*
 * Wraps one media URL, which Gson writes as a url field.
 */
package com.velremex.iluvatar.videosdk.model;

public class MediaItem {
    private final String url;

    public MediaItem(String url) { this.url = url; }
    public String getUrl() { return url; }
}
