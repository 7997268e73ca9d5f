package com.tormeria.common.network.entity.book

/**
 * One e-book that can be put on the watch: id, name, author, cover, summary, the address of its
 * text (filePath) and its size (fileSize, KB, checked against the watch's free memory).
 */
class EBookEntity(
    var id: Long = 0,
    var name: String = "",
    var author: String? = null,
    var cover: String? = null,
    var summary: String? = null,
    var filePath: String = "",
    var fileSize: Long = 0
)
