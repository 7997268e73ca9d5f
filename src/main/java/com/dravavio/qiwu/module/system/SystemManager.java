/*
 * Central handler for system-level commands: opening apps, audio focus, volume, brightness, muting
 * and screen power. Audio focus is reference-counted in a static counter, so the platform focus is
 * requested only on the first request and released only when the count returns to zero, or when a
 * forced or delayed release resets it. A single background task performs delayed releases; every
 * request cancels it first, so a quick re-request keeps playback from being cut off. Volume and
 * brightness commands go to registered listeners when any exist; only the volume steps fall back
 * to changing the music stream directly.
 */
package com.dravavio.qiwu.module.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.AppUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.proxy.SystemManagerStub;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton obtained through getInstance; the private constructor installs a default control
 * implementation that setSystemControlImpl can replace.
 */
public class SystemManager extends SystemManagerStub implements ISystemManager {
    private static final String TAG = SystemManager.class.getSimpleName();
    /**
     * Registered command handlers; addSystemControllerListener skips duplicates, so each listener
     * is notified at most once per command.
     */
    private List<OnSystemControllerListener> mOnSystemControllerListeners = new ArrayList<>();
    /**
     * Target of backToHomepage; set in the constructor and never replaced with null, because
     * setSystemControlImpl ignores null.
     */
    private ISystemControlImpl mSystemControlImpl;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialization makes that happen exactly once.
     */
    private static class SystemControlManagerHolder {
        private static SystemManager sInstance = new SystemManager();
    }

    /**
     * Delay used by delayedAbandonAllAudioFocus: 3 * 1000 = 3000 ms.
     */
    private static final long delayedMillis = 3 * 1000;
    /**
     * The one delayed-release task; it is posted and cancelled by reference, so it must stay the
     * same object for removeCallbacks to match it.
     */
    private Runnable abandonAudioFocusTask = new Runnable() {
        @Override
        public void run() {
            SystemManager.this.abandonAllAudioFocus();

        }
    };

    /**
     * Number of unmatched requestAudioFocus calls; the platform focus is held while this is above
     * zero.
     */
    private static int audioFocusCount = 0;

    private SystemManager() {
        mSystemControlImpl = new HsaeSystemControlImpl();
    }

    /**
     * The same listener instance is passed to both requestAudioFocus and abandonAudioFocus so the
     * AudioManager can match the release to the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    public static SystemManager getInstance() {
        return SystemControlManagerHolder.sInstance;
    }

    public void setSystemControlImpl(ISystemControlImpl impl) {
        if (impl != null) {
            mSystemControlImpl = impl;
        }
    }

    /**
     * Resolved when the instance is built, so Global's context must be set before getInstance is
     * first called.
     */
    private final AudioManager audioManager = (AudioManager) Global.getContext().getSystemService(Context.AUDIO_SERVICE);

    @Override
    public void addSystemControllerListener(OnSystemControllerListener listener) {
        if (!mOnSystemControllerListeners.contains(listener)) {
            mOnSystemControllerListeners.add(listener);
        }
    }

    @Override
    public void removeSystemControllerListener(OnSystemControllerListener listener) {
        mOnSystemControllerListeners.remove(listener);
    }

    /**
     * 打开App
     *
     * @param appName :应用名称
     */
    @Override
    public boolean openApp(String appName) {
        // Resolves the package from the app's display text; an empty result means no match and the
        // method returns false without launching anything.
        String pkgName = AppUtil.getPackageNameByText(Global.getContext(), appName);
        if (!TextUtils.isEmpty(pkgName)) {
            AppUtil.startApp(Global.getContext(), pkgName);
            return true;
        }
        return false;
    }

    /**
     * 关闭App
     *
     * @param appName :应用名称
     */
    @Override
    public boolean closeApp(String appName) {
        return false;
    }

