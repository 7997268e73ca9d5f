/*
 * Runs a headset firmware update over BLE as a singleton that sends commands and reacts to the
 * device replies passed in through handCommand. canUpdate sends a query, and its reply is sent to
 * the server; the resulting HeadSetUpdateInfo is posted to headSetUpdateInfoResult. downLoad then
 * fetches the file named there and sends a start request with version code, CRC and size. The
 * start reply gives an address and block size and sends the first 512-byte slice, and each later
 * reply with value "0" sends the next one. The transfer state lives in fields shared by these
 * methods, so the info must be posted and the file downloaded before the start reply arrives.
 */
package com.tormeria.howear.util;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tormeria.howear.net.HeadSetBleNet;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo;
import com.tormeria.howear.newframe.module.main.utils.ByteUtils;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.common.utils.AppPath;

import java.util.Arrays;
import java.util.Collections;

import leo.work.support.support.download.DownloadSupport;

public class HeadSetOtaUtil {
    private static final String TAG = "HeadSetOtaUtil";

    private static class SingletonHolder {
        private static final HeadSetOtaUtil INSTANCE = new HeadSetOtaUtil();
    }

    private HeadSetOtaUtil() {
    }

    ;

    public static final HeadSetOtaUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void canUpdate() {
        // The reply carries this same string as its event type, which is how handCommand routes it
        // to the server lookup.
        SendCommand.getInstance().sendCommand("55aa41425100");
    }


    public MutableLiveData<HeadSetUpdateInfo> headSetUpdateInfoResult = new MutableLiveData<>();


