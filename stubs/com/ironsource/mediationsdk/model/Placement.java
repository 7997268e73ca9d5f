// Stand-in for the ironSource mediation SDK (com.ironsource, not served by any registry): ad services
// are not rebuilt, so no ad is ever ready and loads fail with "no fill"; written from the app's calls.
package com.ironsource.mediationsdk.model;

public class Placement {
    final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
