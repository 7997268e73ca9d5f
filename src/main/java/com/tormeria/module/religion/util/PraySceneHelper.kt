/*
 * Supplies prayer ("scene") text from the religion API, either as pages or as bookmark-sized
 * chunks, and builds the localized scene and sura catalogues from bundled JSON assets. appGetScene
 * always goes to the server, merges consecutive rows that share an ayaId, and slices out a page of
 * 15. getPraySura checks ReligionCacheHelper first and, on a miss, fetches the raw rows and stores
 * them. deviceGetContent maps a 1-based position in a tag-filtered sura list to a sura id, then
 * optionCurrent, optionPrevious or optionNext walk paragraphs and their 300-character chunks and
 * return 1-based SceneReadBookmark coordinates. The catalogue methods re-read and re-parse their
 * asset on each call and set titles from the string arrays by index.
 */
package com.tormeria.module.religion.util

import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.qibla.PraySceneBean
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.common.network.entity.qibla.SceneContentBean
import com.tormeria.common.network.entity.qibla.SceneContentList
import com.tormeria.commonui.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object PraySceneHelper {
    private const val TAG = "PraySceneHelper"
    /**
     * Rows per page in appGetScene.
     */
    private const val appSizeNum = 15
    /**
     * Sent as pageSize, so one request asks for up to 1000 rows of a sura and only the first
     * server page is ever requested.
     */
    private const val maxSize = 1000
    private const val pageNum = 1
    /**
     * Title resources for DuasScene.json, matched by position: sceneConfigConvert gives entry i
     * the string sceneNames[i].
     */
    private val sceneNames = arrayOf(
        R.string.religion_pray_scene_all,
        R.string.religion_pray_scene_1,
        R.string.religion_pray_scene_2,
        R.string.religion_pray_scene_3,
        R.string.religion_pray_scene_4,
        R.string.religion_pray_scene_5,
        R.string.religion_pray_scene_6,
        R.string.religion_pray_scene_7,
        R.string.religion_pray_scene_8,
        R.string.religion_pray_scene_9,
        R.string.religion_pray_scene_10,
        R.string.religion_pray_scene_11,
    )
    /**
     * Title resources for DuasSura.json, matched by position in the same way as sceneNames (132
     * entries).
     */
    private val sceneSuraNames = arrayOf(
            R.string.religion_pray_scene_sura_1, R.string.religion_pray_scene_sura_2, R.string.religion_pray_scene_sura_3, R.string.religion_pray_scene_sura_4,
            R.string.religion_pray_scene_sura_5, R.string.religion_pray_scene_sura_6, R.string.religion_pray_scene_sura_7, R.string.religion_pray_scene_sura_8,
            R.string.religion_pray_scene_sura_9, R.string.religion_pray_scene_sura_10, R.string.religion_pray_scene_sura_11, R.string.religion_pray_scene_sura_12,
            R.string.religion_pray_scene_sura_13, R.string.religion_pray_scene_sura_14, R.string.religion_pray_scene_sura_15, R.string.religion_pray_scene_sura_16,
            R.string.religion_pray_scene_sura_17, R.string.religion_pray_scene_sura_18, R.string.religion_pray_scene_sura_19, R.string.religion_pray_scene_sura_20,
            R.string.religion_pray_scene_sura_21, R.string.religion_pray_scene_sura_22, R.string.religion_pray_scene_sura_23, R.string.religion_pray_scene_sura_24,
            R.string.religion_pray_scene_sura_25, R.string.religion_pray_scene_sura_26, R.string.religion_pray_scene_sura_27, R.string.religion_pray_scene_sura_28,
            R.string.religion_pray_scene_sura_29, R.string.religion_pray_scene_sura_30, R.string.religion_pray_scene_sura_31, R.string.religion_pray_scene_sura_32,
            R.string.religion_pray_scene_sura_33, R.string.religion_pray_scene_sura_34, R.string.religion_pray_scene_sura_35, R.string.religion_pray_scene_sura_36,
            R.string.religion_pray_scene_sura_37, R.string.religion_pray_scene_sura_38, R.string.religion_pray_scene_sura_39, R.string.religion_pray_scene_sura_40,
            R.string.religion_pray_scene_sura_41, R.string.religion_pray_scene_sura_42, R.string.religion_pray_scene_sura_43, R.string.religion_pray_scene_sura_44,
            R.string.religion_pray_scene_sura_45, R.string.religion_pray_scene_sura_46, R.string.religion_pray_scene_sura_47, R.string.religion_pray_scene_sura_48,
            R.string.religion_pray_scene_sura_49, R.string.religion_pray_scene_sura_50, R.string.religion_pray_scene_sura_51, R.string.religion_pray_scene_sura_52,
            R.string.religion_pray_scene_sura_53, R.string.religion_pray_scene_sura_54, R.string.religion_pray_scene_sura_55, R.string.religion_pray_scene_sura_56,
            R.string.religion_pray_scene_sura_57, R.string.religion_pray_scene_sura_58, R.string.religion_pray_scene_sura_59, R.string.religion_pray_scene_sura_60,
            R.string.religion_pray_scene_sura_61, R.string.religion_pray_scene_sura_62, R.string.religion_pray_scene_sura_63, R.string.religion_pray_scene_sura_64,
            R.string.religion_pray_scene_sura_65, R.string.religion_pray_scene_sura_66, R.string.religion_pray_scene_sura_67, R.string.religion_pray_scene_sura_68,
            R.string.religion_pray_scene_sura_69, R.string.religion_pray_scene_sura_70, R.string.religion_pray_scene_sura_71, R.string.religion_pray_scene_sura_72,
            R.string.religion_pray_scene_sura_73, R.string.religion_pray_scene_sura_74, R.string.religion_pray_scene_sura_75, R.string.religion_pray_scene_sura_76,
            R.string.religion_pray_scene_sura_77, R.string.religion_pray_scene_sura_78, R.string.religion_pray_scene_sura_79, R.string.religion_pray_scene_sura_80,
            R.string.religion_pray_scene_sura_81, R.string.religion_pray_scene_sura_82, R.string.religion_pray_scene_sura_83, R.string.religion_pray_scene_sura_84,
            R.string.religion_pray_scene_sura_85, R.string.religion_pray_scene_sura_86, R.string.religion_pray_scene_sura_87, R.string.religion_pray_scene_sura_88,
            R.string.religion_pray_scene_sura_89, R.string.religion_pray_scene_sura_90, R.string.religion_pray_scene_sura_91, R.string.religion_pray_scene_sura_92,
            R.string.religion_pray_scene_sura_93, R.string.religion_pray_scene_sura_94, R.string.religion_pray_scene_sura_95, R.string.religion_pray_scene_sura_96,
            R.string.religion_pray_scene_sura_97, R.string.religion_pray_scene_sura_98, R.string.religion_pray_scene_sura_99, R.string.religion_pray_scene_sura_100,
            R.string.religion_pray_scene_sura_101, R.string.religion_pray_scene_sura_102, R.string.religion_pray_scene_sura_103, R.string.religion_pray_scene_sura_104,
            R.string.religion_pray_scene_sura_105, R.string.religion_pray_scene_sura_106, R.string.religion_pray_scene_sura_107, R.string.religion_pray_scene_sura_108,
            R.string.religion_pray_scene_sura_109, R.string.religion_pray_scene_sura_110, R.string.religion_pray_scene_sura_111, R.string.religion_pray_scene_sura_112,
            R.string.religion_pray_scene_sura_113, R.string.religion_pray_scene_sura_114, R.string.religion_pray_scene_sura_115, R.string.religion_pray_scene_sura_116,
            R.string.religion_pray_scene_sura_117, R.string.religion_pray_scene_sura_118, R.string.religion_pray_scene_sura_119, R.string.religion_pray_scene_sura_120,
            R.string.religion_pray_scene_sura_121, R.string.religion_pray_scene_sura_122, R.string.religion_pray_scene_sura_123, R.string.religion_pray_scene_sura_124,
            R.string.religion_pray_scene_sura_125, R.string.religion_pray_scene_sura_126, R.string.religion_pray_scene_sura_127, R.string.religion_pray_scene_sura_128,
            R.string.religion_pray_scene_sura_129, R.string.religion_pray_scene_sura_130, R.string.religion_pray_scene_sura_131, R.string.religion_pray_scene_sura_132
            )
    /**
     * Chunk size used by getParagraphs to split a paragraph for device display.
     */
    private const val textMaxLength = 300

    //region 对外方法
    suspend fun appGetScene(suraId: Int, pageNumber: Int = 0): SceneContentList? {
        // Pages over freshly fetched, merged text; pageNumber is 1-based. Example with total 40:
        // page 2 gives start 15 and end 30 (rows 15–29), and page 3 gives start 30 with end 45
        // clipped to 40. suraId below 1 returns null before any request.
        if (suraId < 1) {
            LogUtils.w(TAG, "appGetKoranByCache suraId invalid ", suraId)
            return null
        }
        // Not cached: every call sends a network request, and null means the request failed or the
        // code was not 200.
        val koranFromServer = getPrayTextByServer(suraId)?: return null
        val startIndex = (pageNumber - 1) * appSizeNum
        var endIndex = pageNumber * appSizeNum
        if (endIndex > koranFromServer.total) {
            endIndex = koranFromServer.total
        }
        // coerceIn keeps start between 0 and end. The default pageNumber 0 gives start -15, raised
        // to 0 with end 0, so the list is empty. Page 4 of 40 gives start 45 and end 40, so start
        // becomes 40 and the list is also empty.
        val subList: List<SceneContentBean> = koranFromServer.list.subList(startIndex.coerceIn(0, endIndex), endIndex)
        // Carries the full merged total, not the page size, so callers can work out how many pages
        // exist.
        return SceneContentList(koranFromServer.total, subList)
    }

    /**
     * The share text of one prayer (ReligionViewModel.shareScene): its paragraphs one after another,
     * as getPraySura finds them; "" when it has none.
     */
    suspend fun getSceneByIds(suraId: Int): BaseResult<String> {
        val text = getPraySura(suraId)?.list?.joinToString("\n") { it.content } ?: ""
        // Code 200 and an empty message are returned in every case, so an empty data string is the
        // only sign that nothing was found.
        return BaseResult("", 200, text)
    }

    /**
     * Cache first, then server. Rows reach callers exactly as the server sent them, without the
     * ayaId merge that appGetScene applies.
     */
    suspend fun getPraySura(suraId: Int): SceneContentList? {
        var suraData = ReligionCacheHelper.getSceneBySura(suraId)
        if (suraData == null) {// not cached
            suraData = deviceGetPrayTextByServer(suraId)
        }
        return suraData
    }

    /**
     * Two guarded stages: a network exception returns null, and then a non-200 code or null data
     * (the !! throws, and the exception is caught and logged) also returns null.
     */
    private suspend fun getPrayTextByServer(suraId: Int): SceneContentList? {
        val params: MutableMap<String, Any?> = HashMap()
        params["pageNum"] = pageNum
        params["pageSize"] = maxSize
        params["sura"] = suraId
        val result = try {
            RetrofitManager.getInstance().apiReligion.getPraySceneText(params)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getPrayTextByServer ", e.toString())
            return null
        }
        try {
            LogUtils.i(TAG, "getPrayTextByServer code ", result.code)
            if (result.code == 200) {
                return convertRepeatData(result.data!!)// merge rows with the same ayaId
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getPrayTextByServer ", e.toString())
        }
        return null
    }
    /**
     * Same request as getPrayTextByServer, but a successful result is written to the cache and
     * returned unmerged.
     */
    private suspend fun deviceGetPrayTextByServer(suraId: Int): SceneContentList? {
        val params: MutableMap<String, Any?> = HashMap()
        params["pageNum"] = pageNum
        params["pageSize"] = maxSize
        params["sura"] = suraId
        val result = try {
            RetrofitManager.getInstance().apiReligion.getPraySceneText(params)
        } catch (e: Exception) {
            LogUtils.e(TAG, "deviceGetPrayTextByServer ", e.toString())
            return null
        }
        try {
            LogUtils.i(TAG, "deviceGetPrayTextByServer code ", result.code)
            if (result.code == 200) {
                // Saving before returning means the next getPraySura for this sura is served from
                // cache; if the save throws, the catch below makes this call return null.
                ReligionCacheHelper.saveSceneBySura(suraId, result.data!!)
                return result.data
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "deviceGetPrayTextByServer ", e.toString())
        }
        return null
    }

    /**
     * Merges only adjacent rows with equal ayaId, joining their content with a newline. Example:
     * ayaIds [1,1,2,1] with contents a,b,c,d become [a\nb, c, d], and the total becomes 3.
     */
    private fun convertRepeatData(data: SceneContentList): SceneContentList {
        val tempList = data.list
        var lastTimeId = -1
        val afterConvert: MutableList<SceneContentBean> = ArrayList()
        for (i in tempList.indices) {
            val curBean: SceneContentBean = tempList[i]
            if (lastTimeId == curBean.ayaId) {
                // Changes the content of the bean kept in afterConvert, which is the same object
                // held in data.list, so the input list's first row of each run changes too.
                afterConvert[afterConvert.size - 1].content =
                    java.lang.StringBuffer()
                        .append(afterConvert[afterConvert.size - 1].content)
                        .append("\n").append(curBean.content).toString()
            } else {
                lastTimeId = curBean.ayaId
                afterConvert.add(curBean)
            }
        }
        return SceneContentList(afterConvert.size, afterConvert)
    }

    /**
     * Tag 1 returns the given list itself; any other tag keeps only entries whose tag matches, in
     * order. Positions in the result are the 1-based "sura" numbers used by deviceGetContent and
     * the lookups below.
     */
    fun filterTagSura(tag:Int,suraList: List<PraySceneSuraBean>): List<PraySceneSuraBean> {
        if (CollectionUtils.isEmpty(suraList)) return ArrayList()
        if (tag==1)return suraList
        val bean:MutableList<PraySceneSuraBean> = ArrayList()
        for (i in suraList){
            if (i.tag==tag){
                bean.add(i)
            }
        }
        return bean
    }

    /**
     * Reading position returned to callers: completeSura is a 1-based position in the tag-filtered
     * list (not a sura id), and the paragraph and chunk fields are 1-based. The option methods
     * also use one instance as 0-based scratch. Empty curContent means no text was found.
     */
    class SceneReadBookmark(
        var completeSura: Int,
        var completeParagraph: Int,
        var completePosition: Int,
        val curContent: String = ""
    ) {
        override fun toString(): String {
            return "SceneReadBookmark(completeSura=$completeSura, completeParagraph=$completeParagraph, completePosition=$completePosition, curContent='$curContent')"
        }
    }
    /**
     * option 0 reads the current chunk, 1 the previous and 2 the next, from 1-based
     * sura/paragraph/position input. When sura is below 1, the position is not in the filtered
     * list, or the text can't be fetched, the input comes back unchanged with empty content.
     */
    suspend fun deviceGetContent(context: Context,tag:Int, sura: Int, paragraphIndex: Int, position: Int, option: Int): SceneReadBookmark {
        if (sura < 1) {
            return  SceneReadBookmark(sura, paragraphIndex, position, "")
        }
        LogUtils.i(TAG, "sura:$sura,paragraphIndex:$paragraphIndex,position:$position,option:$option")
        // Translates the list position into the id used for fetching; -1 means the position is
        // outside the filtered list.
        val suraId: Int = sceneSuraId(context, tag,sura)
        if (suraId == -1) {
            return  SceneReadBookmark(sura, paragraphIndex, position)
        }
        LogUtils.i(TAG, "suraId:", suraId)
        val scene: SceneContentList = getPraySura(suraId)?: return  SceneReadBookmark(sura, paragraphIndex, position)
        /*
         * Paragraph index past the end: "next" moves on to the next sura, otherwise step back one paragraph
         */
        if (paragraphIndex > scene.total && option > 0) {
            LogUtils.i(TAG, "deviceGetKoran + paragraphIndex > total", paragraphIndex)
            // Example with total 10 and paragraphIndex 12: option 1 recurses with 11 and then 10,
            // which passes the check and reaches optionPrevious as 0-based 9, the last paragraph.
            // Option 2 restarts at paragraph 1, position 1 of the next list entry. Option 0 skips
            // this block and is bounded in optionCurrent.
            if (option == 2) {
                return deviceGetContent(context,tag, sura + 1, 1, 1, option)
            } else {
                return deviceGetContent(context,tag, sura, paragraphIndex - 1, 1, option)
            }
        }
        // Each branch converts the 1-based paragraph and position to 0-based, and the stepping
        // methods get a fresh scratch bookmark.
        if (option == 0) {
            return optionCurrent(position - 1, paragraphIndex - 1, sura, scene)
        } else if (option == 1) {
            return optionPrevious(context,tag, position - 1, paragraphIndex - 1, sura, scene, SceneReadBookmark(0, 0, 0))
        } else if (option == 2) {
            return optionNext(context,tag, position - 1, paragraphIndex - 1, sura, scene, SceneReadBookmark(0, 0, 0))
        } else {
            LogUtils.w(TAG, "deviceGetKoran option invalid ", option)
            return SceneReadBookmark(sura, paragraphIndex, position, "")

        }
    }
    // Splits the content into chunks of at most textMaxLength characters
    private fun getParagraphs(paragraph: SceneContentBean?): List<String> {
        val tempContent = paragraph!!.content
        val chunks: MutableList<String> = ArrayList()
        if (tempContent!!.length < textMaxLength) {
            chunks.add(tempContent)
            return chunks
        }
        // Example: 650 characters give chunks 0–299, 300–599 and 600–649. Text shorter than 300
        // returns as a single chunk, so an empty paragraph still yields one empty chunk and index
        // 0 can always be read.
        var i = 0
        while (i < tempContent.length) {
            val len = Math.min(textMaxLength, tempContent.length - i)
            chunks.add(tempContent.subSequence(i, i + len).toString())
            i += textMaxLength
        }
        return chunks
    }

    //region 划分段落显示内容
    private suspend fun optionNext(context: Context,tag:Int,position: Int, paragraphIndex: Int, sura: Int, koran: SceneContentList, complete: SceneReadBookmark): SceneReadBookmark {
        // Takes 0-based input and tries, in order, the next chunk of this paragraph, the first
        // chunk of the next paragraph, and the first chunk of the next filtered sura. Example: if
        // paragraph 3 has 2 chunks, 1-based position 1 returns (sura,3,2,chunk 2), and position 2
        // moves on to paragraph 4, position 1.
        complete.completeSura=sura
        complete.completeParagraph=paragraphIndex
        complete.completePosition=position + 1
        val paragraph = koran.list[paragraphIndex]
        val paragraphSize:List<String> = getParagraphs(paragraph)
        // completePosition is the 0-based index of the next chunk, which also equals the 1-based
        // current position; the returned position adds one more.
        if (complete.completePosition < paragraphSize.size) {
            val curContent:String = paragraphSize[complete.completePosition]
            LogUtils.i(TAG, "optionNext 1 $complete, paragraphSize:${paragraphSize.size}")
            return SceneReadBookmark(sura, paragraphIndex+1, complete.completePosition+1, curContent)
        }
        complete.completeParagraph=paragraphIndex + 1
        // completeParagraph is now the 0-based index of the following paragraph and must be below
        // total for it to exist.
        if (complete.completeParagraph < koran.total) {
            val nextPsgp = koran.list[complete.completeParagraph]
            val nextPsgpSize: List<String> = getParagraphs(nextPsgp)
            complete.completePosition=1
            val curContent:String = nextPsgpSize[0]
            LogUtils.i(TAG, "optionNext 2 $complete, paragraphSize:${nextPsgpSize.size}")
            return SceneReadBookmark(sura, complete.completeParagraph +1, complete.completePosition, curContent)
        }
        // End of this sura's text: look up the id of the next entry in the filtered list.
        val suraId = sceneNextSuraId(context,tag, sura)
        if (suraId==-1){
            LogUtils.i(TAG, "optionNext 3 nextSuraId:-1")
            // At this point completeParagraph and completePosition equal the caller's 1-based
            // input, so the caller gets its own position back with empty text.
            return SceneReadBookmark(complete.completeSura, complete.completeParagraph, complete.completePosition, "")
        }
        // The bookmark moves to the next list position, while suraId is the id of that entry; the
        // two differ by meaning, not by value.
        complete.completeSura=sura+ 1
        val curScene: SceneContentList = getPraySura(suraId)?: return SceneReadBookmark(complete.completeSura, complete.completeParagraph, complete.completePosition, "")
        complete.completeParagraph=1
        // Reads the first paragraph of the new sura, so its row list must not be empty.
        val curPsgp = curScene.list[0]
        val curPsgpSize:List<String> = getParagraphs(curPsgp)
        complete.completePosition=1
        val curContent:String = curPsgpSize[0]
        LogUtils.i(TAG, "optionNext 4 $complete, paragraphSize:${curPsgpSize.size}")
        return SceneReadBookmark(complete.completeSura, complete.completeParagraph, complete.completePosition, curContent)
    }

    /**
     * Mirror of optionNext on 0-based input: previous chunk in this paragraph, else the last chunk
     * of the previous paragraph, else the last chunk of the last paragraph of the previous
     * filtered sura. Example: 1-based (2,3,1) goes to the last chunk of paragraph 2.
     */
    private suspend fun optionPrevious(context: Context,tag:Int,position: Int, paragraphIndex: Int, sura: Int, scene: SceneContentList, complete: SceneReadBookmark): SceneReadBookmark {
        complete.completeSura=sura
        complete.completeParagraph=paragraphIndex
        complete.completePosition=position - 1
        // completePosition is the 0-based index of the previous chunk; 0 or more means it is still
        // inside this paragraph.
        if (complete.completePosition >= 0) {
            val paragraph = scene.list[paragraphIndex]
            val paragraphSize: List<String> = getParagraphs(paragraph)
            val curContent:String = paragraphSize[complete.completePosition]
            LogUtils.i(TAG, "Previous 1 $complete, paragraphSize:${paragraphSize.size}")
            return SceneReadBookmark(sura, paragraphIndex +1, complete.completePosition +1, curContent)
        }
        complete.completeParagraph=paragraphIndex - 1
        if (complete.completeParagraph >= 0) {
            val paragraph = scene.list[complete.completeParagraph]
            val paragraphSize:List<String> = getParagraphs(paragraph)
            // Entering the previous paragraph from its end, so the last chunk is chosen rather
            // than the first.
            complete.completePosition=paragraphSize.size - 1
            val curContent:String = paragraphSize[complete.completePosition]
            LogUtils.i(TAG, "Previous 2 $complete, paragraphSize:${paragraphSize.size}")
            return SceneReadBookmark(sura,  complete.completeParagraph+1,  complete.completePosition+1, curContent)
        }
        // Start of this sura's text: look up the id of the previous list entry; the first entry
        // has none.
        val suraId = scenePreviousSuraId(context,tag, sura)
        if (suraId==-1){
            LogUtils.i(TAG, "optionNext 3 nextSuraId:-1")
            return SceneReadBookmark(complete.completeSura, complete.completeParagraph, complete.completePosition, "")
        }
        complete.completeSura=sura- 1
        if (complete.completeSura >= 1) {
            // A fetch failure here resets to the very start (1,1,1) with no text.
            val scene: SceneContentList = getPraySura(suraId) ?: return SceneReadBookmark(1, 1, 1, "")
            // Moving backwards lands on the final paragraph and its final chunk, converted to
            // 1-based on return.
            complete.completeParagraph=scene.total - 1
            val paragraph = scene.list[complete.completeParagraph]
            val paragraphSize:List<String> = getParagraphs(paragraph)
            complete.completePosition=paragraphSize.size - 1
            val curContent:String = paragraphSize[complete.completePosition]
            LogUtils.i(TAG, "Previous 4 $complete, paragraphSize:${paragraphSize.size}")
            return SceneReadBookmark(complete.completeSura, complete.completeParagraph +1, complete.completePosition+1, curContent)
        }
        LogUtils.i(TAG, "Previous 5")
        return SceneReadBookmark(1, 1, 1, "")
    }

    //endregion
    private fun optionCurrent(position: Int, paragraphIndex: Int, sura: Int, koran: SceneContentList): SceneReadBookmark {
        // Reads the chunk at 0-based coordinates without moving. A paragraph or chunk index out of
        // range returns the same coordinates, 1-based again, with empty content. Example: 1-based
        // (4,3) on a sura of 3 paragraphs gives (4,3,"") back.
        if (paragraphIndex >= koran.total) {
            LogUtils.w(TAG, "optionCurrent paragraphIndex Excessive size")
            return  SceneReadBookmark(sura, paragraphIndex + 1, position + 1, "")
        }
        val paragraph = koran.list[paragraphIndex]
        val paragraphSize:List<String> = getParagraphs(paragraph)
        if (position >= paragraphSize.size) {
            LogUtils.w(TAG, "optionCurrent position Excessive size")
            return  SceneReadBookmark(sura, paragraphIndex + 1, position + 1, "")
        }
        val curContent:String = paragraphSize[position]
        return  SceneReadBookmark(sura, paragraphIndex + 1, position + 1, curContent)
    }

    /**
     * 下一章的章节
     */
    private fun sceneNextSuraId(context: Context,tag:Int, sura: Int): Int {
        // Returns the id of the entry after 1-based position sura in the filtered list, or -1 at
        // the last entry or out of range. Example: filtered ids [5,9,12] with sura 2 give 12, and
        // sura 3 gives -1.
        val suraListYb: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        suraListYb.addAll(getPraySceneSuraConfig(context))
        val suraList = filterTagSura(tag,suraListYb)
        for (i in suraList.indices) {
            if (sura - 1 == i && i + 1 < suraList.size) {
                val curBean = suraList[i + 1]
                return curBean.sura
            }
        }
        return -1
    }
    fun sceneNextSuraPosition(context: Context,tag:Int, sura: Int):Int{
        // Returns 1 when a later filtered entry exists after position sura, otherwise -1. Example
        // with 3 entries: sura 2 gives 1, sura 3 gives -1.
        val suraListYb: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        suraListYb.addAll(getPraySceneSuraConfig(context))
        val suraList = filterTagSura(tag,suraListYb)
        return  if (sura<suraList.size) 1 else -1
    }

    /**
     * 根据当前序号获取章节 id
     */
    private fun sceneSuraId(context: Context,tag:Int, sura: Int): Int {
        // Returns the id of the entry at 1-based position sura in the filtered list, or -1 when
        // the position is outside it.
        val suraListYb: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        suraListYb.addAll(getPraySceneSuraConfig(context))
        val suraList = filterTagSura(tag,suraListYb)
        for (i in suraList.indices) {
            if (i == sura - 1) {
                val curBean = suraList[i]
                return curBean.sura
            }
        }
        return -1
    }

    /**
     * 上一章的章节
     */
    private fun scenePreviousSuraId(context: Context,tag:Int, sura: Int): Int {
        // Returns the id of the entry before 1-based position sura; position 1 and out-of-range
        // positions give -1.
        val suraListYb: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        suraListYb.addAll(getPraySceneSuraConfig(context))
        val suraList = filterTagSura(tag,suraListYb)
        for (i in suraList.indices) {
            if (sura - 1 == i && i - 1 >= 0) {
                val curBean = suraList[i - 1]
                return curBean.sura
            }
        }
        return -1
    }

    /**
     * One page of scene titles for the device; isLast is 1 when no further page exists and 0
     * otherwise.
     */
    class DeviceSceneBean(
            var isLast: Int,
            var scenes: List<String>) {

        override fun toString(): String {
            return "DeviceSceneBean(isLast=$isLast, scenes=$scenes)"
        }
    }

    /**
     * Reads DuasScene.json line by line, joining lines without separators (harmless for JSON), and
     * parses the text with Gson. An IOException is only logged, and parsing goes on with whatever
     * was read. Every call returns a newly parsed array whose titles are then overwritten.
     */
    fun  getPraySceneConfig(context: Context,isDevice:Boolean=false):Array<PraySceneBean>{
        var builder = StringBuilder()
        try {
            context.resources.assets.open("DuasScene.json").use { inputStream ->
                InputStreamReader(
                    inputStream
                ).use { isr ->
                    BufferedReader(isr).use { br ->
                        var mline: String?
                        while (true) {
                            mline = br.readLine()
                            if (mline == null) break
                            builder.append(mline)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "e：", e.toString())
        }
        var string = builder.toString()
        var gsonUtils = GsonUtils.fromJson<Array<PraySceneBean>>(
            string,
            Array<PraySceneBean>::class.java
        )
        // Titles come from string resources by array index, replacing any title the JSON held.
        sceneConfigConvert(context, gsonUtils,isDevice)
        return gsonUtils
    }
    private fun sceneConfigConvert(context: Context, configArray: Array<PraySceneBean>, isDevice: Boolean) {
        // Device callers get titles from the Arabic ("ar") resources; other callers get the
        // default locale.
        val locale: Locale =if (isDevice) Locale("ar", "Arabic") else Locale.getDefault()
        // A copied Configuration is given the locale, so the context's own configuration stays as
        // it was; createConfigurationContext then resolves strings in that locale.
        val config: Configuration = Configuration(context.resources.configuration)
        config.setLocale(locale)
        for (i in configArray.indices) {
            configArray[i].title = context.createConfigurationContext(config).resources
                    .getString(sceneNames[i])
        }
    }
    private fun sceneSuraConfigConvert(context: Context, configArray: Array<PraySceneSuraBean>, isDevice: Boolean) {
        // Same locale selection and index-based titling as sceneConfigConvert, applied to sura
        // entries with sceneSuraNames.
        val locale: Locale =if (isDevice) Locale("ar", "Arabic") else Locale.getDefault()
        val config: Configuration = Configuration(context.resources.configuration)
        config.setLocale(locale)
        for (i in configArray.indices) {
            configArray[i].title = context.createConfigurationContext(config).resources
                    .getString(sceneSuraNames[i])
        }
    }
    /**
     * Same read-and-parse steps as getPraySceneConfig, for DuasSura.json. With the default
     * isDevice false, the sura-id lookups above see default-locale titles, while getSceneSuraTitle
     * asks for Arabic ones.
     */
    fun  getPraySceneSuraConfig(context: Context,isDevice:Boolean=false):Array<PraySceneSuraBean>{
        var builder = StringBuilder()
        try {
            context.resources.assets.open("DuasSura.json").use { inputStream ->
                InputStreamReader(
                    inputStream
                ).use { isr ->
                    BufferedReader(isr).use { br ->
                        var mline: String?
                        while (true) {
                            mline = br.readLine()
                            if (mline == null) break
                            builder.append(mline)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "e：", e.toString())
        }
        var string = builder.toString()
        var gsonUtils = GsonUtils.fromJson<Array<PraySceneSuraBean>>(
            string,
            Array<PraySceneSuraBean>::class.java
        )
        sceneSuraConfigConvert(context, gsonUtils,isDevice)
        return gsonUtils
    }
    /**
     * Pages of six Arabic scene titles, page 1-based.
     */
    fun deviceGetScenes(context: Context, page: Int): DeviceSceneBean {
        LogUtils.i(TAG, "deviceGetScenes page ", page)
        val pageSize: Int = 6
        val data:MutableList<String> = ArrayList()
        var isLastPage = 0 //0:还有，1：没数据了
        val sceneData:Array<PraySceneBean> = getPraySceneConfig(context,true)
        // Example with 12 scenes: page 1 has 6 < 12, so isLast is 0; page 2 has 12 ≥ 12, so isLast
        // is 1.
        if (page * pageSize >= sceneData.size) {
            isLastPage = 1
        }
        for (i in sceneData.indices) {
            if (i < page * pageSize) {
                data.add(sceneData[i].title)
            }
        }
        // data holds the first page*6 titles. Page 2 drops the first six, giving titles 7–12; any
        // other page returns everything collected.
        val scenes: List<String> = if (page == 2) data.subList(6, data.size) else data
        return DeviceSceneBean(isLastPage, scenes)
    }

    fun getSceneSuraTitle(context: Context,tag:Int,suraId:Int):String{
        // Returns the Arabic title of the entry at 1-based position suraId in the tag-filtered
        // list, or "" when the position is outside it.
        val suraListYb: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        suraListYb.addAll(getPraySceneSuraConfig(context,true))
        val suraList = filterTagSura(tag,suraListYb)
        for (i in suraList.indices) {
            if (i == suraId - 1) {
                val curBean = suraList[i]
                return curBean.title
            }
        }
        return ""
    }
}
