/*
 * Adapts an audio player to the action manager. onEvent turns each play event into one abstract
 * call, and playback news goes out through report to every listener registered for this action's
 * name or for the audio-play ability. Unlike request-scoped callbacks, these reports carry no
 * receiveId and are not tied to one sender, so they can fire at any time.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

public abstract class AudioPlayAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        // The casts fix the data types: set-url needs a String or null. Seek-to needs a non-null
        // Long, since unboxing null throws NullPointerException and an Integer throws
        // ClassCastException.
        if (ActionDefine.EVENT_AUDIO_PLAY_SET_URL.equals(event)) {
            setUrl((String) data);
        } else if (ActionDefine.EVENT_AUDIO_PLAY_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_PAUSE.equals(event)) {
            pause();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_SEEK_TO.equals(event)) {
            seekTo((Long) data);
        }
        return null;
    }

    /**
     * Every helper here reports under getName(), so by-name listeners hear only this action, while
     * by-ability listeners hear every action reporting under the audio-play ability.
     */
    protected void dispatchOnPlayBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_BEGIN, null);
    }

    protected void dispatchOnPrepared(long duration) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_PREPARED, duration);
    }

    protected void dispatchOnStateChanged(String state) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_STATE_CHANGED, state);
    }

    protected void dispatchOnBufferingProgress(float progress) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS, progress);
    }

    protected void dispatchOnPlayingProgress(long progress) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS, progress);
    }

    protected void dispatchOnPlayComplete() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE, null);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(), ActionDefine.EVENT_ON_ERROR, error);
    }

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_AUDIO_PLAY};
    }

    protected abstract void setUrl(String url);

    protected abstract void start();

    protected abstract void pause();

    protected abstract void stop();

    protected abstract void seekTo(long progress);
}
