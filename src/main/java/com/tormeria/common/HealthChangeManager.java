/*
 * A single shared instance, created on the first getInstance call through the Holder class, routes
 * health-data change events by int type to listeners registered for that type. sendDataChange
 * posts each matching callback to the main looper, so listeners run later on the main thread, not
 * inside the caller. While HealthSyncUiQuiet.isQuiet() is true it only passes the type to
 * markPending.
 */
package com.tormeria.common;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.common.device.HealthSyncUiQuiet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthChangeManager {

    public final static int TYPE_STEP_GOAL = 30001;
    public final static int TYPE_MENSTRUAL = 30002;

    private final Map<Integer, List<OnHealthChangeListener>> mCallbackMap = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private HealthChangeManager() {
    }

    public static HealthChangeManager getInstance() {
        return Holder.INSTANCE;
    }

    public void sendDataChange(final int type) {
        // 静默期间只暂存 type，不通知监听者
        if (HealthSyncUiQuiet.isQuiet()) {
            HealthSyncUiQuiet.markPending(type);
            return;
        }
        if (mCallbackMap.containsKey(type)) {
            final List<OnHealthChangeListener> listeners = mCallbackMap.get(type);
            if (CollectionUtils.isNotEmpty(listeners)) {
                for (final OnHealthChangeListener listener : listeners) {
                    // The queued lambda holds the listener, so unregistering after a send does not
                    // cancel callbacks already posted.
                    mHandler.post(() -> listener.onDataChange(type));
                }
            }
        }
    }

    public void registerListener(int type, OnHealthChangeListener listener) {
        List<OnHealthChangeListener> listeners;
        if (mCallbackMap.containsKey(type)) {
            listeners = mCallbackMap.get(type);
        } else {
            listeners = new ArrayList<>();
        }
        // ArrayList allows duplicates: a listener registered twice is called twice per send.
        listeners.add(listener);
        mCallbackMap.put(type, listeners);
    }

    public void unregisterListener(int type, OnHealthChangeListener listener) {
        if (mCallbackMap.containsKey(type)) {
            List<OnHealthChangeListener> listeners = mCallbackMap.get(type);
            if (listeners != null) {
                // remove drops only the first match, and an emptied list stays in the map.
                listeners.remove(listener);
            }
        }
    }

    public interface OnHealthChangeListener {

        void onDataChange(int type);
    }

    private static class Holder {
        private final static HealthChangeManager INSTANCE = new HealthChangeManager();
    }
}
