/*
 * Builds the app's storage directory paths from a PathUtils root (internal or external files,
 * cache, download or DCIM) plus a fixed subfolder. Each path passes through isExistDir, so the
 * folder is created on demand before the string is returned. copyPrivateToDownload separately
 * copies one file into the shared MediaStore image collection and returns its content Uri.
 */
package com.tormeria.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PathUtils;
import com.tormeria.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * APP缓存路径
 */
public class AppPath {
    /**
     * Log tag for the IOException messages in copyPrivateToDownload.
     */
    private static final String TAG = "AppPath";

    /**
     * 图片缓存路径
     *
     * @return
     */
    public static String getAppImageCache() {
        // The only getter here built on the app's external DCIM root; the path ends with a
        // separator.
        return isExistDir(PathUtils.getExternalAppDcimPath() + File.separator + "image" + File.separator);
    }

    /**
     * 获取版本更新cache路径
     *
     * @return
     */
    public static String getAppCache() {
        // Internal cache root, which the system may clear when storage runs low; the subfolder is
        // named case.
        return isExistDir(PathUtils.getInternalAppCachePath() + "/case/");
    }

    /**
     * The translation tool's folders, where its input files are put and its results written: the
     * Android case and the iOS case.
     */
    public static String getAppTranslationAndroidCase() {
        return isExistDir(PathUtils.getExternalAppFilesPath() + "/translation/android/");
    }

    public static String getAppTranslationIOSCase() {
        return isExistDir(PathUtils.getExternalAppFilesPath() + "/translation/ios/");
    }

    /**
     * 获取OTA upgrade file路径
     *
     * @return
     */
    public static String getAppOTACache() {
        // The OTA, Huashan OTA, FTP OTA and custom FTP OTA getters each use a separate subfolder
        // of the external download root, so their files never share a folder.
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/ota/");
    }

