/*
 * Gates voice features on network access and microphone permission, and manages wake-up and audio
 * focus through static flags. beginWakeUp, checkBeginASR and the denial path all use
 * userDeniedPermission. It shows a non-cancelable dialog and, unless the denial is permanent, asks
 * for the microphone permission again. The audio focus pair gives focus back only after a matching
 * request.
 */
package com.renberia.xiaowustorysdk.utils;

import android.content.Context;
import android.media.AudioManager;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.WakeupManager;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.NetworkUtils;
import com.dravavio.tool.utils.PermissionUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;

import java.util.List;

public class PermissionVoiceControl {

    /**
     * Set true by the first beginWakeUp call and never set back to false in this class, so that
     * method shows its prompt at most once.
     */
    private static boolean IsrequestRecordPermission = false;

    private static boolean isPushMusic = false;

    public static boolean IsisStoryLoad = true;

    /**
     * The first call never starts wake-up. It only sets the flag and, unless IsisStoryLoad is
     * true, opens the permission dialog. Later calls start wake-up only when the microphone
     * permission is granted.
     */
    public static void beginWakeUp() {
        //1、权限
        if (!IsrequestRecordPermission) {
            IsrequestRecordPermission = true;
            //判断页面是否加载
            if (IsisStoryLoad) {
                return;
            }
            userDeniedPermission("开启录音功能，立即体验好玩作品。", "立即开启", false);
            return;
        }

        if (PermissionUtils.isGranted("MICROPHONE")) {
            // 最后开启
            WakeupManager.getInstance().beginWakeup();
        }
    }

    /**
     * The network is checked before the permission, so with both missing only the network toast
     * appears.
     */
    public static boolean checkBeginASR(){
        if (!NetworkUtils.isConnected()){
            ToastUtils.show("网络异常，请检查网络");
            return false;
        }else if (!PermissionUtils.isGranted("MICROPHONE")){
            userDeniedPermission("开启录音功能，立即体验好玩作品。", "立即开启", false);
            return false;
        }else{
            return true;
        }
    }

    public static void endWakeUp() {
        WakeupManager.getInstance().endWakeup();
    }

    public static void cancelASR() {
        SessionManager.getInstance().cancelASR();
    }

    private static void requestRecordPermission(Consumer<Boolean> callback) {
        LogUtils.d("获取录音权限");
        PermissionUtils.permission("MICROPHONE")
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        callback.accept(true);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {

                        // A denial that is not permanent leaves the callback uncalled. A permanent
                        // one shows the system-settings hint and reports false.
                        if (permissionsDeniedForever.size()>0){
                            userDeniedPermission("请前往手机系统设置中开启授权才能体验作品哦～", "我知道了", true);
                            callback.accept(false);
                        }
                    }


                }).request();
    }

    private static void userDeniedPermission(String showText, String btnText, boolean isForeverDenied){
        //申请权限被拒绝，弹窗提示
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new NormalDialog(ActivityUtils.getTopActivity())
                        .setCustomView(R.layout.qiwu_layout_normaldialog) //xml
                        .setStyle(R.style.TranslucentDialog)
                        .setWidth((int) (ScreenUtils.getScreenWidth()*0.8f))
                        .setHeightWrap()
                        .setCancelable(false)
                        .setPositiveText(btnText)
                        .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                dialog.dismiss();
                                if (!isForeverDenied){
                                    requestRecordPermission(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) {

                                        }
                                    });
                                }
                            }
                        })
                        .setContent(showText)
                        .show();
            }
        });
    }

    public static void getAudioFocus(Context context) {

        AudioManager mAudioManager;
        mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Focus is requested only while music is active, and isPushMusic records that request for
        // abandonAudioFocus.
        if (mAudioManager.isMusicActive()){
            mAudioManager.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            isPushMusic = true;
        }
    }

    public static void abandonAudioFocus(Context context) {

        AudioManager mAudioManager;
        mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Focus is given back only once music has stopped and an earlier request was made. The
        // flag is then cleared, so a repeat call does nothing.
        if (!mAudioManager.isMusicActive() && isPushMusic){
            mAudioManager.abandonAudioFocus(null);
            isPushMusic = false;
        }
    }
}
