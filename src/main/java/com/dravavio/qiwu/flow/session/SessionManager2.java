package com.dravavio.qiwu.flow.session;

import com.dravavio.qiwu.bean.scene.Scene;
import com.dravavio.qiwu.module.asr.IAsrListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One voice interaction at a time: startSession runs the recognition engine held by
 * AsrSessionEngine and reports the session's start, its volume and voice state, the recognised
 * text and its end to every registered SessionCallback. No understanding engine is joined here, so
 * the recognised text is handed on with no scene (onNluResult gets a null scene).
 */
public class SessionManager2 {
    /** Voice states reported through onVoiceState, as ISessionManager.SessionState numbers them. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INIT = 1;
    public static final int STATE_END = 3;

    public interface SessionCallback {
        void onInitSucceed();

        void onInitFail(int errorCode, String errorMsg);

        void onSessionStart();

        void onSessionArs(String asr);

        void onSessionPartialArs(String asr);

        void onVolume(float volume);

        void onVoiceState(int state);

        boolean onNluResult(Scene scene, String text);

        void onSessionEnd();
    }

    public static final int ERROR_NO_ASR_ENGINE = -1;

    private final List<SessionCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private boolean mInSession;

    public static SessionManager2 getInstance() {
        return InstanceHolder.instance;
    }

    public void addSessionSateListener(SessionCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /** Reports whether a recognition engine is ready to run sessions. */
    public void init() {
        boolean ready = AsrSessionEngine.getInstance().isReady();
        for (SessionCallback callback : mCallbacks) {
            if (ready) {
                callback.onInitSucceed();
            } else {
                callback.onInitFail(ERROR_NO_ASR_ENGINE, "no speech recognition engine is set");
            }
        }
    }

    public void startSession() {
        startSession(null);
    }

    /**
     * Starts an interaction. startActivity names the flow to open with; with no understanding
     * engine joined it is not read.
     */
    public void startSession(String startActivity) {
        if (mInSession) {
            AsrSessionEngine.getInstance().cancel();
        }
        mInSession = true;
        for (SessionCallback callback : mCallbacks) {
            callback.onSessionStart();
            callback.onVoiceState(STATE_INIT);
        }
        if (!AsrSessionEngine.getInstance().start(mAsrListener)) {
            endSession();
        }
    }

    public void stopAsr() {
        AsrSessionEngine.getInstance().stop();
    }

    public void closeSession() {
        if (!mInSession) {
            return;
        }
        AsrSessionEngine.getInstance().cancel();
        endSession();
    }

    private void endSession() {
        mInSession = false;
        for (SessionCallback callback : mCallbacks) {
            callback.onVoiceState(STATE_END);
            callback.onSessionEnd();
            callback.onVoiceState(STATE_IDLE);
        }
    }

    private final IAsrListener mAsrListener = new IAsrListener() {
        @Override
        public void onRecordStart() {
        }

        @Override
        public void onSpeechBegin() {
        }

        @Override
        public void onSpeechEnd() {
        }

        @Override
        public void onRecordStop() {
        }

        @Override
        public void onVolume(float vol) {
            for (SessionCallback callback : mCallbacks) {
                callback.onVolume(vol);
            }
        }

        @Override
        public void onPartialText(String text) {
            for (SessionCallback callback : mCallbacks) {
                callback.onSessionPartialArs(text);
            }
        }

        @Override
        public void onFinishText(String text) {
            for (SessionCallback callback : mCallbacks) {
                callback.onSessionArs(text);
                callback.onNluResult(null, text);
            }
        }

        @Override
        public void onFinishError(int errCode, String msg) {
        }

        @Override
        public void onArsStop() {
            if (mInSession) {
                endSession();
            }
        }
    };

    private static class InstanceHolder {
        private final static SessionManager2 instance = new SessionManager2();
    }
}
