package com.tormeria.module.gpt

import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.module.gpt.utils.TQHelper
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The assistant's question templates: four are shown, the first four until the user asks for
 * others; a refresh picks four at random and they stay shown (kept by their ids) until the next
 * refresh. The health templates are kept apart from the questions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TQHelperTest {

    @Test
    fun refreshedTemplatesStayShownUntilTheNextRefresh() {
        CacheManager.removeAllCache()
        assertEquals(listOf(0, 1, 2, 3), TQHelper.getQuestionList(Locale.ENGLISH).map { it.id })

        val picked = TQHelper.refreshQuestion(Locale.ENGLISH)

        assertEquals(4, picked.size)
        assertEquals(picked, TQHelper.getQuestionList(Locale.ENGLISH))
        assertNotEquals("", picked[0].content)
        assertEquals(listOf(0, 1, 2, 3), TQHelper.getHealthList(Locale.ENGLISH).map { it.id })
    }
}
