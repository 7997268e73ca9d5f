package com.tormeria.common.network.entity.sport

/**
 * One page of the musics a sport trail video can be shared with.
 */
class SportShareMusicBean(var records: List<Music>? = null)