    /**
     * 获取Huashan OTA升级文件路径
     *
     * @return
     */
    public static String getAppHsOTACache() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/hsOta/");
    }

    /**
     * 获取微信备忘录数据存放路径
     *
     * @return
     */
    public static String getWechatReplyCache() {
        // Same wx subfolder name as getWxCacheDir, but under the external download root rather
        // than internal files, so the two are distinct folders.
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/wx/");
    }

    /**
     * 获取FTP OTA upgrade file路径
     *
     * @return
     */
    public static String getFtpOTACache() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/ftpOta/");
    }

    /**
     * 获取自定义FTP OTA upgrade file路径
     *
     * @return
     */
    public static String getCustomFtpOTACache() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/customFtpOta/");
    }

    /**
     * 适应锻炼的视频缓存路径
     *
     * @return
     */
    public static String getTrainVideoCache() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/VideoCache/");
    }

    /**
     * 运动路径录音
     *
     * @return
     */
    public static String getTrailDir() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/trail/");
    }

    /**
     * 音乐文件下载的路径
     *
     * @return
     */
    public static String getMusicDir() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/music/");
    }

    /**
     * 可兰经相关文件下载的路径
     *
     * @return
     */
    public static String getKoranDir() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/koran/");
    }

    /**
     * 阿里云相关的下载语音后转存的路径
     *
     * @return
     */
    public static String getAliConvertVoiceDir() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/AliVoice/");
    }

    /**
     * MP3文件下载的路径
     *
     * @return
     */
    public static String getVoicePath() {
        // Internal files root; getVoiceExternalPath uses the same voice subfolder name under the
        // external files root, so both folders exist side by side.
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/voice/");
    }

    /**
     * 本地保存的拍照时间相关的录音文件
     *
     * @return
     */
    public static String getVoiceExternalPath() {
        return isExistDir(PathUtils.getExternalAppFilesPath() + "/voice/");
    }

    /**
     * 日志文件路径
     *
     * @return
     */
    public static String getAppLogDir() {
        // Unlike the other getters, the log paths are built with the system file.separator
        // property and carry no trailing separator, so callers must add one before a file name.
        String separator = System.getProperty("file.separator");
        return isExistDir(PathUtils.getExternalAppFilesPath() + separator + "log");
    }

    /**
     * 525体温手环日志文件路径
     *
     * @return
     */
    public static String get525LogDir() {
        String separator = System.getProperty("file.separator");
        // Kept apart from getAppLogDir by its own 525log subfolder.
        return isExistDir(PathUtils.getExternalAppFilesPath() + separator + "525log");
    }

    /**
     * 手机本地音乐存储路径
     *
     * @return
     */
    public static String getLocalMusicDir() {
        // Internal cache root; localMusic and localMusicDownload are sibling folders, not nested.
        return isExistDir(PathUtils.getInternalAppCachePath() + "/localMusic/");
    }

    /**
     * APP下载的本地音乐缓存文件
     *
     * @return
     */
    public static String getLocalMusicDownloadDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/localMusicDownload/");
    }

    /**
     * APP市场的应用缓存下载路径
     *
     * @return
     */
    public static String getAppMarketDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/appMarket/");
    }

    /**
     * 铃声下载下来的本地存放文件
     *
     * @return
     */
    public static String getLocalRingDownloadDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/localRingDownload/");
    }

    /**
     * 本地铃声存储路径
     *
     * @return
     */
    public static String getLocalRingDir() {
        // Ring files use two external cache folders, ring here and ringCache in getRingCacheDir,
        // plus localRingDownload under the internal cache.
        return isExistDir(PathUtils.getExternalAppCachePath() + "/ring/");
    }

    /**
     * Ai本地文件存储路径
     *
     * @return
     */
    public static String getAiLocalFileDir() {
        // Ai data likewise splits into this external cache ai folder and the internal files ai
        // folder of getAiFileDir.
        return isExistDir(PathUtils.getExternalAppCachePath() + "/ai/");
    }

    /**
     * 聊天翻译缓存文件
     *
     * @return
     */
    public static String getWxCacheDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/wx/");
    }

    /**
     * 本地测试文件存储路径
     * @return
     */
    public static String getTextPath() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/test/");
    }
    /**
     * 下载铃声相关
     *
     * @return
     */
    public static String getRingCacheDir() {
        return isExistDir(PathUtils.getExternalAppCachePath() + "/ringCache/");
    }

    /**
     * 电子书存储路径
     *
     * @return
     */
    public static String getEBookDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/eBook/");
    }

    /**
     * 电子书下载路径
     *
     * @return
     */
    public static String getEBookDownloadDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/eBookDownload/");
    }

    /**
     * gps保存
     *
     * @return
     */
    public static String getGpsDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/gps/");
    }

    /**
     * wk视频存放
     *
     * @return
     */
    public static String getWKVideoDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/wkvideo/");
    }

    /**
     * 接收文件存储文件夹
     *
     * @return
     */
    public static String getReceiveFileDir() {
        // The receive subfolder name is reused by getMemorandumFileDir, but there under the
        // internal files root, so the two getters return different folders.
        return isExistDir(PathUtils.getInternalAppCachePath() + "/receive/");
    }

    /**
     * 备忘录文件存储文件夹
     *
     * @return
     */
    public static String getMemorandumFileDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/receive/");
    }

    /**
     * 视频文件存放处
     *
     * @return
     */
    public static String getVideoFileDir() {
        return isExistDir(PathUtils.getInternalAppCachePath() + "/video/");
    }

    /**
     * 获取头像Cache
     *
     * @return
     */
    public static String getAvatarCache() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/avatar/");
    }

    /**
     * 获取好友Cache
     *
     * @return
     */
    public static String getFriendCache() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/friend/");
    }

    /**
     * 获取支付宝注册Cache
     *
     * @return
     */
    public static String getAlipaySocket() {
        return isExistDir(PathUtils.getExternalAppDownloadPath() + "/alipaysocket/");
    }

    /**
     * Ai数据存储地址
     *
     * @return
     */
    public static String getAiFileDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/ai/");
    }

    /**
     * 视频会议保存位置存储
     *
     * @return
     */
    public static String getLiveFileDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/live/");
    }

    /**
     * 眼镜数据存储路径
     *
     * @return
     */
    public static String getGlassesDir() {
        return isExistDir(PathUtils.getInternalAppFilesPath() + "/glasses/");
    }

    /**
     * 获取眼镜OTA upgrade file路径
     *
     * @return
     */
    public static String getGlassesOTACache() {
        // Glasses OTA files go to the internal cache root, unlike the other OTA getters, which use
        // the external download root.
        return isExistDir(PathUtils.getInternalAppCachePath() + "/glassesOta/");
    }

    /**
     * get folder,not exist create it
     *
     * @param strFolder path
     * @return full path
     */
    private static String isExistDir(String strFolder) {
        // The boolean from createOrExistsDir is not checked, so the input path is returned
        // unchanged whether or not the folder now exists.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(strFolder);
        return strFolder;
    }

    /**
     * Copies the file at privateDirFilePath into the shared image collection under DCIM, keeping
     * the file's own name. Returns the new content Uri, or null when the insert yields no Uri or
     * any IOException occurs.
     */
    public static Uri copyPrivateToDownload(Context context, String privateDirFilePath) {
        Uri insertedUri = null;
        OutputStream fos = null;
        FileInputStream fis = null;
        File privateFile = new File(privateDirFilePath);
        ContentResolver resolver = context.getContentResolver();
        try {
            // 创建ContentValues对象，设置文件信息
            ContentValues values = new ContentValues();
            // RELATIVE_PATH is a MediaStore column from Android 10 on; it places the entry in the
            // DCIM folder of shared storage.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/"); // 指定DCIM目录
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, privateFile.getName());
            // The MIME type is fixed as PNG whatever the source file holds.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png"); // 文件的MIME类型

            // 插入新文件
            insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Opened after the insert: if the source cannot be read, the catch removes the already
            // inserted entry and returns null.
            fis = new FileInputStream(privateFile);
            // When the insert returned null, no stream is opened and the copy below is skipped.
            if (insertedUri != null) {
                fos = resolver.openOutputStream(insertedUri);
            }

            // 拷贝文件内容
            if (fos != null) {
                // Streams in 4096-byte chunks so a large file is never held in memory whole; read
                // returns -1 at end of file.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "IOException:" + e.getMessage());
            if (insertedUri != null) {
                // Removes the empty or half-written MediaStore entry so a failed copy leaves no
                // placeholder in DCIM.
                resolver.delete(insertedUri, null, null);
            }
            return null;
        } finally {
            // Runs on success and failure alike; close errors are only logged and do not change
            // the returned Uri.
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                LogUtils.e(TAG, "IOException:" + e.getMessage());
            }
        }
        // Reached only when no IOException was thrown in the try block.
        return insertedUri;
    }
}
