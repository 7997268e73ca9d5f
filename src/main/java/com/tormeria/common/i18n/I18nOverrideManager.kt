/*
 * Decides once per process whether string overrides are active and, when they are, returns
 * replacement text by resource entry name from per-locale JSON asset tables. lookup checks the
 * cached flag, turns the configuration's first locale into a key such as "fr-rCA" or "en", and
 * asks mapFor for that key's table, trying the bare language when the full key has none. mapFor
 * keeps every load result in localeMaps, including null for a missing file, so each key reads its
 * asset only until a result is stored. A null from lookup tells the caller to use the system
 * resource.
 */
package com.tormeria.common.i18n

import android.content.res.Configuration
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import java.util.Locale
import org.json.JSONObject

/**
 * 文案精准化（北极星开关 superAppMyPageConfig/enableI18nPrecision）统一管理器。
 * 开关开：查 assets/i18n_override/{locale}.json，按 name 命中新文案；未命中由调用方回落系统资源。
 * 开关关：返回 null。
 */
object I18nOverrideManager {

    private const val TAG = "I18nOverrideManager"
    private const val ASSET_DIR = "i18n_override"

    // locale(小写语言-大写地区) -> { resName -> text }。null 表示该 locale 没有覆盖表
    private val localeMaps = HashMap<String, Map<String, String?>?>()

    /**
     * Null means the flag has not been read yet. The field is volatile so a value stored here, or
     * a reset from refresh, is visible to other threads.
     */
    @Volatile
    private var enabledCache: Boolean? = null

    /** 北极星开关，结果在进程内缓存；refresh() 可清空缓存。 */
    @JvmStatic
    val isEnabled: Boolean
        get() {
            enabledCache?.let { return it }
            val enabled = try {
                NorthStarABManager.getABTestBooleanPerPlatform(
                    "superAppMyPageConfig/enableI18nPrecision",
                    false
                )
            } catch (e: Throwable) {
                // A failing query counts as disabled, and that false is cached like a real answer,
                // so overrides stay off until refresh() is called.
                false
            }
            enabledCache = enabled
            return enabled
        }

    /** 清空开关缓存，下次读取 isEnabled 时重新查询北极星。 */
    @JvmStatic
    fun refresh() {
        enabledCache = null
    }

    /**
     * 查某个资源名的覆盖文案。开关关/该 locale 无表/该 name 无条目 → null（调用方回落系统资源）。
     * resName 是 getResourceEntryName 解出来的条目名（即源码里的 res/values/strings.xml 的 name）。
     */
    fun lookup(config: Configuration, resName: String): String? {
        if (!isEnabled) return null
        val locale = localeKey(config)
        val map = mapFor(locale) ?: run {
            // 精确 region 无命中 → 回落基础语言（如 fr-rCA 没有就试 fr）
            val base = locale.substringBefore("-r")
            // A key without a region comes back unchanged from substringBefore, so the same key is
            // not probed twice.
            if (base != locale) mapFor(base) else null
        } ?: return null
        // Only a name missing from the table gives null here. An entry that maps to an empty
        // string is returned as is and does not fall back.
        return map[resName]
    }

    /** config → "fr-rCA" / "en" 形式的 key（与 assets 文件名同形）。 */
    private fun localeKey(config: Configuration): String {
        val loc = config.locales.get(0)
        val lang = loc.language.lowercase(Locale.ROOT)   // "fr"
        val country = loc.country.uppercase(Locale.ROOT)  // "CA" / ""
        return if (country.isNotEmpty()) "$lang-r$country" else lang  // "fr-rCA" / "en"
    }

    /**
     * containsKey is checked instead of the value so that a cached null (no file for this locale)
     * counts as a hit and the asset is not opened again. The asset is loaded outside the lock, so
     * file reads never block other lookups.
     */
    private fun mapFor(locale: String): Map<String, String?>? {
        synchronized(localeMaps) { if (localeMaps.containsKey(locale)) return localeMaps[locale] }
        val loaded = loadAsset(locale)
        synchronized(localeMaps) { localeMaps[locale] = loaded }
        return loaded
    }

    /**
     * Reads the whole file as one flat JSON object and stores every value through optString, so
     * numbers and booleans become their string form. Any failure, such as no context, no file or
     * bad JSON, returns null, and mapFor caches that null.
     */
    private fun loadAsset(locale: String): Map<String, String?>? {
        return try {
            val ctx = BaseApplication.getContext() ?: return null
            val json = ctx.assets.open("$ASSET_DIR/$locale.json")
                .bufferedReader().use { it.readText() }
            val obj = JSONObject(json)
            val map = HashMap<String, String?>(obj.length())
            val it = obj.keys()
            while (it.hasNext()) {
                val k = it.next()
                map[k] = obj.optString(k)
            }
            LogUtils.i(TAG, "loaded override[$locale] size=${map.size}")
            map
        } catch (e: Throwable) {
            // 没该语言的覆盖文件 → 正常，静默返回 null
            null
        }
    }
}
