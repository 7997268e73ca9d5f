/*
 * Base class for splash ad providers: a subclass gets the splash container views through
 * setSplashView, then shows the ad with showSplashAd and reports through the generic
 * ActionListener. The two public flags start false and isCanClose starts true; the base class only
 * stores them.
 */
package com.dravavio.addata.abstractClass;

import android.app.Activity;
import android.view.ViewGroup;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SplashAdConfig;

public abstract class SplashAdAction {


    /**
     * 已初始化 已设置过
     */
    public boolean iSOpenSplashAd = false;
    /**
     * 开屏图片是否初始化过
     */
    public boolean isSetView = false;



    /**
     * 是否可关闭
     */
    boolean isCanClose = true;
    public  boolean isCanClose(){
        return isCanClose;
    }
    public void setCanClose(boolean canClose) {
        isCanClose = canClose;
    }

    public abstract void setSplashView(ViewGroup layoutSplash,  ViewGroup extraAdView,ViewGroup splashTouchView);

    /**
     * 需要把起始界面作为跟view 广告会自动delete
     *
     * @param mActivity 安卓中的mainActicity代表应用开始 任何开屏广告都是从mainActicity开始传递的
     * @param config 开屏广告配置
     * @param actionListener 各种状态的监听
     */
    public abstract void showSplashAd(Activity mActivity, SplashAdConfig.Config config, ActionListener actionListener);


    public abstract void onDestroy();

    /**
     * T is the payload type each subclass chooses, and Failed passes it along with the error.
     */
    public interface ActionListener<T> {
        void Succeed(T t);
        void Failed(T t, com.dravavio.qiwuentity.Error error);

        void Close();
    }
}
