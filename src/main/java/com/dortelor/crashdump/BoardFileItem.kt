/*
 * One entry of a board directory listing: name, file-or-not flag, and size.
 */
package com.dortelor.crashdump

data class BoardFileItem(
    val fileName: String,
    val isFile: Boolean,
    val fileSize: Int
)
