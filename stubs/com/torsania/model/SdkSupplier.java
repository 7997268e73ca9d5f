// Stand-in for the torsania ad mediation SDK's supplier entry (the ad SDK is not in the tree and an
// ad network is not rebuilt): one ad network's slot that the SDK hands to a custom adapter.
package com.torsania.model;

public class SdkSupplier {
    /** The network's ad unit id for this slot. */
    public String adspotId;
}
