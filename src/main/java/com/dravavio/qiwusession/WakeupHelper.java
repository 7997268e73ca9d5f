/*
 * Controls wake-word detection for the wakeup ability. beginWakeup marks the helper working,
 * connects the stream from getAudioStream to the shared AudioRecordManager, registers the report
 * listener and sends the start event; endWakeup reverses each step and sends the stop event. Wake
 * events pass their payload to the single OnWakeUpListener, while an error event disconnects the
 * stream, clears the flag and unregisters the listener itself before reporting the error.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * - wake控制
 */
public class WakeupHelper extends BaseHelper {

    AtomicBoolean isWorking = new AtomicBoolean(false);
    OnWakeUpListener onWakeUpListener;

    public WakeupHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
    }


    public void beginWakeup() {
        // compareAndSet only changes a false flag, but the steps below run whatever the flag held,
        // so a repeated call connects, registers and sends start again.
        isWorking.compareAndSet(false, true);

        AudioRecordManager.getInstance().connectStream(getAudioStream());

        registerReportListener(ActionDefine.ABILITY_WAKEUP, listener);
        send(ActionDefine.ABILITY_WAKEUP, ActionDefine.EVENT_WAKEUP_START, null);
    }


    public void endWakeup() {
        isWorking.compareAndSet(true, false);

        AudioRecordManager.getInstance().disconnectStream(getAudioStream());

        unregisterReportListener(ActionDefine.ABILITY_WAKEUP, listener);
        send(ActionDefine.ABILITY_WAKEUP, ActionDefine.EVENT_WAKEUP_STOP, null);
    }


    public boolean isWorking() {
        return isWorking.get();
    }


    /**
     * The stream is fetched by a separate send on every call rather than cached, so beginWakeup,
     * endWakeup and the error path each ask for it anew.
     */
    public OutputStream getAudioStream() {
        return (OutputStream) send(ActionDefine.ABILITY_WAKEUP, ActionDefine.EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM, null);
    }

    OnActionListener listener = new OnActionListener() {
        @Override
        public void onAction(String abilityName, String abilitySubName, String event, Object payload) {
            if (ActionDefine.EVENT_WAKEUP_ON_WAKE.equals(event)) {
                if (onWakeUpListener != null) onWakeUpListener.onWakeResult((String) payload);
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                // Mirrors endWakeup without sending the stop event; once the listener is
                // unregistered no further wakeup reports reach it until beginWakeup registers it
                // again.
                AudioRecordManager.getInstance().disconnectStream(getAudioStream());
                isWorking.set(false);
                unregisterReportListener(ActionDefine.ABILITY_WAKEUP, listener);
                if (onWakeUpListener != null) onWakeUpListener.onWakeError((com.dravavio.qiwuentity.Error) payload);
            }
        }
    };

    public void setOnWakeUpListener(OnWakeUpListener onWakeUpListener) {
        this.onWakeUpListener = onWakeUpListener;
    }

    public interface OnWakeUpListener {
        void onWakeResult(String text);
        void onWakeError(com.dravavio.qiwuentity.Error error);
    }
}
