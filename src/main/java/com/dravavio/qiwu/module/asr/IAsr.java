package com.dravavio.qiwu.module.asr;

import com.dravavio.qiwu.module.record.IAudioSource;

import java.util.List;
import java.util.Map;

/**
 * A speech recognition engine as the session drives it.
 */
public interface IAsr {
    /** A recognition request whose result goes to the task (see AsrTask). */
    interface IAskTask {
    }

    interface InitCallBack {
        void onInitSucceed();

        void onInitError(int errorCode, String errorInfo);
    }

    void init(InitCallBack callback);

    void setAsrListener(IAsrListener listener);

    void start();

    void start(IAskTask task);

    boolean isRecognize();

    void cancel();

    void stop();

    int release();

    void setAudioSource(IAudioSource source);

    void updateLexicon(Map<String, List<String>> enterWords);
}
