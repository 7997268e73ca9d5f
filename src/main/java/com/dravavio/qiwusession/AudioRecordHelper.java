/*
 * Starts and stops audio recording through the record ability and reports recording errors. start
 * sets the working flag, registers a report listener and sends the start action; stop undoes all
 * three. An error report clears the flag and is passed to the optional OnAudioRecordListener.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordHelper extends BaseHelper {
    AtomicBoolean isWorking = new AtomicBoolean(false);
    OnAudioRecordListener onAudioRecordListener;
    /**
     * Kept as one field so stop can unregister the same instance that start registered; only error
     * reports are handled, all other events are ignored.
     */
    OnActionListener onActionListener = new OnActionListener() {
        @Override
        public void onAction(String eventClass, String zone, String event, Object result) {
            if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                isWorking.set(false);
                // The listener is read when the error arrives, so one set after start still
                // receives it; null is allowed.
                if (onAudioRecordListener != null) {
                    onAudioRecordListener.onError((Error) result);
                }
            }
        }
    };

    public AudioRecordHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
    }

    public void start() {
        isWorking.set(true);
        registerReportListener(ActionDefine.ABILITY_AUDIO_RECORD,onActionListener);
        send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_START, null);
    }

    public void stop() {
        isWorking.set(false);
        unregisterReportListener(ActionDefine.ABILITY_AUDIO_RECORD,onActionListener);
        send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_STOP, null);
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    public void setOnAudioRecordListener(OnAudioRecordListener onAudioRecordListener) {
        this.onAudioRecordListener = onAudioRecordListener;
    }

    public InputStream getAudioStream() {
        return (InputStream) send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_GET_AUDIO_STREAM, null);
    }


    public interface OnAudioRecordListener {
        void onError(Error error);
    }
}
