/*
 * Makes the phone findable by vibrating it and looping the default ringtone, then stops both after
 * 30 seconds or on request. startFindPhone starts the vibration pattern, starts the music and
 * posts a delayed stop. stopFindPhone stops the music, cancels the vibration and removes that
 * pending stop. One shared instance keeps the vibrator, player, handler and runnable between
 * calls, so a stop acts on whatever the last start created.
 */
package com.tormeria.common.temp;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;

public class CheckPhoneBiz {

    private static final String TAG = "CheckPhoneBiz";
    private Vibrator vibrate;
    private MediaPlayer mMediaPlayer;
    private static CheckPhoneBiz instance = null;
    /**
     * Android reads the pattern as alternating off and on times: 0 ms off, then 3000 ms on and
     * 1000 ms off. The 15 on-segments and 14 gaps total 59000 ms, so the 30-second timer normally
     * cuts the pattern short.
     */
    long[] vibraeTimes = new long[]{0, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000,
            3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000,
            3000, 1000, 3000, 1000, 3000};// 停止 开启 停止 开启
    private Handler handler;
    private Runnable runnable;

    /**
     * The instance is created lazily, and synchronized keeps concurrent first calls from creating
     * two instances.
     */
    public synchronized static CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    /**
     * 开始找手机
     */
    public void startFindPhone() {
        shock();
        playMusic();
        startTimer();
    }

    /**
     * 结束找手机
     */
    public void stopFindPhone() {
        stopMusic();
        stopShock();
        removeTimer();
    }

    /*
     * 震动
     */
    private void shock() {
        if (vibrate == null) {
            // The vibrator service is fetched from the application context once and reused by
            // stopShock.
            vibrate = (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);//震动
        }
        try {
            // A repeat index of -1 plays the pattern once, with no looping.
            vibrate.vibrate(vibraeTimes, -1);
        } catch (Exception e) {
            LogUtils.i(TAG, "shock error");
        }
        LogUtils.i(TAG, "震动");
    }

    /*
     * 结束震动
     */
    private void stopShock() {
        if (vibrate == null) {
            LogUtils.w(TAG, "停止震动：vibrate == null");
            return;
        }
        // hasVibrator reports whether the device has vibration hardware, so cancel is skipped only
        // on devices without it.
        if (!vibrate.hasVibrator()) {
            LogUtils.w(TAG, "停止震动：没有在震动");
            return;
        }
        vibrate.cancel();
        LogUtils.i(TAG, "停止震动");
    }

    /**
     * 播放系统默认音乐
     */
    private void playMusic() {
        try {
            if (mMediaPlayer == null) {
                // MediaPlayer.create returns null when the ringtone cannot be prepared; the
                // NullPointerException on isPlaying is then caught and logged below.
                mMediaPlayer = MediaPlayer.create(BaseApplication.getContext(),
                        RingtoneManager.getActualDefaultRingtoneUri(BaseApplication.getContext(),
                                RingtoneManager.TYPE_RINGTONE));
            }

            // If the ringtone is already playing, a second start leaves it running instead of
            // restarting it.
            if (mMediaPlayer.isPlaying()) {
                LogUtils.i(TAG, "播放音乐：已经在播放了");
                return;
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
            LogUtils.i(TAG, "播放音乐");
        } catch (Exception e) {
            LogUtils.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    /**
     * 关闭播放的音乐
     */
    private void stopMusic() {
        if (mMediaPlayer == null) {
            LogUtils.w(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        // The player is stopped and released only while it is playing. The field is then set to
        // null so the next playMusic builds a fresh player.
        if (!mMediaPlayer.isPlaying()) {
            LogUtils.w(TAG, "停止音乐：没有在播放");
            return;
        }
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        LogUtils.i(TAG, "停止音乐");
    }

    private void startTimer() {
        if (handler == null) {
            // new Handler() with no arguments binds to the looper of the calling thread, so the
            // first startFindPhone must run on a thread with a looper.
            handler = new Handler();
        }
        // One runnable instance is reused, so removeCallbacks in removeTimer removes every pending
        // post of it, including those from repeated starts.
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    CheckPhoneBiz.this.stopFindPhone();
                }
            };
        }
        handler.postDelayed(runnable, 30 * 1000);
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
