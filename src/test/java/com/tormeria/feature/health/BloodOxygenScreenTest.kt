package com.tormeria.feature.health

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.EventType
import com.tormeria.feature.health.bloodOxygen.BloodOxygenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The blood oxygen page (/health/bo): a finished sync rebuilds its pages, and the title bar's
 * calendar then opens on the page shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BloodOxygenScreenTest {
    @Test
    fun afterASync_theCalendarOpens() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val page = Robolectric.buildActivity(BloodOxygenActivity::class.java).setup().get()
        FakeWatch.emit(EventType.TYPE_SYNC_OVER, 0, null)
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<MyTitleBar>(R.id.mTopBar).callBack.onClickExpand()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$dialog", dialog is CalendarSelectDialog && dialog.isShowing)
    }
}
