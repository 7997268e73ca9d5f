// Stand-in for the AMap (Gaode) location SDK, not served by any registry: locations come from
// Android's own LocationManager (no address look-up); written from the app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
