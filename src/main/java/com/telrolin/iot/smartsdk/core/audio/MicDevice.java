/*
 * Holds the capture settings that RecorderThread reads to build its AudioRecord. These are the
 * sample rate (8000 Hz unless one is given), mono 16-bit PCM, and the codec number that chooses
 * how frames are encoded.
 */
package com.telrolin.iot.smartsdk.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class MicDevice {

    private int sampleRate;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int recordFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * RecorderThread.encoder reads this codec number: 1 and 3 pick the two G711 encoders, and any
     * other value sends the PCM unchanged.
     */
    private int codecFormat = 1;

    public MicDevice(int sampleRate){
        this.sampleRate = sampleRate;
    }

    public MicDevice(){
        this.sampleRate = 8000;
    }
    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getRecordFormat() {
        return recordFormat;
    }

    /**
     * The size is the platform recording minimum for mono at the current rate and format. It is
     * negative when the rate or format is unsupported.
     */
    public int getReadBufferSize(){
        return AudioRecord.getMinBufferSize(getSampleRate(),
                AudioFormat.CHANNEL_IN_MONO,getRecordFormat());
    }

    public int getCodecFormat() {
        return codecFormat;
    }

    public void setCodecFormat(int codecFormat) {
        this.codecFormat = codecFormat;
    }
}
