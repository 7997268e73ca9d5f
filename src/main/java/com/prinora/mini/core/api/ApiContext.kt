/*
 * Holds a MiniApp with its context, app id and user id, read once at construction.
 */
package com.prinora.mini.core.api

import android.content.Context

import com.prinora.mini.core.app.MiniApp

/**
 * API上下文
 */
open class ApiContext(val app: MiniApp) {
    val context: Context = app.context

    val appId: String? = app.appId
    val userId: String? = app.userId
}
