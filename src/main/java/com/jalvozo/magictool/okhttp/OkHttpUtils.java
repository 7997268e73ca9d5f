package com.jalvozo.magictool.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.jalvozo.magictool.okhttp.builder.GetBuilder;
import com.jalvozo.magictool.okhttp.builder.PostFormBuilder;
import com.jalvozo.magictool.okhttp.builder.PostStringBuilder;
import com.jalvozo.magictool.okhttp.callback.Callback;
import com.jalvozo.magictool.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The clients' HTTP entry: builders for GET, form POST and string POST, and one OkHttpClient that
 * runs the calls and hands each result to its callback on the main thread.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public <T> void execute(final RequestCall requestCall, final Callback<T> callback) {
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResult(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailResult(call, new IOException("request failed , response's code is : " + response.code()), callback, id);
                        return;
                    }
                    T result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    sendSuccessResult(result, callback, id);
                } catch (Exception e) {
                    sendFailResult(call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendFailResult(final Call call, final Exception e, final Callback<T> callback, final int id) {
        if (callback == null) return;
        mainHandler.post(() -> callback.onError(call, e, id));
    }

    private <T> void sendSuccessResult(final T result, final Callback<T> callback, final int id) {
        if (callback == null) return;
        mainHandler.post(() -> callback.onResponse(result, id));
    }
}