    public void handCommand(BleOrderEvent event) {
        switch (event.getType()) {
            case "55aa41425100":
                // The reply value is sent along with the connected device's name; the server
                // answer comes back on a callback, not in handCommand's thread of control.
                new HeadSetBleNet().update(event.getValue(), DeviceService.getConnectedDevice().getName(), new HeadSetBleNet.OnUpdateCallBack() {
                    @Override
                    public void onSuccess(HeadSetUpdateInfo headSetUpdateInfo) {
                        //设置当前设备是否需要升级
                        boolean hasNewVersion = !event.getValue().equalsIgnoreCase(headSetUpdateInfo.getNextVersion());
                        headSetUpdateInfo.hasNewVersion = hasNewVersion;
                        headSetUpdateInfoResult.postValue(headSetUpdateInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
                break;
            case "55aa4142a4":
                Log.e(TAG, "OTA状态返回: " + event.getValue());
                // Only "0" moves to the next slice; any other value logs and stops the transfer
                // with nothing resent.
                if (event.getValue().equals("0")) {
                    index++;
                    update();
                }
                break;
            case "55aa4142a00c":
                // Drops the 12-character prefix; the rest holds 8 hex characters of address, 8 of
                // block size, then 2 for the permission flag.
                String subCommand = event.getValue().substring(12);
                String address = subCommand.substring(0, 8);
                String blockSize = subCommand.substring(8, 16);
                int address_val = ByteUtils.convertNum(address);
                // Rearranges the bytes of the parsed value: if convertNum gives 0x00100000, the
                // result is 0x1000 (4096).
                this.address = (address_val & 0xff000000) + ((address_val >> 8 & 0xff) << 16) + ((address_val >> 16 & 0xff) << 8) + ((address_val >> 24 & 0xff) << 0);

                address_val = ByteUtils.convertNum(blockSize);
                this.blockSize = (address_val & 0xff000000) + ((address_val >> 8 & 0xff) << 16) + ((address_val >> 16 & 0xff) << 8) + ((address_val >> 24 & 0xff) << 0);

                // The flag is parsed as hex; 0 refuses the update, and any other value goes on to
                // the transfer.
                int isUpdate = Integer.parseInt(subCommand.substring(16, 18), 16);
                if (isUpdate == 0) {
                    //1是需要  0是不需要
                    LogUtils.d("OTA", "不允许升级");
                } else {
                    LogUtils.d("OTA", "允许升级");
                    // The file name comes from headSetUpdateInfoResult, so this needs the same
                    // info that downLoad used to fetch the file into the OTA cache.
                    byte[] bytes = FileIOUtils.readFile2BytesByStream(AppPath.getAppOTACache() + headSetUpdateInfoResult.getValue().getDownLoadFileName());
                    // The guard keeps the copy below within the file and keeps the division by
                    // blockSize in getUpdateData from being by zero.
                    if (bytes == null || this.address < 0 || this.address > bytes.length || this.blockSize <= 0) {
                        LogUtils.e("OTA", "OTA参数无效 address:" + this.address + " blockSize:" + this.blockSize);
                        break;
                    }
                    dataByte = bytes;
                    // Only the tail from the address onward is sent: a 10000-byte file with
                    // address 4096 gives 5904 bytes.
                    needByte = new byte[dataByte.length - this.address];
                    System.arraycopy(dataByte, this.address, needByte, 0, needByte.length);
                    // Resetting both counters makes each start reply begin a fresh transfer at
                    // slice 0 with sequence 0.
                    mSeqNum = 0;
                    index = 0;
                    update();
                }
                break;
        }
    }


    /**
     * Transfer state shared by handCommand, getUpdateData and update: the whole file, the part
     * still to send, the slice index, the packet sequence counter and the device-given address and
     * block size.
     */
    byte[] dataByte;
    byte[] needByte;
    int index = 0;
    int mSeqNum = 0;
    int address = 0;
    int blockSize = 0;

    /**
     * 获取当前512byte的数据
     */
    private byte[] getUpdateData() {
        int size = 512;
        // While index is at most needByte.length / blockSize, a full 512-byte slice at index * 512
        // is returned; beyond that, the remainder is taken from (index - 1) * 512. Example: 5904
        // bytes and blockSize 512 at index 12 give 272 bytes from offset 5632.
        if (index > needByte.length / blockSize) {
            byte[] updateData = new byte[needByte.length % size];
            System.arraycopy(needByte, (index - 1) * size, updateData, 0, updateData.length);
            return updateData;
        }

        byte[] updateData = new byte[size];
        System.arraycopy(needByte, index * size, updateData, 0, updateData.length);
        return updateData;
    }


    /**
     * 开始  升级
     */
    public void update() {

        // Each call sends one header packet, then the current slice split into MTU-sized packets,
        // each with its own sequence number.
        byte[] updateData = getUpdateData();

        //升级请求信息
        String send = "55aa4142a209";

        String command = "";

        //序列号
        String seq = ByteUtils.bytesToHexString(new byte[]{int2Byte(mSeqNum)});
        //升级的起始地址
        String addressKey = "" + ((address >> 0) & 0xff);
        addressKey = "0".concat(addressKey);
        command = command.concat(addressKey);
        addressKey = "" + ((address >> 8) & 0xff);
        addressKey = "0".concat(addressKey);
        command = command.concat(addressKey);
        addressKey = "" + ((address >> 16) & 0xff);
        addressKey = "0".concat(addressKey);
        command = command.concat(addressKey);
        addressKey = "" + ((address >> 24) & 0xff);
        addressKey = "0".concat(addressKey);
        command = command.concat(addressKey);


        //升级的长度
        String blockSizeKey = "" + ((blockSize >> 0) & 0xff);
        blockSizeKey = "0".concat(blockSizeKey);
        command = command.concat(blockSizeKey);
        blockSizeKey = "" + ((blockSize >> 8) & 0xff);
        blockSizeKey = "0".concat(blockSizeKey);
        command = command.concat(blockSizeKey);
        blockSizeKey = "" + ((blockSize >> 16) & 0xff);
        blockSizeKey = "0".concat(blockSizeKey);
        command = command.concat(blockSizeKey);
        blockSizeKey = "" + ((blockSize >> 24) & 0xff);
        blockSizeKey = "0".concat(blockSizeKey);
        command = command.concat(blockSizeKey);

        send = send.concat(seq).concat(command);
        SendCommand.getInstance().sendCommand2(send);

        // Incremented after the header, so the first data packet carries the next number.
        mSeqNum++;

        // With mMtuCode 120 each packet carries 113 bytes, so a 512-byte slice goes out as four
        // 113-byte packets (452 bytes) plus one 60-byte packet.
        int mtuSize = mMtuCode - 3 - 4;
        int count = updateData.length / mtuSize;

        for (int i = 0; i < count; i++) {
            //单次的数据信息
            byte[] data = new byte[mtuSize];
            System.arraycopy(updateData, i * mtuSize, data, 0, data.length);

            String binString = ByteUtils.bytesToHexString(data);
            String value = "55aa4142a3";
            // The length byte is one more than the payload, e.g. 114 for a 113-byte packet.
            String len = ByteUtils.bytesToHexString(new byte[]{int2Byte(data.length + 1)});
            String mseq = ByteUtils.bytesToHexString(new byte[]{int2Byte(mSeqNum)});
            value = value.concat(len).concat(mseq).concat(binString);
            SendCommand.getInstance().sendCommand2(value);

            mSeqNum++;
        }

        //剩下的命令
        if (updateData.length % mtuSize > 0) {
            //单次的数据信息
            byte[] data = new byte[updateData.length % mtuSize];
            System.arraycopy(updateData, count * mtuSize, data, 0, data.length);
            String binString = ByteUtils.bytesToHexString(data);
            String value = "55aa4142a3";
            String len = ByteUtils.bytesToHexString(new byte[]{int2Byte(data.length + 1)});
            String mseq = ByteUtils.bytesToHexString(new byte[]{int2Byte(mSeqNum)});
            value = value.concat(len).concat(mseq).concat(binString);
            SendCommand.getInstance().sendCommand2(value);

            mSeqNum++;
        }
    }

    /**
     * Fixed at 120; nothing in this class changes it.
     */
    int mMtuCode = 120;


    /**
     * Narrowing keeps the low 8 bits, so 300 becomes 44 and 255 becomes -1.
     */
    public static byte int2Byte(int n) {
        return (byte) n;
    }

    public void downLoad() {
        final HeadSetUpdateInfo deviceInfo = headSetUpdateInfoResult.getValue();
        // Without posted update info there is no file to fetch, so this returns quietly.
        if (deviceInfo == null) return;
        final String name = deviceInfo.getDownLoadFileName();
        DownloadSupport downloadSupport = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LogUtils.i(TAG, "onDownloadSuccess");
                //开始OTA升级
                String version = deviceInfo.getNextVersion();
                // The parts are sorted as strings in descending order, then each is padded to two
                // decimal digits: "1.0.3" becomes 3, 1, 0 and "030100".
                String[] split = version.split("\\.");

                //降序
                Arrays.sort(split, Collections.reverseOrder());
                StringBuilder sb = new StringBuilder();
                for (String s : split) {
                    sb.append(String.format("%02d", Integer.valueOf(s)));
                }
                String versionCode = "";
                //升级准备
                versionCode = sb.toString();
                //计算CRC值
                String crc = "";
                byte[] bytes = FileIOUtils.readFile2BytesByStream(AppPath.getAppOTACache() + name);
                // The CRC is taken from file bytes 56 to 59 in reverse order, so the file must be
                // at least 60 bytes long.
                crc = ByteUtils.bytesToHexString(new byte[]{bytes[59], bytes[58], bytes[57], bytes[56]});
                String size = bytes.length + "";
                // The file length as four bytes, lowest first: 10000 (0x2710) gives bytes 10 27 00
                // 00.
                byte[] longToBytes = new byte[4];
                longToBytes[3] = int2Byte((int) (bytes.length >> 24 & 0xff));
                longToBytes[2] = int2Byte((int) (bytes.length >> 16 & 0xff));
                longToBytes[1] = int2Byte((int) (bytes.length >> 8 & 0xff));
                longToBytes[0] = int2Byte((int) (bytes.length >> 0 & 0xff));
                String sizeHex = ByteUtils.bytesToHexString(longToBytes);
                Log.e(TAG, "versionCode:" + versionCode + " crc:" + crc + " length:" + size);

                // The device answers this request with the reply that handCommand uses to start
                // the chunk transfer.
                SendCommand.getInstance().sendCommand2("55aa4142a00c" + versionCode + crc + sizeHex);
            }

            @Override
            public void onDownloading(int progress) {
                LogUtils.i(TAG, "onDownloading:" + progress);
            }

            @Override
            public void onDownloadFail() {
                LogUtils.e(TAG, "OTA下载失败");
            }
        });
        // Saves the file in the OTA cache under the name that both the success callback and
        // handCommand read back.
        downloadSupport.download(deviceInfo.getFileUrl(), name, AppPath.getAppOTACache());

    }
}
