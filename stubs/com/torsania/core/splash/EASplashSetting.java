// Stand-in for the torsania ad mediation SDK's splash setting (the ad SDK is not in the tree and an
// ad network is not rebuilt): it hears whether the splash was skipped or ran out.
package com.torsania.core.splash;

import com.torsania.core.EABaseSetting;
import com.torsania.model.SdkSupplier;

public interface EASplashSetting extends EABaseSetting {
    void adapterDidSkip(SdkSupplier supplier);

    void adapterDidTimeOver(SdkSupplier supplier);
}
