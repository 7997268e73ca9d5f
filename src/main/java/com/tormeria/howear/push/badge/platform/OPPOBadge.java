package com.tormeria.howear.push.badge.platform;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.push.badge.platform.base.BadgeInterface;

/**
 * Sets the badge through the OPPO launcher's badge provider.
 */
public class OPPOBadge extends BadgeInterface {
    @Override
    public void setBadgeNumber(int count, Context context) {
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", Math.max(count, 0));
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extra);
        } catch (Exception e) {
            LogUtils.e("OPPOBadge", "setAppBadgeCount failed: " + e.getMessage());
        }
    }
}
