package com.tormeria.commonui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commonui.view.SaveVideoProgressLayout
import com.tormeria.commonui.view.SquareImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The shared custom views, set up the way the screens set them up. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun notifyCardShowsItsTextsAndReportsEachButton() {
        val card = CommonNotifyView(activity)
        val taps = mutableListOf<String>()
        card.setTitle("Keep alive")
        card.setContentHint("Allow the app to run in the background")
        card.content = "Unpaired"
        card.setContentVisible(View.VISIBLE)
        card.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onConfirmClick() {
                taps += "confirm"
            }

            override fun onIgnoreClick() {
                taps += "ignore"
            }
        })

        assertEquals("Keep alive", card.title)
        assertEquals("Unpaired", card.content)
        assertEquals("Allow the app to run in the background", card.findViewById<android.widget.TextView>(R.id.tv_hint)!!.text.toString())
        card.findViewById<View>(R.id.tv_confirm)!!.performClick()
        card.findViewById<View>(R.id.tv_ignore)!!.performClick()
        // Close has no handler here: the listener's default ignores it.
        card.findViewById<View>(R.id.tv_close)!!.performClick()
        assertEquals(listOf("confirm", "ignore"), taps)
    }

    @Test
    fun sportReminderCardHasOnlyTheConfirmButton() {
        val card = CommonNotifyView(activity)
        card.setSportNotifyType()
        card.setConfirm("Got it")

        assertEquals(View.GONE, card.findViewById<View>(R.id.tv_ignore)!!.visibility)
        assertEquals("Got it", card.findViewById<android.widget.TextView>(R.id.tv_confirm)!!.text.toString())
    }

    @Test
    fun squareImageIsAsTallAsItIsWide() {
        val image = SquareImageView(activity)
        image.measure(
            View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST)
        )
        assertEquals(240, image.measuredWidth)
        assertEquals(240, image.measuredHeight)
    }

    @Test
    fun videoSavingShowsProgressThenShareAndHides() {
        val panel = SaveVideoProgressLayout(activity)
        val shared = mutableListOf<Boolean>()
        panel.initListener({ shared += false }, { shared += true })
        val text = panel.findViewById<TextView>(R.id.tv_save_video_progress)!!
        val share = panel.findViewById<View>(R.id.layout_save_video_share)!!

        panel.showProgress(40)
        assertEquals(activity.getString(R.string.string_save_video_progress_saving, 40), text.text.toString())
        assertEquals(View.GONE, share.visibility)

        panel.showComplete()
        assertEquals(activity.getString(R.string.save_success), text.text.toString())
        assertEquals(View.VISIBLE, share.visibility)
        assertEquals(View.GONE, panel.findViewById<View>(R.id.tv_save_video_cancel)!!.visibility)
        share.performClick()
        assertEquals(listOf(true), shared)
        assertEquals(View.GONE, panel.visibility)

        // Shown again, it hides itself 3 s after the save ends.
        panel.visibility = View.VISIBLE
        panel.hideLayoutDelay()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(View.VISIBLE, panel.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, panel.visibility)
    }
}
