package com.jalvozo.magictool.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request hands back: the body parsed off the main thread, then an error or the result on
 * the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
