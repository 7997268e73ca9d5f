// Stand-in for the news content SDK (com.bytedance.sdk.dp, not served by any registry): the content
// service is not rebuilt, so its pages are empty; written from the app's calls.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    long getGroupId();

    boolean isLike();

    boolean isFavor();
}
