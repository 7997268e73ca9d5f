package com.tormeria.commponent

import com.prinora.mini.MiniSDK
import com.prinora.mini.app.service.UserService
import com.prinora.mini.service.IService
import com.prinora.mini.service.builtin.BuiltinLocationService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The route tables RouterBootstrap registers resolve a path to the class they name: the mini
 * program SDK finds the app's own service for a path, and its built-in one where the app has none.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun aPathOpensTheAppsServiceElseTheBuiltInOne() {
        RouterBootstrap.init()

        assertTrue(MiniSDK.getService<IService>("/PrinoraMini/user") is UserService)
        assertTrue(MiniSDK.getService<IService>("/PrinoraMini/location") is BuiltinLocationService)
    }
}
