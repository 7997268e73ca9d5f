/*
 * Listens for Bluetooth bond-state broadcasts and forwards each change to the listener registered
 * for that device's MAC address. Construction registers the receiver with the application context,
 * and setListener keeps one listener per address. onReceive hands off to a coroutine that reads
 * the device on the IO dispatcher before calling the matching listeners.
 */
package com.tormeria.commponent.module.bt

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.log.LogUtils
import java.util.IdentityHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothBondReceiver : BroadcastReceiver() {

    internal val TAG: String = "BluetoothBondReceiver"

    /**
     * Each new instance registers itself, so creating two gives two receivers that both get every
     * bond broadcast.
     */
    init {
        register()
    }

    private fun register() {
        val filter: IntentFilter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        Utils.getApp().registerReceiver(this, filter)
    }

    private fun unRegister() {
        Utils.getApp().unregisterReceiver(this)
    }

    /**
     * Keys compare by identity; setListener replaces any entry whose address is equal.
     */
    internal val listeners = IdentityHashMap<String, BluetoothBondListener>()
    fun setListener(addRess: String, listener: BluetoothBondListener?) {
        // An empty address or a null listener is ignored. An equal but separately built string key
        // is removed first, because the identity map would otherwise hold both keys.
        if (!TextUtils.isEmpty(addRess) && listener != null) {
            listeners.keys.removeAll { it == addRess }
            listeners[addRess] = listener
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        handAction(context, intent)
    }

    private fun handAction(context: Context, intent: Intent) {
        if (listeners.isEmpty()) {
            return
        }
        // Broadcasts without an action are dropped before any coroutine starts.
        val action = intent.action ?: return
        GlobalScope.launch(Dispatchers.IO) {
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                if (device != null) {
                    LogUtils.i(TAG, "设备配对状态改变：" + "mac: " + device.address + "  bondState:" + device.bondState)
                    // Listeners are notified on the main thread
                    withContext(Dispatchers.Main) {
                        for (mutableEntry in listeners) {
                            // Matching uses string equality, so a key need not be the same object
                            // as device.address.
                            if (mutableEntry.key == device.address) {
                                mutableEntry.value?.onBondStateChanged(device.address, device.bondState)
                            }
                        }
                    }
                }
            }
        }
    }
}
