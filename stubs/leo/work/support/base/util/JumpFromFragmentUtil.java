// Stand-in for the leo.work.support library (not served by any registry): starting activities for
// a result that comes back to a fragment, written from its callers.
package leo.work.support.base.util;

import android.app.ActivityOptions;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

@SuppressWarnings("deprecation")
public class JumpFromFragmentUtil {

    public static void go(Fragment fragment, Class<?> target, int requestCode) {
        go(fragment, target, null, requestCode);
    }

    public static void go(Fragment fragment, Class<?> target, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(JumpUtil.intent(fragment.requireActivity(), target, bundle), requestCode);
    }

    /** withTransition: the activities' window transitions play (scene transition). */
    public static void go(Fragment fragment, Class<?> target, Bundle bundle, int requestCode, boolean withTransition) {
        if (!withTransition) {
            go(fragment, target, bundle, requestCode);
            return;
        }
        fragment.startActivityForResult(JumpUtil.intent(fragment.requireActivity(), target, bundle), requestCode,
                ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity()).toBundle());
    }
}
