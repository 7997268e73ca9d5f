/*
 * Sets the vivo launcher badge by broadcasting a notification-number intent. The intent carries
 * the package name, the launcher class and the count, with a negative count clamped to zero. Any
 * exception is caught and printed.
 */
package com.tormeria.howear.push.badge.platform;

import android.content.Context;
import android.content.Intent;

import com.tormeria.howear.push.badge.platform.base.BadgeInterface;

public class VIVOBadge extends BadgeInterface {
    @Override
    public void setBadgeNumber(int count, Context context) {
        try {
            if (count < 0) {
                count = 0;
            }
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            // The class name is taken as returned by the base class helper and is not checked
            // before sending.
            intent.putExtra("className", getLauncherClassName(context));
            // 0x01000000: hidden FLAG_RECEIVER_INCLUDE_BACKGROUND
            intent.addFlags(16777216);
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
