// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// what every request carries.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    public enum CRC64Config { NULL, YES, NO }

    private CRC64Config crc64 = CRC64Config.NULL;

    public CRC64Config getCRC64() {
        return crc64;
    }

    public void setCRC64(CRC64Config crc64) {
        this.crc64 = crc64;
    }
}
