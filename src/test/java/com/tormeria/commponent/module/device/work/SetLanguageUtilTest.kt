package com.tormeria.commponent.module.device.work

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The language byte of the watch's language order: an exact tag, then the preferred region of
 * English and Chinese, then the language's first listed region, else English (US).
 */
@RunWith(RobolectricTestRunner::class)
class SetLanguageUtilTest {

    private val saved = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(saved)

    private fun idFor(tag: String): Int {
        Locale.setDefault(Locale.forLanguageTag(tag))
        return SetLanguageUtil.getLanguageIdV2()
    }

    @Test
    fun resolvesExactThenPreferredThenFirstRegionElseEnglish() {
        assertEquals(0x48, idFor("en-GB"))
        assertEquals(0x53, idFor("en-JM"))
        assertEquals(0x3b, idFor("bg-US"))
        assertEquals(0x53, idFor("qaa-ZZ"))
    }
}
