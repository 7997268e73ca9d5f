/*
 * Declares the contract for driving a UI: opening and closing it, home and back navigation, the
 * float button, a voice state indicator from NORMAL_STATE to CLOSE_STATE, loading and chat
 * display, and typed content updates. Voice-state listeners extend the binder Stub, so they can
 * also be registered across processes.
 */
package com.dravavio.qiwu.module.ui;

import android.os.IInterface;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IUIManger extends IInterface {
    /**
     * Source-only marker with no members; it tags the ints in getVoiceState and showVoiceState as
     * holding one of the *_STATE constants and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VoiceState {
    }

    abstract class OnVoiceStateListener extends IOnVoiceStateListener.Stub {
    }

    interface AppUIOnClickListener<T> {
        void onClick(int type, T data);
    }

    int HOME_BACK = 0;
    int HOME_BACK_SKILL = 1;
    int NORMAL_STATE = 0;
    int SPEAK_STATE = 1;
    int LISTEN_STATE = 2;
    int SEARCH_STATE = 3;
    int FLOAT_STATE = 4;
    int CLOSE_STATE = 5;

    void init();

    void open();

    void close();

    void back();

    void home();

    void home(boolean fromSkill);

    void home(int type);

    void showFloatButton();

    void dismissFloatButton();

    @VoiceState
    int getVoiceState();

    void showVoiceState(@VoiceState int state);

    void showVoiceSpeakVolume(int milliseconds);

    void addVoiceStateListener(OnVoiceStateListener listener);

    void removeVoiceStateListener(OnVoiceStateListener listener);

    <T> void updateData(int type, T content);

    void addAppUIOnClickListener(int type, AppUIOnClickListener appUropertiesOnClickListener);

    View getRootView();

    <T> void showContent(int type, T content);

    <T> void addContentView(int type, T content);

    <T> void addContentView(int type, T content, int index);

    void showLoading();

    void hideLoading();

    void showChat(ChatBean chat);

}
