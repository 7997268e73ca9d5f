package com.tormeria.howear.push.badge.platform;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.push.badge.platform.base.BadgeInterface;

/**
 * Sets the badge through the Honor launcher's badge provider.
 */
public class HonorBadge extends BadgeInterface {
    @Override
    public void setBadgeNumber(int count, Context context) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", getLauncherClassName(context));
            extra.putInt("badgenumber", Math.max(count, 0));
            context.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            LogUtils.e("HonorBadge", "change_badge failed: " + e.getMessage());
        }
    }
}
