// Stand-in for Huawei Scan Kit (com.huawei.hms, not served by any registry): codes in pictures are read
// by handing on to ZXing; the live camera scan is a device and is not rebuilt (it reads nothing).
// Written from the app's calls.
package com.huawei.hms.hmsscankit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The kit's own scan screen: with no camera it reads nothing; back returns no result. */
public class ScanKitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RemoteView(this));
        setResult(RESULT_CANCELED);
    }
}
