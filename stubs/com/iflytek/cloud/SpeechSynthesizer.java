// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a synthesizer that is ready at once and speaks nothing, finishing each text.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean speaking;
    private int session;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.handler.post(() -> listener.onInit(0));
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Begins the text and, having no voice to play, finishes it on the next turn of the main looper. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        int current = ++session;
        handler.post(() -> {
            if (current != session) return;
            listener.onSpeakBegin();
            speaking = false;
            listener.onCompleted(null);
        });
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
        session++;
    }
}
