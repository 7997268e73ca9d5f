/*
 * Holds the shared fluent state for HTTP request builders, and subclasses implement build() from
 * the url, tag, headers, params and id set here. Setting url also signs the request when it starts
 * with one of two known base addresses, adding signature and identity headers. url() reads
 * clientId and clientSecret at that moment, so clientId() and clientSecret() must be called before
 * url(). A headers() call made after url() replaces the signed headers.
 */
package com.jalvozo.magictool.okhttp.builder;

import android.text.TextUtils;

import com.jalvozo.du.DeviceInfo;
import com.jalvozo.du.HttpConfig;
import com.jalvozo.du.ClientLog;
import com.jalvozo.magictool.okhttp.request.RequestCall;
import com.jalvozo.magictool.utils.Md5Util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @ClassName : OkHttpRequestBuilder
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    public String url;
    public Object tag;
    public Map<String, String> headers;
    public int id;
    public String clientId;
    public String clientSecret;

    public Map<String, String> params;

    public abstract RequestCall build();

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        // For the first base address, the token is the current time in milliseconds, and the
        // signed path is the url with the base removed.
        if (!TextUtils.isEmpty(url) && (url.startsWith("https://duer-kids.baidu.col") || url.startsWith("https://duer-kids.baidu.col/wechat"))) {
            Map<String, String> headers = this.headers;
            String clientId = this.clientId;
            String clientSecret = this.clientSecret;

            // Existing headers are extended rather than replaced, so headers added before url()
            // are kept alongside the signed ones.
            if (headers == null) {
                headers = new LinkedHashMap<>();
            }
            long timestamp = System.currentTimeMillis();

            String token = timestamp + "";
            String _url = "";
            // The longer /botwatch base is stripped when it matches, so a url of that base plus /x
            // is signed over /x rather than /botwatch/x.
            if (url.startsWith("https://duer-kids.baidu.col/botwatch")) {
                _url = url.replaceAll("https://duer-kids.baidu.col/botwatch", "");
            } else {
                _url = url.replaceAll("https://duer-kids.baidu.col", "");
            }

            // The same millisecond value is also sent as the timestamp header, which ties that
            // header to the signed token.
            String signature = Md5Util.getSHA1(token, clientId, clientSecret, _url);
            headers.put("signature", signature);
            headers.put(":scheme", "https");
            headers.put("user-agent", HttpConfig.getUserAgent());
            headers.put("device-id", DeviceInfo.getAndroidId());
            headers.put("client-id", clientId);
            headers.put("from", "xiaoduapp");
            headers.put("timestamp", timestamp + "");
            this.headers = headers;

        } else if (!TextUtils.isEmpty(url) && url.startsWith("https://openapi-iot.baidu.col")){
            Map<String, String> headers = this.headers;
            String clientId = this.clientId;
            String clientSecret = this.clientSecret;
            if (headers == null) {
                headers = new LinkedHashMap<>();
            }
            // For the second base address, a 16-character random nonce takes the place of the
            // timestamp, and the header value has the form nonce + ":" + sha1 over nonce, client
            // id, secret and the url with the base removed.
            String nonce = Md5Util.getRandomString(16);
            String token = nonce + ":" + Md5Util.getSHA1(nonce, clientId,clientSecret,url.replaceAll("https://openapi-iot.baidu.col", ""));

            headers.put("X-IOT-Signature-Type", "Server");
            headers.put("X-IOT-APP", clientId);
            headers.put("X-IOT-Signature", token);
            headers.put(":scheme", "https");
            ClientLog.debug("HttpConfig","HttpConfig.getUserAgent() = " + HttpConfig.getUserAgent());
            headers.put("user-agent", HttpConfig.getUserAgent());
            headers.put("device-id", DeviceInfo.getAndroidId());
            headers.put("client-id", clientId);
            this.headers = headers;
        }
        // A URL that matches neither base is stored unchanged and gets no signing headers.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T clientId(String clientId) {
        this.clientId = clientId;
        return (T) this;
    }

    public T clientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // The map is created on first use, and a repeated key overwrites the earlier value,
        // including signed headers set by url().
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }
}
