package com.tormeria.howear.view

import android.app.Activity
import android.os.Bundle
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.h5.H5ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The appPage table: a message or card hands its jump to /appPage/transfer, which opens what the jump names (a web
 * page for type 0) and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TransferPageRouteTest {

    @Test
    fun theTransferRouteOpensTheWebPageTheJumpNames() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bundle = Bundle().apply { putSerializable("model", OptsJumpModel(0, "https://page.example/offer", "")) }

        Navigator.start(from, "/appPage/transfer", bundle)

        val toTransfer = shadowOf(from).nextStartedActivity
        assertEquals(TransferPageActivity::class.java.name, toTransfer.component?.className)
        val transfer = Robolectric.buildActivity(TransferPageActivity::class.java, toTransfer).setup().get()
        val opened = shadowOf(transfer).nextStartedActivity
        assertEquals(H5ContainerActivity::class.java.name, opened?.component?.className)
        assertEquals("https://page.example/offer", (opened!!.getSerializableExtra("config") as H5Config).url)
        assertTrue(transfer.isFinishing)
    }
}
