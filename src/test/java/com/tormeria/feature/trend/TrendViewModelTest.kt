package com.tormeria.feature.trend

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.api.TrendService
import com.tormeria.commponent.constant.TREND_SERVICE
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.LayoutHomeTrendBinding
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The trend screen asks the server (here one on this machine, through the wk.server setting) for
 * the 30-day series of each health measure and turns each into a trend: the measure's type and
 * how many days in a row it was recorded. When the server fails, each of the eight measures
 * shows an empty trend. The home card (the view of the trend service, found by its route) shows a trend only once a measure
 * was recorded at least ten days in a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TrendViewModelTest {

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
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

    private fun load(answer: MockResponse): List<TrendBean> {
        server.enqueue(answer)
        val vm = TrendViewModel()
        vm.getTrend()
        val end = System.currentTimeMillis() + 10_000
        while (vm.trendList.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return requireNotNull(vm.trendList.value) { "no trend reached the screen" }
    }

    @Test
    fun serverSeries_becomeTrendsOfTheirMeasure() {
        // heart rate (server code 5), newest day first, recorded on the 12 latest days; an unknown
        // code counts as steps
        val heart = (List(12) { 70 } + List(18) { 0 }).joinToString(",")
        val body = """{"code":200,"msg":"ok","data":[{"type":5,"dataList":[$heart]},{"type":99,"dataList":[]}]}"""
        val trends = load(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

        assertEquals(2, trends.size)
        assertEquals(TREND_TYPE_HEART, trends[0].type)
        assertEquals(12, trends[0].days)
        assertEquals(70, trends[0].firstAvg)
        assertEquals(TREND_TYPE_STEP, trends[1].type)
        assertEquals(0, trends[1].days)
        assertEquals("/healthStatistics/show/auth/trendChart", server.takeRequest().requestUrl!!.encodedPath)
    }

    private fun series(days: Int) =
        (List(days) { 70 } + List(30 - days) { 0 }).joinToString(",")

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** Refreshes the home card as the home page does and waits until the answer reached it. */
    private fun refreshedCard(answer: MockResponse): LayoutHomeTrendBinding {
        server.enqueue(answer)
        // the trend service is found by its route, as providers are
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val service = ARouter.getInstance().build(TREND_SERVICE).navigation() as TrendService
        val card = service.getTrendView(RuntimeEnvironment.getApplication()) as ViewGroup
        val requests = server.requestCount
        service.refreshView(card)
        val end = System.currentTimeMillis() + 10_000
        // the refresh starts on the main thread, asks the server on another, then hands the answer
        // to the card on the main thread again
        while (server.requestCount == requests && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(50) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return LayoutHomeTrendBinding.bind(card.getChildAt(0))
    }

    @Test
    fun homeCard_showsATrendOfTenDaysOrMore() {
        val shown = refreshedCard(json("""{"code":200,"msg":"ok","data":[{"type":5,"dataList":[${series(12)}]}]}"""))
        assertEquals(View.GONE, shown.clEmpty.visibility)
        assertEquals(View.VISIBLE, shown.trendView.visibility)

        val tooShort = refreshedCard(json("""{"code":200,"msg":"ok","data":[{"type":5,"dataList":[${series(9)}]}]}"""))
        assertEquals(View.VISIBLE, tooShort.clEmpty.visibility)
        assertEquals(View.GONE, tooShort.trendView.visibility)
    }

    @Test
    fun serverFailure_showsAnEmptyTrendOfEachMeasure() {
        val trends = load(MockResponse().setResponseCode(500))

        assertEquals((0..7).toList(), trends.map { it.type })
        assertEquals(List(8) { 0 }, trends.map { it.days })
    }
}
