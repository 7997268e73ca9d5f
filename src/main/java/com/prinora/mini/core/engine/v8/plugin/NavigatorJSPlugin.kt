/*
 * Installs a global navigator object in V8 with userAgent and language getters. The user agent is
 * built from a template whose placeholders are filled from device build data, the app version and
 * the V8 version, and it is cached once an app exists. The language comes from the app context's
 * locale and is computed only once. Both getters run on every JS property read.
 */
package com.prinora.mini.core.engine.v8.plugin

import android.os.Build
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.engine.v8.V8Context
import com.prinora.mini.core.web.MiniWebViewCompat
import com.prinora.mini.utils.getAppVersion

class NavigatorJSPlugin : BaseV8Plugin() {
    companion object {
        private const val TAG = "NavigatorJSPlugin"
        /**
         * Braced names are placeholders that the userAgent getter replaces one by one; all other
         * text is sent as written.
         */
        private const val UA =
            "Mozilla/5.0 " +
                "(Linux; Android {OS_VER}; {MODEL} Build/{ID}; wv) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Version/4.0 " +
                "Chrome/50.0.375.0 " +
                "Mobile Safari/537.36 " +
                "Prinora/{APP_VER} " +
                "PrinoraMini/{MINI_VER} " +
                "JsContext/V8 " +
                "V8/{V8_VER}"
    }

    /**
     * lazy fixes the first result for the plugin's lifetime, so a first read before attach keeps
     * en-US even after an app arrives. A null formatted locale also falls back to en-US.
     */
    private val language: String by lazy {
        val app = app
        (
            if (app != null) {
                MiniWebViewCompat.formatLanguage(MiniWebViewCompat.getLocale(app.context))
            } else {
                null
            }
        ) ?: "en-US"
    }
    /**
     * The value is cached only when an app exists. Before attach it stays null, the JS getter
     * returns an empty string, and a later read tries again.
     */
    private var userAgent: String? = null
        get() {
            if (field != null) return field
            val app = app
            if (app != null) {
                // The appFeatureVersion setting takes precedence over the installed app version.
                val appVersion =
                    MiniSDK.settings.getString("appFeatureVersion") ?: app.context.getAppVersion()
                var ua = UA
                ua = ua.replace("{OS_VER}", android.os.Build.VERSION.RELEASE)
                ua = ua.replace("{MODEL}", android.os.Build.MODEL)
                ua = ua.replace("{ID}", android.os.Build.ID)
                ua = ua.replace("{APP_VER}", appVersion)
                ua = ua.replace("{MINI_VER}", "1.0.0")
                ua = ua.replace("{V8_VER}", V8.getV8Version())
                // A non-empty extraUserAgent setting is appended after one space, so an extra
                // value of Foo/1 makes the agent end with the V8 version followed by Foo/1.
                val extraUA = MiniSDK.settings.getString("extraUserAgent")
                if (extraUA.isNullOrEmpty()) {
                    field = ua
                } else {
                    field = "$ua $extraUA"
                }
            }
            return field
        }

    override fun setup(v8Context: V8Context) {
        val navigator = V8Object(v8Context.v8)
        v8Context.v8.add("navigator", navigator)

        navigator.executeJSFunction(
            "__defineGetter__",
            "userAgent",
            V8Function(v8Context.v8) { _, _ -> return@V8Function userAgent ?: "" },
        )

        navigator.executeJSFunction(
            "__defineGetter__",
            "language",
            V8Function(v8Context.v8) { _, _ -> return@V8Function language },
        )
    }
}
