package com.tormeria.feature.user

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.user.mall.PointsMallActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The points mall (route /user/shoppingaMall) lists the goods the server on this machine offers:
 * each row's name and price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PointsMallTest {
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
    fun mall_listsTheServersGoods() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":[{"name":"Phone top-up","currentPrice":"120","originalPrice":"150"},
               {"name":"Watch strap","currentPrice":"300","originalPrice":"350"}]}"""))
        val activity = Robolectric.buildActivity(PointsMallActivity::class.java).setup().get()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "the mall never asked the server" }
        assertTrue(request.path, request.path!!.endsWith("mall/integral/list"))
        val list = activity.findViewById<RecyclerView>(R.id.rv_mall_list)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Phone top-up", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("120", first.findViewById<TextView>(R.id.tv_pay_amount).text.toString())
    }
}
