/*
 * Starts and stops text-to-speech synthesis by sending start and stop events for the TTS ability
 * through the inherited send calls, keeping an atomic flag that shows whether a synthesis is in
 * progress. beginTTS sets the flag and passes a per-call listener that clears it when a synthesis
 * result or error event arrives, then hands the payload to the caller's optional OnTTSListener;
 * cancelTTSPlay clears the flag at once before sending the stop event.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTSHelper extends BaseHelper {

    AtomicBoolean isWorking = new AtomicBoolean(false);

    public TTSHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
    }

    public void beginTTS(String text, OnTTSListener onTTSListener) {
        isWorking.set(true);

        send(ActionDefine.ABILITY_TTS, ActionDefine.EVENT_TTS_START, text, new OnActionListener() {
            @Override
            public void onAction(String abilityName, String abilitySubName, String event, Object payload) {
                // Any other event leaves the flag set and reaches no listener; the result payload
                // is cast to String, so a payload of another type throws ClassCastException.
                if (ActionDefine.EVENT_TTS_ON_SYNTHESIS_RESULT.equals(event)) {
                    isWorking.set(false);
                    if (onTTSListener != null) onTTSListener.onSynthesisResult((String) payload);
                } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                    isWorking.set(false);
                    if (onTTSListener != null) onTTSListener.onSynthesisError((com.dravavio.qiwuentity.Error) payload);
                }
            }
        });
    }

    public void cancelTTSPlay() {
        isWorking.set(false);
        send(ActionDefine.ABILITY_TTS, ActionDefine.EVENT_TTS_STOP, null);
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    public interface OnTTSListener {
        void onSynthesisResult(String text);
        void onSynthesisError(com.dravavio.qiwuentity.Error error);
    }
}
