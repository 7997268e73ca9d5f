/*
 * Builds hex command strings for a headset and sends them through the device service. Each order
 * constant is a shared prefix plus command digits. A caller passes one to sendCommand or
 * sendCommand2 on the single instance from getInstance. That method converts the hex into bytes,
 * logs it, and wraps the bytes in a BleOrderModel for ServiceManager's device service. The two
 * send methods differ in the label and flag they give the model and in how they log.
 */
package com.tormeria.commponent.module.device.headset;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.ByteUtils;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderModel;

//发送蓝牙命令
public class SendCommand {
     
    /**
     * Holds the one lazily created instance; it stays null until the first getInstance call.
     */
    private static SendCommand sendCommand;
     
    /**
     * Every hex order below starts with this prefix, which is four bytes at two hex digits per
     * byte.
     */
    public static final String BASE_ORDER = "55aa4142";
    /**
     * Two digits after the prefix pick the order, and for most orders two more follow. For
     * example, "55aa4142" plus "2000" gives "55aa41422000", six bytes.
     */
    public static final String SEND_ORDER_20 = BASE_ORDER + "2000";//休眠模式
    public static final String SEND_ORDER_21 = BASE_ORDER + "2100";//关闭左耳
    public static final String SEND_ORDER_22 = BASE_ORDER + "2200";//取消升级
    public static final String SEND_ORDER_23 = BASE_ORDER + "2300";//发送升级
    public static final String SEND_ORDER_24 = BASE_ORDER + "2401";//返回耳机升级状态
    public static final String SEND_ORDER_30 = BASE_ORDER + "3001";//博流分频充电池电量
    public static final String SEND_ORDER_31 = BASE_ORDER + "3101";//博流单个充电池电量
    public static final String SEND_ORDER_32 = BASE_ORDER + "3201";//电池电量
    public static final String SEND_ORDER_33 = BASE_ORDER + "3301";//耳机充电状态
    public static final String SEND_ORDER_34 = BASE_ORDER + "3401";//电池状态
    public static final String SEND_ORDER_35 = BASE_ORDER + "3501";//博流双充电池电量
    public static final String SEND_ORDER_36 = BASE_ORDER + "3601";
    public static final String SEND_ORDER_37 = BASE_ORDER + "3701";//鸟枣充电池电量获取
    public static final String SEND_ORDER_38 = BASE_ORDER + "3801";
    public static final String SEND_ORDER_39 = BASE_ORDER + "3901";//分频耳机盒电量读取
    public static final String SEND_ORDER_3a = BASE_ORDER + "3a01";//博流耳机盒分频充电池电量
    public static final String SEND_ORDER_3b = BASE_ORDER + "3b01";//博流分频耳机盒电量正确指令
    public static final String SEND_ORDER_40 = BASE_ORDER + "4001";//信号
    public static final String SEND_ORDER_41 = BASE_ORDER + "4100";//打开不入耳模式
    public static final String SEND_ORDER_42 = BASE_ORDER + "4200";//切换环境音
    public static final String SEND_ORDER_43 = BASE_ORDER + "4300";//关闭环境音
    public static final String SEND_ORDER_44 = BASE_ORDER + "4401";//设置双击模式
    public static final String SEND_ORDER_45 = BASE_ORDER + "4500";//打开智能切换
    public static final String SEND_ORDER_46 = BASE_ORDER + "4600";//关闭智能切换
    /**
     * These two share the digits 4701 and differ only in their last byte, so each is seven bytes
     * long.
     */
    public static final String SEND_ORDER_47_00 = BASE_ORDER + "470100";//开启TWS模式
    public static final String SEND_ORDER_47_01 = BASE_ORDER + "470101";//获取单耳模式
    public static final String SEND_ORDER_48=BASE_ORDER+"4800";//开启0504单耳模式
    /**
     * This order stops after its command byte, so it is five bytes, one shorter than most.
     */
    public static final String SEND_ORDER_49=BASE_ORDER+"49";//获取当前TWS模式
    public static final String SEND_ORDER_50=BASE_ORDER+"5000";//关闭不入耳模式
    public static final String SEND_ORDER_51=BASE_ORDER+"5100";//开启隐私模式
    public static final String SEND_ORDER_52=BASE_ORDER+"5200";//关闭隐私模式
    public static final String SEND_ORDER_53=BASE_ORDER+"5300";//开启通话
    public static final String SEND_ORDER_54=BASE_ORDER+"5400";//关闭通话
    public static final String SEND_ORDER_55=BASE_ORDER+"5500";//主动关机
    public static final String SEND_ORDER_56=BASE_ORDER+"5600";//恢复出厂设置
    public static final String SEND_ORDER_57=BASE_ORDER+"5700";//音量回报使能（屏蔽\开启）
    public static final String SEND_ORDER_58=BASE_ORDER+"5800";//取消激活
    public static final String SEND_ORDER_59=BASE_ORDER+"5900";//关闭降噪优化
    public static final String SEND_ORDER_5a=BASE_ORDER+"5a00";//开启重低音
    public static final String SEND_ORDER_5b=BASE_ORDER+"5b00";//关闭重低音
    public static final String SEND_ORDER_5c=BASE_ORDER+"5c00";//人工智能开始按键
    public static final String SEND_ORDER_5d=BASE_ORDER+"5d00";//人工智能结束按键
    public static final String SEND_ORDER_5e=BASE_ORDER+"5e00";//充电盒合盖
    public static final String SEND_ORDER_5f=BASE_ORDER+"5f00";//充电盒开盖
    
    /**
     * Unlike most orders, the second byte here is neither 00 nor 01.
     */
    public static final String SEND_ORDER_a0 = BASE_ORDER + "a00c";//设置EQ
    public static final String SEND_ORDER_a2 = BASE_ORDER + "a209";//获取EQ
    /**
     * Like SEND_ORDER_49, these hold only the prefix and one command byte.
     */
    public static final String SEND_ORDER_a3 = BASE_ORDER + "a3";
    public static final String SEND_ORDER_a4 = BASE_ORDER + "a4";
    
    /**
     * These are plain labels, not hex, and are given to BleOrderModel as its first argument rather
     * than converted.
     */
    public static final String GET_SN_ORDER = "获取sn";
    public static final String OTA_UP = "OTA升级";

    public static final String SEND_ORDER_SN = BASE_ORDER + "1200";
    /**
     * Not built from BASE_ORDER, unlike the hex orders above.
     */
    public static final String SEND_ORDER_OTA = "current_progress";

    public static SendCommand getInstance() {
        if (sendCommand == null) {
            synchronized (SendCommand.class) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating an instance.
                if (sendCommand == null)
                    sendCommand = new SendCommand();
            }
        }
        return sendCommand;
    }

    //TODO    切换成对应的service
    public void sendCommand(String dataStr) {
        // Logs the string rebuilt from the converted bytes, so the log shows the conversion's
        // result rather than the raw argument.
        LogUtils.d("SendCommand", ByteUtils.bytesToHexStr(ByteUtils.hexStringToBytes(dataStr)));
        ServiceManager.getDeviceService()
                .sendData(new BleOrderModel(GET_SN_ORDER, ByteUtils.hexStringToBytes(dataStr), true, 0));
    }

    /**
     * Converts once, logs the raw argument at error level, and sends with the OTA_UP label and a
     * false flag.
     */
    public void sendCommand2(String dataStr) {
        byte[] command = ByteUtils.hexStringToBytes(dataStr);
        LogUtils.e("SendCommand", "command:" + dataStr);
        ServiceManager.getDeviceService()
                .sendData(new BleOrderModel(OTA_UP, command, false, 0));
    }
}
