package com.tormeria.howear.view.home.feedvideo

const val CLOSED_PUSHER_ID_LIST = "closed_pusher_id_list"
const val TYPE_HOME_FEED_AD = "feed_ad"
const val TYPE_HOME_FEED_FOLLOW = "follow"
const val TYPE_HOME_FEED_RECOMMEND = "recommend"

/**
 * Top-level mutable state, shared by every caller for the whole process lifetime.
 */
var isFeedAdShownRefresh: Boolean = false
