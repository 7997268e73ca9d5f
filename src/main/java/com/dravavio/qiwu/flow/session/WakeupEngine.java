package com.dravavio.qiwu.flow.session;

import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.wakeup.IWakeup;

/**
 * Holds the wake-up engine the app hands in (QiWuAiManager.setWakeupEngine).
 */
public class WakeupEngine {
    private IWakeup mEngine;
    private IAudioSource mAudioSource;

    public static WakeupEngine getInstance() {
        return InstanceHolder.instance;
    }

    /** Keeps the engine and initialises it; the result goes to callBack. */
    public void setEngine(IWakeup wakeup, IWakeup.InitCallBack callBack) {
        mEngine = wakeup;
        if (wakeup == null) {
            return;
        }
        if (mAudioSource != null) {
            wakeup.setAudioSource(mAudioSource);
        }
        wakeup.init(callBack);
    }

    public void setAudioSource(IAudioSource audioSource) {
        mAudioSource = audioSource;
        if (mEngine != null) {
            mEngine.setAudioSource(audioSource);
        }
    }

    private static class InstanceHolder {
        private final static WakeupEngine instance = new WakeupEngine();
    }
}
