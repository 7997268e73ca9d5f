package com.dravavio.qiwu.module.tts;

import com.dravavio.aidl.AidlInitCallBack;

/**
 * The skill SDK's speech synthesis manager. A text to speak goes to it as an ITTSTask (TtsTask: the
 * text or a URL to play, its queue priority and its callback); the callback is a binder
 * (AidlTTSCallBack) so that it can answer across processes with the result of the playing.
 */
public interface ITTS {

    void init(InitCallBack callBack);

    void play(String text, ITTSCallBack callBack);

    void play(ITTSTask task, ITTSCallBack callBack);

    int setVolume(float volume);

    void pause();

    void resume();

    void stop();

    int release();

    /** Hears whether the engine started (a binder, so that it answers across processes). */
    abstract class InitCallBack extends AidlInitCallBack.Stub {
    }

    /** One text or sound to play. */
    interface ITTSTask {
    }

    /** Hears how a task's playing ended (AidlTTSCallBack.onResult). */
    abstract class ITTSCallBack extends AidlTTSCallBack.Stub {
    }
}
