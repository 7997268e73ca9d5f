package com.tormeria.common.storage.model;

/**
 * A server answer kept for the day: its url, the day it was fetched (start of day, s) and its JSON.
 */
public class HttpCacheModel {
    private String url;
    private long time;
    private String jsonStr;
    public boolean isTimeout() { return time != com.tormeria.common.utils.DateUtil.getDayStartTime(); } // fetched on another day

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
