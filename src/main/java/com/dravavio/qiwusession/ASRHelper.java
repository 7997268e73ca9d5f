/*
 * Drives one speech recognition session: beginASR sends the ASR start action with a callback that
 * turns the returned events into OnASRListener calls, then connects the external stream to
 * AudioRecordManager so recorded audio reaches the recognizer. The isWorking flag is set on start
 * and cleared by a final result, an error or cancelASR, and each of those paths, as well as
 * subASR, disconnects the stream again.
 */
package com.dravavio.qiwusession;

import android.util.Log;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class ASRHelper extends BaseHelper {

    /**
     * True from beginASR until a result, an error or cancelASR; subASR leaves it set until the
     * result or error event arrives.
     */
    AtomicBoolean isWorking = new AtomicBoolean(false);

    public ASRHelper(HelperOwnerBehavior helperOwnerBehavior) {
        super(helperOwnerBehavior);
    }

    /**
     * The listener may be null; every branch checks it, so the session still runs and the stream
     * is still disconnected at the end.
     */
    public void beginASR(final OnASRListener onASRListener) {
        isWorking.set(true);
        send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_START, null, new OnActionListener() {
            @Override
            public void onAction(String eventClass, String zone, String event, Object result) {
                if (ActionDefine.EVENT_ASR_ON_SPEECH_BEGIN.equals(event)) {
                    if (onASRListener != null) {
                        onASRListener.onSpeechBegin();
                    }
                } else if (ActionDefine.EVENT_ASR_ON_SPEECH_END.equals(event)) {
                    if (onASRListener != null) {
                        onASRListener.onSpeechEnd();
                    }
                } else if (ActionDefine.EVENT_ASR_ON_VOLUME.equals(event)) {
                        if (onASRListener != null) {
                            // The volume arrives as a boxed object and is unboxed to int here.
                            onASRListener.onVolumeChanged((int) result);
                    }
                } else if (ActionDefine.EVENT_ASR_ON_RECOGNIZE_PARTIAL.equals(event)) {
                        if (onASRListener != null) {
                            onASRListener.onRecognizePartial((String) result);
                    }
                } else if (ActionDefine.EVENT_ASR_ON_RECOGNIZE_RESULT.equals(event)) {
                    // Result and error are the two events that end a session, so both clear the
                    // flag and detach the stream before notifying the listener.
                    isWorking.set(false);
                    AudioRecordManager.getInstance().disconnectStream(getExternalStream());
                    if (onASRListener != null) {
                        onASRListener.onRecognizeResult((String) result);
                    }
                } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                    isWorking.set(false);
                    AudioRecordManager.getInstance().disconnectStream(getExternalStream());
                    if (onASRListener != null) {
                        onASRListener.onRecognizeError((Error) result);
                    }
                }
            }
        });
        // Connecting after send means the start action and its callback are issued before recorded
        // audio is routed into the ASR stream.
        AudioRecordManager.getInstance().connectStream(getExternalStream());
    }

    public void subASR() {
        send(ActionDefine.ABILITY_ASR,ActionDefine.EVENT_ASR_SUB, null);
        Log.e("录音机", "sub");
        AudioRecordManager.getInstance().disconnectStream(getExternalStream());
    }

    public void cancelASR() {
        isWorking.set(false);
        send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_STOP, null);
        AudioRecordManager.getInstance().disconnectStream(getExternalStream());
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    /**
     * 获取外部音频流，asr从该流获取数据
     */
    public OutputStream getExternalStream() {
        // Queried on every call rather than cached, so connect and disconnect each use whatever
        // stream the ASR ability returns at that moment.
        return (OutputStream) send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM, null);
    }

    public interface OnASRListener {
        /**
         * 发现语音
         */
        void onSpeechBegin();

        /**
         * 语音结束
         */
        void onSpeechEnd();

        /**
         * 音量变化
         *
         * @param volume 音量回调
         */
        void onVolumeChanged(int volume);

        /**
         * 部分识别
         *
         * @param partialResult 部分识别结果
         */
        void onRecognizePartial(String partialResult);

        /**
         * 识别结果
         *
         * @param result 识别结果
         */
        void onRecognizeResult(String result);

        /**
         * 识别过程中发生错误
         *
         * @param error 错误
         */
        void onRecognizeError(Error error);
    }
}
