package com.tormeria.commonui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;

import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared by the screens: the system language, installed apps and GPS, time and
 * size texts, checks of e-mail and phone input, files of bytes, and the byte helpers of the watch
 * protocol (CRC-16 and joining byte arrays).
 */
public class CommonUtil {

    private static String language() {
        return SystemUtils.getLanguage().getLanguage();
    }

    public static boolean isZh() {
        return "zh".equals(language());
    }

    public static boolean isEn() {
        return "en".equals(language());
    }

    public static boolean isAr() {
        return "ar".equals(language());
    }

    public static boolean isUk() {
        return "uk".equals(language());
    }

    public static boolean hasInstall(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the GPS provider is on (network location is not counted). */
    public static boolean isOpenGPS(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Seconds as "HH:mm:ss": 3725 gives "01:02:05"; hours are not capped. */
    public static String convertSecond(long second) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    public static String convertSecond(int second) {
        return convertSecond((long) second);
    }

    /** Seconds as "mm:ss": 95 gives "01:35"; minutes are not capped. */
    public static String convertMinuteSecond(long second) {
        return String.format(Locale.ENGLISH, "%02d:%02d", second / 60, second % 60);
    }

    public static String convertMinuteSecond(int second) {
        return convertMinuteSecond((long) second);
    }

    /**
     * A size in KB as text: below 1024 in KB, then MB, then GB with two decimals cut (not
     * rounded): 1536 gives "1.50MB".
     */
    public static String Kb2Mb(long kb) {
        if (kb < 1024) {
            return kb + "KB";
        }
        if (kb < 1024 * 1024) {
            long hundredths = kb * 100 / 1024;
            return hundredths / 100 + "." + String.format(Locale.ENGLISH, "%02d", hundredths % 100) + "MB";
        }
        long hundredths = kb * 100 / (1024 * 1024);
        return hundredths / 100 + "." + String.format(Locale.ENGLISH, "%02d", hundredths % 100) + "GB";
    }

    /** A count as shown abroad: 999, 1.2K, 3.4M (one decimal, cut, ".0" left out). */
    public static String formatOverseas(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        long unit = count < 1000000 ? 1000 : 1000000;
        long tenths = count * 10 / unit;
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
        return number + (unit == 1000 ? "K" : "M");
    }

    public static String formatOverseas(int count) {
        return formatOverseas((long) count);
    }

    /** The name of weekday w, 1 Monday to 7 Sunday, in the system language. */
    public static String getWeekStr(int w, Context context) {
        int day = w >= 1 && w <= 6 ? Calendar.MONDAY + w - 1 : Calendar.SUNDAY;
        return DateFormatSymbols.getInstance(SystemUtils.getLanguage()).getWeekdays()[day];
    }

    /** The date in format, read in GMT (for durations kept as a time of day). */
    public static String toString(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return df.format(date);
    }

    /** How long ago millis was, as the system words it ("5 minutes ago", "yesterday", ...). */
    public static String getFriendlyTimeSpanByNow(Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** Whether two times in seconds fall in the same minute of the same day. */
    public static boolean isSameTime(long time, long lastTime) {
        return time / 60 == lastTime / 60;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A phone number: digits as Patterns.PHONE takes them, 11 characters long. */
    public static boolean isValidPhone(CharSequence phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches() && phone.length() == 11;
    }

    /** Writes the bytes to a new file named by the time in the app's image folder. */
    public static File createFile(byte[] bytes) {
        return createFile(AppPath.getAppImageCache(), bytes);
    }

    /** Writes the bytes to a new file "<millis>.png" in folder; null when it could not be written. */
    public static File createFile(String folder, byte[] bytes) {
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private static final int[] CRC16_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            CRC16_TABLE[i] = crc & 0xFFFF;
        }
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the bytes, 0..65535. */
    public static int crcTable(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc = ((crc << 8) ^ CRC16_TABLE[((crc >> 8) ^ b) & 0xFF]) & 0xFFFF;
        }
        return crc;
    }

    public static byte[] addBytes(byte[] first, byte[] second) {
        return BleUtil.addBytes(first, second);
    }

    public static List<Integer> bytesToArrayList(byte[] bytes) {
        return BleUtil.bytesToArrayList(bytes);
    }
}
