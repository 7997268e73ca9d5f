package com.tormeria.feature.health

import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.feature.health.weight.WeightTargetActivity
import com.tormeria.feature.health.weight.WeightTargetMgr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The weight target page (the weight page's target entry), for a user weighing in kilograms: a
 * target saved earlier opens with its starting and target weights.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WeightTargetScreenTest {

    @Test
    fun aSavedTarget_opensWithItsStartingAndTargetWeights() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; unit = 1 })
        // 65.0 kg to 60.0 kg, in tenths, as the page's save stores them.
        WeightTargetMgr.saveTarget(650, 600)

        val controller = Robolectric.buildActivity(WeightTargetActivity::class.java).setup()
        val page = controller.get()

        assertEquals("65.0", page.findViewById<TextView>(R.id.tv_value_first).text.toString())
        assertEquals("60.0", page.findViewById<TextView>(R.id.tv_value_end).text.toString())
        controller.pause().stop().destroy()
    }
}
