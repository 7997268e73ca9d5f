// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the SDK's cache, in the app's preferences.
package com.galnevex.businesssdk.cache

import android.content.Context
import android.content.SharedPreferences

class CacheManager private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("businesssdk_cache", Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = prefs.getString(key, null)

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) { instance ?: CacheManager(context).also { instance = it } }
    }
}
