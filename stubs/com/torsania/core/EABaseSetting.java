// Stand-in for the torsania ad mediation SDK's setting of an ad slot (the ad SDK is not in the tree
// and an ad network is not rebuilt): what every format hears from its adapter.
package com.torsania.core;

import com.torsania.model.SdkSupplier;

public interface EABaseSetting {
    void adapterDidClicked(SdkSupplier supplier);

    void adapterDidExposure(SdkSupplier supplier);

    void adapterDidFailed(SdkSupplier supplier, int code, String message);
}
