// Stand-in base for the speech recognition engine adapters whose engines are not in the tree or any
// registry (the DUI, USC and Baidu recognizers): the engine is not rebuilt. It starts with an init
// error that names the missing engine, recognizes nothing and takes every other order without
// effect.
package com.dravavio.voice.component;

import com.dravavio.qiwu.module.asr.IAsr;
import com.dravavio.qiwu.module.asr.IAsrListener;
import com.dravavio.qiwu.module.record.IAudioSource;

import java.util.List;
import java.util.Map;

public abstract class AbsentAsrEngine implements IAsr {

    private final String mEngine;

    protected AbsentAsrEngine(String engine) {
        mEngine = engine;
    }

    @Override
    public void init(InitCallBack callback) {
        if (callback != null) {
            callback.onInitError(-1, mEngine + " is not in this build");
        }
    }

    @Override
    public void setAsrListener(IAsrListener listener) {
    }

    @Override
    public void start() {
    }

    @Override
    public void start(IAskTask task) {
    }

    @Override
    public boolean isRecognize() {
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int release() {
        return 0;
    }

    @Override
    public void setAudioSource(IAudioSource source) {
    }

    @Override
    public void updateLexicon(Map<String, List<String>> enterWords) {
    }
}
