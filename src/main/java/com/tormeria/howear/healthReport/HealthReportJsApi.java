/*
 * JavaScript bridge for the health report web page. Each @JavascriptInterface method handles one
 * action from the page by posting a main-navigation event, opening a health-warning screen or
 * sharing a link, and most of them then close the hosting Activity. It works through the mContext
 * and mConfig fields inherited from JsApi.
 */
package com.tormeria.howear.healthReport;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.tormeria.common.GlobalLiveDataManager;
import com.tormeria.common.event.MainNavigationClassify;
import com.tormeria.common.event.MainNavigationEvent;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.HealthWarningDao;
import com.tormeria.common.utils.ShareUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.JsApi;
import com.tormeria.howear.R;
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity;
import com.tormeria.howear.view.health.healthWarning.HealthWarningServiceUnOpenActivity;

public class HealthReportJsApi extends JsApi {

    private static final String TAG = "HealthReportJsApi";

    @Override
    public String getName() {
        return "android";
    }

    @JavascriptInterface
    public void healthReport_back() {
        LogUtils.i(TAG, "返回返回返回");
        finish();
    }

    @JavascriptInterface
    public void healthReport_toFinishFitness() {
        LogUtils.i(TAG, "去完成健身计划");

        // 发布事件
        MainNavigationEvent mainNavigationEvent = MainNavigationEvent.createEvent(MainNavigationClassify.CLASSIFY_GO_KEEP);
        // WebView calls @JavascriptInterface methods on a background thread, and LiveData's
        // postValue, unlike setValue, may be called off the main thread.
        GlobalLiveDataManager
                .Companion
                .getInstance()
                .getMainNavigationLiveData()
                .postValue(mainNavigationEvent);

        finish();
    }

    /**
     * 判断用户是否开启了健康预警，
     * 若未开启，则跳转到健康预警未开启页面，
     * 若已开启，则跳转到健康预警已开启页面。
     */
    @JavascriptInterface
    public void healthReport_jumpHealthWarning() {
        LogUtils.i(TAG, "佩戴手表，数据及时预警");
        int openType = HealthWarningDao.openState();
        // An open state of 0 selects the not-yet-opened page and any other value the opened one.
        // The state and a "health_report" marker travel in the bundle, and unlike the other
        // actions this one leaves the report page open.
        Class cls = openType == 0 ? HealthWarningServiceUnOpenActivity.class : HealthWarningServiceOpenActivity.class;
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("health_report", "HealthReport");
        Navigator.INSTANCE.start(mContext, cls, bundle);
    }

    @JavascriptInterface
    public void healthReport_share(String id) {
        LogUtils.i(TAG, "点击分享按钮 :" + id);
        shareToThirdApp(id);
    }

    @JavascriptInterface
    public void healthReport_BLERealTimeData() {
        LogUtils.i(TAG, "点击 实施佩戴手表监测数据");
        // 根据手表连接状态选择要切换的页签
        MainNavigationEvent mainNavigationEvent;
        if (!ServiceManager.getDeviceService().isConnected()) {
            // 发布事件
            mainNavigationEvent = MainNavigationEvent.createSelectTab(3);
        } else {
            mainNavigationEvent = MainNavigationEvent.createSelectTab(0);
        }
        // The event is posted whichever tab was chosen, and then the report page closes.
        GlobalLiveDataManager
                .Companion
                .getInstance()
                .getMainNavigationLiveData()
                .postValue(mainNavigationEvent);

        finish();
    }

    private void finish() {
        // Does nothing when the context is not an Activity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    private void shareToThirdApp(String shareId) {
        String shareText = mContext.getString(R.string.healthportrait_share);
        // The share link is the page URL without its token, with type and id appended after an &;
        // e.g. a base of "p?weight=60" with id "7" gives "p?weight=60&type=share&id=7".
        String baseUrl = withoutQueryParameter(mConfig.getUrl(), "token");
        String shareUrl = baseUrl + "&type=share&id=" + shareId;
        ShareUtils.shareTextUrl(mContext, "", shareText + shareUrl);
    }

    /**
     * Same regex stripping as in HealthReportDialog; e.g. "p?token=t&weight=60" becomes
     * "p?weight=60".
     */
    private static String withoutQueryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("([?&])" + name + "=[^&#]*&?", "$1").replaceAll("[?&]$", "");
    }
}
