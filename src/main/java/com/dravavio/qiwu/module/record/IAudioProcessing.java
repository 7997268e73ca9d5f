/*
 * Common contract for the audio back ends. init reports through InitCallBack, start and stop
 * control capture, createAudioSource hands out per-consumer readers, and OnDisAudioListener
 * receives three separate byte-array callbacks.
 */
package com.dravavio.qiwu.module.record;

public interface IAudioProcessing {

    interface InitCallBack {
        void onInitSucceed();
        void onInitError(int code, String error);
    }

    void init(InitCallBack initCallBack);

    void start();

    void setDisAudioListener(OnDisAudioListener onDisAudioListener);

    IAudioSource createAudioSource();

    void stop();

    void release();

    boolean isRecording();

    interface OnDisAudioListener {
        void onRecordAudio(byte[] audio, int len);
        void onDealAudio(byte[] audio, int len);
        void onCaeAudio(byte[] audio, int len);
    }
}
