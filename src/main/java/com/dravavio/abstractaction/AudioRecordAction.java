/*
 * Adapts an audio recorder to the action manager: onEvent maps start, stop and stream requests to
 * abstract calls, and only the stream request returns a value, the recorder's InputStream.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.InputStream;

public abstract class AudioRecordAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        if (ActionDefine.EVENT_AUDIO_RECORD_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_AUDIO_RECORD_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_AUDIO_RECORD_GET_AUDIO_STREAM.equals(event)) {
            return getAudioStream();
        }
        return null;
    }

    /**
     * Errors are broadcast through report to listeners of this action's name and of the record
     * ability, since recording has no per-request receiveId.
     */
    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_RECORD, getName(), ActionDefine.EVENT_ON_ERROR, error);
    }

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_AUDIO_RECORD};
    }

    protected abstract void start();

    protected abstract void stop();

    protected abstract InputStream getAudioStream();
}
