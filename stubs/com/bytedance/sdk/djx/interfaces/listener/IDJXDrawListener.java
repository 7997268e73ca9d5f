// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx, not served by any registry): the
// content service is not rebuilt, so the SDK never starts and its pages are empty; written from the
// app's calls.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** Hears the drama feed page (none come here). */
public abstract class IDJXDrawListener {
    public void onDJXRefreshFinish() {
    }

    public void onDJXPageChange(int position, Map<String, Object> params) {
    }

    public void onDJXVideoPlay(Map<String, Object> params) {
    }

    public void onDJXVideoPause(Map<String, Object> params) {
    }

    public void onDJXVideoContinue(Map<String, Object> params) {
    }

    public void onDJXVideoCompletion(Map<String, Object> params) {
    }

    public void onDJXVideoOver(Map<String, Object> params) {
    }

    public void onDJXRequestStart(Map<String, Object> params) {
    }

    public void onDJXRequestFail(int errCode, String msg, Map<String, Object> params) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> params) {
    }

    public void onDJXReportResult(boolean isSucceed, Map<String, Object> params) {
    }

    public void onDJXSeekTo(int sec, long dur) {
    }

    public void onDurationChange(long value) {
    }

    public void onDJXClose() {
    }

    public void onChannelTabChange(int channelId) {
    }

    /** A view of the app's own for a feed item; none by default. */
    public View createCustomView(ViewGroup parent, Map<String, Object> bindData) {
        return null;
    }
}
