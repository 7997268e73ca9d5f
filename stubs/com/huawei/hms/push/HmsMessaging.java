// Stand-in for Huawei Mobile Services (com.huawei, not served by any registry): HMS is not on this
// device, so push never starts; written from the app's calls.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return Task.forException(new ApiException(ConnectionResult.SERVICE_MISSING, "HMS is not available"));
    }
}
