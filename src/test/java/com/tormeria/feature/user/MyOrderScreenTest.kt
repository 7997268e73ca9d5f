package com.tormeria.feature.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.user.order.MyOrderActivity
import com.tormeria.feature.user.order.MyOrderFragment
import com.tormeria.feature.user.order.OrderType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * My orders (MyOrderActivity, opened from the Mine tab) starts on its first tab, the dial orders,
 * and lists the orders the server on this machine answers: name and price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MyOrderScreenTest {
    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
    }

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = if (request.path!!.endsWith("dial/order/getUserOrderList")) {
                        """{"recordList":[{"orderNo":"D-1","orderName":"Ocean face","orderTime":1700000000,
                           "currencySymbol":"$","virtualPrice":"1.99","orderStatus":""}]}"""
                    } else "null"
                    return MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"code":200,"msg":"ok","data":$data}""")
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun myOrders_listsTheServersDialOrders() {
        val controller = Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        try {
            listsTheDialOrder(controller.get())
        } finally {
            // ends the page, so a late answer of another tab toasts into no later test
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun myOrders_theTabsAfterEnergyListTheWarningThenTheWallpaperOrders() {
        val controller = Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        try {
            val pages = controller.get().findViewById<ViewPager>(R.id.mViewPager).adapter as FragmentPagerAdapter
            // the tabs read: VIP, dial, energy, warning, wallpaper
            assertEquals(listOf(OrderType.WARNING.type, OrderType.WALL_PAPER.type), (3..4).map { pages.getItem(it).arguments?.getInt("type") })
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun listsTheDialOrder(activity: MyOrderActivity) {
        // the first tab: the dial orders (type 2)
        val firstTab = activity.supportFragmentManager.fragments.first { it is MyOrderFragment && it.arguments?.getInt("type") == 2 }
        var list: RecyclerView? = null
        val end = System.currentTimeMillis() + 10_000
        while ((list?.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            list = firstTab.view?.findViewById(R.id.mRecyclerView)
            Thread.sleep(10)
        }
        val rows = list!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2000)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ocean face", row.findViewById<TextView>(R.id.order_name).text.toString())
        assertEquals("-$1.99", row.findViewById<TextView>(R.id.order_price).text.toString())
    }
}
