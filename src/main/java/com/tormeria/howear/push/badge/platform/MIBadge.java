/*
 * Sets the badge on Xiaomi devices by reflection. It builds a notification, reads its
 * extraNotification object and calls that object's message-count setter. First it reads the MIUI
 * version code through the hidden SystemProperties class, and it does nothing when that code is 12
 * or more. Any reflective failure is caught and printed, so an unsupported device simply gets no
 * badge.
 */
package com.tormeria.howear.push.badge.platform;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.tormeria.howear.push.badge.platform.base.BadgeInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MIBadge extends BadgeInterface {

    @Override
    public void setBadgeNumber(int count, Context context) {
        try {
            // When the property can't be read, getSystemProperties returns 0, so the reflection
            // path is taken.
            boolean isMiui = getSystemProperties() >= 12;
            if (isMiui) {
                return;
            }
            Notification notification = new NotificationCompat.Builder(context, "default")
                    .build();
            // The field is looked up on the built notification's runtime class. If it is absent,
            // getDeclaredField throws and the catch ends the call.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Returns the MIUI version code as an int, or 0 when the class, its get method or the property
     * can't be reached.
     */
    private int getSystemProperties() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            // The static get is invoked with the class object as receiver. If the value is not a
            // decimal integer, parseInt throws and the method falls through to return 0.
            Object versionCode = method.invoke(spClz, "ro.miui.ui.version.code");
            return Integer.parseInt(String.valueOf(versionCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
