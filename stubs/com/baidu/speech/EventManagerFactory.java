// Stand-in for the Baidu speech SDK (com.baidu.speech), which can't be had: its engines (wake-up
// "wp", recognition "asr") are not here. An engine made here takes the SDK's commands and answers
// each start with its error event ("<engine>.error", {"error": ..., "desc": ...}), as the SDK does
// when its engine can't run; it never wakes or recognizes.
package com.baidu.speech;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /** The error number the stand-in reports: the engine could not be started. */
    public static final int ERROR_NO_ENGINE = 11;

    public static EventManager create(Context context, final String engine) {
        return new EventManager() {
            private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String name, String params, byte[] data, int offset, int length) {
                if (!(engine + ".start").equals(name)) {
                    return;
                }
                String error;
                try {
                    error = new JSONObject()
                            .put("error", ERROR_NO_ENGINE)
                            .put("desc", "speech engine \"" + engine + "\" is not available")
                            .toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                for (EventListener listener : listeners) {
                    listener.onEvent(engine + ".error", error, null, 0, 0);
                }
            }
        };
    }
}
