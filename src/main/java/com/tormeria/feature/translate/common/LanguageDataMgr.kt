/*
 * Keeps the fixed set of ten translation languages and turns a language id into its display name
 * or spoken-prompt name. It also remembers which language sits on the left and which on the right,
 * separately for the home screen and the text screen. Each pair is written to CacheManager under
 * its own key and read back as JSON with Gson. When nothing is stored yet, the left side falls
 * back to the first list entry ("zh") and the right side to the second ("en"). The swap methods
 * read both sides before writing either side.
 */
package com.tormeria.feature.translate.common

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.R
import com.tormeria.feature.translate.entity.LanguageEntity

object LanguageDataMgr {

    private const val LANGUAGE_HOME_CACHE_LEFT = "language_home_cache_left"
    private const val LANGUAGE_HOME_CACHE_RIGHT = "language_home_cache_right"
    private const val LANGUAGE_TEXT_CACHE_LEFT = "language_text_cache_left"
    private const val LANGUAGE_TEXT_CACHE_RIGHT = "language_text_cache_right"

    /**
     * Built once in init with ids 1 to 10, which match the branches of getLanguageStr and
     * getSpeakLanguageStr. Index 0 and index 1 are the left and right defaults used by the getters
     * below.
     */
    val languageList: MutableList<LanguageEntity>
    init {
        languageList = mutableListOf()

        languageList.add(LanguageEntity(1, "zh"))
        languageList.add(LanguageEntity(2, "en"))
        languageList.add(LanguageEntity(3, "ru"))
        languageList.add(LanguageEntity(4, "ar"))
        languageList.add(LanguageEntity(5, "es"))
        languageList.add(LanguageEntity(6, "id"))
        languageList.add(LanguageEntity(7, "de"))
        languageList.add(LanguageEntity(8, "vi"))
        languageList.add(LanguageEntity(9, "ja"))
        languageList.add(LanguageEntity(10, "ko"))
    }

    /**
     * Looks up the localized name string for an id through the application context. Any id outside
     * 1 to 10 falls into the else branch and gets the English name, so getLanguageStr(11) returns
     * the same text as getLanguageStr(2).
     */
    fun getLanguageStr(id: Int): String {
        return when (id) {
            1 -> {
                BaseApplication.getContext().getString(R.string.language_zh)
            }
            2 -> {
                BaseApplication.getContext().getString(R.string.language_en)
            }
            3 -> {
                BaseApplication.getContext().getString(R.string.language_ru)
            }
            4 -> {
                BaseApplication.getContext().getString(R.string.language_ar)
            }
            5 -> {
                BaseApplication.getContext().getString(R.string.language_es)
            }
            6 -> {
                BaseApplication.getContext().getString(R.string.language_id)
            }
            7 -> {
                BaseApplication.getContext().getString(R.string.language_de)
            }
            8 -> {
                BaseApplication.getContext().getString(R.string.language_vi)
            }
            9 -> {
                BaseApplication.getContext().getString(R.string.language_ja)
            }
            10 -> {
                BaseApplication.getContext().getString(R.string.language_ko)
            }
            else -> {
                BaseApplication.getContext().getString(R.string.language_en)
            }
        }
    }

    /**
     * Same id mapping as getLanguageStr, but it returns the spoken-language strings. Unknown ids
     * again fall back to English.
     */
    fun getSpeakLanguageStr(id: Int): String {
        return when (id) {
            1 -> {
                BaseApplication.getContext().getString(R.string.language_speak_zh)
            }
            2 -> {
                BaseApplication.getContext().getString(R.string.language_speak_en)
            }
            3 -> {
                BaseApplication.getContext().getString(R.string.language_speak_ru)
            }
            4 -> {
                BaseApplication.getContext().getString(R.string.language_speak_ar)
            }
            5 -> {
                BaseApplication.getContext().getString(R.string.language_speak_es)
            }
            6 -> {
                BaseApplication.getContext().getString(R.string.language_speak_id)
            }
            7 -> {
                BaseApplication.getContext().getString(R.string.language_speak_de)
            }
            8 -> {
                BaseApplication.getContext().getString(R.string.language_speak_vi)
            }
            9 -> {
                BaseApplication.getContext().getString(R.string.language_speak_ja)
            }
            10 -> {
                BaseApplication.getContext().getString(R.string.language_speak_ko)
            }
            else -> {
                BaseApplication.getContext().getString(R.string.language_speak_en)
            }
        }
    }

    fun saveHomeLeft(languageEntity: LanguageEntity) {
        CacheManager.saveData(LANGUAGE_HOME_CACHE_LEFT, languageEntity)
    }

    /**
     * An empty or missing cache value returns the shared languageList element itself. A cached
     * value is decoded by Gson into a new LanguageEntity on every call. Malformed stored JSON
     * makes Gson throw instead of falling back to the default.
     */
    fun getHomeLeft(): LanguageEntity {
        val cacheJson = CacheManager.getString(LANGUAGE_HOME_CACHE_LEFT)
        if (TextUtils.isEmpty(cacheJson)) {
            return languageList[0]
        }
        return Gson().fromJson(cacheJson, LanguageEntity::class.java)
    }

    fun saveHomeRight(languageEntity: LanguageEntity) {
        CacheManager.saveData(LANGUAGE_HOME_CACHE_RIGHT, languageEntity)
    }

    fun getHomeRight(): LanguageEntity {
        val cacheJson = CacheManager.getString(LANGUAGE_HOME_CACHE_RIGHT)
        if (TextUtils.isEmpty(cacheJson)) {
            return languageList[1]
        }
        return Gson().fromJson(cacheJson, LanguageEntity::class.java)
    }

    /**
     * Both sides are read before either is saved; saving left first would otherwise make the right
     * side read back the new left value. With nothing cached, a swap stores "en" on the left and
     * "zh" on the right, and those become persisted values.
     */
    fun swapHomeLR() {
        val home_left = getHomeLeft()
        val home_right = getHomeRight()
        saveHomeLeft(home_right)
        saveHomeRight(home_left)
    }

    fun saveTextLeft(languageEntity: LanguageEntity) {
        CacheManager.saveData(LANGUAGE_TEXT_CACHE_LEFT, languageEntity)
    }

    /**
     * Text-screen counterpart of getHomeLeft, kept under its own key so the two screens choose
     * languages independently.
     */
    fun getTextLeft(): LanguageEntity {
        val cacheJson = CacheManager.getString(LANGUAGE_TEXT_CACHE_LEFT)
        if (TextUtils.isEmpty(cacheJson)) {
            return languageList[0]
        }
        return Gson().fromJson(cacheJson, LanguageEntity::class.java)
    }

    fun saveTextRight(languageEntity: LanguageEntity) {
        CacheManager.saveData(LANGUAGE_TEXT_CACHE_RIGHT, languageEntity)
    }

    fun getTextRight(): LanguageEntity {
        val cacheJson = CacheManager.getString(LANGUAGE_TEXT_CACHE_RIGHT)
        if (TextUtils.isEmpty(cacheJson)) {
            return languageList[1]
        }
        return Gson().fromJson(cacheJson, LanguageEntity::class.java)
    }

    /**
     * Same read-both-then-write-both order as swapHomeLR, applied to the text-screen keys.
     */
    fun swapTextLR() {
        val text_left = getTextLeft()
        val text_right = getTextRight()
        saveTextLeft(text_right)
        saveTextRight(text_left)
    }
}
