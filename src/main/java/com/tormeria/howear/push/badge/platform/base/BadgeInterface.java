package com.tormeria.howear.push.badge.platform.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * One launcher's way of showing the app's badge count.
 */
public abstract class BadgeInterface {

    public abstract void setBadgeNumber(int count, Context context);

    /**
     * The class name of this app's launcher activity, or null when the app has none.
     */
    protected String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }
}
