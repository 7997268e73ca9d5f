package com.tormeria.module.wechat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commonui.view.VerifyEditText
import com.tormeria.commponent.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The WeChat scan-login page (/wechat/reply/scan, which the device feature list opens for feature
 * 221): the verification code goes out only once all its digits are in, and a code entered while the
 * login asked for none is answered that the watch's QR code has expired.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WechatScanScreenTest {

    /** The app's toasts show their text in the utility library's own view. */
    @Suppress("DEPRECATION")
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aCodeIsSentOnceComplete_andWithNoVerificationAskedTheQrHasExpired() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/wechat/reply/scan", bundleOf("mac" to "AA:BB:CC:DD:EE:04"))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WechatReplyVerifyActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(WechatReplyVerifyActivity::class.java, intent).setup()
        val page = controller.get()
        val input: VerifyEditText = page.mBinding.etVerifyInput
        val verify: View = page.mBinding.tvVerify

        input.setText("12345")
        verify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())

        input.setText("123456")
        verify.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("表端二维码已过期", toastText())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
