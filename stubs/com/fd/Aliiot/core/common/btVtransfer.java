// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.common;

import android.content.Context;

/** The Bluetooth relay the SDK connects through; its presence makes the app take the device path. */
public class btVtransfer {
    public btVtransfer(Context context) {
    }
}
