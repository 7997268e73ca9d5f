/*
 * Holds the playback settings that PlayerThread reads: an 8000 Hz rate, 16-bit PCM, the channel
 * mask passed to its AudioFormat, and the codec number that picks the decoder. It also keeps
 * echo-cancel and data-path values for callers.
 */
package com.telrolin.iot.smartsdk.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class SpeakerDevice {

    private int sampleRate = 8000;
    private int channelConfig = AudioFormat.CHANNEL_IN_LEFT;
    private int playerFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int codecFormat = 1;
    private boolean aec = true;
    private int dataPath = 0;

    public int getSampleRate() {
        return sampleRate;
    }
    public int getChannelConfig() {
        return channelConfig;
    }

    public int getPlayerFormat() {
        return playerFormat;
    }

    /**
     * Sized with the platform recording minimum for mono at the current rate and format.
     * PlayerThread uses this value as the AudioTrack buffer size, and it is negative for an
     * unsupported rate.
     */
    public int getReadBufferSize(){
        return AudioRecord.getMinBufferSize(getSampleRate(),
                AudioFormat.CHANNEL_IN_MONO,getPlayerFormat());
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setAec(boolean aec) {
        this.aec = aec;
    }

    public boolean isAec() {
        return aec;
    }

    public int getDataPath() {
        return dataPath;
    }

    public void setDataPath(int dataPath) {
        this.dataPath = dataPath;
    }

    public void setCodecFormat(int codecFormat) {
        this.codecFormat = codecFormat;
    }

    public int getCodecFormat() {
        return codecFormat;
    }
}
