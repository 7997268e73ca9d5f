/*
 * Holds one music track record as a plain data holder, with media links, owner details, play and
 * upvote counts, and a nested metadata object.
 */
package com.tormeria.common.network.entity.ai

/**
 * Only id and title can be reassigned, and the generated equals and hashCode cover every property,
 * so changing either breaks lookup in a hash-based set or map. The image URLs, reaction and status
 * may be null.
 */
data class AICreateMusicBean(
    var id : String,
    val videoUrl : String,
    val audioUrl : String,
    val imageUrl : String?,
    val imageLargeUrl : String?,
    val isVideoPending : Boolean,
    val majorModelVersion : String,
    val modelName : String,
    val isLiked : Boolean,
    val userId : String,
    val displayName : String,
    val handle : String,
    val isHandleUpdated : Boolean,
    val avatarImageUrl : String,
    val isTrashed : String,
    val reaction : String?,
    val createdAt : String,
    val status : String?,
    var title : String,
    val playCount : Int,
    val upvoteCount : Int,
    val isPublic : Boolean,
    val makeInstrumental : Boolean,
    val metadata : AIMusicMetaData
)
