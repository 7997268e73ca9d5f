/*
 * Static entry points that hand ad requests to the AdRequestManager singleton, each wrapping the
 * caller's callback in a listener from this package. The two SDK-response paths, by params and by
 * extras, share wrapListener, so the ad payloads they return are saved through AdLoadListener
 * before the caller's callback runs.
 */
package app.permission;

import android.content.Context;

public class AdLoader {

    /**
     *  接口加载广告
     * @param receiveListener 接受广告的结果
     */
    public static void loadAd(Context ctx, AdAssets adAssets, ResultCallback<AdResult> receiveListener) {
        AdRequestManager.getInstance().requestAd(ctx, adAssets, new AdResultListener(ctx, receiveListener));
    }

    /**
     * SDK返回参数加载广告
     * @param listener   接受广告的结果
     */
    public static void loadAdByParams(Context ctx, SdkAdParams params, ResultCallback<SdkAdResponse> listener) {
        AdRequestManager.getInstance().requestByParams(ctx, params, wrapListener(ctx, listener));
    }

    /**
     * SDK返回参数加载广告
     * @param listener   接受广告的结果
     */
    public static void loadAdByExtras(Context ctx, SdkAdExtras extras, ResultCallback<SdkAdResponse> listener) {
        AdRequestManager.getInstance().requestByExtras(ctx, extras, wrapListener(ctx, listener));
    }

    public static void loadAdCallback(Context ctx, ResultCallback<SdkCallbackResult> callbackSdk ) {
        AdRequestManager.getInstance().requestCallback(ctx, new SdkCallbackListener(ctx, callbackSdk));
    }

    /**
     * Single place where SDK-response callbacks get the AdLoadListener wrapper, so any new
     * SDK-response entry point should route through here to keep payloads persisted.
     */
    private static ResultCallback<SdkAdResponse> wrapListener(Context ctx, ResultCallback<SdkAdResponse> listener) {
        return new AdLoadListener(ctx, listener) ;
    }
}
