package com.jalvozo.magictool.okhttp.callback;

import okhttp3.Response;

/**
 * A callback that takes the response body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
