/*
 * Singleton that builds two Retrofit clients, one on nluUrl and one on serviceUrl, sharing a
 * single interceptor list: CommonInterceptor first, then a logger writing to LogUtil. The NLU API
 * is created once and cached, while other service interfaces are created on each call. ServiceApi
 * defaults to ServiceApiImpl and may be replaced only in SDK mode.
 */
package com.dravavio.qiwu.http;

import com.dravavio.comm.api.HttpLoggingInterceptor;
import com.dravavio.comm.api.RetrofitFactory;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.http.api.NluApi;
import com.dravavio.qiwu.http.api.ServiceApi;
import com.dravavio.qiwu.http.api.ServiceApiImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class ApiFactory {

    private final List<Interceptor> mInterceptors = new ArrayList<>();

    private final Retrofit mRetrofitNlu, mRetrofitService;

    private ServiceApi mServiceApi;
    private NluApi mNluApi;

    public static ApiFactory getInstance(){
        return InstanceHolder.instance;
    }

    private ApiFactory(){
        mInterceptors.add(new CommonInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i("okHttp", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        mInterceptors.add(loggingInterceptor);
        mRetrofitNlu = RetrofitFactory.getInstance().createRetrofit(AppConfig2.nluUrl,mInterceptors);
        mRetrofitService = RetrofitFactory.getInstance().createRetrofit(AppConfig2.serviceUrl,mInterceptors);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<Interceptor> getCommInterceptor() {
        return mInterceptors;
    }

    public ServiceApi getServiceApi() {
        // Created on first use, not at construction.
        if (mServiceApi == null) {
            mServiceApi = new ServiceApiImpl();
        }
        return mServiceApi;
    }

    public void setServiceApi(ServiceApi api){
        // Outside SDK mode the replacement is refused with a RuntimeException, and the current
        // instance stays.
        if (!AppConfig2.isSdkMode()) {
            throw new RuntimeException("sdk is can not set");
        }
        mServiceApi = api;
    }

    /**
     * Builds a fresh proxy on the service base URL on every call; unlike getOtherApi, nothing is
     * cached here.
     */
    public <T> T getApi(Class<T> tClass){
        return mRetrofitService.create(tClass);
    }

    public NluApi getOtherApi() {
        if (mNluApi == null) {
            mNluApi = mRetrofitNlu.create(NluApi.class);
        }
        return mNluApi;
    }

    private static class InstanceHolder {
        private static ApiFactory instance = new ApiFactory();
    }
}
