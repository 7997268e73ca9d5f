/*
 * Per-consumer audio reader: open to subscribe, drain with readData, then close.
 */
package com.dravavio.qiwu.module.record;

public interface IAudioSource {

    void startKeepRecord();

    void stopKeepRecord();

    int openAudioIn();

    int readData(byte[] to, int length);

    int closeAudioIn();

    int forceCloseAudioIn();

}
