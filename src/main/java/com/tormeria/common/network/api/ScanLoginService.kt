package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The scan login server (Host.scanLoginHost): a device's login QR code, confirmed by this user.
 */
@JvmSuppressWildcards
interface ScanLoginService {

    /** Confirms (or refuses, by status) the login that the scanned code asks for. */
    @POST("scanLogin/qr/login")
    fun loginQr(@Body body: BasicRequest.ScanCodeLongin): Observable<BaseResult<String>>
}
