/*
 * Adapts a speech synthesizer to the action manager. A start event passes the text and receiveId
 * to the subclass, which answers through one of the dispatch helpers. The result carries a path
 * string, and either helper removes the receive entry after delivering, ending the request.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

public abstract class TTSAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        if (ActionDefine.EVENT_TTS_START.equals(event)) {
            // data must be a String or null; any other type throws ClassCastException.
            start((String) data, receiveId);
        } else if (ActionDefine.EVENT_TTS_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    protected void dispatchOnSynthesisResult(String receiveId, String path) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_TTS_ON_SYNTHESIS_RESULT, path);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    protected void dispatchOnSynthesisError(String receiveId, Error error) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ON_ERROR, error);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_TTS};
    }

    protected abstract void start(String text, String receiveId);

    protected abstract void stop();
}
