package com.tormeria.module.pay

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.api.PayService
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The pay service, found by its route (/pay/api), makes a VIP order on the server and pays it
 * with Alipay; Alipay (a billing service, its stand-in) answers unpaid, so the buyer is told the
 * payment was cancelled, with the order's number, and the order is never synced as paid. A WeChat
 * dial order whose reply lacks the signing keys is reported as a failed order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PayServiceImplTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp()
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun anAlipayVipOrderThatIsNotPaidIsReportedCancelled() {
        server.enqueue(MockResponse().setBody("""{"msg":"","code":200,"data":{"orderNo":"V100","paySign":"app_id=1&biz_content=x"}}"""))
        val service = ARouter.getInstance().build("/pay/api").navigation() as PayService
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var result: BaseResult<String>? = null
        service.vipPay(activity, 3, 1, PayWayEnum.ALI, null) { result = it }

        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(PayResultEnum.P_CANCEL.code, result!!.code)
        assertEquals("V100", result!!.data)
        val order = server.takeRequest()
        assertTrue(order.path!!.endsWith("vip/members/order"))
        assertNull(server.takeRequest(0, TimeUnit.SECONDS))
    }

    @Test
    fun aWeChatDialOrderWithoutItsSigningKeysIsReportedFailed() {
        server.enqueue(MockResponse().setBody("""{"msg":"","code":200,"data":"{\"orderNo\":\"D7\"}"}"""))
        val service = ARouter.getInstance().build("/pay/api").navigation() as PayService
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var result: BaseResult<String>? = null
        service.dialPay(activity, 7, PayWayEnum.WECAHT, "") { result = it }

        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, result!!.code)
        assertEquals("D7", result!!.data)
    }
}
