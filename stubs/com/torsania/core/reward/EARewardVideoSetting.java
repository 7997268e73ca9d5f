// Stand-in for the torsania ad mediation SDK's rewarded video setting (the ad SDK is not in the tree
// and an ad network is not rebuilt): it hears of the reward and the close.
package com.torsania.core.reward;

import com.torsania.core.EABaseSetting;
import com.torsania.model.SdkSupplier;

public interface EARewardVideoSetting extends EABaseSetting {
    void adapterAdReward(SdkSupplier supplier);

    void adapterDidClosed(SdkSupplier supplier);
}
