/*
 * Base class for chat ad providers. It holds shared switches and limits as public fields, and
 * subclasses implement info-stream, interstitial and reward-video loading, each reporting through
 * ActionListener. The overload near the end passes the stored workUuid on, so callers can leave it
 * out. cmd has a getter but no setter, so it changes only through direct field writes.
 */
package com.dravavio.addata.abstractClass;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WorkAdConfig;

public abstract class ChatAdAction {
    /**
     * Both switches start false; this class never sets them, so subclasses or callers must turn
     * them on.
     */
    public boolean isOpenStream = false;
    public boolean isOpenInterstitial = false;

    /**
     * Priority starts at 0 and is only stored here; any ordering by it happens outside this class.
     */
    public int priority = 0;
    public int screenLimits = 50;// 满若干屏才显示交插，默认50屏。
    public int cmd = 2;// 聊天模块是否插播广告
    public String interstitialOpen = "";// 已开启自动轮播功能的穿屏广告ID

    /**
     * Starts as "" rather than null, so the overload below passes an empty id until something
     * assigns this field.
     */
    public String workUuid = "";




    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getScreenLimits() {
        return screenLimits;
    }

    public void setScreenLimits(int screenLimits) {
        this.screenLimits = screenLimits;
    }

    public int getCmd() {
        return cmd;
    }



    /**
     * 更新信息流广告
     *
     * @param content             上下文
     * @param infoStreamConfig    信息流配置 不能为空
     * @param workUuid            作品标识
     * @param adPlace             谁调用的用哪个标识,不能为空 详见AdPlace
     * @param fatherView          广告的父容器,不能为空
     * @param actionListener      各种状态的监听
     */
    public abstract void updateInfoStreamAd(Context content,
                                            WorkAdConfig.InfoStream.InfoStreamConfig infoStreamConfig,
                                            String workUuid,
                                            String adPlace,
                                            ViewGroup fatherView,
                                            ViewGroup splashTouchView,
                                            ActionListener actionListener);


    /**
     * 更新插播广告
     *
     * @param mActivity      根Activity
     * @param streamConfig   插播配置 不能为空
     * @param actionListener 各种状态的监听
     */
    public abstract void updateInterstitialAd(Activity mActivity,
                                              WorkAdConfig.Interstitial.InterstitialConfig streamConfig,
                                              ActionListener actionListener);


    /**
     * 更新激励视频
     */
    public abstract void updateIRewardVideoAd(Activity mActivity,String workUuid,
                                              String adPlace,
                                              ActionListener actionListener);


    /**
     * Subclasses release whatever their ads hold here.
     */
    public abstract void onDestroy() ;


    // 使用当前 workUuid 更新信息流广告
    public void updateInfoStreamAd(Context mActivity,
                                   WorkAdConfig.InfoStream.InfoStreamConfig infoStreamConfig,
                                   String adPlace,
                                   ViewGroup fatherView,
                                   ViewGroup splashTouchView,
                                   ActionListener actionListener) {
        // workUuid is read when this method is called, so a later change to the field affects only
        // later calls.
        updateInfoStreamAd(mActivity, infoStreamConfig, workUuid, adPlace, fatherView, splashTouchView, actionListener);
    }



    /**
     * Failed receives the same ChatAdInfo that Succeed would, plus the error; Close takes no
     * arguments.
     */
    public interface ActionListener {
        void Succeed(ChatAdInfo chatAdInfo);

        void Failed(ChatAdInfo chatAdInfo, com.dravavio.qiwuentity.Error error);

        void Close();
    }


}
