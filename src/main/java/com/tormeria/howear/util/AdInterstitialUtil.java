/*
 * Gates IronSource interstitial ads behind the "isShowAd" preference, which is off unless set, and
 * a once-per-day cap read from a counter keyed by today's date. initAd sets MyApp.isInitAd,
 * initialises the SDK and starts a load. showInterstitial refuses to run until that flag is set,
 * then shows a ready ad or else triggers another load. The lifecycle methods forward resume and
 * pause to the SDK only while ads are enabled.
 */
package com.tormeria.howear.util;

import com.tormeria.common.PreferencesUtils;
import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.tormeria.howear.remote.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdInterstitialUtil {

    /**
     * 初始化插页广告
     * @param activity 当前Activity
     */
    public static void initAd(Activity activity){
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            Log.e("ADLOG","初始化广告:广告开关未开启");
            return;
        }
        MyApp.isInitAd = true;
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY");
        loadInterstitial();//加载
    }

    public static void loadInterstitial(){
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            Log.e("ADLOG","加载广告:广告开关未开启");
            return;
        }
        // The key is the local date as yyyy-MM-dd followed by "ShowAdCount", so the cap resets
        // when the device's local day changes; a count of 0 lets the load go ahead, while 1 or
        // more stops it.
        long ts = System.currentTimeMillis();//获取当前毫秒值
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(ts));
        int showadcount = PreferencesUtils.getInt(MyApp.getContext(),date + "ShowAdCount", 0);
        if (showadcount >= 1) {
            Log.e("ADLOG","加载广告:展示过了");
            return;//今天已展示过则返回
        }
        IronSource.loadInterstitial();
    }

    /**
     * 显示插页广告
     */
    public static void showInterstitial(){
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            Log.e("ADLOG","显示插页广告:广告开关未开启");
            return;
        }
        // Unlike loadInterstitial, showing also requires initAd to have run earlier in this
        // process.
        if (!MyApp.isInitAd) {
            Log.e("ADLOG","显示插页广告：尚未初始化");
            return;//广告尚未初始化
        }
        long ts = System.currentTimeMillis();//获取当前毫秒值
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(ts));//获取当前日期
        int showadcount = PreferencesUtils.getInt(MyApp.getContext(),date + "ShowAdCount", 0);
        if (showadcount >= 1) {
            Log.e("ADLOG","显示插页广告:展示过了");
            return;//今天已展示过则返回
        }
        // When no ad is ready, a load is requested and nothing shows on this call; a later call
        // may find the ad ready.
        if (!IronSource.isInterstitialReady()) {
            loadInterstitial();//尝试加载，以后某一时刻有可能就有了。
            return;
        }else {
            IronSource.showInterstitial();
        }
    }

    public static void onResume(Activity activity){
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            Log.e("ADLOG","初始化广告:不需要显示广告");
            return;
        }
        IronSource.onResume(activity);
    }
    public static void onPause(Activity activity){
        if (!PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false)) {
            Log.e("ADLOG","初始化广告:不需要显示广告");
            return;
        }
        IronSource.onPause(activity);
    }

}
