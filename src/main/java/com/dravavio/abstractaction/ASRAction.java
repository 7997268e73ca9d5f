/*
 * Bridges speech-recognition requests from the action manager to a concrete recognizer. onEvent
 * maps each ASR event to one abstract method, and subclasses report back through the dispatch
 * helpers. Results go by receiveId only to the listener of the send call that started the session.
 * A final result or an error ends that session, so callbacks made after it are dropped.
 */
package com.dravavio.abstractaction;

import com.dravavio.actionmanager.Action;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;

public abstract class ASRAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String receiveId) {
        // Only start gets the receiveId; sub and stop do not, so a subclass must keep the id from
        // start to dispatch later callbacks. Unknown events return null.
        if (ActionDefine.EVENT_ASR_START.equals(event)) {
            start(receiveId);
        } else if (ActionDefine.EVENT_ASR_SUB.equals(event)) {
            sub();
        } else if (ActionDefine.EVENT_ASR_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM.equals(event)) {
            return getExternalAudioStream();
        }
        return null;
    }

    protected void dispatchOnSpeechBegin(String receiveId) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ASR_ON_SPEECH_BEGIN, null);
    }

    protected void dispatchOnVolume(String receiveId, int volume) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ASR_ON_VOLUME, volume);
    }

    protected void dispatchOnSpeechEnd(String receiveId) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ASR_ON_SPEECH_END, null);
    }

    protected void dispatchOnRecognizePartial(String receiveId, String result) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ASR_ON_RECOGNIZE_PARTIAL, result);
    }

    /**
     * Delivers the final text, then removes the receive entry, so any later dispatch with this id,
     * partial or error, reaches no one.
     */
    protected void dispatchOnRecognizeResult(String receiveId, String result) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ASR_ON_RECOGNIZE_RESULT, result);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    protected void dispatchOnRecognizeError(String receiveId, Error error) {
        ActionManager.getInstance().receive(receiveId, ActionDefine.EVENT_ON_ERROR, error);
        ActionManager.getInstance().receiveComplete(receiveId);
    }

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_ASR};
    }

    protected abstract void start(String receiveId);

    protected abstract void sub();

    protected abstract void stop();

    protected abstract OutputStream getExternalAudioStream();
}
