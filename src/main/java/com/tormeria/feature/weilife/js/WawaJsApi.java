/*
 * Lets a web page launch a WeChat mini program through the WeChat Open SDK. The page calls
 * callhandler under the name Api with a mini-program user name and path, and the app sends a
 * launch request using its own WeChat app id.
 */
package com.tormeria.feature.weilife.js;

import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.common.Constants;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.h5.JsApi;

public class WawaJsApi extends JsApi {

	private static final String TAG = "WawaJsApi";

	@Override
	public String getName() {
		return "Api";
	}

	/**
	 * 拉起小程序
	 */
	@JavascriptInterface
	public void callhandler(int env, String userName, String path){
		// env is only logged, and the request always targets the release build of the mini
		// program.
		LogUtils.i(TAG, "由h5 拉起微信小程序 env ", env);
		String APP_ID = Constants.APP_ID_WX;
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		//填小程序原始id
		req.userName = userName;
		//拉起小程序页面路径
		req.path = path;
		//拉起小程序的类型
		// - MINIPROGRAM_TYPE_RELEASE 正式版
		// - MINIPROGRAM_TYPE_TEST 测试版
		// - MINIPROGRAM_TYPE_PREVIEW 体验版
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		api.sendReq(req);
	}
}
