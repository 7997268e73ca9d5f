/*
 * Holds four values: an int switch, two banner strings with language suffixes, and a url, with
 * plain accessors only.
 */
package com.tormeria.howear.model.entity.other;

public class AnnualReportModel {

    /**
     * Kept as an int rather than a boolean, so callers decide which numbers mean open; nothing
     * here checks the value.
     */
    private int is_open;
    private String android_banner_zh;
    private String android_banner_en;
    private String url;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getAndroid_banner_zh() {
        return android_banner_zh;
    }

    public void setAndroid_banner_zh(String android_banner_zh) {
        this.android_banner_zh = android_banner_zh;
    }

    public String getAndroid_banner_en() {
        return android_banner_en;
    }

    public void setAndroid_banner_en(String android_banner_en) {
        this.android_banner_en = android_banner_en;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
