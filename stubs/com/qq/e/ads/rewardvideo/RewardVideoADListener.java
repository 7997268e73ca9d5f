// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an ad service is not rebuilt,
// so every load answers with no ad (onNoAD, posted to the main thread) and nothing is shown; written
// from the app's calls.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
