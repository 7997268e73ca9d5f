package com.dravavio.qiwu.module.record;

/**
 * Hears a recorder (IAudioRecord): each chunk of recorded audio as it comes, and the input volume.
 */
public interface OnRecordListener {
    void onRecording(byte[] data, int offset, int length);

    void onVolume(int volume);
}
