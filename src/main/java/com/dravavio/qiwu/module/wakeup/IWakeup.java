/*
 * Declares the contract for a wake-word engine: initialization with a binder callback, a choice of
 * audio source, start, stop and release, a word list, per-type word lists and listeners, and a
 * trust score.
 */
package com.dravavio.qiwu.module.wakeup;

import android.os.IInterface;

import com.dravavio.aidl.AidlInitCallBack;
import com.dravavio.qiwu.module.record.IAudioSource;

import java.util.List;

public interface IWakeup extends IInterface {
    int AUDIO_PROVIDER_INNER = 0;
    int AUDIO_PROVIDER_OUT = 1;

    /**
     * Annotation used as a holder for the type codes 0 to 4 that the per-type word and listener
     * methods take.
     */
    @interface TYPE_NAME {

        int MAIN = 0;

        int USER = 1;

        int MUSIC_SCENE = 2;

        int LIST_SCENE = 3;

        int SETTING_SCENE = 4;
    }

    abstract class InitCallBack extends AidlInitCallBack.Stub {
    }

    void init(InitCallBack callBack);

    void setAudioSource(IAudioSource audioSource);

    void start();

    void stop();

    int release();

    void setWakeupListener(IWakeupListener listener);

    int setWakeupWords(List<String> words);

    int setWakeupWordsType(@TYPE_NAME int type, List<WakeupWord> words);

    void addWakeupListener(@TYPE_NAME int type, IWakeupListener listener);

    void removeWakeupListener(@TYPE_NAME int type, IWakeupListener listener);

    void setTrustScore(float trustScore);

}
