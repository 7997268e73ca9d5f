package com.tormeria.common.network.host

import com.tormeria.common.storage.CacheManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The server environment the app talks to (test or production), kept across starts. The mini-app
 * environment may be set apart; while it is unset it follows the main one.
 */
object EvnMgr {
    private const val KEY_ENV = "key_env"
    private const val KEY_MINI_APP_ENV = "key_mini_app_env"

    /** An absent or unknown stored value reads as production. */
    @JvmStatic
    fun getEnv(): EnvEnum = EnvEnum.parse(CacheManager.getString(KEY_ENV)) ?: EnvEnum.PRO

    @JvmStatic
    fun setEnv(env: EnvEnum) {
        CacheManager.saveString(KEY_ENV, env.env)
    }

    @JvmStatic
    fun isTest(): Boolean = getEnv() == EnvEnum.SIT

    /** Null while the mini-app environment follows the main one. */
    @JvmStatic
    fun getMiniAppEnv(): EnvEnum? = EnvEnum.parse(CacheManager.getString(KEY_MINI_APP_ENV))

    /** Null makes the mini-app environment follow the main one again. */
    @JvmStatic
    fun setMiniAppEnv(env: EnvEnum?) {
        if (env == null) CacheManager.remove(KEY_MINI_APP_ENV) else CacheManager.saveString(KEY_MINI_APP_ENV, env.env)
    }

    @JvmStatic
    fun isMiniAppTest(): Boolean = (getMiniAppEnv() ?: getEnv()) == EnvEnum.SIT

    @JvmStatic
    fun isMiniAppRelease(): Boolean = (getMiniAppEnv() ?: getEnv()) == EnvEnum.PRO

    /** The setting that points the app's servers elsewhere, e.g. -Dwk.server=http://127.0.0.1:8080 */
    private const val SERVER_SETTING = "wk.server"

    /**
     * The base url a service is built on: with the wk.server setting, the same path on that
     * server; without it, the url as written, except that a fixed IP address is this machine.
     */
    @JvmStatic
    fun redirect(baseUrl: String): String {
        val url = baseUrl.toHttpUrlOrNull() ?: return baseUrl
        val server = (System.getProperty(SERVER_SETTING) ?: System.getenv("WK_SERVER"))?.toHttpUrlOrNull()
        return when {
            server != null -> url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
            url.host.matches(Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")) -> url.newBuilder().host("127.0.0.1").build().toString()
            else -> baseUrl
        }
    }
}
