package com.tormeria.module.ai

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.subtitles.AiSubtitlesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * /ai/subtitles (the device page's AI subtitles feature) opens the subtitles page on the source and
 * target languages last saved for the subtitles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiSubtitlesRouteTest {

    private fun lang(id: Int, name: String) =
        AiLanguage(languageCnName = name, languageEnName = name).apply { languageId = id }

    @Test
    fun theRouteOpensTheSubtitlesOnTheSavedLanguages() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        ServiceManager.getAiService().saveAiLanguage("aiSubtitles", lang(3, "Lang A"), lang(5, "Lang B"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/ai/subtitles")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AiSubtitlesActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(AiSubtitlesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Lang A", page.findViewById<TextView>(R.id.tv_before_lan).text.toString())
        assertEquals("Lang B", page.findViewById<TextView>(R.id.tv_after_lan).text.toString())
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
