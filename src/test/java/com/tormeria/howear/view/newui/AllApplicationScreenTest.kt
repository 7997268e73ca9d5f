package com.tormeria.howear.view.newui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commponent.Navigator
import com.tormeria.howear.view.newui.adapter.AllAppMenuAdapter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The all-applications page (/appPage/newui): it asks the server for the functions and the home page's functions and
 * shows those the user's devices support (type 99: any), the AI tools and the common functions apart, the home ones
 * in their order.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.AllApplicationScreenTest"])
class AllApplicationScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        ServerTestSetup.startServer(server)
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    private fun app(name: String, group: Int, deviceType: Int, order: Int) =
        """{"functionName":"$name","defaultImg":0,"functionType":$order,"orderNum":$order,"deviceType":$deviceType,"groupId":$group,"isUserComponent":0,"fixedStatus":0}"""

    @Test
    fun showsTheFunctionsTheDevicesSupport_inTheirGroups() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val data = when {
                    request.path!!.endsWith("function/getFunction") ->
                        listOf(app("Translate", 1, 99, 1), app("Ring dial", 1, 2, 2), app("Weather", 2, 99, 3))
                    request.path!!.endsWith("function/homePage") -> listOf(app("Weather", 2, 99, 3), app("Translate", 1, 99, 1))
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":${data.joinToString(",", "[", "]")}}""")
            }
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/appPage/newui")

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AllApplicationActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(AllApplicationActivity::class.java, intent).setup().get()
        val binding = page.mBinding
        val end = System.currentTimeMillis() + 10_000
        while ((binding.rvMenu.adapter == null || binding.hMenu.adapter == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        fun names(list: RecyclerView) = (list.adapter as AllAppMenuAdapter).data.map { (it as ApplicationEntity).functionName }
        // No device is bound, so the ring's dial is left out.
        assertEquals(listOf("Translate"), names(binding.rvMenu))
        assertEquals(listOf("Weather"), names(binding.cvMenu))
        assertEquals(listOf("Translate", "Weather"), names(binding.hMenu))
    }
}
