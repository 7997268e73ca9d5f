package com.tormeria.common.network.interceptor

import com.tormeria.common.storage.DomainDao
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the domain config (DomainDao) to each request: a request whose url (without its query)
 * has an entry goes to the entry's url, with the same query, and with the entry's timeout in
 * seconds when one is set.
 */
class DomainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val bean = DomainDao.getDomainBean(request.url.newBuilder().query(null).build().toString())
            ?: return chain.proceed(request)
        var next = chain
        val target = bean.url.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
        val newRequest = if (target != null) {
            request.newBuilder().url(target.newBuilder().encodedQuery(request.url.encodedQuery).build()).build()
        } else request
        if (bean.timeOut > 0) {
            val millis = (bean.timeOut * 1000).toInt()
            next = next.withConnectTimeout(millis, TimeUnit.MILLISECONDS)
                .withReadTimeout(millis, TimeUnit.MILLISECONDS)
                .withWriteTimeout(millis, TimeUnit.MILLISECONDS)
        }
        return next.proceed(newRequest)
    }
}
