/*
 * Holds pre-loaded ByteDance express ads keyed by ad id, renders one on request and destroys them
 * when they are replaced or the lifecycle owner is destroyed. refresh must supply the ads first,
 * since autoRender does nothing for an id that is not in the map. autoRender relays the ad's
 * render and interaction callbacks to the caller's ExpressAdInteractionListener and wires the
 * dislike flow so that a chosen reason calls closeAD on that same listener.
 */
package com.dravavio.ad.bytedance;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravavio.ad.BaseAdHelper;
import com.dravavio.tool.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class TTAutoRenderAdHelper extends BaseAdHelper {
    /**
     * Ads held by ad id; refresh and onDestroy call destroy on the entries.
     */
    private Map<String, TTNativeExpressAd> adViewMap = new HashMap<>();

    public TTAutoRenderAdHelper(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Destroys every ad currently held and then copies in the new entries; only the entries are
     * kept, not the argument map itself.
     */
    public void refresh(Map<String, TTNativeExpressAd> adViewMap) {
        for (TTNativeExpressAd ad : this.adViewMap.values()) {
            ad.destroy();
        }
        this.adViewMap.clear();
        this.adViewMap.putAll(adViewMap);
    }

    public void autoRender(Context context, String adId, ExpressAdInteractionListener expressAdInteractionListener) {
        if(adViewMap.containsKey(adId)){
            LogUtils.d("开始渲染");
            TTNativeExpressAd ttAd =  adViewMap.get(adId);
            // The listener and dislike handling are attached before render(), so the render
            // success or failure reported through onRenderSuccess or onRenderFail reaches the
            // caller.
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    expressAdInteractionListener.onAdDismiss();
                }
                @Override
                public void onAdClicked(View view, int type) {
                    expressAdInteractionListener.onAdClicked(view, type);
                }
                @Override
                public void onAdShow(View view, int type) {
                    LogUtils.d("广告展示  ");
                    expressAdInteractionListener.onAdShow(view, type);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtils.d("渲染失败  "+msg);
                    expressAdInteractionListener.onRenderFail(view, msg, code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogUtils.d("渲染c成功  ");
                    expressAdInteractionListener.onRenderSuccess(view, width, height);
                }
            });
            // autoRender always passes false, so only the SDK dislike-callback branch of
            // bindDislike runs from here, and that branch needs context to be an Activity for its
            // cast.
            bindDislike(context,ttAd, false,expressAdInteractionListener);
            ttAd.render();
            ttAd.getInteractionType();
        }
    }

    /**
     * With customizeDislike true, it installs a DislikeDialog built from the ad's filter words and
     * returns without any dislike handling when there are none. Otherwise it registers the SDK
     * callback against the Activity. In both cases a selected reason calls closeAD.
     */
    private void bindDislike(Context context,TTNativeExpressAd ad, boolean customizeDislike,ExpressAdInteractionListener expressAdInteractionListener) {
        if (customizeDislike) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null
                    || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    expressAdInteractionListener.closeAD();;
                    //用户选择不喜欢原因后，移除广告展示
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                expressAdInteractionListener.closeAD();
                //用户选择不喜欢原因后，移除广告展示
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
    /**
     * Destroys the held ads but leaves them in the map; the other lifecycle hooks do nothing.
     */
    @Override
    public void onDestroy() {
        for (TTNativeExpressAd ad : this.adViewMap.values()) {
            ad.destroy();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
