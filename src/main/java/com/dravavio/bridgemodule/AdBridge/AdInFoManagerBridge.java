/*
 * Implements the ad bridge by forwarding each call to the AdInfoManager singleton. init sets the
 * three app ids before calling Init with the brand values. queryChatAd turns AdInfoManager's
 * callback into the bridge callback and logs before passing an ad on. uploadAdData is forwarded
 * unchanged.
 */
package com.dravavio.bridgemodule.AdBridge;

import android.content.Context;

import com.dravavio.ad.AdInfoManager;
import com.dravavio.addata.abstractClass.ChatAdAction;
import com.dravavio.bridgemodule.ad.BaseAdInFoManagerBridge;
import com.dravavio.tool.utils.LogUtils;

public class AdInFoManagerBridge extends BaseAdInFoManagerBridge {


    private static AdInFoManagerBridge instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AdInFoManagerBridge getInstance() {
        if (instance == null) {
            instance = new AdInFoManagerBridge();
        }
        return instance;
    }

    private static boolean IsSDkInit= false;

    @Override
    public void init(Context context,String qqAppId, String ttAppId, String qwAppId,int brandType, String qiwuBrandId) {
        AdInfoManager.getInstance().setQqAppId(qqAppId)
                .setTtAppId(ttAppId)
                .setQWAppId(qwAppId);
        AdInfoManager.getInstance().Init(context,brandType,qiwuBrandId );

    }

    @Override
    public void queryChatAd(Context context, String adPosId,final QueryAdInfoCallBackBridge<ChatAdAction> listener) {

        AdInfoManager.getInstance().queryChatAd(context,adPosId, new AdInfoManager.queryAdInfoCallBack<ChatAdAction>() {

            @Override
            public void onHasAd(ChatAdAction adData) {
                LogUtils.d("有广告");
                listener.onHasAd(adData);
            }

            @Override
            public void onNoAd() {
                listener.onNoAd();
            }
        });
    }
    @Override
    public void uploadAdData() {
        AdInfoManager.getInstance().uploadAdData();
    }

    /**
     * Adds onError to the two callbacks; queryChatAd takes the base QueryAdInfoCallBackBridge
     * instead.
     */
    public interface onBridgeAdDataListener<T> {
        void onHasAd(T adData);

        void onNoAd();

        void onError(String errorMsg);

    }

}
