/*
 * Lets the health profile web page drive native screens: each bridge method logs the call, then
 * navigates, shares or posts a tab event, and three of the five close the host page through
 * finish. The warning entry picks its target screen from the stored open state, and sharing builds
 * its link from the page's configured URL; mContext and mConfig come from the JsApi base.
 */
package com.tormeria.feature.health.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.tormeria.common.EventMgr;
import com.tormeria.common.event.NavigationEvent;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.HealthWarningDao;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.h5.JsApi;
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity;

/**
 *  健康管家 画像界面 h5和Native交互类
 * */
public class HealthReportJsApi extends JsApi {

    private static final String TAG = "HealthReportJsApi";

    @Override
    public String getName() {
        return "android";
    }


    /**
     * 返回
     * */
    @JavascriptInterface
    public void healthReport_back() {
        LogUtils.i(TAG, "返回返回返回");
        finish();
    }


    /**
     * 前往完成健身计划
     *
     * */
    @JavascriptInterface
    public void healthReport_toFinishFitness() {
        LogUtils.i(TAG, "去完成健身计划");
        //从画像界面，跳转到课程页面
        Navigator.start(mContext, "/coursePage/home");
        finish();
    }

    /**
     * 佩戴手表，数据及时预警
     * */
    @JavascriptInterface
    public void healthReport_jumpHealthWarning() {
        LogUtils.i(TAG, "佩戴手表，数据及时预警");
        // Zero means the service is not yet open; any other value goes to the opened screen. The
        // value also travels as openType, so the unopened screen always receives 0 from here.
        int openState = HealthWarningDao.openState();
        if (openState == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("openType",openState);
            bundle.putString("health_report", "HealthReport");
            //跳转到健康预警页面
            Navigator.start(mContext, HealthWarningServiceUnOpenActivity.class,  bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("openType",openState);
            bundle.putString("health_report", "HealthReport");
            Intent intent = new Intent();
            // The opened screen is launched by a class name string, so a rename of that activity
            // fails only at run time.
            intent.setClassName(mContext, "com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

    }


    /**
     * 分享
     * */
    @JavascriptInterface
    public void healthReport_share(String id) {
        LogUtils.i(TAG, "点击分享按钮 :"+ id);
        shareToThirdApp(id);
    }

    /**
     * 实施佩戴手表，监测数据
     * */
    @JavascriptInterface
    public void healthReport_BLERealTimeData() {
        LogUtils.i(TAG, "点击 实施佩戴手表监测数据");
        EventMgr.getNavigationEvent().post(NavigationEvent.createSelectTab(0));
        finish();
    }



    /**
     * Does nothing unless mContext is an Activity.
     */
    private void finish() {
        if(mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 以文本形式分享到第三方应用
     */
    private void shareToThirdApp(String id) {
        String title = mContext.getString(R.string.healthportrait_share);
        // 分享路径，使用mConfig.getUrl()拼接分享参数
        String url = mConfig.getUrl()+ "&type=share&id="+id;
        ShareUtils.shareTextUrl(mContext,"", title + url);
    }


}
