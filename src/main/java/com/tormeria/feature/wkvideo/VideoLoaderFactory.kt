/*
 * Maps a numeric loader type to a new VideoLoader, creating a fresh instance on every call.
 * LOADER_COLLECT and LOADER_USER_COLLECT both give a CollectLoader, and any unknown number falls
 * back to RecommendLoader.
 */
package com.tormeria.feature.wkvideo

/**
 * 加载器工厂类
 */
object VideoLoaderFactory {
    /**
     * 创建指定类型的视频加载器
     */
    fun createLoader(modelType: Int): VideoLoader {
        // For example, createLoader(5) returns a UserLikesLoader, and createLoader(42) returns a
        // RecommendLoader.
        return when (modelType) {
            LOADER_RECOMMEND -> RecommendLoader()
            LOADER_COLLECT -> CollectLoader()
            LOADER_PUSHER -> PusherLoader()
            LOADER_SPORTS -> SportsLoader()
            LOADER_USER_FAVORITES -> UserFavorLoader()
            LOADER_USER_LIKES -> UserLikesLoader()
            LOADER_HISTORY -> HistoryLoader()
            LOADER_SPORTS_FLOW -> SportsFlowLoader()
            LOADER_USER_COLLECT -> CollectLoader()
            else -> RecommendLoader()
        }
    }

    /**
     * These values are the modelType keys accepted by createLoader, so changing one changes which
     * loader existing callers receive.
     */
    const val LOADER_RECOMMEND = 0
    const val LOADER_COLLECT = 1
    const val LOADER_PUSHER = 2
    const val LOADER_SPORTS = 3
    const val LOADER_USER_FAVORITES = 4
    const val LOADER_USER_LIKES = 5
    const val LOADER_HISTORY = 6
    const val LOADER_SPORTS_FLOW = 7
    const val LOADER_USER_COLLECT = 8

}
