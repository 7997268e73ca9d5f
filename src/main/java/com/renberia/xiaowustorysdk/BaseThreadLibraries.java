package com.renberia.xiaowustorysdk;

import android.content.Context;

/**
 * Where the SDK sets up the third-party libraries it uses, once, at start (QiWuSdkManager.init).
 * Subclasses add their libraries after calling this.
 */
public class BaseThreadLibraries {

    public void Init(Context context) {
    }
}
