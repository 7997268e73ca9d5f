package com.dravavio.qiwu.flow.session;

import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.record.IAudioSource;

/**
 * Holds the recognition engine the app hands in (QiWuAiManager.setAsrEngine) and runs it for the
 * session.
 */
public class AsrSessionEngine {
    private IAsr mEngine;
    private boolean mReady;
    private IAudioSource mAudioSource;

    public static AsrSessionEngine getInstance() {
        return InstanceHolder.instance;
    }

    /** Initialises the engine; the result goes to callBack and decides whether the engine is ready. */
    public void setEngine(final IAsr asr, final IAsr.InitCallBack callBack) {
        mEngine = asr;
        mReady = false;
        if (asr == null) {
            return;
        }
        if (mAudioSource != null) {
            asr.setAudioSource(mAudioSource);
        }
        asr.init(new IAsr.InitCallBack() {
            @Override
            public void onInitSucceed() {
                if (mEngine == asr) {
                    mReady = true;
                }
                if (callBack != null) {
                    callBack.onInitSucceed();
                }
            }

            @Override
            public void onInitError(int errorCode, String errorInfo) {
                if (mEngine == asr) {
                    mReady = false;
                }
                if (callBack != null) {
                    callBack.onInitError(errorCode, errorInfo);
                }
            }
        });
    }

    public void setAudioSource(IAudioSource audioSource) {
        mAudioSource = audioSource;
        if (mEngine != null) {
            mEngine.setAudioSource(audioSource);
        }
    }

    public boolean isReady() {
        return mEngine != null && mReady;
    }

    /** Starts recognition reporting to listener; false when no engine is ready. */
    public boolean start(IAsrListener listener) {
        if (!isReady()) {
            return false;
        }
        mEngine.setAsrListener(listener);
        mEngine.start();
        return true;
    }

    public void stop() {
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    public void cancel() {
        if (mEngine != null && mEngine.isRecognize()) {
            mEngine.cancel();
        }
    }

    private static class InstanceHolder {
        private final static AsrSessionEngine instance = new AsrSessionEngine();
    }
}
