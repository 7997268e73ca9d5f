/*
 * Interface for an audio stage: init, listener, byte-range writes, release.
 */
package com.dravavio.qiwu.module.record;

public interface AudioFilter
{
    boolean init();

    void setOnAudioListener(OnAudioListener l);

    void writeAudio(byte[] audio, int start, int length);

    void release();
}
