// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx, not served by any registry): the
// content service is not rebuilt, so the SDK never starts and its pages are empty; written from the
// app's calls.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

/** Makes the content pages: empty pages here. */
public class IDJXWidgetFactory {
    private static IDJXWidget empty() {
        final Fragment fragment = new Fragment();
        return () -> fragment;
    }

    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return empty();
    }

    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return empty();
    }

    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        return empty();
    }
}
