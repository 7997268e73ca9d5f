/*
 * Keeps one Tencent express ad view per position and places it in a container on demand; refresh
 * swaps the whole set, destroying the previous views, and onDestroy destroys the views held.
 */
package com.dravavio.ad;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

public class AutoRenderAdHelper extends BaseAdHelper {
    private Map<String, NativeExpressADView> adViewMap = new HashMap<>();

    public AutoRenderAdHelper(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Destroys every held view before copying the new map in, so views from an earlier refresh
     * must not be shown again.
     */
    public void refresh(Map<String, NativeExpressADView> adViewMap) {
        for (NativeExpressADView adView : this.adViewMap.values()) {
            adView.destroy();
        }
        this.adViewMap.clear();
        this.adViewMap.putAll(adViewMap);
    }

    public void autoRender(Context context, ViewGroup adContainer, String position) {
        if (adViewMap.containsKey(position)) {
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // A view can have only one parent, so it is detached from wherever it was shown before
            // being added here; an unknown position leaves the container untouched.
            if (adViewMap.get(position).getParent() instanceof ViewGroup) {
                ((ViewGroup) adViewMap.get(position).getParent()).removeView(adViewMap.get(position));
            }
            adContainer.addView(adViewMap.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adViewMap.get(position).render();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        for (NativeExpressADView adView : this.adViewMap.values()) {
            adView.destroy();
        }
    }
}
