// Stand-in for the torsania ad mediation SDK's rewarded video adapter base (the ad SDK is not in the
// tree and an ad network is not rebuilt).
package com.torsania.custom;

import android.app.Activity;

import com.torsania.core.reward.EARewardVideoSetting;

import java.lang.ref.SoftReference;

public abstract class EARewardCustomAdapter extends EABaseCustomAdapter {
    public EARewardVideoSetting rewardSetting;

    public EARewardCustomAdapter(SoftReference<Activity> reference, EARewardVideoSetting setting) {
        super(reference, setting);
        this.rewardSetting = setting;
    }
}
