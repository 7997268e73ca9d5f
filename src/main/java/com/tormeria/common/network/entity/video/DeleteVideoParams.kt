package com.tormeria.common.network.entity.video

/** The video of the user's to delete. */
data class DeleteVideoParams(val id: Int)
