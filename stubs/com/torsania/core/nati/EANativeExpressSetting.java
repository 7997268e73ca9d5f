// Stand-in for the torsania ad mediation SDK's native express setting (the ad SDK is not in the tree
// and an ad network is not rebuilt).
package com.torsania.core.nati;

import com.torsania.core.EABaseSetting;

public interface EANativeExpressSetting extends EABaseSetting {
}
