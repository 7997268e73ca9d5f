// Stand-in for the Android Support Library's android.support.v4.app.ActivityCompat, which ARouter
// 1.5.2 (built against the support library) calls to start an activity; this app uses AndroidX, so
// the calls are handed on to androidx.core.app.ActivityCompat, as Jetifier would rewrite them.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
