/*
 * Checks whether Bluetooth audio is available and supplies an intent filter for broadcasts that
 * may change that answer. isAudioBtConnected returns false when BLE permissions are missing, when
 * there is no adapter or when Bluetooth is disabled. Otherwise it returns true if the A2DP or
 * headset profile is connected, or if AudioManager reports A2DP or SCO routing. Any exception is
 * logged and treated as not connected.
 */
package com.tormeria.module.ai.simInter

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager

object SimInterAudioBtHelper {

    private const val TAG = "SimInterAudioBtHelper"

    const val RECHECK_DELAY_MS = 800L

    fun createAudioBtIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            // This string equals BluetoothAdapter.ACTION_STATE_CHANGED, so turning the adapter on
            // or off is also delivered.
            addAction("android.bluetooth.adapter.action.STATE_CHANGED")
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
    }

    fun isAudioBtConnected(context: Context): Boolean {
        if (!PermissionsManager.checkPermission(*PermissionGroup.BLE_PERMISSIONS)) {
            LogUtils.i(TAG, "audio bt disconnected: no bluetooth permission")
            return false
        }

        return try {
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            if (!adapter.isEnabled) {
                LogUtils.i(TAG, "audio bt disconnected: bluetooth disabled")
                return false
            }

            // A connected headset profile gives true even when no audio is routed to it.
            val connectedByProfile =
                adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED ||
                        adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val routedToBluetooth =
                audioManager?.isBluetoothA2dpOn == true ||
                        audioManager?.isBluetoothScoOn == true

            // Either the profile check or the routing check is enough for true.
            val result = connectedByProfile || routedToBluetooth
            LogUtils.i(TAG, "audio bt connected: $result, profile: $connectedByProfile, route: $routedToBluetooth")
            result
        } catch (e: Exception) {
            LogUtils.e(TAG, "check audio bt connected error: ${e.message}")
            false
        }
    }
}
