// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// what every request carries.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    public enum CRC64Config { NULL, YES, NO }

    private CRC64Config crc64Config = CRC64Config.NULL;

    public CRC64Config getCRC64() {
        return crc64Config;
    }

    public void setCRC64(CRC64Config crc64) {
        this.crc64Config = crc64;
    }

    // The same setting under the name Kotlin callers give it (request.crc64 = ...).
    public CRC64Config getCrc64() {
        return crc64Config;
    }

    public void setCrc64(CRC64Config crc64) {
        this.crc64Config = crc64;
    }
}
