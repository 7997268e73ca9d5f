/*
 * Base for data models. cacheNetCall returns local data when allowed, and otherwise fetches from
 * the remote call, saves the result and returns it.
 */
package com.tormeria.common.base

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.temp.ResponseThrowable

/**
 * 模式的基类
 */
abstract class BaseModel {

    /**
     * 基类的缓存机制
     */
    suspend fun <T : Any> cacheNetCall(
        remoto: suspend () -> IBaseResponse<T>,
        local: suspend () -> T?,
        save: suspend (data: T) -> Unit,
        isUseCache: (T?) -> Boolean = { true }
    ): T? {
        val localData = local.invoke()
        // With the default isUseCache, any non-null local value wins. A failed response throws
        // ResponseThrowable, and a successful one with null data returns null without saving.
        if (isUseCache(localData) && localData != null) {
            return localData
        } else {
            val response = remoto.invoke()
            if (response.isSuccess()) {
                val data = response.data()
                data?.let { save.invoke(it) }
                return data
            } else {
                throw ResponseThrowable(response)
            }
        }
    }

    fun onCleared() {

    }

}
