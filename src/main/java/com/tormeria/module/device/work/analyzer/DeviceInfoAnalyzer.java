/*
 * Decodes responses from a connected Bluetooth watch and turns them into stored device records,
 * pairing requests and connection events. analyzeOrder picks a handler by the value at index 4 of
 * data; the handlers parse fixed offsets of the raw bytes and of data, then save a DeviceInfoModel
 * through DeviceInfoDao. The info handlers depend on each other's order: code 146 creates the
 * record and writes the "is_new_firmware" flag, and codes 155 and 203 load that record and finish
 * the setup by calling handleDeviceInfo. handleDeviceInfo sends follow-up commands, emits the
 * connected state and, when dual connection is supported, starts Classic Bluetooth bonding with a
 * retry timer.
 */
package com.tormeria.module.device.work.analyzer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.tormeria.common.DeviceFeatures;
import com.tormeria.common.GlobalLiveDataManager;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.module.baidu.BaiduMapToolManager;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.common.utils.ClsUtils;
import com.tormeria.common.utils.RxTimerUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.chatGpt.ChatGptCache;
import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.commponent.module.device.BleOrderAnalyzer;
import com.tormeria.commponent.module.device.DeviceLocalSupports;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz;
import com.tormeria.module.device.lib.BleManager;
import com.tormeria.module.device.work.DeviceEventMgr;
import com.tormeria.module.device.work.DeviceManager;

import java.util.List;
import java.util.Locale;

/**
 * Holds no state besides myRunnable, so one instance can receive frames from any device mac; most
 * handlers look records up by that mac.
 */
public class DeviceInfoAnalyzer implements BleOrderAnalyzer {
    private static final String TAG = "DeviceInfoAnalyze";
    /**
     * Pending delayed task for code 161. It is kept so that a newer frame can cancel the older
     * task before it runs.
     */
    private MyRunnable myRunnable;

