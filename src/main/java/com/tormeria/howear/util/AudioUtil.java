/*
 * Silences the ringer stream and later restores it through a lazily created shared instance. mute
 * saves the current ring volume in lastStreamVolume and drops the stream to its minimum. unMute
 * writes that saved level back and does nothing until mute has saved one. Both return early when
 * the device volume is fixed, and they log exceptions instead of throwing them.
 */
package com.tormeria.howear.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.tormeria.howear.remote.MyApp;

import leo.work.support.support.common.LogUtil;

public class AudioUtil {
    private static AudioUtil instance;

    private final String TAG = "AudioUtil";

    private AudioManager mAudioManager;

    /**
     * Holds the ring volume saved by the last mute that changed it and stays null until then;
     * unMute never clears it, so repeated unMute calls restore the same level.
     */
    private Integer lastStreamVolume;

    public static synchronized AudioUtil getInstance() {
        if (instance == null) {
            instance = new AudioUtil();
        }
        return instance;
    }

    public AudioUtil() {
    }

    public void mute() {
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mAudioManager.isVolumeFixed()) {
                return;
            }
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            int min = 0;
            // getStreamMinVolume exists only from API 28 (P), so older releases use a floor of 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                min = mAudioManager.getStreamMinVolume(AudioManager.STREAM_RING);
            }
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            LogUtil.e(TAG,"静音    max = " + max + "    min = " + min + "    currentVolume = " + currentVolume);
            // When the ring volume is already at the floor, returning here keeps an earlier saved
            // level from being overwritten with the minimum.
            if (currentVolume == min) {
                return;
            }
            lastStreamVolume = currentVolume;
            // Flags 0 changes the volume without showing the system volume panel or playing a
            // sound.
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, min, 0);
        } catch (Exception e) {
            LogUtil.e(TAG,"静音    Exception = " + e.getMessage());
        }
    }

    public void unMute() {
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mAudioManager.isVolumeFixed()) {
                return;
            }
            if (lastStreamVolume == null) {
                return;
            }
            LogUtil.e(TAG,"恢复音量    lastStreamVolume = " + lastStreamVolume);
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, lastStreamVolume, 0);
        } catch (Exception e) {
            LogUtil.e(TAG,"恢复音量    Exception = " + e.getMessage());
        }
    }

    private boolean checkNotificationPolicyAccess(Context context) {
        NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Before API 24 (N) access counts as granted. From API 24 on, a missing grant opens the
        // do-not-disturb access settings through the passed context and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
