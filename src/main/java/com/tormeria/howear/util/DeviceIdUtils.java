/*
 * Produces a device identifier by trying sources in order and returning the first non-empty one.
 * The order is ANDROID_ID, then the telephony device ID when READ_PHONE_STATE is granted, then a
 * UUID derived from Build fields, and finally a random UUID. The random UUID is kept in app
 * SharedPreferences and also in a file named system_file under Downloads/system_config. An
 * existing file value is read back in preference to the new one. On API 29 and above the file is
 * first looked up through MediaStore. When nothing is found, API 29 inserts a MediaStore row,
 * while API 30 and above, and levels below 29, use plain File I/O.
 */
package com.tormeria.howear.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceIdUtils {
    private static final String TAG = DeviceIdUtils.class.getCanonicalName();

    // 临时文件存放目录
    private static final String TEMP_DIR = "system_config";
    // 临时文件名
    private static final String TEMP_FILE_NAME = "system_file";

    // 临时文件名类型
    private static final String TEMP_FILE_NAME_MIME_TYPE = "application/octet-stream";

    // sp name
    private static final String SP_NAME = "device_info";
    // sp key device id
    private static final String SP_KEY_DEVICE_ID = "device_id";

    /**
     * Each fallback runs only when every earlier source gave null or empty. Only the random-UUID
     * path is cached in SharedPreferences, so the first three sources are queried again on every
     * call.
     */
    public static String getDeviceId(Context context) {
        // 1. android_id
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A non-empty ANDROID_ID wins outright, so the later sources are used only where it is
        // null or empty.
        if (!TextUtils.isEmpty(androidId))
            return androidId;

        // 2. device_id
        String deviceID = "";
        // Without the permission PhoneUtils is never called, and deviceID stays "", so control
        // falls through to the next source.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED)
            deviceID = PhoneUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceID))
            return deviceID;

        // 3. device_short_id
        String deviceShortId = getDeviceShortId();
        if (!TextUtils.isEmpty(deviceShortId))
            return deviceShortId;

        // 4. uuid
        SharedPreferences deviceInfoSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A value saved by an earlier call is returned before any file access. The external file
        // is therefore touched only when the preference is missing, for example on first run or
        // after app data is cleared.
        String uuid = deviceInfoSp.getString(SP_KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(uuid))
            return uuid;

        // createUuid can return null, for example when the stored file exists but is empty, so
        // readLine gives null. One retry is made, and the second call's result is saved and
        // returned without a further check.
        uuid = createUuid(context);
        if (TextUtils.isEmpty(uuid))
            uuid = createUuid(context);

        deviceInfoSp.edit().putString(SP_KEY_DEVICE_ID, uuid).apply();
        return uuid;
    }

    // 生成uuid，并进行存储
    private static String createUuid(Context context) {
        // Removing the dashes gives a 32-character hex string. This fresh value is returned only
        // when no earlier copy exists or reading it fails.
        String uuid = UUID.randomUUID().toString().replace("-", "");

        String result = null;
        // API 29 and above go through MediaStore first. Earlier levels use the Downloads path
        // directly.
        if (Build.VERSION.SDK_INT >= 29) {  //android10及以上
            result = readFileUpQ(context, uuid);
        } else {   //兼容android10以前的写法
            result = readFileLevelQ(uuid);
        }
        return result;
    }


    /**
     * android10以前的写法
     */
    private static String readFileLevelQ(String uuid) {
        // If mkdirs fails, the method only logs and continues. writeOrReadFile then cannot create
        // the file, and the fresh uuid comes back unsaved.
        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File tempDir = new File(rootFile, TEMP_DIR);
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            if (!mkdirs) {
                Log.e(TAG, "文件夹创建失败: " + tempDir.getPath());
            }
        }
        File tempFile = new File(tempDir, TEMP_FILE_NAME);
        return writeOrReadFile(uuid, tempFile);
    }

    /**
     * android10+ 的写法
     */
    private static String readFileUpQ(Context context, String uuid) {
        // The query matches rows by TITLE alone, with no folder in the selection, and only the
        // first row returned is used.
        Uri external = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = context.getContentResolver();
        String selection = MediaStore.Files.FileColumns.TITLE + "=?";
        Cursor cursor = resolver.query(external, new String[]{MediaStore.Files.FileColumns._ID},
                selection, new String[]{TEMP_FILE_NAME}, null);
        if (cursor != null && cursor.moveToFirst()) {    // 已创建，直接获取数据
            // id
            int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            long id = cursor.getLong(idIndex);
            Uri contentUri = ContentUris.withAppendedId(external, id);
            cursor.close();

            // 获取流
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            try {
                inputStream = resolver.openInputStream(contentUri);
                // 读取数据
                if (inputStream != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    // Only the first line is read, which matches the single newline-free line that
                    // every writer here produces. An empty file yields null. If opening the stream
                    // throws, the fresh uuid is kept.
                    uuid = bufferedReader.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {  // 未创建  先创建后写入数据
            // When no row is found, API 30 and above write the same
            // Downloads/system_config/system_file path with File I/O, while API 29 inserts a
            // MediaStore row instead.
            if (Build.VERSION.SDK_INT >= 30) {
                File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File tempDir = new File(rootFile, TEMP_DIR);
                File tempFile = new File(tempDir, TEMP_FILE_NAME);
                uuid = writeOrReadFile(uuid, tempFile);
            } else {
                // 1. 插入
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.TITLE, TEMP_FILE_NAME);
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, TEMP_FILE_NAME_MIME_TYPE);
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, TEMP_FILE_NAME);
                // RELATIVE_PATH places the row in Downloads/system_config, the same place the
                // File-based paths use, and TITLE is what later lookups match on.
                values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + TEMP_DIR);
                Uri insert = resolver.insert(external, values);
                // 获取写入流
                if (insert != null) {
                    OutputStream outputStream = null;
                    try {
                        outputStream = resolver.openOutputStream(insert);
                        // If no output stream can be opened, the fresh uuid is returned without
                        // being written.
                        if (outputStream == null) return uuid;
                        // 写入数据
                        outputStream.write(uuid.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * If the file is missing, it is created, the given uuid is written, and that uuid is returned.
     * If it exists, its first line replaces the argument. A failed create or read leaves the
     * argument as the result.
     */
    private static String writeOrReadFile(String uuid, File tempFile) {
        if (!tempFile.exists()) {
            FileWriter fileWriter = null;
            try {
                if (tempFile.createNewFile()) {
                    fileWriter = new FileWriter(tempFile, false);
                    fileWriter.write(uuid);
                } else {
                    Log.e(TAG, "文件创建失败：" + tempFile.getPath());
                }
            } catch (IOException e) {
                Log.e(TAG, "文件创建失败：" + tempFile.getPath());
                e.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            BufferedReader bufferedReader = null;
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(tempFile);
                bufferedReader = new BufferedReader(fileReader);
                uuid = bufferedReader.readLine();
                // These closes run again in finally, which is harmless because closing an already
                // closed Reader has no effect.
                bufferedReader.close();
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * 通过设备的硬件信息拼接后取哈希值，生成短设备号
     */
    public static String getDeviceShortId() {
        // Because the expression starts with a String, each + appends a digit rather than adding
        // numbers. The result is "35" followed by fifteen digits, each a field length mod 10, with
        // Build.TIME mod 10 last, for 17 characters in all. For example, a BOARD of length 13
        // contributes the digit 3.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 + Build.USER.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.HARDWARE.length() % 10 + Build.FINGERPRINT.length() % 10 +
                Build.VERSION.INCREMENTAL.length() % 10 +
                Build.getRadioVersion().length() % 10 +
                Build.TIME % 10;


        String serial = "";
        try {
            // The hidden SystemProperties.get is called through reflection to read
            // ro.build.fingerprint. Any failure is caught and leaves serial at its initial value.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            serial = (String) get.invoke(null, "ro.build.fingerprint");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The high 64 bits come from the prefix's hash and the low 64 bits from the fingerprint's
        // hash, each widened from int. The result depends only on build values, so repeated calls
        // on the same build return the same string.
        UUID deviceUuid = new UUID((long) m_szDevIDShort.hashCode(), serial != null ? (long) serial.hashCode() : 0);

        return deviceUuid.toString();
    }
}
