package com.tormeria.module.jacket

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.msg.TransRecordMgr
import com.tormeria.module.jacket.ocr.CameraHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The photo translation history lists the saved translations newest first, each titled by the first
 * ten characters of its text; a row's delete icon asks first, and the right (green) button deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CameraHistoryScreenTest {

    private fun RecyclerView.titles(): List<String> {
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_camera_title).text.toString() }
    }

    @Test
    fun history_listsNewestFirst_andDeletesAfterTheGreenButton() {
        ServerTestSetup.startApp()
        TransRecordMgr.add(TransBean("1", "Good morning to you all", "Guten Morgen", 1_000L))
        TransRecordMgr.add(TransBean("2", "Thanks", "Danke", 2_000L))

        val activity = Robolectric.buildActivity(CameraHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_camera)
        assertEquals(listOf("Thanks", "Good morni"), list.titles())

        list.getChildAt(1).findViewById<android.view.View>(R.id.iv_del).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(com.tormeria.commonui.R.id.btn_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("2"), TransRecordMgr.getList().map { it.id })
        assertEquals(listOf("Thanks"), list.titles())
    }
}
