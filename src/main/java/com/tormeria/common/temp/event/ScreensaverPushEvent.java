package com.tormeria.common.temp.event;

/**
 * The progress of a screensaver picture being sent to the watch: status 1 started, 2 sending (with
 * progress in percent), 3 failed, 4 done.
 */
public class ScreensaverPushEvent {
    private int status;
    private int progress;

    public ScreensaverPushEvent(int status) {
        this.status = status;
    }

    public ScreensaverPushEvent(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
