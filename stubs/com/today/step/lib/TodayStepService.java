// Stand-in for TodayStepCounter (com.today.step.lib, not served by any registry): the step sensor is a
// device and is not rebuilt, so no steps are counted (0 today, an empty list); written from the app's calls.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TodayStepService extends Service {
    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return 0;
        }

        @Override
        public String getTodaySportStepArray() {
            return "[]";
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
