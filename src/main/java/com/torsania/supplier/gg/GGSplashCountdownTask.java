/*
 * Marks the splash adapter's countdown as finished, so a later dismissal is reported as a
 * time-over instead of a skip.
 */
package com.torsania.supplier.gg;

class GGSplashCountdownTask implements Runnable{
    final GGSplashAdapter adapter;

    GGSplashCountdownTask(GGSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.isCountingEnd = true;
    }
}
