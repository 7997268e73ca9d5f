package com.tormeria.common.network.api

/**
 * Retrofit interface of this area's server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface EBookService
