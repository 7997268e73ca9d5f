// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// a failure on this side of an upload (file unreadable, host unreachable).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
