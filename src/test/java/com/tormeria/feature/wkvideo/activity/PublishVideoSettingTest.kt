package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.wkvideo.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The publish page's category row opens the server's categories; a category with sub-categories
 * opens them, and the back arrow goes back to the categories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PublishVideoSettingTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @After
    fun signOut() {
        UserDao.removeUser()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun backFromAPickedSubCategory_showsTheCategories() {
        ServerTestSetup.startApp(signedIn = true)
        val categories = """{"code":200,"msg":"ok","data":[{"levelName":"Sport","levelId":1,"childLevel":[
            {"levelName":"Run","levelId":11},{"levelName":"Swim","levelId":12},{"levelName":"Ride","levelId":13}]}]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("microLife/video/categories")) MockResponse().setBody(categories)
                else MockResponse().setResponseCode(404)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity::class.java)
            .putExtra("videoName", "run.mp4").putExtra("videoPath", "/sdcard/run.mp4")
        val page = Robolectric.buildActivity(PublishVideoActivity::class.java, intent).setup().get()
        val row = page.findViewById<View>(R.id.rlVideoCategory)
        // the row opens the dialog once the categories are in
        idleUntil { row.performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvData)
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.llRoot).performClick()
        idleUntil { list.childCount == 3 }
        // the third sub-category, then back
        list.getChildAt(2).findViewById<View>(R.id.llRoot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivBack).performClick()
        idleUntil { list.childCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
