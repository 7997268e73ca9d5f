package com.tormeria.common.network.entity.baidu

/**
 * The spoken answer the AI audio service made for a question: its name, the address of its audio
 * (url) and its cover picture.
 */
class AudioModel(
    var name: String = "",
    var url: String? = null,
    var coverImage: String? = null
)
