// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.QMConfig (the ad network is
// not rebuilt): the settings the library is started with; here only the app's context.
package com.telrono.overseas.advlib.core;

import android.content.Context;

public class QMConfig {
    private final Context context;

    private QMConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        public QMConfig build(Context context) {
            return new QMConfig(context == null ? null : context.getApplicationContext());
        }
    }
}
