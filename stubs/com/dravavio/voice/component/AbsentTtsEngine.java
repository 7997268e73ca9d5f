// Stand-in base for the speech synthesis engine adapters whose engines are not in the tree or any
// registry (the DUI, USC, Tencent, Hunter, Microsoft, Qiyue and Baidu synthesizers): the engine is
// not rebuilt. It starts with an init error that names the missing engine and speaks nothing.
package com.dravavio.voice.component;

import com.dravavio.qiwu.module.tts.ITTS;

public abstract class AbsentTtsEngine implements ITTS {

    private final String mEngine;

    protected AbsentTtsEngine(String engine) {
        mEngine = engine;
    }

    @Override
    public void init(InitCallBack callBack) {
        if (callBack != null) {
            callBack.onInitError(-1, mEngine + " is not in this build");
        }
    }

    @Override
    public void play(String text, ITTSCallBack callBack) {
    }

    @Override
    public void play(ITTSTask task, ITTSCallBack callBack) {
    }

    @Override
    public int setVolume(float volume) {
        return -1;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int release() {
        return 0;
    }
}
