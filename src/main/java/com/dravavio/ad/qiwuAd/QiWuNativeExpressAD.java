/*
 * Loads one ad's configuration from QiWuService using the platform, app and ad ids set through the
 * chained setters, plus the last material id seen. On success it switches to the UI thread, builds
 * a QiWuExpress view, reports the ad as loaded and then fills the view. QiWuExpress later reports
 * render success, exposure and clicks through the same listener. A failed query reaches the
 * listener only as onRenderFail. The setters must run before loadAd, because the request reads the
 * fields at that moment.
 */
package com.dravavio.ad.qiwuAd;

import android.content.Context;
import android.view.View;

import com.dravavio.ad.qiwuAd.widget.QiWuExpress;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.QiWuAdConfig;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;

public class QiWuNativeExpressAD {

    QiWuExpress qiWuExpress;
    private String adPlatfromId;
    private String appId;
    private String appAdId;

    /**
     * Static, so every instance shares it: each successful load overwrites it with the returned
     * material id, and the next request from any instance sends that value.
     */
    public static String materialId = "";
    private QiWuAdConfig config;

    public QiWuExpress getQiWuExpress() {
        return qiWuExpress;
    }

    public QiWuAdConfig getConfig() {
        return config;
    }

    public String getAdPlatfromId() {
        return adPlatfromId;
    }

    public QiWuNativeExpressAD setAdPlatfromId(String adPlatfromId) {
        this.adPlatfromId = adPlatfromId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public QiWuNativeExpressAD setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppAdId() {
        return appAdId;
    }

    public QiWuNativeExpressAD setAppAdId(String appAdId) {
        this.appAdId = appAdId;
        return this;
    }

    /**
     * 加载广告
     */
    public void loadAd(final Context context, final QiWuADListener listener) {
        // The result may arrive off the UI thread, so both branches post to the UI thread before
        // they touch views or the listener.
        QiWuService.getInstance().queryAdDetail(adPlatfromId,
                appId,
                appAdId,
                materialId
                , new APICallback<QiWuAdConfig>() {
                    @Override
                    public void onSuccess(final QiWuAdConfig qiWuAdConfig) {
                        LogUtils.d("获取广告配置 " + qiWuAdConfig.getJumpUrl());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // qiWuExpress and config are assigned before onADLoaded so the
                                // listener can already read them through getQiWuExpress and
                                // getConfig; rendering starts only after the listener returns.
                                materialId = qiWuAdConfig.getMaterialId();
                                qiWuExpress = new QiWuExpress(context);
                                config = qiWuAdConfig;
                                listener.onADLoaded(QiWuNativeExpressAD.this);
                                adRender(context, qiWuAdConfig, qiWuExpress, listener);
                            }
                        });
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed query calls onRenderFail without any earlier
                                // onADLoaded, so a listener must not assume the loaded callback
                                // came first.
                                listener.onRenderFail();
                            }
                        });
                    }
                });
    }

    /**
     * 展示广告
     *
     * @param context       上下文
     * @param qiWuAdConfig  配置
     * @param express       控件
     * @param qiWuADListener 回调
     */
    public void adRender(Context context, QiWuAdConfig qiWuAdConfig, QiWuExpress express, QiWuADListener qiWuADListener) {
        // Fills the view's text and image and wires the click handler; render success and exposure
        // are reported later from a posted runnable, not from this call.
        express.setInfo(context, qiWuAdConfig, qiWuADListener);
    }


    public void Destroy() {

    }

    /**
     * The callbacks invoked from loadAd and QiWuExpress all run on the UI thread, either from
     * runOnUiThread, a posted runnable or a click handler.
     */
    public interface QiWuADListener {
        public abstract void onADLoaded(QiWuNativeExpressAD ad);

        public abstract void onRenderSuccess(View view, int width, int height);

        public abstract void onRenderFail();

        public abstract void onADExposure();//广告曝光

        public abstract void onADClicked();//广告点击

        public abstract void onADClosed();//广告关闭
    }
}
