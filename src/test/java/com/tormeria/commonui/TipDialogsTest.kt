package com.tormeria.commonui

import android.app.Activity
import android.view.View
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonCenterTip2Dialog
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.DevApWifiSwitchDialog
import com.tormeria.commonui.dialog.HeadsetConnectTipDialog
import com.tormeria.commonui.dialog.WatchConnectTipDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commonui.newui.dialog.DeviceGuideDialog
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commonui.utils.UIHelper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tip, guide and ad dialogs, opened the way the screens open them: what they show and report. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TipDialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bottomTipWithOneButtonShowsOnlyTheRightOneAndReportsIt() {
        val taps = mutableListOf<String>()
        val dialog = CommonBottomTipDialog(activity, "", "Switch to the watch?", arrayOf("OK"))
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                taps += "ok"
            }
        })
        dialog.show()

        val b = dialog.mBinding
        assertEquals("Switch to the watch?", b.tvContent.text.toString())
        assertEquals(View.GONE, b.tvTitle.visibility)
        assertEquals("OK", b.btnRight.text.toString())
        assertEquals(View.GONE, b.btnLeft.visibility)
        assertEquals(View.GONE, b.space.visibility)
        b.btnRight.performClick()
        assertEquals(listOf("ok"), taps)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomTipWithTwoButtonsReportsTheLeftAsARefusal() {
        val taps = mutableListOf<String>()
        val dialog = CommonBottomTipDialog(activity, "Unbind", "Unbind the device?", arrayOf("Cancel", "Unbind"), 0xFFFF0000.toInt())
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                taps += "ok"
            }

            override fun onFail() {
                taps += "fail"
            }
        })
        dialog.show()

        val b = dialog.mBinding
        assertEquals("Unbind", b.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.tvTitle.visibility)
        assertEquals("Cancel", b.btnLeft.text.toString())
        assertEquals(0xFFFF0000.toInt(), b.tvContent.currentTextColor)
        b.btnLeft.performClick()
        assertEquals(listOf("fail"), taps)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun centerTipReportsEachButtonByItsColour() {
        val taps = mutableListOf<String>()
        val callBack = object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                taps += "red"
            }

            override fun onGreen() {
                taps += "green"
            }
        }
        val two = CommonCenterTipDialog(activity, "Log out", "Log out now?", arrayOf("No", "Yes"))
        two.setCallBack(callBack)
        two.show()
        assertEquals("Log out", two.mBinding.tvTitle.text.toString())
        assertEquals("Yes", two.mBinding.btnRight.text.toString())
        two.mBinding.btnLeft.performClick()
        assertFalse(two.isShowing)

        val one = CommonCenterTipDialog(activity, null, "Saved", arrayOf("OK"))
        one.setCallBack(callBack)
        one.show()
        assertEquals(View.GONE, one.mBinding.tvTitle.visibility)
        assertEquals(View.GONE, one.mBinding.btnLeft.visibility)
        one.mBinding.btnRight.performClick()
        assertEquals(listOf("red", "green"), taps)
    }

    @Test
    fun centerTipWithCloseIconTakesTheCloseAsARefusal() {
        val taps = mutableListOf<String>()
        val dialog = CommonCenterTip2Dialog(activity, "Delete", "Delete this music?", arrayOf("Cancel", "Confirm"))
        dialog.setCallBack(object : CommonCenterTip2Dialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                taps += "red"
            }

            override fun onGreen() {
                taps += "green"
            }
        })
        dialog.show()

        assertEquals("Delete this music?", dialog.mBinding.tvContent.text.toString())
        assertEquals("Cancel", dialog.mBinding.btnLeft.text.toString())
        assertEquals("Confirm", dialog.mBinding.btnRight.text.toString())
        dialog.mBinding.ivClose.performClick()
        assertEquals(listOf("red"), taps)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun connectTipsCloseFromTheirOwnButton() {
        val headset = HeadsetConnectTipDialog(activity)
        headset.show()
        assertTrue(headset.isShowing)
        headset.mBinding.tvConfirm.performClick()
        assertFalse(headset.isShowing)

        val sound = SoundConnectTipDialog(activity)
        sound.show()
        assertTrue(sound.isShowing)
        sound.mBinding.ivClose.performClick()
        assertFalse(sound.isShowing)

        val watch = WatchConnectTipDialog(activity)
        watch.show()
        watch.mBinding.btn.performClick()
        assertFalse(watch.isShowing)

        val wifi = DevApWifiSwitchDialog(activity)
        wifi.show()
        wifi.mBinding.tvSure.performClick()
        assertFalse(wifi.isShowing)
    }

    @Test
    fun deviceGuideFirstStepMarksTheGuideSeenAndPlacesTheComponentHint() {
        val dialog = DeviceGuideDialog(activity, 1)
        // Five components: the hint goes two 80dp rows down, in the left slot.
        dialog.setMyComponentCoordinate(300, 5)
        dialog.show()

        val b = dialog.mBinding
        assertEquals(View.VISIBLE, b.firstStep.visibility)
        assertEquals(View.GONE, b.secondStep.visibility)
        assertFalse(GuideUtils.isFirstConnectDevice())
        assertEquals(300 + UIHelper.dp2px(160f), (b.myComponentGuide.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(View.VISIBLE, b.leftComponent.visibility)
        assertEquals(View.INVISIBLE, b.rightComponent.visibility)

        // A tap anywhere closes it.
        b.root.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deviceGuideSecondStepShowsTheComponentEditHint() {
        val dialog = DeviceGuideDialog(activity, 2)
        dialog.setMyComponentCoordinate(300, 1)
        dialog.show()

        val b = dialog.mBinding
        assertEquals(View.VISIBLE, b.secondStep.visibility)
        assertEquals(View.GONE, b.firstStep.visibility)
        assertFalse(GuideUtils.isFirstLaunchComponent())
        assertEquals(View.VISIBLE, b.myComponentFull.visibility)
        assertEquals(View.GONE, b.myComponentLeftRightContainer.visibility)
    }

    @Test
    fun fullScreenAdShowsItsTextsAndReportsATapOnce() {
        val model = DialogAdModel(id = "ad-7", title = "Open", introduce = "New watch faces")
        var clicks = 0
        val dialog = AdFullDialog(activity, model, "29")
        dialog.setCallBack(object : AdFullDialog.OnCallBack {
            override fun onClick() {
                clicks++
            }
        })
        dialog.showDialog()

        assertTrue(dialog.isShowing)
        assertEquals("New watch faces", dialog.mBinding.tvIntroduce.text.toString())
        assertEquals("Open", dialog.mBinding.btn.text.toString())
        // Shown once: an ad that pops once is not offered again.
        assertTrue(CacheManager.getBoolean("FULL_DIALOG_ONE_KEY_ad-7"))
        dialog.mBinding.btn.performClick()
        assertEquals(1, clicks)
        assertFalse(dialog.isShowing)

        val bare = AdFullDialog(activity, DialogAdModel(id = "ad-8"), "29")
        bare.showDialog()
        assertEquals(View.GONE, bare.mBinding.btn.visibility)
        assertEquals(View.GONE, bare.mBinding.tvIntroduce.visibility)
        bare.mBinding.ivCloseAdv.performClick()
        assertFalse(bare.isShowing)
    }
}
