package com.tormeria.howear.diet

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The diet service's requests. */
interface DietApi {
    @POST("diet/board")
    fun board(@Body req: BoardReq): Call<DietApiResp<BoardWrapper>>
}

/**
 * The diet service client, on the server that the diet page is given as its baseUrl
 * (BenefitsFragment); wk.server points it at a server on this machine (EvnMgr.redirect).
 */
object DietRetrofit {
    private const val BASE_URL = "https://service.example/h5/"

    val api: DietApi by lazy {
        Retrofit.Builder()
            .client(WKHttpClient.okHttpClient)
            .baseUrl(EvnMgr.redirect(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .build()
            .create(DietApi::class.java)
    }
}
