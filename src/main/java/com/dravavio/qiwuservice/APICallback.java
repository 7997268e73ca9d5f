package com.dravavio.qiwuservice;

import com.dravavio.qiwuentity.Error;

/**
 * The answer to one request of the service.
 */
public interface APICallback<T> {
    void onSuccess(T result);

    void onError(Error error);
}
