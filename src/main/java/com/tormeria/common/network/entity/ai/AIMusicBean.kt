package com.tormeria.common.network.entity.ai

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One AI song of the music square (a record of getMusicPiazza's list): its id, title, author,
 * lyric, status, audio and cover addresses. type tells whether the row is a song being created;
 * playState marks the row that plays now; itemType is the list row kind (0 = a finished song).
 */
data class AIMusicBean(
    var id: String,
    var audioTitle: String? = null,
    var audioUser: String? = null,
    var audioLyric: String? = null,
    var status: String? = null,
    var audioUrl: String? = null,
    var imageUrl: String? = null,
    var type: Boolean = false,
    var playState: Boolean = false,
    override var itemType: Int = 0
) : MultiItemEntity
