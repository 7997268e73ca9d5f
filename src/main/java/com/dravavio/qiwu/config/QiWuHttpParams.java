/*
 * Pairs a service URL string with a ServiceApi instance, both public fields, for
 * QiWuInitConfig.Build.setQiWuHttpParams.
 */
package com.dravavio.qiwu.config;

import com.dravavio.qiwu.http.api.ServiceApi;

public class QiWuHttpParams {

    public String service_url;
    public ServiceApi mServiceApi;
    public QiWuHttpParams(String service_url, ServiceApi mServiceApi) {
        this.service_url = service_url;
        this.mServiceApi = mServiceApi;
    }
}
