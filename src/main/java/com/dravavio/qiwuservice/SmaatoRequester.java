/*
 * Sends HTTP requests for a Smaato ad endpoint through one shared HttpUtils. SmaatoTest builds the
 * headers and parameters and calls baseRequest. baseRequest wraps the caller's callback to log
 * results and to notify the token listener on codes 30001 or 30007, then passes every error on.
 * finalRequest tags each request with a random UUID, returned at once as its handle, and turns the
 * response text into a JSONObject or a NormalRequester according to the requested type. setAPI
 * must run before SmaatoTest, because the API object holding the endpoint is only created there.
 */
package com.dravavio.qiwuservice;

import android.util.Log;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.http.HttpUtils;
import com.dravavio.tool.utils.http.Request;
import com.dravavio.tool.utils.http.Response;
import com.dravavio.tool.utils.http.ResponseCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SmaatoRequester {

    private static final String TAG = "SmaatoRequester";

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";
    private static final String REQUEST_METHOD_PUT = "PUT";
    private static final String REQUEST_METHOD_DELETE = "DELETE";

    private final HttpUtils httpUtils = new HttpUtils();

    public String baseRequest(String method, String url, Map<String, String> headers,
                            Object bodyPara, boolean needAuth, Type clazz, APICallback call) {
        return finalRequest(method, url, headers,
                bodyPara, needAuth, clazz, new APICallback() {
                    @Override
                    public void onSuccess(Object o) {
                        call.onSuccess(o);
                        LogUtils.d( " url = " + url + " Object o=" + o.toString());
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
                        String code = error.getSourceCode();
                        LogUtils.i("LOGIN_TEST", "onError retCode = " + code + " url = " + url);
                        // getSourceCode returns a String, so the numeric codes are turned into
                        // strings for comparison; whichever branch runs, call.onError is still
                        // invoked afterwards, so the token listener fires before the caller sees a
                        // 30001 or 30007 error.
                        if (String.valueOf(30001).equals(code) || String.valueOf(30007).equals(code)) {
                            // token无效的状态码
                            dispatchOnTokenInvalid();
                        } else if (String.valueOf(30003).equals(code)) {
                            // 未绑定状态，不做处理
                        } else {
                            // 其它提示码
                        }
                        call.onError(error);
                    }
                });
    }

    public String finalRequest(final String method, final String url, Map<String, String> headers,
                             Object bodyPara, boolean needAuth, final Type responseType,
                             final APICallback callback) {
        // The random UUID identifies the call to HttpUtils and is returned immediately, before any
        // response arrives, so callers can keep it as a request handle.
        final String businessId = UUID.randomUUID().toString();

        Request request = Request.newInstance()
                .setUrl(url)
                .addHeader(headers)
                .setBody(bodyPara)
                .setRequestMethod(method);

        LogUtils.d("finalRequest =" + request + " businessId=" + businessId);

        httpUtils.call(businessId, request, new ResponseCallback() {

            @Override
            public void onResponse(Response response) throws Exception {
                String srcStr = response.getString();
                Log.d(TAG, String.format("response = \n url = %s \n header = %s \n srcString = %s",
                        url, response.getHeaders(), srcStr));
                // Only JSONObject and NormalRequester are converted here; for any other
                // responseType neither onSuccess nor onError is called. A body that is not valid
                // JSON makes the JSONObject constructor throw JSONException, which leaves
                // onResponse through its throws clause.
                Type sType = responseType;
                if (sType == JSONObject.class) {
                    callback.onSuccess(new JSONObject(srcStr));
                }  else if (sType == NormalRequester.class) {
                    callback.onSuccess(new NormalRequester(srcStr));
                }
            }

            @Override
            public void onFailed(Exception e, int i) {
                Log.d(TAG, String.format("onFailed: \n url = %s \n code = %s , exception = %s",
                        url, i, e.getMessage()));
                // Network failures and cancellations both reach the caller through onError; a
                // failure carries the exception class name and the code i as text, while a cancel
                // uses the fixed strings Cancel, TAG and -1.
                callback.onError(new com.dravavio.qiwuentity.Error("网络异常，请检查网络", null,
                        e.getClass().getName(), String.valueOf(i)));
            }

            @Override
            public void onCancel() {
                Log.d(TAG, String.format("onCancel: \n url = %s", url));
                callback.onError(new com.dravavio.qiwuentity.Error("请求已取消", "Cancel", TAG, "-1"));
            }
        });
        return businessId;
    }

    /**
     * Only one listener is held: setTokenListener replaces any earlier one, and
     * dispatchOnTokenInvalid does nothing while it is null.
     */
    private QiWuRequester.TokenListener tokenListener;

    public void setTokenListener(QiWuRequester.TokenListener listener) {
        this.tokenListener = listener;
    }

    public void dispatchOnTokenInvalid() {
        if (tokenListener != null) {
            tokenListener.onTokenInvalid();
        }
    }

    private String schema;
    private String host;
    private String port;
    private API api;

    /**
     * Each call replaces api with a new API instance holding the fixed Smaato URL.
     */
    public void setAPI(String schema, String host, String port) {
        this.schema = schema;
        this.host = host;
        this.port = port;
        this.api = new API();
    }

    /**
     * Returns null until setAPI has been called.
     */
    API getAPI() {
        return api;
    }

    public class API {
        public String domestic = "https://api.ad.smaato.net/oapi/v6/ad";
    }

    public String SmaatoTest(String uA, String xForWarFor, int pub, int adSpace, String format, String extensions,
                             APICallback<List<String>> call){
        LogUtils.d( "请求Smaato广告");
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        headers.put("User-Agent",uA);
        headers.put("X-Forwarded-For", xForWarFor);
        LogUtils.d("header = " + headers);
        // The query values are converted to strings, serialized to JSON and passed as the body of
        // a GET request, with needAuth false and JSONObject as the response type.
        Map<String, String> param = new HashMap<>();
        param.put("pub",String.valueOf(pub));
        param.put("adspace", String.valueOf(adSpace));
        param.put("format", format);
        param.put("extensions", extensions);
        LogUtils.d("param = " + param);
        return baseRequest(REQUEST_METHOD_GET, getAPI().domestic, headers, JsonConverter.toJson(param), false,
                JSONObject.class,call);
    }

    public static class CommonResponse implements Serializable{
        private int pub ;
        private int adSpace ;
    }
}
