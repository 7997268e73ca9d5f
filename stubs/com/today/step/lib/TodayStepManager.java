// Stand-in for TodayStepCounter (com.today.step.lib, not served by any registry): the step sensor is a
// device and is not rebuilt, so no steps are counted (0 today, an empty list); written from the app's calls.
package com.today.step.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class TodayStepManager {
    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }

    public static void stopService(Application application) {
        application.stopService(new Intent(application, TodayStepService.class));
    }

    public static void bindService(Activity activity, ServiceConnection connection) {
        activity.bindService(new Intent(activity, TodayStepService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unBindService(Activity activity, ServiceConnection connection) {
        activity.unbindService(connection);
    }
}
