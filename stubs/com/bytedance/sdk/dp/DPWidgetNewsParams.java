// Stand-in for the news content SDK (com.bytedance.sdk.dp, not served by any registry): the content
// service is not rebuilt, so its pages are empty; written from the app's calls.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    String channelCategory;
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
