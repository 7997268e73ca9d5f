/*
 * Turns an integer model type into a newly built VideoLoader subclass, so screens choose a feed
 * source by passing one of the LOADER_ codes below. createLoader covers the general codes, while
 * createChannelLoader covers the two channel codes whose loaders need a channel id. Neither method
 * throws on an unknown code; each falls back to a default loader instead. Every call constructs a
 * new instance and the factory keeps no reference to it, so the loader's lifetime, including
 * calling destroy, rests with the caller.
 */
package com.tormeria.feature.wkvideo.model

import com.tormeria.feature.wkvideo.model.implloader.AttentionFeed
import com.tormeria.feature.wkvideo.model.implloader.AttentionFeedDetail
import com.tormeria.feature.wkvideo.model.implloader.ChannelDoubleFeed
import com.tormeria.feature.wkvideo.model.implloader.ChannelDoubleFeedDetail
import com.tormeria.feature.wkvideo.model.implloader.CollectLoader
import com.tormeria.feature.wkvideo.model.implloader.DoubleFeed
import com.tormeria.feature.wkvideo.model.implloader.DoubleFeedDetails
import com.tormeria.feature.wkvideo.model.implloader.HistoryLoader
import com.tormeria.feature.wkvideo.model.implloader.PusherLoader
import com.tormeria.feature.wkvideo.model.implloader.RecommendAdLoader
import com.tormeria.feature.wkvideo.model.implloader.RecommendFeedLoader
import com.tormeria.feature.wkvideo.model.implloader.RecommendLoader
import com.tormeria.feature.wkvideo.model.implloader.SearchResultLoader
import com.tormeria.feature.wkvideo.model.implloader.SportsFlowLoader
import com.tormeria.feature.wkvideo.model.implloader.SportsLoader
import com.tormeria.feature.wkvideo.model.implloader.UserFavorLoader
import com.tormeria.feature.wkvideo.model.implloader.UserLikesLoader

/**
 * video loader factory that generates the specific video loader.
 */
object VideoLoaderFactory {

    /**
     * Codes are plain Ints shared by both factory methods, so the caller must send each code to
     * the method that has a branch for it, or it gets the fallback loader.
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
    const val LOADER_DOUBLE_FEED = 9
    const val LOADER_DOUBLE_FEED_DETAILS = 10
    const val LOADER_SEARCH_RESULT_FEED = 11
    const val LOADER_CHANNEL_DOUBLE_FEED = 12
    const val LOADER_ATTENTION_DOUBLE_FEED = 13
    const val LOADER_ATTENTION_DETAIL = 14
    const val LOADER_CHANNEL_DETAIL = 15
    const val LOADER_VIDEO_SHARE = 16
    const val LOADER_RECOMMEND_FEED = 17
    const val LOADER_RECOMMEND_AD = 18

    /**
     * create a video loader by specific model type.
     */
    fun createLoader(modelType: Int): VideoLoader {
        // Unmatched codes fall to the else branch: for example, LOADER_CHANNEL_DETAIL (15) passed
        // here returns a RecommendLoader, not a channel loader.
        return when (modelType) {
            LOADER_RECOMMEND -> RecommendLoader()
            LOADER_COLLECT -> CollectLoader()
            LOADER_PUSHER -> PusherLoader()
            LOADER_SPORTS -> SportsLoader()
            LOADER_USER_FAVORITES -> UserFavorLoader()
            LOADER_USER_LIKES -> UserLikesLoader()
            LOADER_HISTORY -> HistoryLoader()
            LOADER_SPORTS_FLOW -> SportsFlowLoader()
            // Codes 1 and 8 produce the same CollectLoader class, built the same way with no
            // arguments.
            LOADER_USER_COLLECT -> CollectLoader()
            LOADER_DOUBLE_FEED -> DoubleFeed()
            LOADER_DOUBLE_FEED_DETAILS -> DoubleFeedDetails()
            LOADER_SEARCH_RESULT_FEED -> SearchResultLoader()
            LOADER_ATTENTION_DOUBLE_FEED -> AttentionFeed()
            LOADER_ATTENTION_DETAIL -> AttentionFeedDetail()
            LOADER_RECOMMEND_FEED-> RecommendFeedLoader()
            LOADER_RECOMMEND_AD-> RecommendAdLoader()
            else -> RecommendLoader()
        }
    }

    /**
     * Only the two channel branches receive channelId; the fallback DoubleFeed is built without
     * it, so an unknown code loses the channel.
     */
    fun createChannelLoader(modelType: Int, channelId: String): VideoLoader {
        return when (modelType) {
            LOADER_CHANNEL_DOUBLE_FEED -> ChannelDoubleFeed(channelId)
            LOADER_CHANNEL_DETAIL -> ChannelDoubleFeedDetail(channelId)
            else -> DoubleFeed()
        }
    }
}
