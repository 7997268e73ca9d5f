/*
 * Checked exception for client failures; the two-argument form keeps the underlying cause for
 * callers.
 */
package com.velremex.iluvatar.videosdk.exception;

public class VideoSdkException extends Exception {
    public VideoSdkException(String message) {
        super(message);
    }

    public VideoSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
