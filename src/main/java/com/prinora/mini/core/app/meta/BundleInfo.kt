/*
 * Names a downloadable bundle by URL and MD5, using the MD5 as its id.
 */
package com.prinora.mini.core.app.meta

data class BundleInfo(val url: String, val md5: String) {

    val id: String
        get() = md5

}
