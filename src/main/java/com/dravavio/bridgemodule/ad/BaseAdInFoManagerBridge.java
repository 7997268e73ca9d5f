/*
 * Defines the ad bridge: set it up with app ids and brand values, ask for a chat ad at an ad
 * position through a callback, and upload ad data.
 */
package com.dravavio.bridgemodule.ad;

import android.content.Context;

import com.dravavio.addata.abstractClass.ChatAdAction;

public abstract class BaseAdInFoManagerBridge {
    public abstract void init(Context context, String qqAppId, String ttAppId, String qwAppId, int brandType, String qiwuBrandId);

    public abstract void queryChatAd(Context context, String adPosId, final QueryAdInfoCallBackBridge<ChatAdAction> listener);

    public abstract void uploadAdData();

    /**
     * Receives a query result: onHasAd with the ad, or onNoAd when there is none.
     */
    public interface QueryAdInfoCallBackBridge<T> {
        void onHasAd(T adData);

        void onNoAd();


    }

}
