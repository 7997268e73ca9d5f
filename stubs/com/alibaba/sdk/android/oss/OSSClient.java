// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk, not served here):
// uploads a file by an HTTP PUT to https://<bucket>.<endpoint host>/<object key> (to an endpoint
// named by address, such as the wk.server setting gives: <endpoint>/<bucket>/<object key>) and
// reads an object back by an HTTP GET of the same address, reporting progress to the request's callback;
// the async upload runs the same PUT on a background thread. Signing with STS credentials is not
// rebuilt.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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

    private HttpURLConnection open(String bucketName, String objectKey) throws IOException {
        URI e = URI.create(endpoint);
        // An endpoint named by address (an IP, or localhost) takes the bucket in the path, as the SDK does.
        boolean byAddress = "localhost".equals(e.getHost()) || e.getHost().matches("[\\d.]+|\\[.*]");
        URL url = new URL(e.getScheme() + "://" + (byAddress ? e.getAuthority() + "/" + bucketName
                : bucketName + "." + e.getAuthority()) + "/" + objectKey);
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        int code;
        HttpURLConnection c;
        try {
            c = open(request.getBucketName(), request.getObjectKey());
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            File file = new File(request.getUploadFilePath());
            long total = file.length();
            c.setFixedLengthStreamingMode(total);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[8192];
                long sent = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (progress != null) progress.onProgress(request, sent, total);
                }
            }
            code = c.getResponseCode();
        } catch (IOException ex) {
            throw new ClientException(ex.getMessage(), ex);
        }
        if (code / 100 != 2) {
            throw new ServiceException(code, responseMessage(c));
        }
        return new PutObjectResult(code, c.getHeaderField("ETag"));
    }

    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        int code;
        HttpURLConnection c;
        byte[] body;
        try {
            c = open(request.getBucketName(), request.getObjectKey());
            code = c.getResponseCode();
            if (code / 100 != 2) {
                throw new ServiceException(code, c.getResponseMessage());
            }
            long total = c.getContentLengthLong();
            OSSProgressCallback<GetObjectRequest> progress = request.getProgressListener();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                long read = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    read += n;
                    if (progress != null) progress.onProgress(request, read, total);
                }
            }
            body = out.toByteArray();
        } catch (IOException ex) {
            throw new ClientException(ex.getMessage(), ex);
        }
        return new GetObjectResult(body.length, new ByteArrayInputStream(body));
    }

    private static String responseMessage(HttpURLConnection c) {
        try {
            return c.getResponseMessage();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            try {
                callback.onSuccess(request, putObject(request));
            } catch (ClientException ex) {
                callback.onFailure(request, ex, null);
            } catch (ServiceException ex) {
                callback.onFailure(request, null, ex);
            }
        }, "oss-put").start();
    }
}
