/*
 * Holds the hex command strings for the headset and writes them out through EventBus. Most
 * constants start with BASE_ORDER, then add a command byte and one parameter byte, while
 * SEND_ORDER_49, SEND_ORDER_a3 and SEND_ORDER_a4 end at the command byte. sendCommand and
 * sendCommand2 convert a hex string to bytes and post a BleEvent, differing in write mode and tag.
 * ReceiveCommand reuses the same strings as keys on its reply events, so changing a value here
 * also changes what listeners of those replies must compare against.
 */
package com.tormeria.howear.newframe.module.main.device;

import com.blankj.utilcode.util.LogUtils;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.newframe.module.main.utils.ByteUtils;

import org.greenrobot.eventbus.EventBus;

public class SendCommand {

    public static final String SEND_ORDER_SN="55aa41421200";
    public static final String BASE_ORDER = "55aa4142";
    /**
     * Tag passed with every plain write from sendCommand, whatever the command, so it does not
     * identify the command sent.
     */
    public static final String GET_SN_ORDER = "获取sn";
    public static final String OTA_UP="OTA升级";
    public static final String SEND_ORDER_20="55aa41422000";
    public static final String SEND_ORDER_21="55aa41422100";
    public static final String SEND_ORDER_22="55aa41422200";
    public static final String SEND_ORDER_23="55aa41422300";
    public static final String SEND_ORDER_24="55aa41422401";
    public static final String SEND_ORDER_30="55aa41423001";
    public static final String SEND_ORDER_31="55aa41423101";
    public static final String SEND_ORDER_32="55aa41423201";
    public static final String SEND_ORDER_33="55aa41423301";
    public static final String SEND_ORDER_34="55aa41423401";
    public static final String SEND_ORDER_35="55aa41423501";
    public static final String SEND_ORDER_36="55aa41423601";
    public static final String SEND_ORDER_37="55aa41423701";
    public static final String SEND_ORDER_38="55aa41423801";
    public static final String SEND_ORDER_39="55aa41423901";
    public static final String SEND_ORDER_3a="55aa41423a01";
    public static final String SEND_ORDER_3b="55aa41423b01";

    public static final String SEND_ORDER_40="55aa41424001";
    public static final String SEND_ORDER_41="55aa41424100";
    public static final String SEND_ORDER_42="55aa41424200";
    public static final String SEND_ORDER_43="55aa41424300";
    public static final String SEND_ORDER_44="55aa41424401";
    public static final String SEND_ORDER_45="55aa41424500";
    public static final String SEND_ORDER_46="55aa41424600";
    /**
     * The 0x47 pair carries two bytes after the command and differs only in the last one;
     * ReceiveCommand builds its failure key from the 01 variant.
     */
    public static final String SEND_ORDER_47_00="55aa4142470100";
    public static final String SEND_ORDER_47_01="55aa4142470101";
    //固件升级进行中
    public static final String SEND_ORDER_OTA="current_progress";
    public static final String SEND_ORDER_48="55aa41424800";
    /**
     * Ends at the command byte with no parameter byte, as do SEND_ORDER_a3 and SEND_ORDER_a4;
     * ReceiveCommand also uses SEND_ORDER_a4 as the key for forwarded 0xA4 replies.
     */
    public static final String SEND_ORDER_49="55aa414249";
    public static final String SEND_ORDER_50="55aa41425000";
    public static final String SEND_ORDER_51="55aa41425100";
    public static final String SEND_ORDER_52="55aa41425200";
    public static final String SEND_ORDER_53="55aa41425300";
    public static final String SEND_ORDER_54="55aa41425400";
    public static final String SEND_ORDER_55="55aa41425500";
    public static final String SEND_ORDER_56="55aa41425600";
    public static final String SEND_ORDER_57="55aa41425700";
    public static final String SEND_ORDER_58="55aa41425800";
    public static final String SEND_ORDER_59="55aa41425900";
    public static final String SEND_ORDER_5a="55aa41425a00";
    public static final String SEND_ORDER_5b="55aa41425b00";
    public static final String SEND_ORDER_5c="55aa41425c00";
    public static final String SEND_ORDER_5d="55aa41425d00";
    public static final String SEND_ORDER_5e="55aa41425e00";
    public static final String SEND_ORDER_5f="55aa41425f00";
    public static final String SEND_ORDER_a0="55aa4142a00c";
    public static final String SEND_ORDER_a2="55aa4142a209";
    public static final String SEND_ORDER_a3="55aa4142a3";
    public static final String SEND_ORDER_a4="55aa4142a4";
    private static SendCommand sendCommand;

    /**
     * Lazily creates the shared instance with a check, a lock on SendCommand.class and a recheck,
     * so concurrent first calls assign at most one object.
     */
    public static SendCommand getInstance() {
        if (sendCommand == null) {
            synchronized (SendCommand.class) {
                if (sendCommand == null) {
                    sendCommand = new SendCommand();
                }
            }
        }
        return sendCommand;
    }

    /**
     * The hex text is converted to bytes and posted as a "写数据" BleEvent; the log shows those bytes
     * converted back to hex, so it reflects what the converter actually produced.
     */
    public void sendCommand(String order) {
        byte[] data2 = ByteUtils.hexStringToBytes(order);
        LogUtils.d("发送耳机指令",ByteUtils.bytesToHexString(data2));
        EventBus.getDefault().post(new BleEvent("写数据", GET_SN_ORDER, data2));
    }

    /**
     * OTA variant that posts the bytes with the "不分包写数据" mode and the OTA_UP tag, and logs the
     * input string rather than the converted bytes.
     */
    public void sendCommand2(String order) {
        byte[] data2 = ByteUtils.hexStringToBytes(order);
        LogUtils.e("OTA","command:"+order);
        EventBus.getDefault().post(new BleEvent("不分包写数据", OTA_UP, data2));
    }

}
