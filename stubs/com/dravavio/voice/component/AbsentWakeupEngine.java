// Stand-in base for the wake-up engine adapters whose engines are not in the tree or any registry
// (the DUI and USC wake-up engines): the engine is not rebuilt. It starts with an init error that
// names the missing engine and hears no wake word.
package com.dravavio.voice.component;

import android.os.IBinder;

import com.dravavio.qiwu.module.record.IAudioSource;
import com.dravavio.qiwu.module.wakeup.IWakeup;
import com.dravavio.qiwu.module.wakeup.IWakeupListener;
import com.dravavio.qiwu.module.wakeup.WakeupWord;

import java.util.List;

public abstract class AbsentWakeupEngine implements IWakeup {

    private final String mEngine;

    protected AbsentWakeupEngine(String engine) {
        mEngine = engine;
    }

    @Override
    public void init(InitCallBack callBack) {
        if (callBack != null) {
            callBack.onInitError(-1, mEngine + " is not in this build");
        }
    }

    @Override
    public void setAudioSource(IAudioSource audioSource) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int release() {
        return 0;
    }

    @Override
    public void setWakeupListener(IWakeupListener listener) {
    }

    @Override
    public int setWakeupWords(List<String> words) {
        return -1;
    }

    @Override
    public int setWakeupWordsType(int type, List<WakeupWord> words) {
        return -1;
    }

    @Override
    public void addWakeupListener(int type, IWakeupListener listener) {
    }

    @Override
    public void removeWakeupListener(int type, IWakeupListener listener) {
    }

    @Override
    public void setTrustScore(float trustScore) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
