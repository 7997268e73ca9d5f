package com.tormeria.commonui

import android.app.Activity
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.DatePickerDialog
import com.tormeria.commonui.dialog.DevApWifiTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.KeepBatteryDialog
import com.tormeria.commonui.dialog.adjustMargin
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.TimePickerDialog
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.common.network.entity.ai.AiLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** The shared dialogs, opened the way the screens open them, and what they show and report. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun seconds(year: Int, month: Int, day: Int, hour: Int = 0): Long = Calendar.getInstance().run {
        clear()
        set(year, month - 1, day, hour, 0)
        timeInMillis / 1000
    }

    @Test
    fun permissionTipShowsOneButtonThatConfirms() {
        var confirmed = false
        CommonTipDialog.showPermissionsTip(activity) { confirmed = true }
        val dialog = ShadowDialog.getLatestDialog() as CommonTipDialog

        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.tip37), dialog.mBinding.tvContent.text.toString())
        assertEquals(activity.getString(R.string.tip38), dialog.mBinding.tvBlue.text.toString())
        assertEquals(View.GONE, dialog.mBinding.rlTitle.visibility)
        assertEquals(View.GONE, dialog.mBinding.tvRed.visibility)

        dialog.mBinding.tvBlue.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tipWithTwoButtonsReportsTheRefusal() {
        var refused = false
        val dialog = CommonTipDialog(activity, "Title", "Allow?", arrayOf("No", "Yes"))
        dialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {}
            override fun onFail() {
                refused = true
            }
        })
        dialog.show()

        assertEquals("Title", dialog.mBinding.tvTitle.text.toString())
        assertEquals("No", dialog.mBinding.tvRed.text.toString())
        dialog.mBinding.tvRed.performClick()
        assertTrue(refused)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingDialogKeepsOneOnScreen() {
        LoadingDialog.showLoading(activity, "Saving")
        val first = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(first.isShowing)
        assertEquals("Saving", first.mBinding.tvTip.text.toString())
        assertEquals(View.VISIBLE, first.mBinding.tvTip.visibility)

        LoadingDialog.showLoading(activity)
        val second = ShadowDialog.getLatestDialog() as LoadingDialog
        assertNotSame(first, second)
        assertFalse(first.isShowing)
        assertEquals(View.GONE, second.mBinding.tvTip.visibility)

        LoadingDialog.dismissLoading()
        assertFalse(second.isShowing)
    }

    @Test
    fun loadingDialogIsNotShownOverAFinishingActivity() {
        val before = ShadowDialog.getLatestDialog()
        activity.finish()
        LoadingDialog.showLoading(activity, "Saving")
        assertSame(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun commonDialogBuilderSetsTitleAndButton() {
        var started = false
        val dialog = BaseCommonDialog.Builder(activity)
            .setTitle("Measure")
            .setRightBtnListener("Start") { started = true }
            .builder()
        dialog.show()

        assertEquals("Measure", dialog.mBinding.dialogCommonTitle.text.toString())
        assertEquals(View.VISIBLE, dialog.mBinding.dialogCommonTitle.visibility)
        assertEquals("Start", dialog.mBinding.dialogBottomRightBtn.text.toString())
        dialog.mBinding.dialogBottomRightBtn.performClick()
        assertTrue(started)
    }

    @Test
    fun topMenuReportsTheTappedRowAndCloses() {
        var picked = -1
        val dialog = HomeTopDialog(
            activity,
            listOf(HomeTopDialog.MenuBean("All data", 0), HomeTopDialog.MenuBean("Explain", 0))
        ) { picked = it }
        dialog.showMenuDialog()
        val list = dialog.mBinding.rvDialog
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        assertEquals(2, list.childCount)
        val last = list.getChildAt(1)
        assertEquals("Explain", last.findViewById<android.widget.TextView>(R.id.tv_text)!!.text.toString())
        assertEquals(View.INVISIBLE, last.findViewById<View>(R.id.line)!!.visibility)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.line)!!.visibility)

        last.findViewById<View>(R.id.item_layout)!!.performClick()
        assertEquals(1, picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun datePickerGivesBackTheDayItWasOpenedOn() {
        var picked = 0L
        val dialog = DatePickerDialog(activity, seconds(2023, 7, 15, 10)) { picked = it }
        dialog.show()
        idle(60)

        assertEquals(2023, dialog.mBinding.datePick.currentYear)
        assertEquals(7, dialog.mBinding.datePick.currentMonth)
        assertEquals(15, dialog.mBinding.datePick.currentDay)
        dialog.mBinding.tvConfirm.performClick()
        assertEquals(seconds(2023, 7, 15), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun calendarOpensOnTheGivenMonthAndMarksDays() {
        val dialog = CalendarSelectDialog(activity) { _, _, _, _ -> }
        dialog.show(seconds(2024, 3, 6))
        idle()

        val calendar = dialog.mBinding.calendarView
        assertEquals(2024, calendar.curYear)
        assertEquals(3, calendar.curMonth)
        // The newest month is today's, so the forward arrow only hides on it.
        assertEquals(View.VISIBLE, dialog.mBinding.ivRight.visibility)

        dialog.setSchemeDate(listOf(seconds(2024, 3, 2, 9), seconds(2024, 3, 2, 18), seconds(2024, 3, 20)))
        assertEquals(setOf("20240302", "20240320"), calendar.schemeDates.keys)

        dialog.mBinding.ivLeft.performClick()
        assertEquals(2, calendar.curMonth)
    }

    @Test
    fun goalWheelOpensOnThePositionAndGivesBackTheChoice() {
        var chosen = -1
        val dialog = ActivityGoalDialog(activity, "Active time", listOf("1 h", "2 h", "3 h"), 2) { chosen = it }
        dialog.show()

        assertEquals("Active time", dialog.mBinding.tvTitle.text.toString())
        assertEquals(2, dialog.mBinding.options1.currentItem)
        dialog.mBinding.options1.currentItem = 1
        dialog.mBinding.btnRight.performClick()
        assertEquals(1, chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun timePickerGivesBackMinutesOfTheDay() {
        var minutes = -1
        val dialog = TimePickerDialog(activity, 10 * 60 + 15) { minutes = it }
        dialog.show()
        idle(60)

        dialog.mBinding.tvConfirm.performClick()
        assertEquals(615, minutes)
    }

    @Test
    fun hotspotTipGoesOnOnlyWhenConfirmed() {
        var goOn = 0
        val closed = DevApWifiTipDialog(activity) { goOn++ }
        closed.show()
        closed.mBinding.flClose.performClick()
        assertFalse(closed.isShowing)
        assertEquals(0, goOn)

        val confirmed = DevApWifiTipDialog(activity) { goOn++ }
        confirmed.show()
        confirmed.mBinding.tvSure.performClick()
        assertFalse(confirmed.isShowing)
        assertEquals(1, goOn)
    }

    @Test
    fun customDialogWiresClicksOnItsContent() {
        var tapped = false
        val builder = CustomCommonDialog.Builder(activity)
            .addContentViewRoot(R.layout.item_popup_text)
            .addViewOnclick(R.id.tv_text) { tapped = true }
        val dialog = builder.builder()
        dialog.show()

        assertSame(builder.findView(R.id.tv_text)!!.parent, dialog.mBinding.commonContentArea.getChildAt(0))
        builder.findView(R.id.tv_text)!!.performClick()
        assertTrue(tapped)
    }

    @Test
    fun customDialogShowsTextsOnItsColourAndKeepsTheMargin() {
        val margin = activity.resources.getDimensionPixelSize(R.dimen.dp_16)
        val builder = CustomCommonDialog.Builder(activity)
            .addContentViewRoot(R.layout.dialog_ai_vip_gift_membership)
            .setDialogBackground(R.color.transp)
            .setTextContentTitle(R.id.tv_membership_title, "AI member for 7 days")
            .setTextContentTitle(R.id.tv_membership_text, "")
        val dialog = builder.builder().adjustMargin(marginHorizontal = margin)
        dialog.show()

        val title = builder.findView(R.id.tv_membership_title) as TextView
        assertEquals("AI member for 7 days", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
        // Empty text leaves the view as the layout has it.
        assertEquals("", (builder.findView(R.id.tv_membership_text) as TextView).text.toString())
        val frame = dialog.mBinding.dialogCommonLayout
        assertEquals(activity.getColor(R.color.transp), (frame.background as ColorDrawable).color)
        val lp = frame.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(margin, lp.leftMargin)
        assertEquals(margin, lp.rightMargin)
    }

    @Test
    fun keepAliveAskCanBeDeclinedUnlessForced() {
        var opened = 0
        val asked = KeepBatteryDialog(activity, true) { opened++ }
        asked.show()
        assertEquals(activity.getString(R.string.keep_alive_setting_title), asked.mBinding.keepAliveTip.text.toString())
        assertEquals(View.VISIBLE, asked.mBinding.btnCancel.visibility)
        asked.mBinding.btnCancel.performClick()
        assertFalse(asked.isShowing)
        assertEquals(0, opened)

        val forced = KeepBatteryDialog(activity, false) { opened++ }
        forced.show()
        assertEquals(View.GONE, forced.mBinding.btnCancel.visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        forced.mBinding.btnConfirm.performClick()
        assertEquals(1, opened)
        assertFalse(forced.isShowing)
    }

    @Test
    fun languagePickerGivesBackAnEnabledLanguageOnly() {
        val languages = listOf(
            AiLanguage(id = 1, languageCnName = "中文", languageEnName = "Chinese", languageCode = "xx-a").apply { isCheck = true },
            AiLanguage(id = 2, languageCnName = "英语", languageEnName = "English", languageCode = "xx-b").apply { isEnable = false },
            AiLanguage(id = 3, languageCnName = "法语", languageEnName = "French", languageCode = "xx-c")
        )
        val picked = mutableListOf<AiLanguage>()
        val dialog = HSSelectLTTDialog(activity, languages, true) { picked.add(it) }
        dialog.show()
        idle()
        val rows = dialog.mBinding.rvLanguage
        assertEquals(3, rows.childCount)

        // A disabled language is not taken and the picker stays open.
        rows.getChildAt(1).performClick()
        assertTrue(picked.isEmpty())
        assertTrue(dialog.isShowing)

        rows.getChildAt(2).performClick()
        assertEquals(listOf(3), picked.map { it.id })
        assertFalse(dialog.isShowing)
    }
}
