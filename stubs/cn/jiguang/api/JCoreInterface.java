// Stand-in for the Jiguang core SDK (cn.jiguang, not served by any registry): it only counts screen
// visits for statistics, which are not rebuilt; written from the app's calls.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
