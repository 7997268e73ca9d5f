/*
 * Calls hidden Android Bluetooth methods through reflection, either to find a bonded device that
 * is currently connected or to remove a device's bond.
 */
package com.tormeria.howear.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUtils {

  //查看蓝牙是否在系统连接
  public static BluetoothDevice getSystemBleDevice(String macAddress) {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    try {
      Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
      method.setAccessible(true);
      // Bonded devices are scanned only when the adapter reports STATE_CONNECTED. Any reflection
      // failure, or finding no match, returns null.
      int state = (int) method.invoke(bluetoothAdapter, (Object[]) null);

      if (state == BluetoothAdapter.STATE_CONNECTED) {
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : devices) {
          Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
          method.setAccessible(true);
          boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
          // A device matches only if its address equals macAddress exactly, letter case included,
          // and the hidden isConnected call returns true.
          if (device.getAddress().equals(macAddress) && isConnected) {
            return device;
          }
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Returns false only when looking up or invoking removeBond throws. A true result means the call
   * was made, not that the bond is already gone.
   */
  public static boolean unPairDevice(BluetoothDevice device) {
    try {
      Method m = device.getClass()
          .getMethod("removeBond", (Class[]) null);
      m.invoke(device, (Object[]) null);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

}
