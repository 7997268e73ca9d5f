package com.renberia.xiaowustorysdk.base;

import android.os.Bundle;

/**
 * Told when a child screen finishes: its tag, its class name and the arguments it had.
 */
public interface OnFinishListener {
    void onFinish(String sourceTag, String sourceName, Bundle arguments);
}
