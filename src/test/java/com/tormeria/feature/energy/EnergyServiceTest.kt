package com.tormeria.feature.energy

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.api.EnergyService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The energy module's provider is found the ways the app asks for it: by the path the analyzers' start
 * opens (/energy/api) and by its service type.
 */
@RunWith(RobolectricTestRunner::class)
class EnergyServiceTest {

    @Test
    fun theEnergyServiceIsFoundByItsPathAndType() {
        FakeWatch.install()

        assertTrue(ARouter.getInstance().build("/energy/api").navigation() is EnergyServiceImpl)
        assertTrue(ARouter.getInstance().navigation(EnergyService::class.java) is EnergyServiceImpl)
    }
}
