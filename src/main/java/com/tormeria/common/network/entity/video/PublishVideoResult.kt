package com.tormeria.common.network.entity.video

/** What publishing a video answers: status 0 still publishing, 1 published, else failed. */
data class PublishVideoResult(var status: Int = 0)
