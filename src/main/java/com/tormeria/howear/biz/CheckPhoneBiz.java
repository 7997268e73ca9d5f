/*
 * Makes the phone ring and vibrate so it can be found, for at most one minute. startFindPhone
 * starts the vibration, loops the default ringtone and schedules stopFindPhone 60 seconds later on
 * a Handler. stopFindPhone stops the sound and vibration and removes that pending callback. The
 * Vibrator, MediaPlayer, Handler and Runnable are created lazily on the shared instance, so start
 * and stop must both go through getInstance.
 */
package com.tormeria.howear.biz;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.tormeria.howear.remote.MyApp;

import leo.work.support.support.common.LogUtil;

public class CheckPhoneBiz {

    private final String TAG = "CheckPhoneBiz";

    public CheckPhoneBiz() {
    }

    private static CheckPhoneBiz instance;

    public static synchronized CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    private Vibrator vibrate;
    /**
     * The first entry is the delay before vibration starts, after which entries alternate 3000 ms
     * on and 1000 ms off. The 30 entries give 15 bursts and 14 gaps, which is 45000 + 14000 =
     * 59000 ms, just under the 60 s timer.
     */
    long[] vibraeTimes = {
            0,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000
    };

    public void startFindPhone() {
        shock();
        playMusic();
        startTimer();
    }

    public void stopFindPhone() {
        //停止播放
        stopMusic();
        //停止震动
        stopShock();
        removeTimer();
    }

    private void shock() {
        if (vibrate == null) {
            vibrate = (Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A repeat index of -1 plays the pattern once instead of looping it.
        vibrate.vibrate(vibraeTimes, -1);
        LogUtil.e(TAG, "震动");
    }

    private void stopShock() {
        if (vibrate == null) {
            LogUtil.e(TAG, "停止震动：vibrate == null");
            return;
        }
        if (!vibrate.hasVibrator()) {
            LogUtil.e(TAG, "停止震动：没有在震动");
            return;
        }
        vibrate.cancel();
        LogUtil.e(TAG, "停止震动");
    }

    private MediaPlayer mMediaPlayer;

    private void playMusic() {
        try {
            if (mMediaPlayer == null) {
                // Uses the user's default ringtone URI. This runs inside the try block, so a
                // failure to create or start the player is only logged.
                mMediaPlayer = MediaPlayer.create(MyApp.getContext(),
                        RingtoneManager.getActualDefaultRingtoneUri(MyApp.getContext(), RingtoneManager.TYPE_RINGTONE));
            }
            // Calling start again while already playing would be pointless, so the method returns.
            if (mMediaPlayer.isPlaying()) {
                LogUtil.e(TAG, "播放音乐：已经在播放了");
                return;
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
            LogUtil.e(TAG, "播放音乐");
        } catch (Exception e) {
            LogUtil.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    private void stopMusic() {
        if (mMediaPlayer == null) {
            LogUtil.e(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            LogUtil.e(TAG, "停止音乐：没有在播放");
            return;
        }
        // A released player cannot be reused, so the field is nulled and the next playMusic call
        // builds a fresh one.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        LogUtil.e(TAG, "停止音乐");
    }

    private Handler handler;
    private Runnable runnable;

    private void startTimer() {
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first startFindPhone call
            // must come from a thread that has one, and the timeout then runs on that thread.
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    stopFindPhone();
                }
            };
        }
        // The value is 60 * 1000 = 60000 ms. Because the same Runnable is reused, removeTimer
        // cancels every pending post of it at once.
        handler.postDelayed(runnable, 60 * 1000);
    }

    private void removeTimer() {
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

}
