package com.dravavio.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts activities from anywhere and knows the app's open activities (newest last), which
 * Utils tracks from the moment it first meets the Application.
 */
public final class ActivityUtils {

    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private ActivityUtils() {
    }

    /**
     * The newest open activity, or null.
     */
    public static Activity getTopActivity() {
        Utils.getApp();
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Context context = getTopActivityOrApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    public static void startActivity(Intent intent) {
        startActivity(getTopActivityOrApp(), intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    public static void finishAllActivitiesExceptNewest() {
        List<Activity> all = snapshot();
        for (int i = 0; i < all.size() - 1; i++) {
            all.get(i).finish();
        }
    }

    private static List<Activity> snapshot() {
        Utils.getApp();
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }
}
