/*
 * Describes one emoji by id, URLs and category, and keeps mutable local state outside the
 * data-class constructor.
 */
package com.tormeria.common.network.entity.wechat

data class ImgEmoEntity(
    val id: Int, val name: String,
    val emojiUrl: String,
    val smallEmojiUrl: String,
    val category: Int,
    val isCustom: Boolean = false
) {
    /**
     * These body fields are left out of the generated equals, hashCode, toString and copy.
     */
    var emojiSize: Long = 0L
    var select: Boolean = false
    var filePath: String = ""
    var emojiMd5: String = ""
    var smallFilePath: String = ""

    // Id 9999 is reserved for the "add" entry
    val isAdd: Boolean
        get() = id == 9999
}
