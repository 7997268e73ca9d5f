package com.telrolin.iot.smartsdk.core.thirdparty.cs2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the CS2 channel: log time stamps, the text length of a zero-padded buffer, and
 * sleeping without throwing.
 */
public class P2PUtil {

    public static String getTimeString() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** Bytes before the first zero byte (the whole buffer when there is none). */
    public static int getValidLength(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) return i;
        }
        return data.length;
    }

    public static void mSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
