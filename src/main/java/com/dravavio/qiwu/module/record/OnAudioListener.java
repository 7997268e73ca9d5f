/*
 * Callback receiving a byte array of audio with start offset and length.
 */
package com.dravavio.qiwu.module.record;

public interface OnAudioListener
{
    void onAudio(byte[] buffer, int start, int len);
}
