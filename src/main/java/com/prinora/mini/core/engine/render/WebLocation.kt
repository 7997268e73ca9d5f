/*
 * Exposes the parts of the app's service URL as separately derived string values, named after the
 * browser location fields. Each property wraps a LazyValue with an empty-string default and a
 * block that yields null while app.activity is null, and otherwise derives its part from href. The
 * composite parts read other parts: host reads hostname and port, and origin reads protocol and
 * host.
 */
package com.prinora.mini.core.engine.render

import android.net.Uri
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.LazyValue

class WebLocation(val app: MiniApp) {

    val href by lazy {
        LazyValue("") { if (app.activity != null) app.serviceUrl else null }
    }

    val search by lazy {
        LazyValue("") {
            if (app.activity != null) {
                val hashIndex = href.value.indexOf('#')
                val end = if (hashIndex >= 0) hashIndex else href.value.length
                val index = href.value.indexOf('?')
                if (index in 0 until end) {
                    href.value.substring(index, end)
                } else {
                    ""
                }
            } else {
                null
            }
        }
    }

    val hash by lazy {
        LazyValue("") {
            if (app.activity != null) {
                // Keeps the '#' itself, so the example above yields "#h". A URL with no '#' gives
                // an empty string.
                val index = href.value.indexOf('#')
                if (index >= 0) {
                    href.value.substring(index)
                } else {
                    ""
                }
            } else {
                null
            }
        }
    }

    val hostname by lazy {
        LazyValue("") {
            if (app.activity != null) {
                val host = Uri.parse(href.value)
                try {
                    host?.getHost() ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                null
            }
        }
    }

    val port by lazy {
        LazyValue("") {
            if (app.activity != null) {
                val uri = Uri.parse(href.value)
                try {
                    // Uri reports -1 when the URL names no port, so only an explicit port such as
                    // 8080 is returned.
                    if (uri.port > 0) uri.port.toString() else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                null
            }
        }
    }

    val host by lazy {
        LazyValue("") {
            if (app.activity != null) {
                // Gives "a.b" when there is no port and "a.b:8080" when there is one.
                if (port.value.isEmpty()) hostname.value else "${hostname.value}:${port.value}"
            } else {
                null
            }
        }
    }

    val protocol by lazy {
        LazyValue("") {
            if (app.activity != null) {
                val uri = Uri.parse(href.value)
                try {
                    if (uri != null && uri.scheme?.isNotEmpty() == true) "${uri.scheme}:" else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                null
            }
        }
    }

    val origin by lazy {
        LazyValue("") {
            if (app.activity != null) {
                "${protocol.value}//${host.value}"
            } else {
                null
            }
        }
    }

    val pathname by lazy {
        LazyValue("") {
            if (app.activity != null) {
                val uri = Uri.parse(href.value)
                try {
                    uri.path ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                null
            }
        }
    }

}
