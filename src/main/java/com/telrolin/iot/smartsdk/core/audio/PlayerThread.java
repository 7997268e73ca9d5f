/*
 * Plays downlink audio: callers push encoded frames into a bounded queue with write. run opens a
 * streaming AudioTrack from the SpeakerDevice settings and drains the queue, decoding each frame
 * by the device's codec number before writing it to the track. Each frame is reported to the
 * callback twice, once as received and once as decoded. Starting the thread switches the audio
 * manager to speakerphone in communication mode, and close clears the running flag and switches
 * back to normal mode.
 */
package com.telrolin.iot.smartsdk.core.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.telrolin.iot.smartsdk.callback.OnAudioDataCallback;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.realtime.G711Code;
import com.telrolin.iot.smartsdk.core.realtime.G711UCode;
import com.telrolin.iot.smartsdk.core.utils.ContextHolder;

import java.util.concurrent.ArrayBlockingQueue;

public class PlayerThread extends Thread {
    private static final String TAG = "PlayerThread";
    private boolean running = false;
    private AudioTrack audioTrack;

    private final SpeakerDevice device;

    /**
     * Holds at most 5000 frames; when it is full, write drops the frame and logs instead of
     * blocking the caller.
     */
    private final ArrayBlockingQueue<byte[]> writeQueue = new ArrayBlockingQueue<>(5000);

    private final OnAudioDataCallback onAudioDataCallback;

    public PlayerThread(SpeakerDevice device, OnAudioDataCallback onAudioDataCallback){
        this.device = device;
        this.onAudioDataCallback = onAudioDataCallback;
    }

    @Override
    public void run() {
        printD("PlayerThread start");
        running = true;
        enableSpeaker(true);
        int bufferSize = device.getReadBufferSize();
        // Counts attempts to open the track: each failure retries after 200 ms, and the check
        // after the eleventh failure ends the thread without playing.
        int tryCount = 1;
        while (true) {
            try {
                audioTrack = new AudioTrack(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build(),
                        new AudioFormat.Builder()
                                .setSampleRate(device.getSampleRate())
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setChannelMask(device.getChannelConfig())
                                .build(),
                        bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
                audioTrack.play();
                // playInner catches its own exceptions, so once it returns the thread ends without
                // retrying; the finally below still releases the track.
                playInner();
                return;
            }catch (Exception e){
                printD(e.getMessage());
            } finally {
                // Runs on every exit, including the normal return, so a failed attempt's track is
                // released before the next one is built.
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
            }
            if(tryCount > 10) {
                return;
            }
            tryCount++;
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                printD(ex.getMessage());
            }
        }
    }

    private void playInner(){
        try {
            while (running) {
                // Blocks until a frame arrives; running is only checked between frames, so after
                // close the loop exits once another frame is taken.
                byte[] data = writeQueue.take();
                if(data == null || data.length == 0 ) {
                    printD("null data");
                    continue;
                }
                postEncodedData(data);
                data = decoder(data);
                postDecodedData(data);
                printDetail("playInner: "+data.length);
                audioTrack.write(data, 0, data.length);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void postDecodedData(byte[] data) {
        if(this.onAudioDataCallback != null){
            this.onAudioDataCallback.onAudioDownDecodedStream(data);
        }
    }
    private void postEncodedData(byte[] data) {
        if(this.onAudioDataCallback != null){
            this.onAudioDataCallback.onAudioDownUnpackedStream(data
                    , device.getCodecFormat());
        }
    }

    /**
     * Chooses by codec number: 1 and 3 use the two G711 decoders, and any other value plays the
     * bytes as they are, so they must already be 16-bit PCM.
     */
    public byte[] decoder(byte[] rawData ){
        byte[] data;
        switch (device.getCodecFormat()){
            case 1:
                data = G711Code.decode(rawData);
                break;
            case 3:
                data = G711UCode.decode(rawData);
                break;
            default:
                data = rawData;
                break;
        }
        return data;
    }

    public void write(byte[] data){
        if ( !writeQueue.offer(data) )
            printE("Queue buffer full");
    }

    public void enableSpeaker(boolean enable){
        AudioManager audioManager = (AudioManager)
                ContextHolder.context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null){
            audioManager.setSpeakerphoneOn(enable);
            if(enable) {
                // Communication mode with speakerphone on routes playback to the loudspeaker; the
                // voice-call volume is set with flags 0, so no volume UI is shown.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Set the volume to full
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
            else {
                // back to the normal mode
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        else  printE("GET audio manager failed");
    }

    public void close(){
        try {
            printD("close");
            // Clearing the flag stops playInner only after its current or next take returns; run
            // releases the track itself.
            running = false;
            enableSpeaker(false);
        }catch (Exception e){
            printE(e.getMessage());
        }
    }

    private void printE(String msg) {
        BKSmartLog.INSTANCE.e(TAG,  msg);
    }
    private void printDetail(String msg) {
        BKSmartLog.INSTANCE.detail(TAG,  msg);
    }

    private void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG,  msg);
    }
}
