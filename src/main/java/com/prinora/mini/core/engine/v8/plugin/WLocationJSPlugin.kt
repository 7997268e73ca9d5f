/*
 * Installs a global JavaScript location object whose href, search, hash, hostname, port, host,
 * protocol, origin and pathname properties are getters backed by app's window location. Each
 * getter reads the current value on every access, so JavaScript sees later changes without the
 * object being rebuilt.
 */
package com.prinora.mini.core.engine.v8.plugin

import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.prinora.mini.core.engine.v8.V8Context

class WLocationJSPlugin: BaseV8Plugin() {

    companion object {
        private const val TAG = "WLocationJSPlugin"
    }

    override fun setup(v8Context: V8Context) {
        // The object is added to the global scope first, and its getters are then attached by
        // calling JavaScript's own __defineGetter__ on it.
        val locObject = V8Object(v8Context.v8)
        v8Context.v8.add("location", locObject)
        // If app, its window, its location or the property is null, the getter returns an empty
        // string, as every getter below does.
        locObject.executeJSFunction("__defineGetter__", "href", V8Function(v8Context.v8) {
            _, _ ->
            app?.window?.location?.href?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "search", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.search?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "hash", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.hash?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "hostname", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.hostname?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "port", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.port?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "host", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.host?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "protocol", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.protocol?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "origin", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.origin?.value ?: ""
        })

        locObject.executeJSFunction("__defineGetter__", "pathname", V8Function(v8Context.v8) {
                _, _ ->
            app?.window?.location?.pathname?.value ?: ""
        })
    }
}
