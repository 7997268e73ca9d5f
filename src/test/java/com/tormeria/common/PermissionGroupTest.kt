package com.tormeria.common

import android.Manifest
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A permission group passes its check only when every permission in it is granted.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionGroupTest {

    private fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    @Test
    fun bluetoothGroup_onAndroid12AndLater_needsScanAndConnect() {
        assertArrayEquals(
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            PermissionGroup.BLE_PERMISSIONS
        )
        grant(Manifest.permission.BLUETOOTH_SCAN)
        assertFalse(PermissionsManager.checkPermission(*PermissionGroup.BLE_PERMISSIONS))

        grant(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(PermissionsManager.checkPermission(*PermissionGroup.BLE_PERMISSIONS))
    }

    @Test
    fun joinedGroups_holdEachPermissionOnce() {
        val joined = PermissionGroup.MultipleBuild()
            .append(PermissionGroup.LOCATION_PERMISSIONS)
            .append(PermissionGroup.BACK_LOCATION_PERMISSIONS)
            .build()
        assertArrayEquals(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ),
            joined
        )
    }

    @Test
    fun backgroundLocation_isCheckedApartFromLocation() {
        grant(*PermissionGroup.LOCATION_PERMISSIONS)
        assertFalse(PermissionsManager.hasBackgroundLocationPermission())

        grant(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertTrue(PermissionsManager.hasBackgroundLocationPermission())
    }
}
