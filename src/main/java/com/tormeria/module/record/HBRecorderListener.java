package com.tormeria.module.record;

/**
 * What a {@link HBRecorder} tells its screen: the recording has started, has been written to
 * {@link HBRecorder#getFilePath()}, or has failed.
 */
public interface HBRecorderListener {
    void HBRecorderOnStart();

    void HBRecorderOnComplete();

    void HBRecorderOnError(int errorCode, String reason);
}
