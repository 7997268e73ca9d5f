package com.dravavio.qiwu.http;

import android.text.TextUtils;

import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.business.ILoginManager;
import com.dravavio.qiwu.business.bean.EquipmentInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each skill API request with the device's token from the login manager: the user's access
 * token once logged in, else the activation token. A request that already names its
 * Authorization (login, refresh) keeps it.
 */
class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ILoginManager loginManager = (ILoginManager) ModuleManager.getAppService(ModuleManager.LOGIN_MANAGER);
        EquipmentInfo info = loginManager == null ? null : loginManager.getEquipmentInfo();
        if (info == null || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        String token = TextUtils.isEmpty(info.getAccessToken()) ? info.getActivateToken() : info.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", info.getTokenType() + " " + token)
                .build());
    }
}
