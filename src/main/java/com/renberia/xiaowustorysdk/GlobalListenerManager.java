/*
 * Reacts to token expiry reported by the service singleton by activating again and, once that
 * succeeds, logging in. init() must be called to register the listener; before that, expiry
 * triggers nothing. Errors from either call are ignored, so a failed retry gives no signal.
 */
package com.renberia.xiaowustorysdk;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnTokenInvalidListener;
import com.dravavio.qiwuservice.QiWuService;

public class GlobalListenerManager {

    /**
     * 定义Token失效监听器
     */
    private static final OnTokenInvalidListener onTokenInvalidListener = new OnTokenInvalidListener() {
        @Override
        public void onTokenInvalid() {
            startTopReLoginDialog();
        }
    };

    /**
     * 初始化方法，注册Token失效监听器等监听
     */
    public static void init() {
        QiWuService.getInstance().registerOnTokenInvalid(onTokenInvalidListener);
    }

    /**
     * 重新激活并登录
     */
    private static void startTopReLoginDialog() {
        // Login starts only inside the activation success callback, so it never runs before
        // activation has finished.
        QiWuService.getInstance().active(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                QiWuService.getInstance().wearfitLogin(new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
            }

            @Override
            public void onError(Error error) {
            }
        });
    }
}
