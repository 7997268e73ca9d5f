package com.tormeria.module.gpt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.module.gpt.activity.GptActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The assistant's home, opened by its route (/chatGpt/home): the ask page lists four template
 * questions, and its create switch turns to the create page with its writing kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GptHomeScreenTest {

    @Test
    fun theAskPageListsTemplateQuestions_andTheCreateSwitchShowsTheWritingKinds() {
        val app = RuntimeEnvironment.getApplication()
        ServerTestSetup.startApp()
        RouterBootstrap.init(app)
        ARouter.getInstance().build("/chatGpt/home").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GptActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GptActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val templates = activity.findViewById<RecyclerView>(R.id.rv_template_question)
        assertEquals(4, templates.adapter!!.itemCount)

        activity.findViewById<View>(R.id.text_create).performClick()
        ShadowLooper.idleMainLooper()
        val kinds = activity.findViewById<RecyclerView>(R.id.rv_create)
        assertEquals(9, kinds.adapter!!.itemCount)
    }
}
