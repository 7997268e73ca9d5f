/*
 * Picks the speech recognition language for the AI features and remembers chosen source and
 * translation languages. getAsrLangList fetches the language list for a function id from the
 * network and caches it in asrLangMap; every public lookup goes through it on an IO coroutine.
 * startAsrLan chooses a default from that list, using the device's own language setting for some
 * products and the app locale otherwise. Chosen languages are stored per tag in CacheManager and
 * read back with fixed defaults when nothing is stored.
 */
package com.tormeria.module.ai

import android.text.TextUtils
import android.content.Context
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.utils.LanguageUtils
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AiLanguageMgr {
    private val TAG = AiLanguageMgr::class.java.simpleName

    /**
     * Cache of fetched lists keyed by function id, filled only by getAsrLangList.
     */
    private var asrLangMap = HashMap<Int, MutableList<AiLanguage>>()

    // device language setting key -> ASR language id
    val mapKey = mapOf(
        "0" to 175, //中文
        "1" to 83,  // 英文
        "2" to 127,
        "3" to 93,
        "4" to 153,
        "5" to 155,
        "6" to 128,
        "8" to 68,
        "9" to 134,
        "10" to 167,
        "11" to 40,
        "12" to 168,
        "13" to 115,
        "15" to 124,
        "24" to 172
    )

    /**
     * Reports the default language through callback on the main thread: code -1 with null when the
     * list is empty, otherwise code 0 with the chosen language, which can still be null.
     */
    fun startAsrLan(mac:String, function: Int, callback: BaseCallback<AiLanguage>) {
        GlobalScope.launch(Dispatchers.IO) {

            val deviceModel = DeviceDao.getDevice(mac)
            //fetch the ASR language list, then pick the default language from it
            val mLanguageList = getAsrLangList(function)
            LogUtils.d(TAG, "mLanguageList = ${mLanguageList.size}")
            // The list is empty when the request failed or returned no entries.
            if (mLanguageList.isEmpty()){
                withContext(Dispatchers.Main){
                    callback.callback(-1, null)
                }
                return@launch
            }



            // Only devices with productId 0, 6 or 2 take the device-setting branch.
            var isROWN10Ai = deviceModel != null &&
                    (0 == deviceModel.productId
                            || 6 == deviceModel.productId
                            || 2 == deviceModel.productId
                            )

            if (!TextUtils.isEmpty(mac) && deviceModel != null && isROWN10Ai) {
                //these devices report their own language setting, which decides the default
                val lastDeviceMac = DeviceDao.getLastDeviceMac()
                // The setting is read for the last connected device's mac, not for the mac
                // argument.
                val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(lastDeviceMac)
                val deviceLanguage = deviceSettingModel.language
                LogUtils.d(TAG, "deviceLanguage = $deviceLanguage")
                withContext(Dispatchers.Main){
                    var tempLanguage: AiLanguage? = null
                    for (l in mLanguageList) {
                        // Example: a device setting of "1" maps to 83, so the first list entry
                        // with languageId 83 is chosen; with no such entry the callback gets null
                        // with code 0.
                        if (mapKey[deviceLanguage] == l.languageId) {
                            tempLanguage = l
                            break
                        }
                    }
                    callback.callback(0, tempLanguage)
                }
            } else {
                val appLanguage = SystemUtils.getLanguage().language
                LogUtils.d(TAG, "appLanguage = $appLanguage")
                withContext(Dispatchers.Main){
                    var aiLanguage: AiLanguage? = null
                    val iterator = mLanguageList.iterator()
                    while (iterator.hasNext()) {
                        val iLanguage = iterator.next()
                        val languageCode = iLanguage.languageCode ?: ""
                        // A substring test: app language "en" matches code "en" but not "en-US". A
                        // null code becomes "", which every string contains, so such an entry
                        // matches at once.
                        if (appLanguage.contains(languageCode)) {
                            aiLanguage = iLanguage
                            break // 找到符合条件的语言编码后退出循环
                        }
                    }

                    // When the locale matches nothing, fall back to id 175, then to id 83.
                    if (aiLanguage == null){
                        for (l in mLanguageList) {
                            if (l.languageId == 175) {
                                aiLanguage = l
                                break
                            }
                        }
                        if (aiLanguage == null){
                            for (l in mLanguageList) {
                                if (l.languageId == 83) {
                                    aiLanguage = l
                                    break
                                }
                            }
                        }
                    }
                    callback.callback(0, aiLanguage)
                }
            }
        }
    }

    /**
     * Prefers the localized name from LanguageUtils; otherwise returns the Chinese name when the
     * system language contains "zh", else the English name.
     */
    fun getLanguageStr(mContext: Context, aiLanguage: AiLanguage): String {
        val language = SystemUtils.getLanguage().language
        var aiName = LanguageUtils.getLanguageStr(mContext, aiLanguage.languageCode?:"")
        // isEmpty is true for null, so aiName is non-null past this check.
        if (!TextUtils.isEmpty(aiName)) return aiName!!
        if (language.contains("zh")) {
            aiName = aiLanguage.languageZhName
        } else {
            aiName = aiLanguage.languageEnName
        }
        return aiName
    }


    /**
     * With nothing stored under the tag, returns a new English entry with id 83 and code "en".
     */
    fun getSourceAiLanguage(tag:String) : AiLanguage{
        var data = CacheManager.getData("langSource_$tag", AiLanguage::class.java)
        if (data == null){
            data = AiLanguage()
            data!!.languageId = 83
            var string = BaseApplication.getContext().getString(com.tormeria.commonui.R.string.language_en)
            data.languageEnName = string
            data.languageCnName = string
            data.languageCode = "en"
        }
        return data
    }

    /**
     * With nothing stored under the tag, returns a new Chinese entry with id 175 and code "zh".
     */
    fun getTransAiLanguage(tag: String) : AiLanguage{
        var data = CacheManager.getData("langTrans_$tag", AiLanguage::class.java)
        if (data == null){
            data = AiLanguage()
            data!!.languageId = 175
            var string = BaseApplication.getContext().getString(com.tormeria.commonui.R.string.language_zh)
            data.languageEnName = string
            data.languageCnName = string
            data.languageCode = "zh"
        }
        return data
    }


    /**
     * A null argument leaves that side's stored value unchanged; the keys match the ones the two
     * getters read.
     */
    fun saveAiLanguage(tag: String,sourceLanguage: AiLanguage?,transLanguage: AiLanguage?){

        sourceLanguage?.let { CacheManager.saveData("langSource_$tag", it) }
        transLanguage?.let { CacheManager.saveData("langTrans_$tag", it) }
    }

    /**
     * 支持语言列表
     */

    fun requestAsrLangList(functionId: Int, callback: BaseCallback<List<AiLanguage>>) {

        // Always reports code 0, so an empty list is how a failed fetch shows up.
        GlobalScope.launch (Dispatchers.IO){
            val mAsrLanguageList = getAsrLangList(functionId)
            LogUtils.d(TAG, "mAsrLanguageList = ${mAsrLanguageList.size} ; $functionId")

            withContext(Dispatchers.Main){
                callback.callback(0, mAsrLanguageList)
            }
        }

    }

    fun getLanguageById(
        languageId: Int,
        function: Int,
        callback: BaseCallback<AiLanguage>
    ) {

        // The match is searched in the cached or fetched list; null when no id is equal.
        GlobalScope.launch (Dispatchers.IO){

            val mAsrLanguageList = getAsrLangList(function)
            var language: AiLanguage? = null
            for (l in mAsrLanguageList) {
                if (l.languageId == languageId) {
                    language = l
                    break
                }
            }
            // Unlike the other methods, this callback runs on the IO thread.
            callback.callback(0, language)
        }
    }


    /**
     * Returns the cached list when it has entries; otherwise requests it with fixed paging
     * arguments.
     */
    private suspend fun getAsrLangList(function: Int): List<AiLanguage> {
        val langMap = asrLangMap
        // A new empty list when there is no cache entry for this function.
        val mutableList = langMap[function]?: ArrayList<AiLanguage>()

        if (mutableList.isNotEmpty()) {
            LogUtils.i(TAG, "getAsrLangList have cache: ${mutableList.size}")
            return mutableList
        }
        try {
            val postParam = DeviceChannel.getHeads(function).toMutableMap()
            val tsAsrListUrl = DeviceChannel.getTsAsrListUrl(1, 50, 175)
            val result = RetrofitManager.getInstance().apiWkAiSign.transferAsrLangList(
                tsAsrListUrl,
                postParam
            )
            if (result.data != null) {
                mutableList.addAll(result.data!!)
                // Only stored when data is present; an empty stored list fails the isNotEmpty
                // check, so the next call requests again.
                asrLangMap[function] = mutableList
            }
            return mutableList

        } catch (e: Exception) {
            // Failures are logged and swallowed; the empty list is returned and not cached, so
            // later calls retry.
            LogUtils.i(TAG, "getAsrLangList onFail: " + ThrowableUtils.getFullStackTrace(e))
        }

        return mutableList
    }

}
