/*
 * Parses reply frames from the headset and turns each into an EventBus post or a call into the OTA
 * helper. receiveData converts the raw bytes into an integer list and a hex string, then reads the
 * command byte at index 4. It either handles that byte directly or hands the frame to
 * returnSuccessHandle or returnFailHandle, which read the answered command byte at index 6. The
 * per-command methods read parameter bytes from index 7 on and post results keyed by the matching
 * SendCommand constant, so listeners match replies against the same strings used to send.
 */
package com.tormeria.howear.newframe.module.main.device;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.model.GestureInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.utils.ByteUtils;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.HeadSetOtaUtil;
import com.tormeria.common.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiveCommand {
    /**
     * Prefix joined to a SendCommand constant to build a failure key; only the 0x47 failure branch
     * in returnFailHandle uses it.
     */
    public static final String FAIL_ORDER = "FAIL_";
    private static ReceiveCommand receiveCommand;

    /**
     * Lazily creates the shared instance; the lock is taken on SendCommand.class, the same monitor
     * SendCommand.getInstance uses, so first calls to either class serialize against each other.
     */
    public static ReceiveCommand getInstance() {
        if (receiveCommand == null) {
            synchronized (SendCommand.class) {
                if (receiveCommand == null) {
                    receiveCommand = new ReceiveCommand();
                }
            }
        }
        return receiveCommand;
    }

    /**
     * The message must hold at least five bytes, since index 4 is read unconditionally. Cases 161,
     * 164, 240 and 241 exceed 127, so they can only match if the list carries byte values as 0 to
     * 255. Any unlisted value is dropped silently, and action is not read here.
     */
    public void receiveData(String action, byte[] message) {
        List<Integer> data = CommonUtil.bytesToArrayList(message);
        String strHex = ByteUtils.bytesToHexString(message);
        int order = data.get(4);
        switch (order) {
            // A 0x13 frame passes its whole hex string to the serial-number parser.
            case 19:
                getHeadSetSn(strHex);
                break;
            // 0xA1 replies go to the OTA helper unchanged, keyed by the same text as
            // SendCommand.SEND_ORDER_a0.
            case 161:
                LogUtils.i("OTA", "data:" + strHex);
                HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(strHex, "55aa4142a00c"));
                break;
            case 164:
                // For 0xA4 only byte 6 is forwarded, as decimal text; for example, a byte 0x02
                // becomes "2".
                int i164 = data.get(6);
                HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(i164 + "", (SendCommand.SEND_ORDER_a4)));
                break;
            // 0xF0 and 0xF1 are generic acknowledgements; the handlers read the command they
            // answer from byte 6.
            case 240:
                returnSuccessHandle(strHex, data, message);
                break;
            case 241:
                returnFailHandle(strHex, data);
                break;
        }
    }

    /**
     * Routes an acknowledgement by the command byte at index 6, which mirrors the byte after
     * BASE_ORDER in the SendCommand constants; for example, 85 is 0x55 and is posted under
     * SEND_ORDER_55. message is only needed for the name reply, which is decoded from raw bytes.
     */
    public void returnSuccessHandle(String strHex, List<Integer> data, byte[] message) {
        int order = data.get(6);
        switch (order) {
            // 48 to 59 are 0x30 to 0x3B, the twelve commands SEND_ORDER_30 to SEND_ORDER_3b, all
            // reported with one shared gesture success text.
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                currentGestureSetSuccess();
                break;
            case 80:
                getHeadsetBattery(strHex, data);
                break;
            case 65:
                factoryResetSuccess();
                break;
            case 67:
                stateInEarDetectionSettingSuccess();
                break;
            case 64:
                stateShutDownTimeSettingSUCCESS();
                break;
            case 69:
                stateLanguageSUCCESS();
                break;
            // A 0x49 acknowledgement both reports the name change and parses bytes 7 to 9 as
            // battery levels; if the frame is shorter than ten bytes, only the success text is
            // posted.
            case 73:
                edBleNameSuccess();
                getHeadsetBattery(strHex, data);
                break;
            case 85:
                getEQSetting(strHex, data);
                break;
            case 83:
                getLeftEarKey(strHex, data);
                break;
            case 84:
                getRightEarKey(strHex, data);
                break;
            case 82:
                getBleName(strHex, data,message);
                break;
            case 81:
                getFirmwareV(strHex, data);
                break;
            case 89:
                getInEarDetection(strHex, data);
                break;
            case 90:
                getLanguage(strHex, data);
                break;
            case 95:
                getShutDownTime(strHex, data);
                break;
            case 91:
                getNoiseReductionMode(strHex, data);
                break;
            case 94:
                getLED(strHex, data);
                break;
            case 92:
                getTWSConnectState(strHex, data);
                break;
            case 93:
                getMtuVal(strHex, data);
                break;
        }
    }

    /**
     * Failure counterpart of returnSuccessHandle. 68 and 70 (0x44 and 0x46) appear only here, so
     * successful replies to those commands are not dispatched.
     */
    public void returnFailHandle(String strHex, List<Integer> data) {
        int order = data.get(6);
        LogUtils.d("指令：" + data.get(6));
        switch (order) {
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                currentGestureSetFail();
                break;
            case 67:
                stateInEarDetectionSettingFail();
                break;
            case 68:
                eqSetFail();
                break;
            case 70:
                stateLEDSettingFail();
                break;
            case 64:
                stateShutDownTimeSettingFail();
                break;
            case 69:
                stateLanguageFail();
                break;
            case 73:
                edBleNameFail();
                break;
            case 71:
                // Unlike the other failures, 0x47 posts a BleResultEvent whose text is FAIL_ORDER
                // plus SEND_ORDER_47_01, giving "FAIL_55aa4142470101".
                EventBus.getDefault().post(new BleResultEvent(FAIL_ORDER + SendCommand.SEND_ORDER_47_01));
                break;
            case 92:
                stateGetTWSConnectFail();
                break;
        }
    }

    /**
     * Each status method below posts a BleOrderEvent built from one fixed text, so subscribers
     * tell outcomes apart by comparing that text.
     */
    public void stateInEarDetectionSettingSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("入耳检测设置成功"));
    }

    public void stateInEarDetectionSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("入耳检测设置失败"));
    }

    public void stateLEDSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("LED设置失败"));
    }

    public void currentGestureSetSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("当前手势功能设置成功"));
    }

    public void currentGestureSetFail() {
        EventBus.getDefault().post(new BleOrderEvent("当前手势功能设置失败"));
    }

    public void stateLanguageFail() {
        EventBus.getDefault().post(new BleOrderEvent("播报语言设置失败"));
    }

    public void stateLanguageSUCCESS() {
        EventBus.getDefault().post(new BleOrderEvent("播报语言设置成功"));
    }

    public void eqSetFail() {
        EventBus.getDefault().post(new BleOrderEvent("EQ功能设置失败"));
    }

    public void stateShutDownTimeSettingFail() {
        EventBus.getDefault().post(new BleOrderEvent("关机时间设置失败"));
    }

    public void stateShutDownTimeSettingSUCCESS() {
        EventBus.getDefault().post(new BleOrderEvent("关机时间设置成功"));
    }

    public void factoryResetSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("恢复出厂设置成功"));
    }

    public void edBleNameSuccess() {
        EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称成功"));
    }

    public void edBleNameFail() {
        EventBus.getDefault().post(new BleOrderEvent("修改蓝牙名称失败"));
    }

    public void stateGetTWSConnectFail() {
        EventBus.getDefault().post(new BleOrderEvent("获取tws连接状态失败"));
    }

    /**
     * At least nine bytes are needed so that bytes 7 and 8 exist; the last four characters of the
     * hex string are posted as text, not converted to numbers.
     */
    public void getTWSConnectState(String str, List<Integer> data) {
        if (data.size() >= 9) {
            String val = str.substring(str.length() - 4);
            LogUtils.d("val = " + val);
            EventBus.getDefault().post(new BleOrderEvent(val, SendCommand.SEND_ORDER_5c));
        } else {
            LogUtils.e("数据长度错误");
        }
    }

    public void getMtuVal(String str, List<Integer> data) {
        // Byte 7 is read without a size check, so the frame must carry at least eight bytes; for
        // example, 0xB7 is posted as "183".
        String val = "" + data.get(7);
        EventBus.getDefault().post(new BleOrderEvent(val, SendCommand.SEND_ORDER_5d));
    }

    public void getLeftEarKey(String str, List<Integer> data) {
        // Thirteen bytes cover indices 7 to 12, the six left-ear gesture slots; the substring from
        // character 14 is only logged. Only the left-ear fields of the GestureInfo are set.
        if (data.size() >= 13) {
            String value = str.substring(14);
            LogUtils.d("value = " + value);
            GestureInfo gestureInfo = new GestureInfo();
            gestureInfo.setLeft_short_press(data.get(7));
            gestureInfo.setLeft_double_click(data.get(8));
            gestureInfo.setLeft_three_click(data.get(9));
            gestureInfo.setLeft_four_click(data.get(10));
            gestureInfo.setLeft_five_click(data.get(11));
            gestureInfo.setLeft_long_press(data.get(12));
            EventBus.getDefault().post(new BleOrderEvent(gestureInfo, SendCommand.SEND_ORDER_53));
        } else {
            LogUtils.e("数据长度错误");
        }

    }

    public void getShutDownTime(String str, List<Integer> data) {
        // Same shape as the getters below that take one value: byte 7 is posted as decimal text
        // under the matching constant, or a log line is written when the frame is shorter than
        // eight bytes.
        if (data.size() >= 8) {
            int valueTime = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(valueTime + "", SendCommand.SEND_ORDER_5f));
        } else {
            LogUtils.e("数据长度错误");
        }

    }

    public void getInEarDetection(String str, List<Integer> data) {
        if (data.size() >= 8) {
            int value = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(value + "", SendCommand.SEND_ORDER_59));
        } else {
            LogUtils.e("数据长度错误");
        }
    }

    public void getLanguage(String str, List<Integer> data) {
        if (data.size() >= 8) {
            int value = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(value + "", SendCommand.SEND_ORDER_5a));
        } else {
            LogUtils.e("数据长度错误");
        }

    }

    public void getFirmwareV(String str, List<Integer> data) {
        String firmwareV="";
        if (data.size() >= 11) {
            firmwareV = data.get(7) + "." + data.get(8) + "." + data.get(9) + "." + data.get(10);
            LogUtils.i("耳机固件版本啊：" +firmwareV);
            HeadSetOtaUtil.getInstance().handCommand(new BleOrderEvent(firmwareV, "55aa41425100"));
            return;
        }
        LogUtils.e("数据长度错误");
    }

    public void getBleName(String strHex, List<Integer> data,byte[] message) {
        String name = null;
        // Everything after the first seven bytes is taken as the name and decoded as UTF-8; the
        // frame must hold at least seven bytes, or the array size is negative. UTF-8 is a required
        // charset on every Java platform, so the catch does not leave name null.
        byte[] rs = new byte[message.length-7];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = message[i + 7];
        }
        try {
            name = new String(rs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new BleOrderEvent(name, SendCommand.SEND_ORDER_52));
    }

    public void getLED(String str, List<Integer> data) {
        if (data.size() >= 8) {
            int value = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(value + "", SendCommand.SEND_ORDER_5e));
        } else {
            LogUtils.e("数据长度错误");
        }
    }

    public void getEQSetting(String str, List<Integer> data) {
        if (data.size() >= 8) {
            int value = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(value + "", SendCommand.SEND_ORDER_55));
        } else {
            LogUtils.e("数据长度错误");
        }
    }

    public void getNoiseReductionMode(String str, List<Integer> data) {
        if (data.size() >= 8) {
            int value = data.get(7);
            EventBus.getDefault().post(new BleOrderEvent(value + "", SendCommand.SEND_ORDER_48));
        } else {
            LogUtils.e("数据长度错误");
        }
    }

    public void getRightEarKey(String str, List<Integer> data) {
        // Mirror of getLeftEarKey for the right ear that sets only the right-ear fields; a short
        // frame is ignored without an error log.
        LogUtils.d("getLeftEarKey list l=" + data.size());
        if (data.size() >= 13) {
            String value = str.substring(14);
            LogUtils.d("value = " + value);
            GestureInfo gestureInfo = new GestureInfo();
            gestureInfo.setRight_short_press(data.get(7));
            gestureInfo.setRight_double_click(data.get(8));
            gestureInfo.setRight_three_click(data.get(9));
            gestureInfo.setRight_four_click(data.get(10));
            gestureInfo.setRight_five_click(data.get(11));
            gestureInfo.setRight_long_press(data.get(12));
            EventBus.getDefault().post(new BleOrderEvent(gestureInfo, SendCommand.SEND_ORDER_54));
        }
    }

    public void getHeadsetBattery(String str, List<Integer> data) {
        LogUtils.d("getHeadsetBattery");
        HeadSetDeviceInfo headSetDeviceInfo = new HeadSetDeviceInfo();
        // Bytes 7, 8 and 9 fill the left, right and box values, each stored as decimal text.
        if (data.size() >= 10) {
            headSetDeviceInfo.setLeft_dl(String.valueOf(data.get(7)));
            headSetDeviceInfo.setRight_dl(String.valueOf(data.get(8)));
            headSetDeviceInfo.setBox_dl(String.valueOf(data.get(9)));
            // The stored battery_type preference picks the event: "0" posts a BleResultEvent with
            // the fetch text, and any other value posts a BleOrderEvent with the update text.
            if(PreferencesUtils.getString("battery_type").equals("0")){
                EventBus.getDefault().post(new BleResultEvent(headSetDeviceInfo, "获取耳机电量"));
            }else {
                EventBus.getDefault().post(new BleOrderEvent(headSetDeviceInfo, "更新耳机电量"));
            }
        } else {
            LogUtils.e("长度不正确。。。");
        }
    }

    public void getHeadSetSn(String strHex) {
        LogUtils.d("getHeadSetSn");
        try {
            HeadSetDeviceInfo headSetDeviceInfo = new HeadSetDeviceInfo();
            // Hex characters from position 12 on are converted to text; the first twelve
            // characters of that text form the left serial and the rest the right serial. Shorter
            // text makes substring throw, the catch logs it, and nothing is posted.
            String s = ByteUtils.hexStringToString(strHex.substring(12));
            LogUtils.d("sn:" + strHex.substring(12));
            LogUtils.d("s:" + s);
            String left_Sn = s.substring(0, 12);
            String right_Sn = s.substring(12);
            headSetDeviceInfo.setSn(s);
            headSetDeviceInfo.setLeft_Sn(left_Sn);
            headSetDeviceInfo.setRight_Sn(right_Sn);
            EventBus.getDefault().post(new BleResultEvent(headSetDeviceInfo, "获取耳机设备sn"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