    @Override
    public void analyzeOrder(String mac, byte[] bytes, List<Integer> data) {
        // Index 4 holds the command code, so a list with fewer than five entries has nothing to
        // dispatch and is dropped.
        if (data.size() < 5) return;
        int secondByte = data.get(4);
        switch (secondByte) {
            // Device info always runs first in the setup chain because it is the only handler that
            // creates the DeviceInfoModel; codes 155 and 203 return early when no record exists
            // for the mac.
            case 146: //获取设备信息
                analyzeInfo(mac, data, bytes);
                break;
            case 203: // license
                getLicenseNum(mac, bytes);
                break;
            case 170: // 设备识别码
                // The serial text starts after a six-byte header. Frames of six bytes or fewer
                // carry no serial and are ignored.
                if (bytes.length > 6) {
                    try {
                        int length = bytes.length - 6;
                        byte[] snByte = new byte[length];
                        System.arraycopy(bytes, 6, snByte, 0, length);
                        // Decodes with the platform default charset.
                        String sn = new String(snByte);
                        LogUtils.d(TAG, "device sn = " + sn);
                        CacheManager.INSTANCE.saveString("device_sn", sn);
                        // Map key initialization runs again after the serial is cached, but only
                        // when the stored device supports feature 152.
                        if (DeviceDao.isSupport(152)) {
                            BaiduMapToolManager.INSTANCE.initBaiduMapKey(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 166: // 音频蓝牙mac
                // The audio MAC frame is parsed only while the cached "isSupportAudi" flag is
                // true; otherwise the frame is dropped.
                if (CacheManager.INSTANCE.getBoolean("isSupportAudi")) {
                    toAnalyzeAudioMac(mac, data, bytes);
                }
                break;
            case 155: // 设备信息2
                analyzeInfo2(mac, data, bytes);
                break;
            case 11: // 心跳
                // A heartbeat is answered only when the first value equals 0xea.
                if (data.get(0) == 0xea) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().replyDeviceHeartBeat());
                }
                break;
            case 161://音频连接信息
                // Debounce: each new 161 frame cancels the waiting task and restarts the
                // two-second delay. If three frames arrive 500 ms apart, only the last one is
                // parsed, 2000 ms after it arrives.
                if (myRunnable != null) {
                    ThreadUtils.getMainHandler().removeCallbacks(myRunnable);
                }
                myRunnable = new MyRunnable(mac, bytes, data);
                ThreadUtils.getMainHandler().postDelayed(myRunnable, 2000);
                break;
        }
    }

    /**
     * Captures one frame's arguments so that the delayed main-thread callback can pass them to
     * analyzeAudioMac. That method then moves the work to a pool thread.
     */
    private final class MyRunnable implements Runnable {

        private String mac;
        private byte[] bytes;
        private List<Integer> data;

        public MyRunnable(String mac, byte[] bytes, List<Integer> data) {
            this.mac = mac;
            this.bytes = bytes;
            this.data = data;
        }

        @Override
        public void run() {
            analyzeAudioMac(mac, data, bytes);
        }
    }

    private void analyzeInfo(String mac, List<Integer> data, byte[] bytes) {
        int oldFirmware;
        // The flag is written inverted: when byte 11 equals 1, "is_new_firmware" is stored as "0".
        // analyzeInfo2 only continues when it reads "0", so handleDeviceInfo is then left to the
        // info-2 frame.
        if (data.size() > 11 && data.get(11) == 1) {
            oldFirmware = 1;
            PreferencesUtils.putString("is_new_firmware", "0");
        } else {
            oldFirmware = 0;
            PreferencesUtils.putString("is_new_firmware", "1");
        }
        DeviceInfoModel deviceInfoModel = getBandVersionInfo(mac, data, bytes);
        // "1" is a marker set by getBandVersionInfo when byte 11 is 2, not a real license. The
        // record is saved with the marker, and handleDeviceInfo waits for getLicenseNum to store
        // the real value.
        if ("1".equals(deviceInfoModel.getLicense())) {
            DeviceInfoDao.save(deviceInfoModel);
        } else {
            deviceInfoModel.setLicense(null);
            DeviceInfoDao.save(deviceInfoModel);
            // Reached when byte 11 is neither 1 nor 2, so this path alone finishes the setup.
            if (oldFirmware == 0) {
                handleDeviceInfo(deviceInfoModel);
            }
        }
    }

    private void analyzeInfo2(String mac, List<Integer> data, byte[] bytes) {
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtils.e(TAG, "analyzeInfo2 deviceInfoModel is null");
            return;
        }
        // Missing positions are stored as -1 so that a short frame still saves distinct "absent"
        // values.
        deviceInfoModel.setInfo2Byte5(data.size() > 5 ? data.get(5) : -1);
        deviceInfoModel.setInfo2Byte6(data.size() > 6 ? data.get(6) : -1);
        deviceInfoModel.setInfo2Byte7(data.size() > 7 ? data.get(7) : -1);
        try {
            // Continues only when analyzeInfo stored "0", meaning byte 11 of the info frame was 1.
            if (PreferencesUtils.getString("is_new_firmware").equals("0")) {
                String info = ByteUtils.bytesToHexStr(bytes);
                if (info.length() >= 28) {
                    // Takes twelve hex characters at string offsets 16 to 27. The offsets count
                    // characters of the hex text, not frame bytes.
                    String equipmentCode = info.substring(16, 28);
                    LogUtils.i(TAG, "新固件 equipmentCode =" + equipmentCode);
                    deviceInfoModel.setEquipmentCode(equipmentCode);

                    if (info.length() >= 29) {
                        // A single hex character at offset 29 is parsed as a decimal digit; for
                        // example "3" gives 3.
                        String watchBgNum = info.substring(29, 30);
                        LogUtils.i(TAG, "支持的自定义表盘数量 watchBgNum = " + watchBgNum);
                        deviceInfoModel.setWatchfaceBgNum(Integer.parseInt(watchBgNum));
                    }

                    LogUtils.i(TAG, "手环版本信息2:" + deviceInfoModel);
                    // Saves the code and the dial count together, then runs the shared setup
                    // because analyzeInfo skipped it on this path.
                    DeviceInfoDao.save(deviceInfoModel);
                    handleDeviceInfo(deviceInfoModel);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分析手环信息
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> data, byte[] bytes) {
        int firmwareVersion;
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setMac(mac);
        if (data.size() > 7) {
            firmwareVersion = data.get(6);
            double Logic = data.get(7);
            // Builds the OTA version as major plus minor/100 because Logic is a double. For
            // example, 2 and 5 give 2.05, formatted as "2.05"; 1 and 12 give "1.12".
            deviceInfoModel.setOtaVersionCode(String.format(Locale.ENGLISH, "%.2f", firmwareVersion + Logic / 100));

        }
        int bandVersionCode;

        if (bytes.length > 10) {
            // Two zero bytes at offsets 9 and 10 mean the version comes from data index 8.
            // Otherwise the two bytes are read as a hex number.
            if (bytes[9] == 0 && bytes[10] == 0) {
                bandVersionCode = data.get(8);
            } else {
                StringBuilder bandTemp = new StringBuilder();
                byte[] firmVersionBys = BleUtil.subBytes(bytes, 9, 2);
                // Drops the first hex digit before parsing. For example, the text "0123" becomes
                // "123", which gives 0x123 = 291.
                bandTemp.append(ByteUtils.bytesToHexStr(firmVersionBys).replace(" ", "").substring(1));
                if (!TextUtils.isEmpty(bandTemp)) {
                    bandVersionCode = Integer.valueOf(bandTemp.toString(), 16);
                } else {
                    bandVersionCode = 0;
                }
            }

        } else {
            if (data.size() > 8) {
                bandVersionCode = data.get(8);
            } else {
                bandVersionCode = 0;
            }
        }
        deviceInfoModel.setBandVersionCode(bandVersionCode);
        if (data.size() > 11) {
            // Byte 11 equal to 2 sends the license request right away. Its answer arrives as code
            // 203, so this static method has a side effect on the link.
            if (data.get(11) == 2) {
                LogUtils.i(TAG, "需要获取license号");
                deviceInfoModel.setLicense("1");
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendLicenseNum());
            }
            deviceInfoModel.setByte11(data.get(11));
        }
        // Each position that is not present in the frame is stored as -1.
        deviceInfoModel.setByte12(data.size() > 12 ? data.get(12) : -1);
        deviceInfoModel.setByte15(data.size() > 15 ? data.get(15) : -1);
        deviceInfoModel.setByte16(data.size() > 16 ? data.get(16) : -1);
        deviceInfoModel.setByte17(data.size() > 17 ? data.get(17) : -1);
        deviceInfoModel.setByte18(data.size() > 18 ? data.get(18) : -1);
        return deviceInfoModel;
    }

    private void getLicenseNum(String mac, byte[] bytes) {
        // The license is the eight bytes at offsets 5 to 12, joined as hex without spaces and
        // upper-cased. For example, bytes 0a 1b ... become "0A1B...".
        String license = ByteUtils.bytesToHexStr(new byte[]{bytes[5], bytes[6], bytes[7], bytes[8],
                bytes[9], bytes[10], bytes[11], bytes[12]}).replace(" ", "");
        license = license.toUpperCase(Locale.ROOT);
        LogUtils.i(TAG, "获取设备 LICENSE---" + license);
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "getLicenseNum deviceInfoModel is null");
            return;
        }
        deviceInfoModel.setLicense(license);
        DeviceInfoDao.save(deviceInfoModel);
        // Completes the setup that analyzeInfo deferred while the "1" marker was in place.
        handleDeviceInfo(deviceInfoModel);
    }

    private void toAnalyzeAudioMac(String mac, List<Integer> data, byte[] bytes) {
        ThreadUtils.getCpuPool().execute(() -> {
            // Runs on the CPU pool. Index 6 is the connected flag, the six bytes from offset 7 are
            // the MAC, and index 13 is the open flag, which counts only when the frame reaches 14
            // entries.
            int isConnect = data.get(6);
            byte[] audioMacBys = BleUtil.subBytes(bytes, 7, 6);
            int isOpen = 0;
            if (data.size() >= 14) {
                isOpen = data.get(13);
            }
            StringBuilder stringBuilder = new StringBuilder();
            int size = audioMacBys.length;
            // The MAC bytes arrive least significant first, so the loop walks them backwards. For
            // example, 11 22 33 44 55 66 becomes "66:55:44:33:22:11" once the trailing colon is
            // removed.
            for (int i = size - 1; i >= 0; i--) {
                byte itemByte = audioMacBys[i];
                stringBuilder.append(ByteUtils.byteToHex(itemByte));
                stringBuilder.append(":");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String audioMac = stringBuilder.toString().toUpperCase();
            LogUtils.i(TAG, "isConnect:" + isConnect + " audioMac:" + audioMac + " isOpen:" + isOpen);
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel == null || TextUtils.isEmpty(audioMac)) {
                return;
            }
            deviceInfoModel.setAudioMac(audioMac);
            deviceInfoModel.setAudioDeviceConnected(isConnect == 1);
            deviceInfoModel.setAudioDeviceOpen(isOpen == 1);
            DeviceInfoDao.save(deviceInfoModel);
            // Posts the updated record so observers of the repeat-Bluetooth live data are told off
            // the main thread.
            GlobalLiveDataManager.Companion.getInstance().getRepeatBtLiveData().postValue(deviceInfoModel);
        });
    }

    private void analyzeAudioMac(String mac, List<Integer> data, byte[] bytes) {
        ThreadUtils.getFixedPool(5).execute(() -> {
            // Unlike code 166, the MAC here starts at offset 6 and no connection flags are read.
            byte[] audioMacBys = BleUtil.subBytes(bytes, 6, 6);
            StringBuilder stringBuilder = new StringBuilder();
            int size = audioMacBys.length;
            for (int i = size - 1; i >= 0; i--) {
                byte itemByte = audioMacBys[i];
                stringBuilder.append(ByteUtils.byteToHex(itemByte));
                stringBuilder.append(":");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String audioMac = stringBuilder.toString().toUpperCase();
            LogUtils.i(TAG, " audioMac:" + audioMac);
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null && !TextUtils.isEmpty(audioMac)) {
                deviceInfoModel.setAudioMac(audioMac);
                DeviceInfoDao.save(deviceInfoModel);
            }
            // Runs even when no record was found, because pairAudioBle reloads the record by the
            // connecting MAC, not the frame's MAC.
            pairAudioBle();
        });
    }

    private void pairAudioBle() {
        // Bonding starts only when the connecting device's record has a stored audio MAC.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceManager.getInstance().getConnectingMac());
        if (deviceInfoModel == null || TextUtils.isEmpty(deviceInfoModel.getAudioMac())) {
            LogUtils.i(TAG, "音频蓝牙不需要发起配对");
            return;
        }
        RxTimerUtil timerUtil = new RxTimerUtil();
        // Waits two seconds, saves the record again, then bonds only when the audio device is
        // neither bonding nor bonded. Any Bluetooth exception is logged.
        timerUtil.timer(2000, number -> {
            DeviceInfoDao.save(deviceInfoModel);
            try {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceInfoModel.getAudioMac());
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDING
                        || bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    LogUtils.i(TAG, "音频蓝牙已配对过:" + bluetoothDevice.getAddress() + " bondState：" + bluetoothDevice.getBondState());
                } else {
                    LogUtils.i(TAG, "未配对过调起音频蓝牙配对:" + bluetoothDevice.getAddress());
                    ClsUtils.createBond(bluetoothDevice.getClass(), bluetoothDevice);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "调起音频蓝牙配对失败:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Shared end of the info chain. It is called from analyzeInfo, analyzeInfo2 or getLicenseNum,
     * depending on byte 11 and the license path.
     */
    public void handleDeviceInfo(DeviceInfoModel deviceInfoModel) {
        LogUtils.i(TAG, "handle deviceInfo start");
        ChatGptCache.INSTANCE.sendNotesToDevice();
        // Asks the watch for its audio MAC. The reply is handled by the code 161 or 166 branches.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAudioBleMac());
        DeviceModel device = DeviceDao.getDevice(deviceInfoModel.getMac());
        // When no device is stored for this MAC, a temporary DeviceModel is built from the
        // currently connected BLE device. It gets an initial support set and empty URL and
        // description.
        if (device == null) {
            BleDevice connectedDevice = BleManager.getInstance().getConnectedDevice();
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setName(connectedDevice.getName());
            deviceModel.setMac(connectedDevice.getMac());
            deviceModel.setCode(String.valueOf(deviceInfoModel.getBandVersionCode()));
            deviceModel.setSupports(DeviceFeatures.createInitSupport());
            deviceModel.setBluetoothName(connectedDevice.getName());
            deviceModel.setVersion(deviceInfoModel.getOtaVersionCode());
            deviceModel.setUrl("");
            deviceModel.setDescribed("");
            deviceModel.setTemp(true);
            DeviceDao.addDevice(deviceModel);
        }
        LogUtils.i(TAG, "设备信息:" + deviceInfoModel.toString());
        DeviceDao.saveLastDeviceMac(deviceInfoModel.getMac());
        GetDeviceDataBiz.deviceInfoBiz(deviceInfoModel);
        LogUtils.i(TAG, "handle deviceInfo end");
        // The connected state is sent only after the device is stored and the info has been passed
        // to GetDeviceDataBiz.
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTED);

        // For dual-connection devices, a Classic Bluetooth MAC is derived from the BLE MAC,
        // bonding starts immediately, and a timer is armed to retry.
        if (DeviceLocalSupports.isSupport(deviceInfoModel.getMac(), DeviceLocalSupports.getDOUBLE_CONNECT())) {//双连
            LogUtils.i(TAG, "start doubleBt connect");
            String btMac = BleUtil.computeBtMac(deviceInfoModel.getMac());
            pairBt(btMac);
            btTimer(btMac);
        }
    }

    private void pairBt(String btMac) {
        LogUtils.i(TAG, "pairBt mac: " + btMac);
        int isPair;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(btMac);
            if (bluetoothDevice != null) {
                int bondState = bluetoothDevice.getBondState();
                // 12 and 11 are BluetoothDevice.BOND_BONDED and BOND_BONDING. Either counts as
                // paired (1) when the status is reported to the watch.
                if (bondState == 12 || bondState == 11) {
                    isPair = 1;
                } else {
                    isPair = 0;
                }
            } else {
                isPair = 0;
            }
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendBtStatus(isPair));
        } catch (Exception e) {
            LogUtils.e(TAG, "pairBt 获取配对状态error");
        }
        // Bonding is attempted even when the status lookup threw.
        tryPairBt(btMac);
    }

    /**
     * Asks for a bond through ClsUtils and logs its result; failures are only logged.
     */
    private void tryPairBt(String btMac) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(btMac);
            boolean isSuccess = ClsUtils.createBond(bluetoothDevice.getClass(), bluetoothDevice);
            LogUtils.i(TAG, "pairBt isSuccess: " + isSuccess);
        } catch (Exception e) {
            LogUtils.e(TAG, "pairBt 配对error");
        }
    }

    private void btTimer(String btMac) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(btMac);
            RxTimerUtil timerUtil = new RxTimerUtil();
            int time = 12;
            // The device handle is looked up once, outside the callback, so each tick only reads
            // its bond state.
            timerUtil.intervalRange(time * 1000, 1000, number -> {
                try {
                    // Stops the timer as soon as the device reports BOND_BONDED.
                    if (bluetoothDevice.getBondState() == 12) {
                        LogUtils.i(TAG, "bt连接倒计时 cancel");
                        timerUtil.cancel();
                        return;
                    }
                    // A single retry happens when the counter reaches 11 (time - 1), unless
                    // bonding succeeded first.
                    if (number == (time - 1)) {
                        LogUtils.i(TAG, "bt连接倒计时 再次尝试连接");
                        tryPairBt(btMac);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "bt连接倒计时 获取配对状态error");
                    // The timer is also cancelled when reading the bond state throws, so a failing
                    // device is not polled again.
                    timerUtil.cancel();
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "bt连接倒计时 getRemoteDevice error");
        }
    }
}
