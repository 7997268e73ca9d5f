package com.tormeria.feature.health

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.health.fatigue.JoinVipActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The VIP join screen the breath and sleep music pages open for members-only music: it lists the
 * server's member prices and shows the chosen one's price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class JoinVipScreenTest {
    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
    }

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun prices_listedAndTheChosenOneShown() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":[{"id":1,"momberType":3,"androidPriceEn":59.9,"showAndroidPriceEn":99.9},
               {"id":2,"momberType":1,"androidPriceEn":9.9,"showAndroidPriceEn":15.0}]}"""))
        val activity = Robolectric.buildActivity(JoinVipActivity::class.java).setup().get()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the screen never asked for the prices" }
        assertTrue(request.path, request.path!!.endsWith("vip/members/getMemberskindList"))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qinyou_nian),
            first.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The screen's own price (the rows hold views of the same id, so it is looked up among the
        // screen's own views).
        val screen = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val price = (0 until screen.childCount).map { screen.getChildAt(it) }.first { it.id == R.id.tvPrice } as TextView
        assertEquals("59.9", price.text.toString())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("9.9", price.text.toString())
    }

    @Test
    fun join_whilePricesAreNotLoaded_doesNothing() {
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(JoinVipActivity::class.java).setup().get()
        requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the screen never asked for the prices" }
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.findViewById<View>(R.id.btnJoin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("pay_way"))
        assertFalse(activity.isFinishing)
    }
}
