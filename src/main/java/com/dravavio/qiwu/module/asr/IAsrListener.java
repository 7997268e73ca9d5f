package com.dravavio.qiwu.module.asr;

/**
 * What a recognition engine reports while it records and recognises.
 */
public interface IAsrListener {
    void onRecordStart();

    void onSpeechBegin();

    void onSpeechEnd();

    void onRecordStop();

    void onVolume(float vol);

    void onPartialText(String text);

    void onFinishText(String text);

    void onFinishError(int errCode, String msg);

    void onArsStop();
}
