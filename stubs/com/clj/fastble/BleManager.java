// Stand-in for FastBle (com.clj.fastble, not served by any registry): scanning, connecting, notifying
// and writing over Android's Bluetooth LE API, written from its callers. Every callback is called on
// the main thread.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MultipleBluetoothController controller = new MultipleBluetoothController(this);
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private final List<BleDevice> deviceList = new ArrayList<>();
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback activeScan;
    private Runnable scanTimeout;
    private int splitWriteNum = 20;
    private int reConnectCount;
    private long reConnectInterval;
    private boolean log;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bm != null ? bm.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    /** A connection that fails is tried count more times, intervalMillis apart. */
    public void setReConnectCount(int count, long intervalMillis) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, intervalMillis);
    }

    /** Writes longer than num bytes go out in packets of num bytes. */
    public void setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRule;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return controller;
    }

    public boolean isSupportBle() {
        return context != null && adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    @SuppressWarnings("deprecation")
    public void disableBluetooth() {
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    // ---- scanning ----

    public BleScanState getScanSate() {
        return scanState;
    }

    /** The devices the scans found since clearHeadSetDeviceList. */
    public List<BleDevice> getDeviceList() {
        return deviceList;
    }

    public void clearHeadSetDeviceList() {
        deviceList.clear();
    }

    public void scan(final BleScanCallback callback) {
        final List<BleDevice> found = new ArrayList<>();
        startScan(new Found() {
            @Override
            public boolean onDevice(BleDevice device) {
                found.add(device);
                callback.onScanning(device);
                return false;
            }

            @Override
            public void onStarted(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(found);
            }
        });
    }

    /** Scans for the device the scan rule names (or the first one seen) and connects to it. */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        final BleDevice[] match = new BleDevice[1];
        startScan(new Found() {
            @Override
            public boolean onDevice(BleDevice device) {
                match[0] = device;
                callback.onScanning(device);
                return true;
            }

            @Override
            public void onStarted(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(match[0]);
                if (match[0] != null) {
                    connect(match[0], callback);
                }
            }
        });
    }

    public void cancelScan() {
        if (activeScan == null) {
            return;
        }
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(activeScan);
        }
        activeScan = null;
        if (scanTimeout != null) {
            main.removeCallbacks(scanTimeout);
            scanTimeout.run();
        }
    }

    private interface Found {
        /** A new matching device; true ends the scan. */
        boolean onDevice(BleDevice device);

        void onStarted(boolean success);

        void onFinished();
    }

    private void startScan(final Found found) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            found.onStarted(false);
            return;
        }
        final String wanted = scanRule.getDeviceMac();
        final Map<String, BleDevice> seen = new HashMap<>();
        final boolean[] done = new boolean[1];
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                scanTimeout = null;
                scanState = BleScanState.STATE_IDLE;
                found.onFinished();
            }
        };
        activeScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothDevice device = result.getDevice();
                        String mac = device.getAddress();
                        if (done[0] || seen.containsKey(mac) || (wanted != null && !wanted.isEmpty() && !wanted.equalsIgnoreCase(mac))) {
                            return;
                        }
                        BleDevice bleDevice = new BleDevice(device, result.getRssi(),
                                result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                                result.getTimestampNanos());
                        seen.put(mac, bleDevice);
                        deviceList.add(bleDevice);
                        if (found.onDevice(bleDevice)) {
                            cancelScan();
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        activeScan = null;
                        if (scanTimeout != null) {
                            main.removeCallbacks(scanTimeout);
                            scanTimeout.run();
                        }
                    }
                });
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(activeScan);
        found.onStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelScan();
                }
            }, scanRule.getScanTimeOut());
        }
    }

    // ---- connections ----

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(new BleDevice(adapter.getRemoteDevice(mac)), callback);
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        Connection old = connections.get(device.getMac());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(device, callback);
        connections.put(device.getMac(), connection);
        callback.onStartConnect(device);
        if (!isBlueEnable()) {
            connections.remove(device.getMac());
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth is off"));
            return null;
        }
        connection.open();
        return connection.gatt;
    }

    public void disconnect(BleDevice device) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        if (connection != null) {
            connection.activeDisconnect = true;
            if (connection.gatt != null) {
                connection.gatt.disconnect();
            }
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.device);
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection connection : connections.values()) {
            if (connection.state == Connection.CONNECTED) {
                list.add(connection.device);
            }
        }
        return list;
    }

    public boolean isConnected(String mac) {
        Connection connection = connections.get(mac);
        return connection != null && connection.state == Connection.CONNECTED;
    }

    public boolean isConnecting(String mac) {
        Connection connection = connections.get(mac);
        return connection != null && connection.state == Connection.CONNECTING;
    }

    /** True while any device is being connected. */
    public boolean isAnyConnecting() {
        for (Connection connection : connections.values()) {
            if (connection.state == Connection.CONNECTING) {
                return true;
            }
        }
        return false;
    }

    // ---- notify and write ----

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Connection connection = connections.get(device.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            callback.onNotifyFailure(device.getMac(), new BleException(BleException.ERROR_CODE_OTHER, "no such characteristic"));
            return;
        }
        connection.notifies.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!connection.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            connection.notifies.remove(characteristic.getUuid());
            callback.onNotifyFailure(device.getMac(), new BleException(BleException.ERROR_CODE_GATT, "cannot enable notifications"));
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            connection.notifies.remove(characteristic.getUuid());
            callback.onNotifyFailure(device.getMac(), new BleException(BleException.ERROR_CODE_GATT, "cannot write the notification descriptor"));
        }
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        write(device, serviceUuid, characteristicUuid, data, true, callback);
    }

    /** split: data longer than the split size goes out packet by packet, each reported. */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, boolean split, BleWriteCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, characteristicUuid);
        if (characteristic == null || data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected, or no such characteristic"));
            return;
        }
        Deque<byte[]> packets = new ArrayDeque<>();
        if (split && data.length > splitWriteNum) {
            for (int i = 0; i < data.length; i += splitWriteNum) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + splitWriteNum)));
            }
        } else {
            packets.add(data);
        }
        connection.writes.add(new Write(characteristic, packets, callback));
        if (connection.writes.size() == 1) {
            connection.writeNext();
        }
    }

    private void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    private static final class Write {
        final BluetoothGattCharacteristic characteristic;
        final Deque<byte[]> packets;
        final BleWriteCallback callback;
        final int total;
        byte[] current;

        Write(BluetoothGattCharacteristic characteristic, Deque<byte[]> packets, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
            this.total = packets.size();
        }
    }

    /** One device's GATT connection. */
    private final class Connection extends BluetoothGattCallback {
        static final int CONNECTING = 1;
        static final int CONNECTED = 2;
        static final int DISCONNECTED = 3;

        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final Deque<Write> writes = new ArrayDeque<>();
        BluetoothGatt gatt;
        int state = CONNECTING;
        int retries;
        boolean activeDisconnect;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            state = CONNECTING;
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
        }

        void close() {
            state = DISCONNECTED;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
            if (gatt == null || state != CONNECTED) {
                return null;
            }
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        @SuppressWarnings("deprecation")
        void writeNext() {
            final Write write = writes.peek();
            if (write == null) {
                return;
            }
            write.current = write.packets.poll();
            write.characteristic.setValue(write.current);
            if (!gatt.writeCharacteristic(write.characteristic)) {
                writes.poll();
                write.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write refused"));
                writeNext();
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        g.discoverServices();
                        return;
                    }
                    if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                        return;
                    }
                    int was = state;
                    state = DISCONNECTED;
                    g.close();
                    if (was == CONNECTED) {
                        connections.remove(device.getMac());
                        callback.onDisConnected(activeDisconnect, device, g, status);
                    } else if (was == CONNECTING && !activeDisconnect && retries < reConnectCount) {
                        retries++;
                        log("reconnect " + device.getMac() + " #" + retries);
                        state = CONNECTING;
                        main.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (state == CONNECTING && connections.get(device.getMac()) == Connection.this) {
                                    open();
                                }
                            }
                        }, reConnectInterval);
                    } else if (was == CONNECTING) {
                        connections.remove(device.getMac());
                        callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "connection failed, status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        state = CONNECTED;
                        callback.onConnectSuccess(device, g, status);
                    } else {
                        g.disconnect();
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final BleNotifyCallback notify = notifies.get(characteristic.getUuid());
            final byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            if (notify != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        notify.onCharacteristicChanged(value);
                    }
                });
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notify = notifies.get(descriptor.getCharacteristic().getUuid());
                    if (notify == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notify.onNotifySuccess(device.getMac());
                    } else {
                        notifies.remove(descriptor.getCharacteristic().getUuid());
                        notify.onNotifyFailure(device.getMac(), new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    Write write = writes.peek();
                    if (write == null) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        writes.poll();
                        write.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                    } else {
                        write.callback.onWriteSuccess(write.total - write.packets.size(), write.total, write.current);
                        if (write.packets.isEmpty()) {
                            writes.poll();
                        }
                    }
                    writeNext();
                }
            });
        }
    }
}
