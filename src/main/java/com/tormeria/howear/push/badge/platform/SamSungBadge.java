/*
 * Sets the launcher badge on Samsung devices. setBadgeNumber clamps a negative count to zero,
 * cancels every notification of the app when the count is zero, and then passes the count to
 * executeBadge. executeBadge broadcasts a badge-update intent that names the package and the
 * launcher class. If building or sending that broadcast throws, it updates a row of a Samsung
 * badge content provider instead. The static isSamsungDevice check is what BadgeNumberManager uses
 * to choose this class.
 */
package com.tormeria.howear.push.badge.platform;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.push.badge.platform.base.BadgeInterface;

import java.util.Locale;

public class SamSungBadge extends BadgeInterface {
    /**
     * Per-instance counter. Each setSamSungBadgeNum call passes its current value on and then
     * increments it.
     */
    int notifcationId = 1;
    @Override
    public void setBadgeNumber(int count, Context context) {
        // Example: a count of -3 becomes 0, which then also clears all notifications.
        if (count < 0) {
            count = 0;
        }
        try {
            // Clearing runs before the badge update. A failure inside clearAllNotifications is
            // logged there and does not stop the badge step.
            if (count == 0) {
                clearAllNotifications(context);
            }
            setSamSungBadgeNum(count, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSamSungBadgeNum(int notificationCount, Context context) {

        executeBadge(context, notifcationId++,notificationCount);
    }

    private void clearAllNotifications(Context context) {
        try {
            NotificationManager notifMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notifMgr != null) {
                notifMgr.cancelAll();
            }
        } catch (Throwable t) {
            LogUtils.e("SamSungBadge", "cancelAll failed: " + t.getMessage());
        }
    }

    /**
     * 三星专用的Intent方法
     *
     * @param notificationId 未使用
     */
    public void executeBadge(Context context, int notificationId, int count) {
        // With no launcher class, neither the broadcast nor the provider fallback runs.
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        try {
            // The count goes in under both badge_count and badge_vip_count. The package and the
            // launcher class identify which icon to update.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            intent.putExtra("badge_vip_count", count);
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
            // Reached only when the broadcast path throws. It sets badgecount on the provider row
            // whose package and class match this app.
            try {
                // 方法2: 备选方案
                ContentValues values = new ContentValues();
                values.put("package", context.getPackageName());
                values.put("class", getLauncherClassName(context));
                values.put("badgecount", count);

                context.getContentResolver().update(
                        Uri.parse("content://com.sec.badge/apps"),
                        values,
                        "package=? AND class=?",
                        new String[]{context.getPackageName(), getLauncherClassName(context)}
                );
            } catch (Exception e) {

                // A failure of the fallback is only logged and is not passed on to the caller.
                LogUtils.e("BadgeRemover", "三星特定的Intent方法移除未读红点失败: " + e.getMessage());
            }
        }
    }

    /**
     * Checks whether the device is a Samsung device by brand, manufacturer or model prefix.
     *
     * @return true for a Samsung device
     */
    public static boolean isSamsungDevice() {
        // Lower-casing with Locale.ROOT keeps the comparisons the same whatever the device's
        // language setting.
        String _model = Build.MODEL.toLowerCase(Locale.ROOT);
        String _manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String _brand = Build.BRAND.toLowerCase(Locale.ROOT);
        boolean _equalBrands = false;
        boolean _beginWithSeries = false;
        if ("samsung".equals(_brand) || "samsung".equals(_manufacturer)) _equalBrands = true;
        // Either a Samsung brand or manufacturer, or one of these model prefixes, is enough. For
        // example, model "SM-G991B" with any brand returns true.
        if ((_model.startsWith("sm-")) ||
                (_model.startsWith("gt-")) ||
                (_model.startsWith("sch-"))) _beginWithSeries = true;
        return (_equalBrands || _beginWithSeries);
    }
}
