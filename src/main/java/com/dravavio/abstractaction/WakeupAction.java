/*
 * Adapts a wake-word detector to the action manager. onEvent maps start, stop and external-stream
 * requests to abstract calls. Detections and errors are broadcast through report rather than sent
 * to one requester, since these events carry no receiveId.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;

public abstract class WakeupAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        if (ActionDefine.EVENT_WAKEUP_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_WAKEUP_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM.equals(event)) {
            return getExternalAudioStream();
        }
        return null;
    }

    /**
     * The detected word goes first to by-name listeners of this action, then to all by-ability
     * wakeup listeners.
     */
    protected void dispatchOnWake(String word) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(), ActionDefine.EVENT_WAKEUP_ON_WAKE, word);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(), ActionDefine.EVENT_ON_ERROR, error);
    }

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_WAKEUP};
    }

    protected abstract void start();

    protected abstract void stop();

    protected abstract OutputStream getExternalAudioStream();
}
