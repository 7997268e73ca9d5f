// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// uploads a file by an HTTP PUT to https://<bucket>.<endpoint host>/<object key> on a background
// thread and reports the outcome to the callback. Signing with STS credentials is not rebuilt.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class OSSClient implements OSS {
    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider) {
        this.endpoint = endpoint;
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            try {
                URI e = URI.create(endpoint);
                URL url = new URL(e.getScheme() + "://" + request.getBucketName() + "." + e.getAuthority() + "/" + request.getObjectKey());
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                File file = new File(request.getUploadFilePath());
                c.setFixedLengthStreamingMode(file.length());
                try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                int code = c.getResponseCode();
                if (code / 100 == 2) {
                    callback.onSuccess(request, new PutObjectResult(code, c.getHeaderField("ETag")));
                } else {
                    callback.onFailure(request, null, new ServiceException(code, c.getResponseMessage()));
                }
            } catch (Exception ex) {
                callback.onFailure(request, new ClientException(ex.getMessage(), ex), null);
            }
        }, "oss-put").start();
    }
}
