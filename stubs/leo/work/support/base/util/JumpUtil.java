// Stand-in for the leo.work.support library (not served by any registry): starting activities,
// written from its callers.
package leo.work.support.base.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JumpUtil {

    public static void go(Context context, Class<?> target) {
        go(context, target, (Bundle) null);
    }

    public static void go(Context context, Class<?> target, Bundle bundle) {
        context.startActivity(intent(context, target, bundle));
    }

    /** Starts target for a result that comes back with requestCode. */
    public static void go(Activity activity, Class<?> target, Integer requestCode) {
        activity.startActivityForResult(intent(activity, target, null), requestCode);
    }

    /** withTransition: the activities' window transitions play (scene transition). */
    public static void go(Context context, Class<?> target, boolean withTransition) {
        go(context, target, null, withTransition);
    }

    public static void go(Context context, Class<?> target, Bundle bundle, boolean withTransition) {
        Intent intent = intent(context, target, bundle);
        if (withTransition && context instanceof Activity) {
            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public static void go(Activity activity, Class<?> target, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, target, bundle), requestCode);
    }

    /** Starts target as the only activity left: the task is cleared. */
    public static void goByOnly(Context context, Class<?> target) {
        Intent intent = intent(context, target, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    static Intent intent(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
