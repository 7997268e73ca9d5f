/*
 * Keeps a shared list of hot-info items that subclasses fill by refreshing or appending, running
 * either step on an IO-dispatched coroutine launched from a main-thread scope. A volatile flag
 * makes a call return early while an earlier step is still marked as running, and subclasses
 * report results through loadCallback. destroy empties the list, drops the callback and cancels
 * the scope, so later launches in it do not run.
 */
package com.tormeria.feature.search

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class AiSearchLoader {

    protected val mScope: CoroutineScope = MainScope()

    var loadCallback: BaseCallback<Int>? = null

    // 是否正在加载
    @Volatile
    private var isLoading = false

    val hotInfoList: MutableList<AiSearchHotInfoBean> = ArrayList()

    // 下拉刷新 用于 loadCallback
    fun pullLoad() {
        if (isLoading)
            return
        mScope.launch(Dispatchers.IO) {
            isLoading = true
            pullUpLoad()
            isLoading = false
        }
    }

    // 上拉加载 用于 loadCallback
    fun download() {
        if (isLoading)
            return
        mScope.launch(Dispatchers.IO) {
            isLoading = true
            loadMore()
            isLoading = false
        }
    }

    open fun setArgs(args: Map<String, Any>) {}

    fun destroy() {
        hotInfoList.clear()
        loadCallback = null
        // Cancelling also reaches a step that is still suspended in its coroutine.
        mScope.cancel()
    }


    /** 内部实现  */
    protected abstract suspend fun loadMore()

    protected abstract suspend fun pullUpLoad()


    companion object {
        const val LOAD_TYPE_DOWN_ADD: Int = 1 // 上拉加载更多
        const val LOAD_TYPE_NOT_MORE: Int = -1 // 没有更多
        const val LOAD_TYPE_REFRESH: Int = 0 // 下拉刷新
        const val LOAD_TYPE_UP_ADD: Int = 2 // 下拉添加
    }
}
