/*
 * Static helpers with no shared state, so calls need no order. The Bluetooth packet helpers
 * (sub1024, subMtu, short2byte) build byte chunks with subBytes and addBytes, which are inherited
 * from BleUtil. The chart helpers turn ranges into tick arrays, and the statistics helpers use -1
 * to mean "no value". getWeek produces the Monday 1 through Sunday 7 numbering that both
 * getWeekStr overloads take. The remaining methods cover hashing, file and stream reading,
 * installed-app queries, size and time formatting, and input validation.
 */
package com.tormeria.howear.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.example.ble.Util.BleUtil;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.AxisModel;
import com.tormeria.howear.model.entity.sql.AppMessageModel;
import com.tormeria.common.utils.AppPath;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import leo.work.support.support.common.LogUtil;
import leo.work.support.support.toolSupport.A2BSupport;

public class CommonUtil extends BleUtil {

    /**
     * True only when LanguageBiz.getLanguage() returns exactly "zh"; any other value, including
     * one such as "zh-tw", gives false.
     */
    public static boolean isZh() {
        boolean isZh = LanguageBiz.getLanguage().equals("zh");
        if (isZh) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the MD5 digest as 32 lower-case hex characters. It returns "" for null or empty
     * input and when MD5 is unavailable. The text is encoded with the platform default charset.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(str.getBytes());
            String stmp;
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xFF maps the signed byte to 0–255, so -1 becomes ff instead of
                // ffffffff. A single digit gets a leading zero so every byte takes exactly two
                // characters.
                stmp = Integer.toHexString(b & 0xFF);
                sb.append(stmp.length() == 1 ? "0" + stmp : stmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rejoins the lines with "\n", so a non-empty result always ends with a newline and "\r\n"
     * endings become "\n". Any exception, including a missing file, is swallowed, and the text
     * read so far (possibly "") is returned.
     */
    public static String readFile(String filePath) {
        StringBuffer sb = new StringBuffer();
        try {
            FileReader fr = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(fr);
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str).append("\n");
            }
            bufferedReader.close();
            fr.close();
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * Loads the whole file into memory and splits it, in order, into 1024-byte chunks. Only the
     * last chunk can be shorter: 2500 bytes give 1024, 1024 and 452. An empty file gives an empty
     * list.
     */
    public static List<byte[]> sub1024(String path) throws Exception {
        int sub_size = 1024;
        byte[] bytes = A2BSupport.File2Bytes(path);
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < bytes.length; i += sub_size) {
            int size = bytes.length - i > sub_size ? sub_size : bytes.length - i;
            byte[] sub = subBytes(bytes, i, size);
            list.add(sub);
        }
        return list;
    }

    /**
     * All sub-packets are joined into one array, and the length and index fields are big-endian
     * via short2byte. For example, mtu 23 allows 15 payload bytes, so 40 bytes give chunks of 15,
     * 15 and 10 with length fields 20, 20 and 15 and indexes 0, 1 and 2. An empty payload returns
     * an empty array.
     */
    public static byte[] subMtu(int mtu, byte[] bytes) {
        //每个子包可携带的数据长度：mtu减去包头(5字节)和3字节
        int data_len = mtu - 5 - 3;
        //获得 0xaf 的byte数组
        byte[] ostin = new byte[]{(byte) 0xaf};
        byte[] send = new byte[0];
        for (int i = 0, j = 0; i < bytes.length; i += data_len, j++) {
            //获得index下标的bytes
            byte[] index = short2byte((short) j);
            //子包格式：0xaf + A_L(2字节) + index(2字节) + subByte
            //A_L(2字节)  为 0xaf + A_L(2字节) + index(2字节) + subByte 的长度
            int size = bytes.length - i > data_len ? data_len : bytes.length - i;
            byte[] subByte = subBytes(bytes, i, size);
            byte[] cal = short2byte((short)(subByte.length + 5));
            send = addBytes(send, ostin);//子包标识
            send = addBytes(send, cal);//子包数据长度
            send = addBytes(send, index);//子包下标
            send = addBytes(send, subByte);//子包数据
        }
        return send;
    }

    /**
     * High byte first, so 300 (0x012C) becomes {0x01, 0x2C}. Negative values keep their
     * two's-complement bits, so -1 gives {0xff, 0xff}.
     */
    public static byte[] short2byte(short res) {
        byte[] targets = new byte[2];
        for (int i = 0; i < targets.length; i++) {
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((res >> offset) & 0xff);
        }
        return targets;
    }

    /**
     * Each char position whose code point is 0–255 adds 1 and every other adds 2, so "a中" gives 3.
     * Null text throws NullPointerException.
     */
    public static int getLength(String text) {
        int textLength = 0;
        for (int i = 0; i < text.length(); i++) {
            int codePoint = Character.codePointAt(text, i);
            if (codePoint >= 0 && codePoint <= 255) {
                textLength++;
            } else {
                textLength += 2;
            }
        }
        return textLength;
    }

    /**
     * 判断GPS是否开启，只判断GPS
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isOpenGPS(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS信息
        boolean isOpen = false;
        // A missing LocationManager leaves the result false instead of throwing. Network-based
        // location is not considered.
        if (locationManager != null) {
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isOpen; // 只判断GPS就可以
    }

    /**
     * 输入流转字节数组
     *
     * @param is inputStream
     * @return 字节数组
     */
    public static byte[] readStream(InputStream is) throws Exception {
        // Reads to end of stream in 1 KB pieces and then closes the caller's stream, so it cannot
        // be reused afterwards.
        byte[] buff = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();//字节数组输出流
        int cnt = 0;
        while ((cnt = is.read(buff)) != -1) {
            bos.write(buff, 0, cnt);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        is.close();
        return data;

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that is
     * caught and leaves the result false.
     */
    public static boolean hasInstall(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        boolean result = false;
        try {
            if (manager.getPackageInfo(packageName, PackageManager.GET_GIDS) != null) {
                result = true;
            } else {
                result = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void launchAppDetail(Activity activity, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 per unit, and the fraction is truncated hundredths with no rounding or zero
     * padding. For example, 500 gives "500KB". 1536 gives 1 with remainder 512, and 512*100/1024 =
     * 50, so "1.50MB". 1572864 gives 1536 MB, and 1536*100/1024 = 150, so "1.50GB".
     */
    public static String Kb2Mb(long kb) {
        if (kb < 1024) {
            return String.valueOf(kb) + "KB";
        }
        long mod = kb % 1024;
        kb = kb / 1024;
        if (kb < 1024) {
            return String.valueOf(kb * 100 / 100) + "." + String.valueOf(mod * 100 / 1024 % 100) + "MB";
        }
        // Scaling by 100 before dividing by 1024 keeps two decimal digits in integer math. The KB
        // remainder in mod is not used on this path.
        kb = kb * 100 / 1024;

        return String.valueOf(kb / 100) + "." + String.valueOf(kb % 100) + "GB";

    }

    /**
     * @param maxAxis 最大刻度
     * @param step    步长
     */


    public static float[] getAxis(int maxAxis, int step) {
        // Produces 0, step, 2*step and so on up to maxAxis, and appends maxAxis when the steps
        // miss it, so (10, 3) gives 0, 3, 6, 9, 10. A negative maxAxis gives an empty array.
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i <= maxAxis; i += step) {
            list.add(i);
        }
        if (!list.isEmpty() && list.get(list.size() - 1) != maxAxis) {
            list.add(maxAxis);
        }
        float[] axis = new float[list.size()];
        for (int i = 0, size = list.size(); i < size; i++) {
            axis[i] = list.get(i);
        }
        return axis;
    }

    /**
     * 获得刻度尺 以及刻度len的
     *
     * @param xMaxAxis
     * @param xminAxis
     * @param num      分几段
     * @param step     以step为基准取整
     */

    public static AxisModel getAxis(float xMaxAxis, float xminAxis, float num, float step) {
        // A zero maximum is replaced by num * step so an all-zero series still gets a range.
        if (xMaxAxis == 0) {
            xMaxAxis = num * step;
        }
        // xmin is rounded down and xmax up to multiples of step, and step_num is cut to a multiple
        // of step when it exceeds step. For example, max 53, min 0, num 4 and step 5 give xmax 55,
        // step_num 13.75 becomes 10, and the ticks 0 to 50 end with 55 after the fix-up below.
        float xmin = xminAxis - xminAxis % step;
        float xmax = xMaxAxis % step == 0 ? xMaxAxis : xMaxAxis + (step - xMaxAxis % step);
        //step_num 为步长
        float step_num = (xmax - xmin) / num;
        //取整
        if(step_num > step){
            float remainder = step_num % step;
            step_num = step_num - remainder;
        }


        ArrayList<Float> xaxis = new ArrayList<>();
        for (float xAxis = xmin; xAxis <= xmax; xAxis += step_num) {
            xaxis.add(xAxis);
        }
        // The last tick is overwritten, not appended, so the final gap can be wider than step_num,
        // but a non-empty axis ends at xmax; the example above gives 0, 10, 20, 30, 40, 55.
        if (!xaxis.isEmpty() && xaxis.get(xaxis.size() - 1) != xmax) {
            xaxis.set(xaxis.size() - 1, xmax);
        }
        float[] axis = new float[xaxis.size()];
        for (int i = 0, size = xaxis.size(); i < size; i++) {
            axis[i] = xaxis.get(i);
        }

        return new AxisModel(axis, xmax, xmin);
    }

    /**
     * Returns {max, min, average, total}, with -1 meaning "not set yet". Without has_Zero, zeros
     * are skipped for the minimum, so {0, 3, 5} gives {5, 3, 2.67, 8}. An empty array leaves max
     * and min at -1 and makes the average NaN (0f / 0).
     */
    public static float[] getMax_Min(boolean has_Zero, float date[]) {
        float[] max_min_ave_total = new float[4];
        //max,min,ave,total
        for (int i = 0; i < max_min_ave_total.length; i++) {
            max_min_ave_total[i] = -1;
        }
        float total = 0;
        for (float data : date) {
            total += data;
            if (max_min_ave_total[0] == -1 || data > max_min_ave_total[0])
                max_min_ave_total[0] = data;
            // The unbraced inner if is the whole body of this check, so a zero only sets the
            // minimum when has_Zero is true.
            if (max_min_ave_total[1] == -1 || data < max_min_ave_total[1])
                //0不能作为最小值需要过滤这个情况
                if (has_Zero || data != 0) {
                    max_min_ave_total[1] = data;
                }
        }
        max_min_ave_total[2] = total / date.length;
        max_min_ave_total[3] = total;
        return max_min_ave_total;
    }

    /**
     * Returns {smallest, biggest} among the non-zero values, with -1 in both slots when all values
     * are zero or the array is empty. For example, {0, 4, 2, 9} gives {2, 9}.
     */
    public static int[] getSmallestBiggest(int[] smCount) {
        int[] mates = new int[2];
        for (int i = 0, size = mates.length; i < size; i++) {
            mates[i] = -1;
        }
        for (int v : smCount) {
            if (v != 0) {
                if (mates[0] == -1 || v < mates[0]) {
                    mates[0] = v;
                }
                if (mates[1] == -1 || v > mates[1]) {
                    mates[1] = v;
                }
            }
        }
        return mates;
    }

    /**
     * Float version with the same zero skipping and -1 markers.
     */
    public static float[] getSmallestBiggest(float[] smCount) {
        float[] mates = new float[2];
        for (int i = 0, size = mates.length; i < size; i++) {
            mates[i] = -1;
        }
        for (float v : smCount) {
            if (v != 0) {
                if (mates[0] == -1 || v < mates[0]) {
                    mates[0] = v;
                }
                if (mates[1] == -1 || v > mates[1]) {
                    mates[1] = v;
                }
            }
        }
        return mates;
    }

    /**
     * 获得一年的天数
     *
     * @param year 年份
     * @return int 天数
     */
    public static int getDaysOfYear(int year) {
        // The other fields keep today's values and only the year is set; the maximum is 366 in a
        // leap year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        return c.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    public static int getWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar counts Sunday 1 through Saturday 7. Subtracting 1 and mapping 0 to 7 gives
        // Monday 1 through Sunday 7.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w == 0)
            w = 7;
        return w;
    }

    /**
     * 得到日期 星期几
     */
    public static String getWeekStr(int w, Context context) {

        // Values 1 to 6 pick their own key, and any other value, 7 included, keeps the initial
        // key. Each result ends with an ideographic (full-width) space.
        String weekNumber = "clock_zhouri";
        switch (w) {
            case 1:
                weekNumber = "clock_zhouyi";
                return StringDao.getString(weekNumber)+"　";
            case 2:
                weekNumber = "clock_zhouer";

                return  StringDao.getString(weekNumber)+"　";
            case 3:
                weekNumber = "clock_zhousan";

                return  StringDao.getString(weekNumber)+"　";
            case 4:
                weekNumber = "clock_zhousi";

                return StringDao.getString(weekNumber)+"　";
            case 5:
                weekNumber = "clock_zhouwu";

                return  StringDao.getString(weekNumber)+"　";
            case 6:
                weekNumber = "clock_zhouliu";

                return  StringDao.getString(weekNumber)+"　";
            default:
                return  StringDao.getString(weekNumber)+"　";
        }
    }
    public static String getWeekStr(int w) {
        // Same mapping as the overload above, without the trailing space.
        String weekNumber = "clock_zhouri";
        switch (w) {
            case 1:
                weekNumber = "clock_zhouyi";
                return StringDao.getString(weekNumber);
            case 2:
                weekNumber = "clock_zhouer";

                return  StringDao.getString(weekNumber);
            case 3:
                weekNumber = "clock_zhousan";

                return  StringDao.getString(weekNumber);
            case 4:
                weekNumber = "clock_zhousi";

                return StringDao.getString(weekNumber);
            case 5:
                weekNumber = "clock_zhouwu";

                return  StringDao.getString(weekNumber);
            case 6:
                weekNumber = "clock_zhouliu";

                return  StringDao.getString(weekNumber);
            default:
                return  StringDao.getString(weekNumber);
        }
    }
    public static int getMonthFirstDayWeek(int year, int month_need) {
        Calendar c = Calendar.getInstance();
        c.set(year, month_need - 1, 0);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public static String toString(Date date, String format) {
        // Formats in GMT+00:00 rather than the device zone, so a time near midnight can show a
        // different day than local time.
        SimpleDateFormat simDf = new SimpleDateFormat(format);
        simDf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simDf.format(date);
    }

    public static String getSecondText(int second) {
        // Splits into minutes and leftover seconds with no zero padding, so 125 gives 2'5".
        int minute = second / 60;
        second = second - 60 * minute;
        return minute + "'" + second + "\"";

    }

    /**
     * Puts the leftover seconds after the decimal point, so 125 builds "2.5" and returns 2.5f.
     * Negative input returns 0.
     */
    public static float getSecond(int second) {
        if (second < 0) {
            return 0;
        }
        int minute = second / 60;
        second = second - 60 * minute;
        return Float.valueOf(minute + "." + second);

    }


    /**
     * System.arraycopy throws IndexOutOfBoundsException when pos or len is negative or pos + len
     * passes the end; subInts below behaves the same.
     */
    public static float[] subFloats(float[] data, int pos, int len) {
        float[] bytes = new float[len];

        System.arraycopy(data, pos, bytes, 0, len);

        return bytes;
    }

    public static int[] subInts(int[] data, int pos, int len) {
        int[] bytes = new int[len];

        System.arraycopy(data, pos, bytes, 0, len);

        return bytes;
    }

    /**
     * 根据时间戳计算天数
     * @param mss
     */
    public static int differentDaysByMillisecond(long mss, long endmss) {

        // Integer division truncates toward zero, so 36 hours gives 1 and an end before the start
        // gives a negative count. The divisor, 86,400,000, fits in an int.
        int days = (int) ((endmss-mss) / (1000 * 60 * 60 * 24));

        return days;
    }
    public static File createFile(byte[] bmpPicture){
        // Saves into the image cache directory given by AppPath.
        String path = AppPath.getAppImageCache();
        return createFile(path,bmpPicture);
    }

    /**
     * Names the file after the current epoch milliseconds plus ".png". When createNewFile returns
     * false because the name exists, nothing is written, but that existing file is still returned.
     * An IOException is logged, and the result is the file if it exists afterwards, else null.
     */
    public static File createFile(String path,byte[] bmpPicture) {
        //保存的文件路径，这里是path目录下以时间戳命名的png图片
        File file=new File(path,String.format("%s.png",new Date().getTime()));
        FileOutputStream fileOutputStream;
        try {
            //当文件不存在时，创建该文件
            if(file.createNewFile()){
                //创建文件输出流
                fileOutputStream=new FileOutputStream(file);
                //将图片以流的形式写入文件
                fileOutputStream.write(bmpPicture);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            LogUtil.e("dev0609", "e = " + e.getMessage());
        }
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 获取应用全部信息
     */
    public static List<AppMessageModel> getAppList(PackageManager pckMan){
        // Lists every installed package, loading each label and icon through pckMan, and starts
        // every entry with open set to false.
        List<AppMessageModel> packages = new ArrayList<AppMessageModel>();
        List<PackageInfo> packageInfos = pckMan.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);

            String appName = packageInfo.applicationInfo.loadLabel(pckMan).toString();
            String packageName = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            Drawable appIcon = packageInfo.applicationInfo.loadIcon(pckMan);

            AppMessageModel appMessageModel = new AppMessageModel();
            appMessageModel.setAppName(appName);
            appMessageModel.setPackageName(packageName);
            appMessageModel.setVersionName(versionName);
            appMessageModel.setVersionCode(versionCode);
            appMessageModel.setAppIcon(appIcon);
            appMessageModel.setOpen(false);
            packages.add(appMessageModel);
        }
        return packages;
    }

    public static String[] list2Strings(List<String> list){
        // Null or empty input gives a zero-length array instead of null.
        if(list == null || list.isEmpty())
            return new String[0];
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }



    /** 判断是否是合法邮箱格式 */
    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before the platform email pattern is applied.
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /** 判断是否是合法的手机号码 */
    public static boolean isValidPhone(CharSequence phone) {
        // The platform PHONE pattern must match and the text must be exactly 11 characters, so
        // separators or a country prefix count toward the 11. Null or empty input gives false.
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            valid = false;
        } else {
            valid = Patterns.PHONE.matcher(phone).matches();
            if (valid) {  //匹配是否是合法字符以后走下一步判断
                int length = phone.length();
                if (length != 11) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    public static boolean isSameTime(long mTime, long lastTime){
        // Both arguments are seconds since the epoch, converted to milliseconds here, and are
        // compared in the default time zone down to the minute; 120 and 179 match, but 179 and 180
        // do not.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(mTime * 1000);
        int y = mCalendar.get(Calendar.YEAR);
        int m = mCalendar.get(Calendar.MONTH);
        int d = mCalendar.get(Calendar.DAY_OF_MONTH);
        int h = mCalendar.get(Calendar.HOUR_OF_DAY);
        int f = mCalendar.get(Calendar.MINUTE);

        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime * 1000);
        int last_y = lastCalendar.get(Calendar.YEAR);
        int last_m = lastCalendar.get(Calendar.MONTH);
        int last_d = lastCalendar.get(Calendar.DAY_OF_MONTH);
        int last_h = lastCalendar.get(Calendar.HOUR_OF_DAY);
        int last_f = lastCalendar.get(Calendar.MINUTE);
        if(y == last_y && m == last_m && d == last_d && h == last_h && f == last_f){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获得呼吸平均数 四舍五入
     * @param sb
     */
    public static int getBreathe(float sb) {
        // Divides by 4 and rounds half up for non-negative input, so 10 gives 2.5 and then 3, and
        // 9 gives 2.25 and then 2.
        int mbreathe = (int) (sb / 4.0f);
        float fl = sb / 4.0f - mbreathe;
        if (fl >= 0.5) {
            mbreathe += 1;
        }

        return mbreathe;
    }
}
