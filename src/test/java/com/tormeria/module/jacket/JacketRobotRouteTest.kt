package com.tormeria.module.jacket

import android.app.Activity
import android.os.Looper
import android.view.View
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.constant.PagePath
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * /jacket/robot (the Bluetooth assistant's key opens it) starts a new AI robot conversation: the
 * greeting alone and the history menu shown. /jacket/faceToFace opens the face-to-face translation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class JacketRobotRouteTest {

    @Test
    fun theRobotRouteOpensANewConversation_andFaceToFaceItsPage() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, PagePath.PAGE_JACKET_ROBOT)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(JacketRobotActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(JacketRobotActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, page.mAdapter.data.size)
        assertEquals(page.getString(com.tormeria.commonui.R.string.ai_robot_content), page.mAdapter.data[0].answer)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_menu).visibility)

        Navigator.start(from, PagePath.PAGE_JACKET_FACE_TO_FACE)
        assertEquals(FaceTransActivity::class.java.name, shadowOf(from).nextStartedActivity.component?.className)
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
