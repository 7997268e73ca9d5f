package com.dravavio.tool.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Gives the tools the running Application, and from then on keeps ActivityUtils' list of open
 * activities.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    private static void init(Application application) {
        if (app == null) {
            app = application;
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /**
     * The Application given to init, or else the one the process runs (through ActivityThread).
     */
    public static Application getApp() {
        if (app == null) {
            try {
                init((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Application", e);
            }
        }
        return app;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (ActivityUtils.ACTIVITIES) {
                ActivityUtils.ACTIVITIES.remove(activity);
                ActivityUtils.ACTIVITIES.addLast(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (ActivityUtils.ACTIVITIES) {
                ActivityUtils.ACTIVITIES.remove(activity);
                ActivityUtils.ACTIVITIES.addLast(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ActivityUtils.ACTIVITIES) {
                ActivityUtils.ACTIVITIES.remove(activity);
            }
        }
    }
}
