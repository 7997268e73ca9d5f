/*
 * Throttles connection attempts with a growing wait. While the strategy is off, every attempt is
 * allowed. While it is on, an attempt is allowed only once the current interval has passed since
 * the last allowed one. Each allowed attempt adds 10 seconds to the interval, up to 60 seconds,
 * and nothing here shortens it again.
 */
package com.tormeria.module.device.work.auto;

public class AutoStrategy {
    private long lastTryTime = 0;
    private long intervalTime = 10 * 1000;
    private final static long MAX_INTERVAL_TIME = 60 * 1000;
    private boolean isOpenStrategy = false;

    private void setLastTryTime(long lastTryTime) {
        this.lastTryTime = lastTryTime;
        intervalTime += 10 * 1000;
        if (intervalTime >= MAX_INTERVAL_TIME) {
            intervalTime = MAX_INTERVAL_TIME;
        }
    }

    /**
     * With lastTryTime still 0, the first check passes. After that the required waits are 20, 30,
     * 40, 50 and then 60 seconds, staying at 60.
     */
    public boolean canStartConnect() {
        if (!isOpenStrategy) {
            return true;
        }

        long currentMillis = System.currentTimeMillis();
        long canConnectMillis = currentMillis - lastTryTime;
        if (canConnectMillis >= intervalTime) {
            setLastTryTime(currentMillis);
            return true;
        }

        return false;
    }

    /**
     * Turning the strategy off or on keeps the current interval and the last attempt time.
     */
    public void setOpenStrategy(boolean openStrategy) {
        isOpenStrategy = openStrategy;
    }
}
