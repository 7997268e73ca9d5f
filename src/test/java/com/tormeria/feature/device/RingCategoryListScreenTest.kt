package com.tormeria.feature.device

import android.content.Intent
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.dial.ring.RingCategoryListActivity
import com.tormeria.feature.device.dial.ring.RingCategoryListFragment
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

/** A ring category's list screen, as the ring market opens it with the category's title and ids. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class RingCategoryListScreenTest {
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
    fun theCategoryListComesBackWhenTheScreenIsRecreated() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), RingCategoryListActivity::class.java)
            .putExtra("param_1", "Pop").putExtra("param_2", 3).putExtra("param_3", 5)
        val screen = Robolectric.buildActivity(RingCategoryListActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // As when the system restores the screen, e.g. after a rotation or the process was ended.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is RingCategoryListFragment })
        // Closed, so the list request that no answer was queued for ends with the screen and its
        // late failure reaches no list in a later test.
        screen.pause().stop().destroy()
    }
}
