package com.tormeria.common.network.interceptor

import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.storage.DomainDao
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For channels that load RN resources from a dynamic domain (ChannelConfig.isUseRnDomain), sends a
 * request to the host that the domain config names for its origin (scheme://host/).
 */
class RnDomainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!ChannelConfig.isUseRnDomain()) return chain.proceed(request)
        val origin = "${request.url.scheme}://${request.url.host}/"
        val target = DomainDao.getDomainBean(origin)?.url?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
