/*
 * Fixed audio recording settings, 8 kHz mono 16-bit PCM, plus file names for dumping sent and
 * received audio.
 */
package com.telrolin.iot.smartsdk.core.utils;

import android.media.AudioFormat;

public class AudioConfig {
    public final static int SAMPLERATE = 8000;

    public final static int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public final static int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;

    public final static String DUMP_TX_FILE_NAME = "dumpTx.g711";
    public final static String DUMP_RX_FILE_NAME = "dumpRx.g711";
}
