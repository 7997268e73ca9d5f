/*
 * Gets an audio file's length in whole seconds through a short-lived MediaPlayer.
 */
package com.tormeria.common.utils;

import android.media.MediaPlayer;

import com.tormeria.common.log.LogUtils;

/**
 * 媒体相关操作帮助类
 */
public class MediaUtils {
    private static final String TAG = "MediaUtils";

    private MediaUtils() {
    }

    /**
     * 获取音频长度（单位：秒），失败时返回 -1
     * @param url 路径
     */
    public static int getAudioDuration(String url) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int time = -1;
        try {
            mediaPlayer.setDataSource(url);
            // prepare() blocks the calling thread until the source is loaded.
            mediaPlayer.prepare();
            // The milliseconds are cut, not rounded: 2999 ms gives 2.
            time = (mediaPlayer.getDuration()) / 1000;
        } catch (Exception e) {
            LogUtils.e(TAG, "getDuration");
            time = -1;
        } finally {
            try {
                // The player is released on success and failure alike.
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }
        return time;
    }
}
