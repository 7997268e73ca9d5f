/*
 * Builds localized lists of prompt templates from two fixed arrays of 50 string resources, and
 * remembers which four are shown by saving their indices as a JSON array of integers in
 * CacheManager. A refresh shuffles the whole localized list, takes the first four and stores their
 * ids. A get reads those ids back and maps each one to the entry at that index in a freshly built
 * list, or returns the first four entries when nothing is stored. Both paths go through
 * getLocalIssues, and each entry's id is its position in the resource array. That means a saved
 * selection still points to the same templates when the locale changes. Question and health lists
 * share this logic but use separate cache keys and arrays.
 */
package com.tormeria.module.gpt.utils

import android.content.res.Configuration
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.R
import com.tormeria.module.gpt.entity.ChatGptTemplateBean
import java.util.Locale

/**
 * @description TQ助手
 */
object TQHelper {

    // 问题模板列表缓存key
    private const val QUESTION_TEMPLATE_LIST_CACHE_KEY = "chat_gpt_question_template_list"
    // 健康模板列表缓存key
    private const val HEALTH_TEMPLATE_LIST_CACHE_KEY   = "chat_gpt_health_template_list"
    // 本地问题模板库数组
    private val configArray = arrayOf(
        R.string.gpt_local_issues_01, R.string.gpt_local_issues_02, R.string.gpt_local_issues_03, R.string.gpt_local_issues_04, R.string.gpt_local_issues_05,
        R.string.gpt_local_issues_06, R.string.gpt_local_issues_07, R.string.gpt_local_issues_08, R.string.gpt_local_issues_09, R.string.gpt_local_issues_10,
        R.string.gpt_local_issues_11, R.string.gpt_local_issues_12, R.string.gpt_local_issues_13, R.string.gpt_local_issues_14, R.string.gpt_local_issues_15,
        R.string.gpt_local_issues_16, R.string.gpt_local_issues_17, R.string.gpt_local_issues_18, R.string.gpt_local_issues_19, R.string.gpt_local_issues_20,
        R.string.gpt_local_issues_21, R.string.gpt_local_issues_22, R.string.gpt_local_issues_23, R.string.gpt_local_issues_24, R.string.gpt_local_issues_25,
        R.string.gpt_local_issues_26, R.string.gpt_local_issues_27, R.string.gpt_local_issues_28, R.string.gpt_local_issues_29, R.string.gpt_local_issues_30,
        R.string.gpt_local_issues_31, R.string.gpt_local_issues_32, R.string.gpt_local_issues_33, R.string.gpt_local_issues_34, R.string.gpt_local_issues_35,
        R.string.gpt_local_issues_36, R.string.gpt_local_issues_37, R.string.gpt_local_issues_38, R.string.gpt_local_issues_39, R.string.gpt_local_issues_40,
        R.string.gpt_local_issues_41, R.string.gpt_local_issues_42, R.string.gpt_local_issues_43, R.string.gpt_local_issues_44, R.string.gpt_local_issues_45,
        R.string.gpt_local_issues_46, R.string.gpt_local_issues_47, R.string.gpt_local_issues_48, R.string.gpt_local_issues_49, R.string.gpt_local_issues_50
    )
    // 本地健康模板库数组
    private val healthArray = arrayOf(
        R.string.gpt_health_issues_01, R.string.gpt_health_issues_02, R.string.gpt_health_issues_03, R.string.gpt_health_issues_04, R.string.gpt_health_issues_05,
        R.string.gpt_health_issues_06, R.string.gpt_health_issues_07, R.string.gpt_health_issues_08, R.string.gpt_health_issues_09, R.string.gpt_health_issues_10,
        R.string.gpt_health_issues_11, R.string.gpt_health_issues_12, R.string.gpt_health_issues_13, R.string.gpt_health_issues_14, R.string.gpt_health_issues_15,
        R.string.gpt_health_issues_16, R.string.gpt_health_issues_17, R.string.gpt_health_issues_18, R.string.gpt_health_issues_19, R.string.gpt_health_issues_20,
        R.string.gpt_health_issues_21, R.string.gpt_health_issues_22, R.string.gpt_health_issues_23, R.string.gpt_health_issues_24, R.string.gpt_health_issues_25,
        R.string.gpt_health_issues_26, R.string.gpt_health_issues_27, R.string.gpt_health_issues_28, R.string.gpt_health_issues_29, R.string.gpt_health_issues_30,
        R.string.gpt_health_issues_31, R.string.gpt_health_issues_32, R.string.gpt_health_issues_33, R.string.gpt_health_issues_34, R.string.gpt_health_issues_35,
        R.string.gpt_health_issues_36, R.string.gpt_health_issues_37, R.string.gpt_health_issues_38, R.string.gpt_health_issues_39, R.string.gpt_health_issues_40,
        R.string.gpt_health_issues_41, R.string.gpt_health_issues_42, R.string.gpt_health_issues_43, R.string.gpt_health_issues_44, R.string.gpt_health_issues_45,
        R.string.gpt_health_issues_46, R.string.gpt_health_issues_47, R.string.gpt_health_issues_48, R.string.gpt_health_issues_49, R.string.gpt_health_issues_50
    )

