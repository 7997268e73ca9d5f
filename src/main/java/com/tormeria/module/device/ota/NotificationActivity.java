package com.tormeria.module.device.ota;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen the DFU progress notification of {@link NordicDfuService} opens: it brings the app
 * forward (its launcher when no screen of the app is open) and closes.
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }
}