    /**
     * 音频焦点 每个想获取到音频焦点的地方都需要调用 不然某个地方放弃焦点会导致其他地方也失去音频焦点不能正常播放
     * <p>
     * 调用方需要注意成对调用
     */
    @Override
    public int requestAudioFocus() {
        // Cancels any pending delayed release, so a request made within the delay keeps focus
        // instead of losing it when the task fires.
        if(abandonAudioFocusTask != null){
            Global.getBackgroundHandler().removeCallbacks(abandonAudioFocusTask);
        }
        int focus = 0;
        // Only the first outstanding request reaches the AudioManager; nested calls return 0 and
        // only increment the counter.
        if (audioFocusCount == 0) {
            LogUtil.d(TAG, "requestAudioFocus");
            focus = realRequestAudioFocus();
            // On refusal the counter is left unchanged, so the caller must not call
            // abandonAudioFocus for this request.
            if (focus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return focus;
            }
        }
        audioFocusCount++;
        return focus;
    }

    /**
     * 调用方需要注意成对调用
     */
    @Override
    public void abandonAudioFocus() {
        // Example: after two requests the count is 2; the first abandon brings it to 1 and focus
        // is kept, and the second brings it to 0 and releases focus. Extra calls at zero do
        // nothing.
        if(audioFocusCount > 0){
            audioFocusCount--;
            if(audioFocusCount == 0){
                LogUtil.d(TAG, "abandon AudioFocus");
                realAbandonAudioFocus();
            }
        }
    }

    /**
     * 放弃所有音频焦点，当有的页面退出时，做强制清除处理
     */
    @Override
    public void abandonAllAudioFocus() {
        // Resets the counter regardless of outstanding requests, so any later abandonAudioFocus
        // calls from those requesters become no-ops.
        audioFocusCount = 0;
        //reset audioFocusCount
        LogUtil.d(TAG, "abandon All AudioFocus");
        realAbandonAudioFocus();
    }

    /**
     * 走延迟策略：延迟放弃所有音频焦点，当有页面退出时，做延迟放弃处理
     */
    @Override
    public void delayedAbandonAllAudioFocus() {
        abandonAllAudioFocus(delayedMillis);
    }

    @Override
    public void abandonAllAudioFocus(long delayMillis) {
        // Replaces any pending release, so only the most recent delay counts; a requestAudioFocus
        // within that delay cancels it entirely.
        if(abandonAudioFocusTask != null){
            Global.getBackgroundHandler().removeCallbacks(abandonAudioFocusTask);
        }
        Global.getBackgroundHandler().postDelayed(abandonAudioFocusTask, delayMillis);
    }

    @Override
    public void abandonAudioFocus(long delayMillis) {
        // Decrements like abandonAudioFocus, but when the count reaches zero it schedules the
        // forced release instead of releasing at once. Any earlier pending release is cancelled
        // first, even if the count stays above zero.
        if(abandonAudioFocusTask != null){
            Global.getBackgroundHandler().removeCallbacks(abandonAudioFocusTask);
        }
        if(audioFocusCount > 0){
            audioFocusCount--;
            if(audioFocusCount == 0){
                Global.getBackgroundHandler().postDelayed(abandonAudioFocusTask, delayMillis);
            }
        }
    }

