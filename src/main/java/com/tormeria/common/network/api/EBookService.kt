package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.book.EBookEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The e-book server (HostV2.ebookHost): the books that can be put on the watch; RetrofitManager
 * builds it.
 */
@JvmSuppressWildcards
interface EBookService {

    /** One page (pageNum, pageSize books) of the books. */
    @GET("ebook/list")
    suspend fun getEBookList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<EBookEntity>>

    @GET("ebook/detail")
    suspend fun getEBookDetail(@Query("id") id: Long): BaseResult<EBookEntity>

    /** The address of the page that takes the phone's own books. */
    @GET("ebook/local/web")
    suspend fun getLocalEBookWeb(): BaseResult<String>
}
