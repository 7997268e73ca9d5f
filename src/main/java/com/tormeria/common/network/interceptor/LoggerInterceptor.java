/*
 * An OkHttp interceptor that passes each request down the chain unchanged. When the chain throws
 * an IOException, it logs the message and returns a made-up response built here instead of
 * throwing, so the caller gets a Response object in place of the exception.
 */
package com.tormeria.common.network.interceptor;

import com.tormeria.common.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        try {
            // Only IOException is caught. Runtime exceptions from the chain still reach the
            // caller.
            return chain.proceed(request);
        } catch (IOException e) {
            LogUtils.i("LoggerInterceptor", e.getMessage());
            // A body of "{}" gives JSON-reading code downstream an empty object to parse instead
            // of a missing body.
            ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), "{}");
            String errorMessage = e.getLocalizedMessage();
            // Status 598 is outside 200 to 299, so Response.isSuccessful() returns false for this
            // response. The message falls back to an empty string because OkHttp's builder rejects
            // a null message.
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(598)
                    .message(errorMessage == null ? "" : errorMessage)
                    .body(responseBody)
                    .build();
        }
    }
}
