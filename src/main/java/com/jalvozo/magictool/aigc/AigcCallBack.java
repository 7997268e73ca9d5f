package com.jalvozo.magictool.aigc;

/**
 * The outcome of an AIGC query: the service's answer as sent, or why it failed.
 */
public interface AigcCallBack {
    void onSuccess(String response);

    void onFailure(String msg);
}
