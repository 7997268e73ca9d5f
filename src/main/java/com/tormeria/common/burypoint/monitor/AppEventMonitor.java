package com.tormeria.common.burypoint.monitor;

import android.app.Activity;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells when the app comes to the foreground and when it leaves it, from the activities that
 * start and stop (BaseActivity reports them): the first started activity brings the app in, the
 * last stopped one takes it out. Each change is reported as an analytics event and handed to the
 * registered listeners.
 */
public class AppEventMonitor {

    public interface IAppEventListener {
        void onAppIn();

        /** totalTimeInBack: the time in ms the app has spent in the background so far. */
        void onAppOut(long totalTimeInBack);
    }

    private static final AppEventMonitor INSTANCE = new AppEventMonitor();

    private final CopyOnWriteArrayList<IAppEventListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
    private long foregroundSince;
    private long backgroundSince = -1;
    private long totalTimeInBack;

    public static AppEventMonitor getInstance() {
        return INSTANCE;
    }

    public void register(IAppEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(IAppEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isAppForeground() {
        return startedCount > 0;
    }

    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            if (startedCount++ > 0) return;
            long now = SystemClock.elapsedRealtime();
            if (backgroundSince >= 0) totalTimeInBack += now - backgroundSince;
            foregroundSince = now;
        }
        AppEventReport.reportAppForeground();
        for (IAppEventListener l : listeners) l.onAppIn();
    }

    public void onActivityStopped(Activity activity) {
        long foregroundTime;
        long inBack;
        synchronized (this) {
            if (startedCount == 0 || --startedCount > 0) return;
            long now = SystemClock.elapsedRealtime();
            foregroundTime = now - foregroundSince;
            backgroundSince = now;
            inBack = totalTimeInBack;
        }
        AppEventReport.reportAppBackground(foregroundTime);
        for (IAppEventListener l : listeners) l.onAppOut(inBack);
    }
}
