package com.tormeria.feature.wkvideo.model

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.video.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * video data model loader. filled the concrete data loading in subclass.
 */
abstract class VideoLoader {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected val logTag = javaClass.kotlin.simpleName
    private val mScope= MainScope()

    /**
     * video list.
     */
    val videoList:MutableList<VideoEntity>  = mutableListOf()
    /**
     * data load process callback.
     */
    var loadCallback: BaseCallback<Int>? = null
    /**
     * video data loading.
     */
    @Volatile
    private var isLoading = false

    /**
     * set args data.
     */
    open fun setArgs(args: Map<String, Any>) {

    }

    /**
     * Skipped while a load started by pullLoad or download is running, since both share isLoading.
     */
    fun pullLoad() {
        if (isLoading)
            return

        isLoading = true
        mScope.launch(Dispatchers.IO) {
                pullUpLoad()
                isLoading = false
        }
    }

    /**
     * Same guard as pullLoad, so a load-more is dropped while a pull is in progress.
     */
    fun download() {
        if (isLoading)
            return
        isLoading = true
        mScope.launch(Dispatchers.IO){
            loadMore()
            isLoading = false
        }
    }

    /**
     * load data on pull.
     */
    protected abstract suspend fun pullUpLoad()

    /**
     * load more data.
     */
    protected abstract suspend fun loadMore()

    /**
     * free video loader resources.
     */
    fun destroy() {
        videoList.clear()
        loadCallback = null
        // Once cancelled, later pullLoad or download calls launch into a dead scope and do
        // nothing, so the loader cannot be reused after destroy.
        mScope.cancel()
    }

    companion object {
        /**
         * load refresh.
         */
        const val LOAD_TYPE_REFRESH = 0

        /**
         * load more down added.
         */
        const val LOAD_TYPE_DOWN_ADD = 1

        /**
         * load more up added.
         */
        const val LOAD_TYPE_UP_ADD = 2

        /**
         * not load more.
         */
        const val LOAD_TYPE_NOT_MORE = -1

    }
}
