/*
 * Exposes two JavaScript-callable methods to web pages under the name integralApi. One passes a
 * link supplied by the page to ThirdJumpUtils, and the other opens the /weilife/myintegral route
 * through Navigator.
 */
package com.tormeria.feature.weilife.js;

import android.webkit.JavascriptInterface;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.h5.JsApi;
import com.tormeria.feature.weilife.utils.ThirdJumpUtils;

public class GainRewardsJumpJsApi extends JsApi {

    private static final String TAG = "GainRewardsJumpJsApi";

    @Override
    public String getName() {
        return "integralApi";
    }

    @JavascriptInterface
    public void gainRewordsToJump(String link){
        LogUtils.i(TAG, "由h5 发起跳转至 有美");
        // The fixed arguments are passed as they stand, and link comes straight from the page.
        ThirdJumpUtils.INSTANCE.jump(mContext, 2, link, false, -1, "");
    }

    @JavascriptInterface
    public void jumpMyIntegralActivity(){
        LogUtils.i(TAG, "由h5 发起跳转至 我的积分页");
        Navigator.start(mContext, "/weilife/myintegral");
    }
}
