/*
 * Picks a launcher badge implementation for the running device and hands it the count.
 * setBadgeNumber asks the push helpers in a fixed order (Honor, Huawei, vivo, Xiaomi, OPPO) and
 * then falls back to a Samsung device check. The first match is created, stored in a static field
 * and asked to set the number.
 */
package com.tormeria.howear.push.badge;

import android.content.Context;

import com.tormeria.howear.push.badge.platform.HWBadge;
import com.tormeria.howear.push.badge.platform.HonorBadge;
import com.tormeria.howear.push.badge.platform.MIBadge;
import com.tormeria.howear.push.badge.platform.OPPOBadge;
import com.tormeria.howear.push.badge.platform.SamSungBadge;
import com.tormeria.howear.push.badge.platform.VIVOBadge;
import com.tormeria.howear.push.badge.platform.base.BadgeInterface;
import com.tormeria.howear.push.helper.HonorPushHelper;
import com.tormeria.howear.push.helper.HuaweiPushHelper;
import com.tormeria.howear.push.helper.OppoPushHelper;
import com.tormeria.howear.push.helper.VivoPushHelper;
import com.tormeria.howear.push.helper.XiaomiPushHelper;

public class BadgeNumberManager {
    /**
     * Shared by all calls. It stays null, and no badge is set, until some check first matches.
     * After that, a call that matches no platform reuses the last stored implementation.
     */
    private static BadgeInterface badgeImpl;

    public static void setBadgeNumber(int count, Context context) {
        // Order matters here. Honor is tested before Huawei, so a device for which both helpers
        // report support gets HonorBadge.
        if (HonorPushHelper.INSTANCE.isSupportPush(context)) {
            badgeImpl = new HonorBadge();
        } else if (HuaweiPushHelper.INSTANCE.isSupportPush(context)) {
            badgeImpl = new HWBadge();
        } else if (VivoPushHelper.INSTANCE.isSupportPush(context)) {
            badgeImpl = new VIVOBadge();
        } else if (XiaomiPushHelper.INSTANCE.isSupportPush(context)) {
            badgeImpl = new MIBadge();
        } else if (OppoPushHelper.INSTANCE.isSupportPush(context)) {
            badgeImpl = new OPPOBadge();
        } else if (SamSungBadge.isSamsungDevice()) {
            badgeImpl = new SamSungBadge();
        }
        if (badgeImpl != null) {
            badgeImpl.setBadgeNumber(count, context);
        }
    }
}
