package com.tormeria.commponent.module.h5.api

/**
 * One metric of the health dashboard's sync: [name] keys it, [desc] is what progress reports show
 * while [call] fetches and fills it in.
 */
class SyncTask(val name: String, val desc: String, private val block: suspend () -> Unit) {

    suspend fun call() {
        block()
    }
}
