/*
 * Request body that names, by file id, an upload to mark complete.
 */
package com.dortelor.crashdump

data class DumpUploadCompleteRequest(
    val fileId: String
)
