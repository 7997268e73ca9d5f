package com.dravavio.qiwuservice;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.ShareBodyEntity;
import com.dravavio.tool.utils.http.HttpUtils;
import com.dravavio.tool.utils.http.Request;
import com.dravavio.tool.utils.http.Response;
import com.dravavio.tool.utils.http.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The client of the social service (invitations, ad event tracking, downloads). It signs and
 * sends its calls the way QiWuRequester does, to the service named by its own setAPI.
 */
class JiaoYouRequester {

    private final QiWuRequester requester = new QiWuRequester();
    private final HttpUtils httpUtils = new HttpUtils();

    public void setChannel(String channelId, String secret, String appVersion) {
        requester.setChannel(channelId, secret, appVersion);
    }

    public void setDecryptEncrypt(String decryptKey, String decryptIv, String encryptKey, String encryptIv) {
        requester.setDecryptEncrypt(decryptKey, decryptIv, encryptKey, encryptIv);
    }

    public void setAPI(String schema, String host, String port) {
        requester.setAPI(schema, host, port);
    }

    /**
     * Calls an ad tracking url; answers the urls the service lists to call next.
     */
    public String adEventTracking(String url, APICallback<List<String>> callback) {
        return requester.baseRequest("GET", url, null, null, new TypeToken<List<String>>() {
        }.getType(), callback);
    }

    /**
     * Downloads from offset on. The stream handed to the callback must be read inside onSuccess.
     */
    public String downLoadApk(final String url, long offset, final APICallback<QiWuService.ResponseFile> callback) {
        final String businessId = UUID.randomUUID().toString();
        Map<String, String> headers = new HashMap<>();
        headers.put("Range", "bytes=" + offset + "-");
        httpUtils.call(businessId, Request.newInstance().setUrl(url).addHeader(headers).setRequestMethod("GET"), new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                callback.onSuccess(new QiWuService.ResponseFile(response.getInputStream(), response.getContentLength()));
            }

            @Override
            public void onFailed(Exception e, int code) {
                callback.onError(new Error("网络异常，请检查网络", null, e.getClass().getName(), String.valueOf(code)));
            }

            @Override
            public void onCancel() {
                callback.onError(new Error("请求已取消", "Cancel", "JiaoYouRequester", "-1"));
            }
        });
        return businessId;
    }

    public String uidInvitedGenerate(String uid, String hash, String count, APICallback<ShareBodyEntity> callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("uid", uid);
        body.put("hash", hash);
        body.put("count", count);
        return requester.baseRequest("POST", "/invite/generate", null, body, ShareBodyEntity.class, callback);
    }

    public String uidInvitedToRecordSave(String uid, Map<String, String> headMap, String body, APICallback<String> callback) {
        Map<String, String> headers = new HashMap<>();
        if (headMap != null) {
            headers.putAll(headMap);
        }
        headers.put("X-Uid", uid);
        return requester.baseRequest("POST", "/invite/record", headers, body, String.class, callback);
    }
}
