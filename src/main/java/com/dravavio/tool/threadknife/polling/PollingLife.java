package com.dravavio.tool.threadknife.polling;

/**
 * The work of one Polling loop: onStart once, onPolling over and over until the loop is stopped,
 * then onStop.
 */
public interface PollingLife {
    void onStart();

    void onPolling() throws InterruptedException;

    void onStop();
}
