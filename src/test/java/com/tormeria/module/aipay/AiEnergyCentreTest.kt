package com.tormeria.module.aipay

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.module.aipay.activity.AiEnergyActivity
import com.tormeria.module.aipay.databinding.FragmentUserAiEnergyBinding
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The energy centre, opened by its route (/aipay/energy), shows on its recharge page the user's
 * balance (the sum the server lists) and the packages on sale, the first one chosen (its
 * currency shown).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiEnergyCentreTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.endsWith("balance/getRechargeBalanceListByUser") -> MockResponse().setBody(
                        """{"msg":"","code":200,"data":[{"currentBalance":20},{"currentBalance":10}]}"""
                    )
                    path.endsWith("rechargeRule/getRechargeRuleList") -> MockResponse().setBody(
                        """{"msg":"","code":200,"data":[{"id":5,"price":100,"orderPrice":"6.00","ruleCurrency":1},{"id":6,"price":500,"orderPrice":"25.00","ruleCurrency":1}]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp(signedIn = true)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun theRechargePageShowsTheBalanceAndThePackagesOnSale() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/aipay/energy").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AiEnergyActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(AiEnergyActivity::class.java, intent).setup().get()

        var page: FragmentUserAiEnergyBinding? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val root = activity.findViewById<android.view.View>(com.tormeria.module.aipay.R.id.tv_energy_remaining)?.parent
            if (root != null) {
                page = FragmentUserAiEnergyBinding.bind(root as android.view.View)
                if (page.tvEnergyRemaining.text.toString() == "30" && page.rvPrice.adapter!!.itemCount == 2) break
            }
            Thread.sleep(20)
        }
        assertEquals("30", page!!.tvEnergyRemaining.text.toString())
        assertEquals(2, page.rvPrice.adapter!!.itemCount)
        assertEquals("¥", page.tvCurrency.text.toString())
    }
}
