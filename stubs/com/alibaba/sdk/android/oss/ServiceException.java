// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// the storage service refused a request, with its HTTP status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return null;
    }

    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getHostId() {
        return null;
    }

    public String getRawMessage() {
        return getMessage();
    }
}
