/*
 * Loads a sura's verse list from a local cache or, failing that, from the religion API, and serves
 * it either as fixed-size item pages for the app or as short text pages for a device reader.
 * getKoranSura is the shared entry point: the cache is read first, and a successful server reply
 * is written back to it, so later calls for the same sura skip the network. The device path splits
 * each verse's text into fixed-length chunks and moves a bookmark of sura, paragraph and position
 * through them, crossing into the neighbouring sura at either end. Positions passed in and
 * returned are 1-based, while the private helpers work with 0-based indices. A separate method
 * parses the sura list bundled in the app assets.
 */
package com.tormeria.module.religion.util

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.qibla.KoranBean
import com.tormeria.common.network.entity.qibla.ReligionKoranBean
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object KoranHelper {

    private const val TAG = "KoranHelper"

    //分页数量
    val appSizeNum = 300

    //缓存时的分页
    private const val pageNum = 1
    /**
     * Each sura is fetched with one request for page 1 of this size; no further pages are ever
     * requested.
     */
    private const val maxSize = 1000

    /**
     * Text shorter than this stays a single device page; longer text is cut into chunks of this
     * many characters by getParagraphs.
     */
    private const val textMaxLength = 300//可读一面文字数量

    /**
     * 提供给APP分页
     * pageNumber 不传分公页数 0
     */
    suspend fun appGetKoran(suraId: Int, pageNumber: Int = 0): ReligionKoranList? {
        // Sura numbers start at 1, so anything lower is rejected before any cache or network
        // access.
        if (suraId < 1) {
            LogUtils.w(TAG, "appGetKoranByCache suraId invalid ", suraId)
            return null
        }
        val koran = getKoranSura(suraId) ?: return null
        // Page 0 returns the loaded list object itself, unsplit.
        if (pageNumber == 0) {
            return koran
        }
        // Worked example: with total 650, page 3 gives start 600 and end clamped to 650, a 50-item
        // page; page 4 gives start 900, which fails the check below and yields null.
        val start = (pageNumber - 1) * appSizeNum
        val end =
            if (pageNumber * appSizeNum > koran.total) koran.total else pageNumber * appSizeNum
        if (start >= koran.total) {
            return null
        }
        LogUtils.i(TAG, "appGetKoran ", start, " length ", end, " total ", koran.total)
        // subList is a view over the loaded list, and the result keeps the full sura total rather
        // than the page length, so callers can still work out the page count.
        val allSubList = koran.list.subList(start, end)
        val r = ReligionKoranList(koran.total, allSubList)

        return r
    }

    suspend fun getKoranSura(suraId: Int): ReligionKoranList? {
        // A cache miss goes to the server, which stores successful replies back into the cache;
        // null means neither source produced the sura.
        var koran = ReligionCacheHelper.getKoranBySura(suraId)
        if (koran == null) {
            koran = getKoranByServer(suraId)
        }
        return koran ?: return null
    }

    //获取某章
    private suspend fun getKoranByServer(suraId: Int): ReligionKoranList? {
        return try {
            val param = HashMap<String, Any>()
            param["pageNum"] = pageNum  //分页
            param["pageSize"] = maxSize //每页个数
            param["sura"] = suraId  //根据接口说sura 从1开始
            val result = RetrofitManager.getInstance().apiReligion.getQuranText(param)
            LogUtils.i(TAG, "getKoranByServer code ", result.code)
            // Only code 200 is treated as success and cached; any other code, and any exception
            // from the call, yields null, so callers fall back to null or to an empty bookmark.
            if (result.code == 200) { //缓存下载的
                ReligionCacheHelper.saveKoranBySura(suraId, result.data)
                return result.data
            }
            null

        } catch (e: Exception) {
            LogUtils.e(TAG, "getKoranByServer ", e.toString())
            null
        }
    }

    /**
     * Turns a 1-based bookmark and an option into the page to show: 0 re-reads the current page, 1
     * steps back one page and 2 steps forward one page. Invalid suras, missing data and unknown
     * options return the incoming numbers with empty content.
     */
    suspend fun deviceGetKoran(
        sura: Int,//哪一章
        paragraphIndex: Int,//第几段
        position: Int,//段落哪一个位置
        option: Int,//哪个操作
    ): KoranReadBookmark {
        if (sura < 1) {
            return KoranReadBookmark(sura, paragraphIndex, position)
        }
        LogUtils.i(
            TAG,
            "sura:$sura,Index:$paragraphIndex,position:$position,o:$option"
        )

        var koran = getKoranSura(sura) ?: return KoranReadBookmark(
            sura,
            paragraphIndex,
            position
        )
        //避免超过当前最大段落
        if (paragraphIndex > koran.total && option > 0) {
            LogUtils.i(TAG, "deviceGetKoran + paragraphIndex > total", paragraphIndex)
            // A paragraph past the sura's end is repaired by recursion first: option 2 restarts at
            // paragraph 1 of the next sura, and any other positive option retries one paragraph
            // lower until the index fits, e.g. paragraph 12 in a 10-verse sura with option 1
            // retries 11, then 10.
            return when (option) {
                2 -> deviceGetKoran(sura + 1, 1, 1, option)
                else -> deviceGetKoran(sura, paragraphIndex - 1, 1, option)

            }
        }

        // The 1-based paragraph and position become 0-based indices here, and each helper converts
        // back in the bookmark it returns. The fresh KoranReadBookmark passed to the step helpers
        // only holds their working state.
        return when (option) {
            0 -> optionCurrent(position - 1, paragraphIndex - 1, sura, koran)
            1 -> optionPrevious(
                position - 1,
                paragraphIndex - 1,
                sura,
                koran,
                KoranReadBookmark(0, 0, 0)
            )

            2 -> optionNext(
                position - 1,
                paragraphIndex - 1,
                sura,
                koran,
                KoranReadBookmark(0, 0, 0)
            )

            else -> {
                LogUtils.w(TAG, "deviceGetKoran option invalid ", option)
                //没有这个option操作
                KoranReadBookmark(sura, paragraphIndex, position)
            }


        }
    }

    //获取段落文字，一段可能会有多个描述
    private fun getParagraphs(paragraph: ReligionKoranBean): List<String> {

        // The paged text is content followed by aya, joined into one string.
        val rt = StringBuilder(paragraph.content + paragraph.aya)
        val list = mutableListOf<String>()
        //避免需要分段的太小
        if (rt.length < textMaxLength) {
            list.add(rt.toString())
            return list
        }
        // Chunks start every 300 characters and the last takes what remains: 650 characters give
        // 0-300, 300-600 and 600-650, three pages. Exactly 300 characters skips the check above
        // but still yields one page here.
        for (i in (0 until rt.length step (textMaxLength))) {
            //判断剩余字符数量是否小于可截取的字符
            var rMaxLength = rt.length - i
            if (rMaxLength > textMaxLength) {
                rMaxLength = textMaxLength
            }
            val content =
                rt.subSequence(i, i + rMaxLength).toString()
            list.add(content)
        }
        return list
    }

    /**
     *  当前章节的位置
     *  position,当前段落，0开始
     *  paragraphIndex当前章节
     */
    private fun optionCurrent(
        position: Int,
        paragraphIndex: Int,
        sura: Int,
        koran: ReligionKoranList
    ): KoranReadBookmark {
        // An out-of-range paragraph or position comes back as the same 1-based numbers with empty
        // content instead of an exception, which tells the caller there is nothing to show.
        if (paragraphIndex >= koran.total) {
            LogUtils.w(TAG, "optionCurrent paragraphIndex Excessive size")
            return KoranReadBookmark(sura, paragraphIndex + 1, position + 1)
        }
        val koranBean = koran.list[paragraphIndex]


        val paragraphs = getParagraphs(koranBean)
        if (position >= paragraphs.size) {
            LogUtils.w(TAG, "optionCurrent position Excessive size")
            return KoranReadBookmark(
                sura, paragraphIndex + 1, position + 1,
                ""
            )
        }

        val content = paragraphs[position]

        return KoranReadBookmark(
            sura, paragraphIndex + 1, position + 1,
            content
        )
    }



    /**
     * Answers 0 or 1 by running the same optionNext step used for option 2 and checking whether it
     * found text; that step may load the next sura, from the server if it is not cached.
     */
    suspend fun hasNextKoran(
        bookmark: KoranReadBookmark
    ): Int {
        /**
         * 0（可以继续）
         * 1（已经读完，没有下一页了）
         */
        LogUtils.i(TAG, "hasNextKoran")

        var sura = bookmark.completeSura
        val koran = getKoranSura(sura) ?: return 1
        try {
            val obtain = optionNext(
                bookmark.completePosition - 1,
                bookmark.completeParagraph - 1,
                sura,
                koran,
                KoranReadBookmark(0, 0, 0)
            )

            // Empty content covers the case where the next sura could not be loaded.
            if (TextUtils.isEmpty(obtain.curContent)) {
                return 1
            }

        } catch (e: IndexOutOfBoundsException) {
            // An index past the loaded list, such as reading index 0 of an empty next sura, also
            // counts as no next page.
            LogUtils.i(TAG, "hasNextKoran IndexOutOfBoundsException")
            return 1
        }
        return 0

    }

    /**
     *  prePosition,当前段落，0开始
     *  preParagraphIndex当前章节
     *
     *
     */
    private suspend fun optionNext(
        prePosition: Int,
        preParagraphIndex: Int,
        sura: Int,
        koran: ReligionKoranList,
        complete: KoranReadBookmark,
    ): KoranReadBookmark {
        // complete keeps its paragraph index 0-based while the three cases below are tried in
        // order; only the returned bookmark is converted to 1-based.
        complete.completeSura = sura
        complete.completeParagraph = preParagraphIndex
        complete.completePosition = prePosition + 1


        var paragraphs = getParagraphs(koran.list[preParagraphIndex])

        //当前章节当前段落页面是否读完?
        if (complete.completePosition < paragraphs.size) {
            //当前章节当前段落页面 还未阅读完
            LogUtils.i(
                TAG,
                "optionNext 1 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
            )

            // Case 1, same verse: from position 1 (prePosition 0) of a 3-page verse,
            // completePosition becomes 1 and the result is position 2 with the second chunk.
            return KoranReadBookmark(
                sura, preParagraphIndex + 1, complete.completePosition + 1,
                paragraphs[complete.completePosition]
            )
        }
        //当前章节是否读完
        complete.completeParagraph = preParagraphIndex + 1
        // Case 2, the next verse of this sura, returned from its first chunk at position 1.
        if (complete.completeParagraph < koran.total) {
            //当前章节 未阅读完 ，翻页
            paragraphs = getParagraphs(koran.list[complete.completeParagraph])
            complete.completePosition = 1
            LogUtils.i(
                TAG,
                "optionNext 2 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
            )

            return KoranReadBookmark(
                sura,
                complete.completeParagraph + 1,
                complete.completePosition,
                paragraphs[0]
            )
        }
        //下一页不是当前章节了，而是下一章
        complete.completeSura = sura + 1
        // Case 3, the first verse of the next sura; if that sura cannot be loaded, the result
        // carries empty content, which hasNextKoran reads as no next page.
        val nextKoran =
            getKoranSura(complete.completeSura) ?: return KoranReadBookmark(
                complete.completeSura, complete.completeParagraph, complete.completePosition
            )
        //当前章节 未阅读完 ，翻页
        complete.completeParagraph = 1
        paragraphs = getParagraphs(nextKoran.list[0])
        complete.completePosition = 1
        LogUtils.i(
            TAG,
            "optionNext 3 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
        )

        return KoranReadBookmark(
            complete.completeSura, complete.completeParagraph, complete.completePosition,
            paragraphs[0]
        )

    }




    /**
     *  上一页
     *  prePosition,当前段落，0开始
     *  preParagraphIndex当前章节
     */
    private suspend fun optionPrevious(
        prePosition: Int,
        preParagraphIndex: Int,
        sura: Int,
        koran: ReligionKoranList,
        complete: KoranReadBookmark,
    ): KoranReadBookmark {

        // Mirrors optionNext: it tries the previous page of this verse, then the last page of the
        // previous verse, then the last page of the last verse of the previous sura.
        complete.completeSura = sura
        complete.completeParagraph = preParagraphIndex
        complete.completePosition = prePosition - 1

        //当前段落还有上一页
        if (complete.completePosition >= 0) {
            // From position 2 (prePosition 1), completePosition is 0, giving position 1 and the
            // first chunk.
            var paragraphs = getParagraphs(koran.list[preParagraphIndex])
            LogUtils.i(
                TAG,
                "Previous 1 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
            )
            return KoranReadBookmark(
                sura, preParagraphIndex + 1, complete.completePosition + 1,
                paragraphs[complete.completePosition]
            )
        }

        //读完当前章节
        complete.completeParagraph = preParagraphIndex - 1
        //读完 当前章节所有段落
        if (complete.completeParagraph >= 0) {
            var paragraphs = getParagraphs(koran.list[complete.completeParagraph])
            // Stepping back lands on the last chunk, so a previous verse with 3 pages returns
            // position 3.
            complete.completePosition = paragraphs.size - 1
            LogUtils.i(
                TAG,
                "Previous 2 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
            )
            return KoranReadBookmark(
                sura,
                complete.completeParagraph + 1,
                complete.completePosition + 1,
                paragraphs[complete.completePosition]
            )
        }
        //章节回切
        complete.completeSura = sura - 1
        // Before sura 1, and whenever the previous sura cannot be loaded, the result is pinned to
        // sura 1, paragraph 1, position 1 with empty content rather than that page's text.
        if (complete.completeSura < 1) {
            LogUtils.i(
                TAG,
                "Previous 4"
            )
            return KoranReadBookmark(
                1,
                1,
                1,
                ""
            )
        }
        val nextKoran =
            getKoranSura(complete.completeSura) ?: return KoranReadBookmark(
                1,
                1,
                1,
                ""
            )
        //当前章节 未阅读完 ，翻页
        complete.completeParagraph = nextKoran.total - 1

        // The last verse of the previous sura sits at index total - 1 and is returned as paragraph
        // total.
        var paragraphs = getParagraphs(nextKoran.list[complete.completeParagraph])
        complete.completePosition = paragraphs.size - 1
        LogUtils.i(
            TAG,
            "Previous 3 ${complete}, ${"paragraphSize:"}${paragraphs.size}"
        )
        return KoranReadBookmark(
            complete.completeSura,
            complete.completeParagraph + 1,
            complete.completePosition + 1,
            paragraphs[complete.completePosition]
        )
    }

    /**
     * Reading position passed to and from the device; the fields are mutable so the step helpers
     * can reuse an instance as working state. In returned bookmarks all three numbers are 1-based,
     * and an empty curContent means no text was found.
     */
    class KoranReadBookmark(
        var completeSura: Int,
        var completeParagraph: Int,
        var completePosition: Int,
        val curContent: String = "",
    ) {
        /**
         * Printed by the step helpers' log lines to show their working state.
         */
        override fun toString(): String {
            return "KoranReadBookmark(completeSura=$completeSura, completeParagraph=$completeParagraph, completePosition=$completePosition, curContent='$curContent')"
        }
    }

    //本机数据 章节的数据，语言
    fun getKoranSuraConfig(context: Context): Array<KoranBean> {

        // Reads koranSura.json from the app assets into one string and parses it as an array of
        // KoranBean.
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        val sb = StringBuilder()
        try {
            //1,获得assets资源管理器
            val assetManager = context.resources.assets
            //2，使用IO流读取json文件内容
            inputStream = assetManager.open("koranSura.json")

            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String? = null//一次读一行
            // Lines are appended without separators, so line breaks in the file are dropped before
            // parsing.
            while (bufferedReader.readLine().also { line = it } != null) {

                sb.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "e：", e.toString())
        }
        // An IOException is only logged; whatever was read so far, possibly nothing, is still
        // handed to the parser.
        return GsonUtils.fromJson<Array<KoranBean>>(
            sb.toString(),
            Array<KoranBean>::class.java
        )
    }



}
