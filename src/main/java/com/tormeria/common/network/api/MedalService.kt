package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.user.MedalGroupModel
import com.tormeria.common.network.entity.user.MedalItemModel
import retrofit2.http.GET

/**
 * The medal server (Host.medalHost): the medal wall and the medals the user has.
 */
@JvmSuppressWildcards
interface MedalService {

    /** Every medal, in groups, each marked whether the user has it. */
    @GET("medal/list")
    suspend fun getMedalList(): BaseResult<List<MedalGroupModel>>

    /** The medals the user has. */
    @GET("medal/mine")
    suspend fun getMeMedal(): BaseResult<List<MedalItemModel>>
}