    /**
     * 获取问题模板列表
     */
    @JvmStatic
    fun getQuestionList(local: Locale = Locale.getDefault()): List<ChatGptTemplateBean> {
        // The list is rebuilt from resources on every call, so the result always reflects the
        // requested locale rather than the locale active when the selection was saved.
        val cacheListStr  = CacheManager.getString(QUESTION_TEMPLATE_LIST_CACHE_KEY)
        val localIssues   = getLocalIssues(local, configArray)

        // TextUtils.isEmpty is true for null as well as "". This means no refresh has been saved
        // yet, so the default is the entries at indices 0 to 3, returned as a subList view over
        // the fresh list.
        if (TextUtils.isEmpty(cacheListStr)) {
            return localIssues.subList(0, 4)
        }
        val cacheIdItemType   = object : TypeToken<List<Int>>() {}.type
        // Each element is an index written by refreshQuestion, in the order the entries were
        // picked.
        val cacheIdList       : List<Int> = Gson().fromJson(cacheListStr, cacheIdItemType)
        // Index lookup works because getLocalIssues assigns id equal to array position. For
        // example, a stored [7,2,40,13] returns templates 7, 2, 40 and 13 in that order, in the
        // current locale.
        return cacheIdList.map { localIssues[it] }
    }

    /**
     * 刷新问题模板列表
     */
    @JvmStatic
    fun refreshQuestion(local: Locale = Locale.getDefault()): List<ChatGptTemplateBean> {
        val localIssues = getLocalIssues(local, configArray)
        // Shuffling in place is allowed because getLocalIssues returns a new ArrayList on each
        // call, so no shared list is reordered.
        localIssues.shuffle()
        val refreshList = localIssues.subList(0, 4)
        // The ids are the original array positions carried by each bean, not the shuffled
        // positions, which is what getQuestionList indexes by.
        val idList = refreshList.map { it.id }
        val idListStr = Gson().toJson(idList)
        // Saving here is what makes later getQuestionList calls return these same four entries.
        CacheManager.saveString(QUESTION_TEMPLATE_LIST_CACHE_KEY, idListStr)
        return refreshList
    }

    /**
     * 获取健康模板列表
     */
    @JvmStatic
    fun getHealthList(local: Locale = Locale.getDefault()): List<ChatGptTemplateBean> {
        // Same flow as getQuestionList with the health key and healthArray, so the question and
        // health selections are stored independently.
        val cacheListStr  = CacheManager.getString(HEALTH_TEMPLATE_LIST_CACHE_KEY)
        val localIssues   = getLocalIssues(local, healthArray)

        if (TextUtils.isEmpty(cacheListStr)) {
            return localIssues.subList(0, 4)
        }
        val cacheIdItemType   = object : TypeToken<List<Int>>() {}.type
        val cacheIdList       : List<Int> = Gson().fromJson(cacheListStr, cacheIdItemType)
        return cacheIdList.map { localIssues[it] }
    }

    /**
     * 刷新健康模板列表
     */
    @JvmStatic
    fun refreshHealth(local: Locale = Locale.getDefault()): List<ChatGptTemplateBean> {
        // Same flow as refreshQuestion, writing under the health key so the question selection is
        // left untouched.
        val localIssues = getLocalIssues(local, healthArray)
        localIssues.shuffle()
        val refreshList = localIssues.subList(0, 4)
        val idList = refreshList.map { it.id }
        val idListStr = Gson().toJson(idList)
        CacheManager.saveString(HEALTH_TEMPLATE_LIST_CACHE_KEY, idListStr)
        return refreshList
    }

    /**
     * 获取指定语言的本地模板库
     */
    @JvmStatic
    private fun getLocalIssues(local: Locale, array: Array<Int>): MutableList<ChatGptTemplateBean> {
        // Resources are resolved through a context with a copied configuration, so the
        // application's own configuration and locale are not modified.
        val context = BaseApplication.getContext()
        val oldConfiguration = context.resources.configuration
        val configuration = Configuration(oldConfiguration)
        // Only the copy receives the requested locale. The original configuration object is used
        // solely as the template for the copy.
        configuration.setLocale(local)

        val localIssueList = ArrayList<ChatGptTemplateBean>()
        array.indices.forEach {
            // A configuration context is created for every item, each built from the same
            // configuration, so every string resolves under the same locale.
            val itemStr = context.createConfigurationContext(configuration)
                .resources
                .getString(array[it])
            // The id is the index into the resource array. The refresh methods save this value and
            // the get methods look it up, so the array order must stay stable.
            localIssueList.add(ChatGptTemplateBean(it, itemStr))
        }
        return localIssueList
    }
}
