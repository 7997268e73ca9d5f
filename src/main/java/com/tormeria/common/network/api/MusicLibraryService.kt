package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.music.library.MusicTypeEntity
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The music library server (HostV2.clusterHost): the kinds of music the device page offers.
 */
@JvmSuppressWildcards
interface MusicLibraryService {

    @GET("musicLibrary/type/list")
    fun getMusicTypeData(): Observable<BaseResult<List<MusicTypeEntity>>>
}
