// Stand-in for Huawei Mobile Services (com.huawei, not served by any registry): HMS is not on this
// device, so push never starts; written from the app's calls.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
