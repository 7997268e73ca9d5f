/*
 * Holds Tencent native ad data keyed by slot id plus position, as filled by
 * AdInfoManager.queryStoryAd through the package-private set, and binds that data to views the
 * caller lays out. set and onDestroy destroy the held data, and onResume resumes each item.
 */
package com.dravavio.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualRenderAdHelper extends BaseAdHelper {
    private Map<String, NativeUnifiedADData> dataMap=new HashMap<>();
    public ManualRenderAdHelper(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        for (NativeUnifiedADData nativeUnifiedADData : dataMap.values()) {
            nativeUnifiedADData.resume();
        }
    }

    /**
     * Destroys the previous ads before taking the new map, so each story query replaces the
     * earlier set.
     */
    void set(Map<String,NativeUnifiedADData> dataMap) {
        for (NativeUnifiedADData nativeUnifiedADData : this.dataMap.values()) {
            nativeUnifiedADData.destroy();
        }
        this.dataMap.clear();
        this.dataMap.putAll(dataMap);
    }

    /**
     * nativeAdContainer must actually be a NativeAdContainer, since it is cast; an unknown
     * position does nothing, and custom image views are bound only when the list is non-empty.
     */
    public void bind(Context context, String position, ViewGroup nativeAdContainer, List<View> clickableViews, List<ImageView> customImageViews) {
        if(dataMap.containsKey(position)){
            dataMap.get(position).bindAdToView(context,(NativeAdContainer) nativeAdContainer,null,clickableViews);
            if(customImageViews.size()>0){
                dataMap.get(position).bindImageViews(customImageViews,0);
            }
        }
    }


    /**
     * Does nothing for a position with no loaded ad.
     */
    public void bindMedia(String position,MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener){
        if(dataMap.containsKey(position)){
            dataMap.get(position).bindMediaView(mediaView,videoOption,listener);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        for (NativeUnifiedADData nativeUnifiedADData : dataMap.values()) {
            nativeUnifiedADData.destroy();
        }
    }
}
