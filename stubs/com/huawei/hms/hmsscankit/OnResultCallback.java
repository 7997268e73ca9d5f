// Stand-in for Huawei Scan Kit (com.huawei.hms, not served by any registry): codes in pictures are read
// by handing on to ZXing; the live camera scan is a device and is not rebuilt (it reads nothing).
// Written from the app's calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
