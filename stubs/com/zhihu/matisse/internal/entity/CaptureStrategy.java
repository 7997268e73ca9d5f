// Stand-in for Matisse (com.zhihu.matisse, not served by any registry): picking pictures is handed on
// to the system picker (ACTION_GET_CONTENT); written from the app's calls.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker would be stored (public or not, and the file provider). */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
