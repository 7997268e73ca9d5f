package com.tormeria.commponent.module.h5;

import android.content.Context;

import java.io.Serializable;

/**
 * An object whose @JavascriptInterface methods a web page calls. The H5 container adds it to its
 * WebView under {@link #getName()}, then mounts it with the page's context and config; it is
 * unmounted when the page closes. It travels inside an H5Config, so it is Serializable and keeps
 * its context and config out of the serialized form.
 */
public abstract class JsApi implements Serializable {

    protected transient Context mContext;
    protected transient H5Config mConfig;

    /**
     * The name the page calls this object by (window.NAME).
     */
    public abstract String getName();

    public void onMount(Context context, H5Config config) {
        mContext = context;
        mConfig = config;
    }

    public void unMount() {
        mContext = null;
        mConfig = null;
    }
}
