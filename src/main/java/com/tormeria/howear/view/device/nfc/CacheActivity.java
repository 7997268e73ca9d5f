package com.tormeria.howear.view.device.nfc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The card screens opened on the way to a new access card: each registers here, and when the card
 * is made they are all closed at once.
 */
public class CacheActivity {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /** Finishes every registered screen and forgets them. */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