    private int realRequestAudioFocus() {
        // Without an AudioManager the request reports AUDIOFOCUS_NONE, which differs from GRANTED,
        // so requestAudioFocus returns it and leaves the counter unchanged.
        if (null == audioManager) {
            return AudioManager.AUDIOFOCUS_NONE;
        }
        // Requests transient focus on the music stream.
        return audioManager.requestAudioFocus(
                mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void realAbandonAudioFocus() {
        if (null == audioManager) {
            return;
        }
        int result = audioManager.abandonAudioFocus(mAudioFocusChangeListener);

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.w("Tag", "abandonAudioFocus failed");
        }
    }

    /**
     * 回到主界面
     */
    @Override
    public void backToHomepage() {
        // Delegates to the currently installed control implementation.
        mSystemControlImpl.backToHomepage();
    }

    /**
     * 打开Wifi
     */
    @Override
    public boolean openWifi() {
        return false;
    }

    /**
     * 关闭Wifi
     */
    @Override
    public boolean closeWifi() {
        return false;
    }

    /**
     * 打开蓝牙
     */
    @Override
    public boolean openBluetooth() {
        return false;
    }

    /**
     * 关闭蓝牙
     */
    @Override
    public boolean closeBluetooth() {
        return false;
    }

    /**
     * 打开GPS
     */
    @Override
    public boolean openGPS() {
        return false;
    }

    /**
     * 关闭GPS
     */
    @Override
    public boolean closeGPS() {
        return false;
    }

    /**
     * 音量设置类型，固定返回0
     */
    @Override
    public int getSettingVolumeType() {
        return 0;
    }

    /**
     * 音量增加
     */
    @Override
    public void volumeIncrease() {
        // With no listeners the music stream is changed directly in steps of 2 and the system
        // volume UI is shown, e.g. 5 becomes 7; otherwise each listener handles the step and the
        // stream is not touched here.
        if (0 == mOnSystemControllerListeners.size()) {
            //todo 音量每次增加2
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 2, AudioManager.FLAG_SHOW_UI);
        } else {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        // A RemoteException from one listener is printed and the loop continues
                        // with the rest.
                        listener.onVolumeIncrease();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 音量减少
     */
    @Override
    public void volumeDecrease() {
        if (0 == mOnSystemControllerListeners.size()) {
            //todo 音量每次减少2
            if (0 < audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 2, AudioManager.FLAG_SHOW_UI);
            }
        } else {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        listener.onVolumeDecrease();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 音量设置
     */
    @Override
    public void volume(int volume) {
        // Absolute volume and all brightness commands are only forwarded to listeners; with none
        // registered they have no effect.
        if (0 != mOnSystemControllerListeners.size()) {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        listener.onVolume(volume);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 屏幕亮度提高
     */
    @Override
    public void luminanceIncrease() {
        if (0 != mOnSystemControllerListeners.size()) {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        listener.onLuminanceIncrease();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 屏幕亮度降低
     */
    @Override
    public void luminanceDecrease() {
        if (0 != mOnSystemControllerListeners.size()) {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        listener.onLuminanceDecrease();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 屏幕亮度设置
     */
    @Override
    public void luminance(int luminance) {
        if (0 != mOnSystemControllerListeners.size()) {
            for (OnSystemControllerListener listener : mOnSystemControllerListeners) {
                if (listener != null) {
                    try {
                        listener.onLuminance(luminance);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 静音
     */
    @Override
    public boolean mute() {
        // 静音策略  music、system、alarm多个流同时静音
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        // The music, system and alarm streams are muted together; the method reports true without
        // checking the result.
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        return true;
    }

    /**
     * 取消静音
     */
    @Override
    public boolean cancelMute() {
        // 取消静音  music、system、alarm多个流同时取消静音
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        return true;
    }

    /**
     * 点亮屏幕
     */
    @Override
    public boolean openScreen() {
        // Local tag used only for the wake lock; it shadows the class TAG.
        @SuppressLint("InvalidWakeLockTag")
        final String TAG = "tag";
        try {
            PowerManager pm = (PowerManager) Global.getContext().getSystemService(Context.POWER_SERVICE);
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
            if (mWakelock != null) {
                // Timeout of 10 * 60 * 1000 = 600000 ms caps the hold, although the lock is
                // released on the next line.
                mWakelock.acquire(10 * 60 * 1000L);
                mWakelock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 关闭屏幕
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean closeScreen() {
        try {
            DevicePolicyManager policyManager = (DevicePolicyManager) Global.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
            // lockNow throws SecurityException unless the app is an active device administrator;
            // that exception is caught and reported as false.
            policyManager.lockNow();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
