/*
 * Captures microphone audio on its own thread. run opens an AudioRecord from the MicDevice
 * settings and attaches noise suppression, echo cancellation and gain control where the device
 * offers them. It then reads frames until close clears the running flag or a read fails. Each
 * frame goes to the callback as raw PCM and is encoded by the codec number, and the encoded bytes
 * go to both the callback and the data receiver. The lock ties close to the cleanup in run, so the
 * recorder is stopped only while it still exists.
 */
package com.telrolin.iot.smartsdk.core.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import androidx.core.app.ActivityCompat;

import com.telrolin.iot.smartsdk.callback.OnAudioDataCallback;
import com.telrolin.iot.smartsdk.core.callback.OnDataReceiver;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.realtime.G711Code;
import com.telrolin.iot.smartsdk.core.realtime.G711UCode;
import com.telrolin.iot.smartsdk.core.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecorderThread extends Thread {
    private static final String TAG = "RecorderThread";
    private MicDevice device;
    private volatile AudioRecord audioRecord = null;
    private volatile boolean running = true;
    /**
     * Guards audioRecord between close and the release in run's finally block.
     */
    private final Object lock = new Object();
    /**
     * Holds effects created on the recorder's session so that run's finally block can release
     * them.
     */
    private final List<AudioEffect> effects = new ArrayList<>();
    private OnDataReceiver onDataReceiver;

    private final OnAudioDataCallback onAudioDataCallback;

    public RecorderThread(MicDevice device, OnDataReceiver onDataReceiver
            , OnAudioDataCallback onAudioDataCallback){
        this.device = device;
        this.onDataReceiver = onDataReceiver;
        this.onAudioDataCallback = onAudioDataCallback;
    }

    @Override
    public void run() {
        printD(TAG + " start");
        try {
            int bufferSize = device.getReadBufferSize();
            // Without the record permission nothing is opened and run ends at once with no frames.
            if (ActivityCompat.checkSelfPermission(ContextHolder.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC
                        , device.getSampleRate()
                        , device.getChannelConfig()
                        , device.getRecordFormat()
                        , bufferSize);

                // Effects attach to the recorder's session id, so they are created after the
                // AudioRecord exists and before recording starts.
                NoiseSuppressorEnable();
                AcousticEchoCancelerEnable();
                automaticGainControlEnable();
                audioRecord.startRecording();

                // One buffer is reused for every read; a full read passes this same array on, so
                // receivers that keep a frame past the callback must copy it.
                byte[] rawData = new byte[bufferSize];
                while (running) {
                    int len = audioRecord.read(rawData, 0, bufferSize);
                    // ERROR_INVALID_OPERATION or an empty read skips a round, any other error
                    // ends the loop, and only the len bytes read are forwarded.
                    if(AudioRecord.ERROR_INVALID_OPERATION == len || len == 0) {
                        continue;
                    }
                    if (len < 0) {
                        break;
                    }
                    // A short read is trimmed to len bytes; for example, 200 bytes read into a
                    // 640-byte buffer gives a 200-byte frame.
                    byte[] frame = len < bufferSize ? Arrays.copyOf(rawData, len) : rawData;
                    printD("theAudio record data timeStamp: " +
                            System.currentTimeMillis() + " Thread.name " +
                            Thread.currentThread().getName());
                    postOriginalData(frame);
                    byte[] data = encoder(frame);
                    postEncodedData(data);
                    // The receiver gets the same encoded array that was just passed to
                    // onAudioUpEncodedStream.
                    if( onDataReceiver != null)
                        onDataReceiver.onReceive(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including an exception. The effects are released before the
            // recorder whose session they use, and setting audioRecord to null makes a later close
            // skip stop.
            synchronized (lock) {
                for (AudioEffect effect : effects) {
                    effect.release();
                }
                effects.clear();
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
            }
        }
    }

    private void postEncodedData(byte[] data) {
        if(this.onAudioDataCallback != null){
            this.onAudioDataCallback.onAudioUpEncodedStream(data, device.getCodecFormat());
        }
    }
    private void postOriginalData(byte[] data) {
        if(this.onAudioDataCallback != null){
            this.onAudioDataCallback.onAudioUpOriginalStream(data);
        }
    }

    /**
     * Codec 1 and 3 pick the two G711 encoders; any other value sends the PCM bytes unchanged.
     */
    private byte[] encoder(byte[] rawData) {
        byte[] data;
        switch (device.getCodecFormat()){
            case 1:
                data = G711Code.encode(rawData);
                break;
            case 3:
                data = G711UCode.encode(rawData);
                break;
            default:
                data = rawData;
                break;
        }
        return data;
    }

    private void automaticGainControlEnable() {
        if (!AutomaticGainControl.isAvailable()) {
            printD("AutomaticGainControl is not available");
        } else {
            AutomaticGainControl mAutomaticGainControl = AutomaticGainControl.create(audioRecord.getAudioSessionId());
            if (mAutomaticGainControl != null) {
                effects.add(mAutomaticGainControl);
                // Unlike the other two effects, gain control is enabled without checking its state
                // first, and the status listener is attached only if it then reports enabled.
                mAutomaticGainControl.setEnabled(true);
                if(mAutomaticGainControl.getEnabled()) {
                    printD("AutomaticGainControl already enabled");
                    mAutomaticGainControl.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener() {
                        @Override
                        public void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
                            printD("audio ANS " + controlGranted);
                        }
                    });
                }
            }
            else {
                printD("create AutomaticGainControl fail");
            }
        }
    }

    private void NoiseSuppressorEnable() {
        if(NoiseSuppressor.isAvailable()){
            NoiseSuppressor mNoiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (mNoiseSuppressor != null) {
                effects.add(mNoiseSuppressor);
                // An effect that is already on only gets a status listener; one that is off is
                // switched on without a listener.
                if(mNoiseSuppressor.getEnabled()){
                    printD("NoiseSuppressor already enabled");
                    mNoiseSuppressor.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener() {
                        @Override
                        public void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
                            printD("audio ANS " + controlGranted);
                        }
                    });
                }else {
                    printD("NoiseSuppressor enable");
                    mNoiseSuppressor.setEnabled(true);
                }
            } else {
                printD("create NoiseSuppressor fail");
            }
        }
    }

    public void AcousticEchoCancelerEnable(){
        if(AcousticEchoCanceler.isAvailable()){
            AcousticEchoCanceler aec = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if(aec == null){
                printD("AcousticEchoCanceler was null");
            }
            else {
                effects.add(aec);
                // Follows the noise suppressor's pattern: a listener when already on, otherwise
                // just enable it; a null effect is logged and not tracked.
                if (aec.getEnabled()){
                    printD("audio AcousticEchoCanceler already enabled");
                    aec.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener() {
                        @Override
                        public void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
                            printD("audio AEC " + controlGranted);
                        }
                    });
                }else {
                    printD("AcousticEchoCanceler enable");
                    aec.setEnabled(true);
                }
            }
        }
    }

    /**
     * Clears running and stops the recorder; run() releases it and sets it to null when its loop
     * ends.
     */
    public void close(){
        printD("close");
        running = false;
        // Stopping under the lock means the recorder cannot be released between the null check and
        // stop.
        synchronized (lock) {
            if (audioRecord != null) {
                audioRecord.stop();
            }
        }
    }

    private void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG,  msg);
    }
}
