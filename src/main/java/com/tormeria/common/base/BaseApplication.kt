package com.tormeria.common.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * Base of the app's Application classes: keeps the running Application so that code without a
 * Context of its own (storage, network, logging) can reach one.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var app: Application? = null

        /**
         * The Application that registered itself in onCreate; when the process runs another
         * Application class, the one Android started for this process.
         */
        @JvmStatic
        fun getApplication(): Application {
            return app ?: Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application
        }

        @JvmStatic
        fun getContext(): Context = getApplication()

        val context: Context
            @JvmName("context") get() = getApplication()
    }
}
