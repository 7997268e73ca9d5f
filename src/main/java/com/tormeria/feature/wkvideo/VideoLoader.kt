/*
 * Base for paged video sources. It holds the shared list and callback, and runs a subclass's fetch
 * on the IO dispatcher inside a main scope. pullLoad and download drop a call while isLoading is
 * set, and otherwise hand the work to pullUpLoad or loadMore. destroy clears the list, drops the
 * callback and cancels the scope.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.video.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 视频数据加载器
 */
abstract class VideoLoader {

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, and each launch below switches
     * to IO.
     */
    protected val mScope = MainScope()

    val videoList = mutableListOf<VideoEntity>()

    var loadCallback: BaseCallback<Int>? = null

    /**
     * Volatile, so the flag written on IO threads is visible to the check made by the caller.
     */
    @Volatile
    private var isLoading = false

    /**
     * The default ignores the arguments; subclasses read their paging values here.
     */
    open fun setArgs(args: Map<String, Any>) {}

    /**
     * 下拉刷新
     */
    fun pullLoad() {
        if (isLoading) {
            return
        }
        mScope.launch(Dispatchers.IO) {
            isLoading = true
            pullUpLoad()
            isLoading = false
        }
    }

    /**
     * 子类刷新视频数据列表
     */
    protected abstract suspend fun pullUpLoad()

    /**
     * 上拉加载
     */
    fun download() {
        if (isLoading) {
            return
        }
        mScope.launch(Dispatchers.IO) {
            isLoading = true
            loadMore()
            isLoading = false
        }
    }

    /**
     * 子类加载更多视频数据列表
     */
    protected abstract suspend fun loadMore()

    fun destroy() {
        videoList.clear()
        loadCallback = null
        mScope.cancel()
    }

    companion object {
        /**
         * 更新加载类型
         * */
        const val LOAD_TYPE_REFRESH = 0
        /**
         * These codes go as the callback's second argument: DOWN_ADD for an appended page, UP_ADD
         * for a prepended one.
         */
        const val LOAD_TYPE_DOWN_ADD = 1
        const val LOAD_TYPE_UP_ADD = 2
        const val LOAD_TYPE_NOT_MORE = -1
    }

}
