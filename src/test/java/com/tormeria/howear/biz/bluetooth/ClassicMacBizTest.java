package com.tormeria.howear.biz.bluetooth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.tormeria.howear.receiver.ClassicMacBizReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The watch names its classic address: the phone scans, bonds with that device only, and stops
 * listening once the bond is made.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicMacBizTest {
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    private boolean listening() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ClassicMacBizReceiver) return true;
        }
        return false;
    }

    private void found(BluetoothDevice device) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bondsWithTheWatchOfTheNamedAddressOnly() {
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("11:22:33:44:55:66");
        BluetoothDevice watch = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        shadowOf(watch).setCreatedBond(true);

        ClassicMacBiz.getInstance().start("aa:bb:cc:dd:ee:ff");
        assertTrue(adapter.isDiscovering());
        assertTrue(listening());

        found(other);
        assertTrue(adapter.isDiscovering());

        found(watch);
        assertFalse(adapter.isDiscovering());
        // Scanning ended because of the bond: still listening for its outcome.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(listening());

        shadowOf(watch).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, watch));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(listening());
    }
}
