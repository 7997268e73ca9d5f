package com.tormeria.common.network.entity.sport

/**
 * One page of the featured sport playlists.
 */
class SportFeaturedPlayBean(var data: MutableList<SportPlaylistDetailsBean> = mutableListOf())
