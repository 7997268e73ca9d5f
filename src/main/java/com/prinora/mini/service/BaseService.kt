/*
 * Holds the `Context` given to `init` for subclasses. It is null until `init` runs.
 */
package com.prinora.mini.service

import android.content.Context

open class BaseService : IService {

    protected var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

}
