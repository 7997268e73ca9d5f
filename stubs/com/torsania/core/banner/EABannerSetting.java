// Stand-in for the torsania ad mediation SDK's banner setting (the ad SDK is not in the tree and an
// ad network is not rebuilt): where the banner goes.
package com.torsania.core.banner;

import android.view.ViewGroup;

import com.torsania.core.EABaseSetting;

public interface EABannerSetting extends EABaseSetting {
    ViewGroup getContainer();
}
