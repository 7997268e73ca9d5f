/*
 * Adapts a language-understanding engine to the action manager. A text request carries the
 * sender's receiveId to the subclass. Each result or error dispatch delivers to that sender's
 * listener and then removes the receive entry, so one answer per request reaches the listener.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Error;

import java.lang.reflect.Array;
import java.util.Map;

public abstract class NLUAction extends Action {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_NLU};
    }

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        if (ActionDefine.EVENT_NLU_START_UNDERSTAND_BY_TEXT.equals(event)) {
            // data is an array of {text, extras}
            startUnderstandByText((String) Array.get(data, 0), (Map<String, String>) Array.get(data, 1), receiveId);
        } else if (ActionDefine.EVENT_NLU_STOP_UNDERSTAND.equals(event)) {
            stopUnderstand();
        }
        return null;
    }

    protected void dispatchOnUnderstandResult(String receiveId, ChatMessage chatMessage) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_NLU_ON_UNDERSTAND_RESULT, chatMessage);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    protected void dispatchOnUnderstandError(String receiveId, Error error) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ON_ERROR, error);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    protected abstract void startUnderstandByText(String text, Map<String, String> extras, String receiveId);

    protected abstract void stopUnderstand();
}
