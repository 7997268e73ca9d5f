package com.example.ble.Biz;

import com.blankj.utilcode.util.SPUtils;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.common.network.entity.weather.WeatherAllInfo;
import com.tormeria.common.network.entity.weather.WeatherDayModel;
import com.tormeria.common.utils.HealthUtils;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.ble.BleWatchService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The old static face of the watch orders. Each order is built by the watch service's encoder
 * (BleOrderManager.getWatchService()) and posted as a BleEvent for the device service to write
 * ("写数据" splits the frame into packets, "不分包写数据" writes it whole); its write result comes
 * back as a BleWriteResultEvent under the order's name.
 */
public class BleOrderBiz {

    /** When the watch entered high-speed mode (set by the device service), null when it is not in it. */
    public static Long mHighSpeedModeTimestamp;

    /** The old watches have neither motion recognition nor the daily reminder: their switches stay off. */
    private static final String OTHER_SWITCHES_OFF = "00000000";

    private static BleWatchService watch() {
        return BleOrderManager.getWatchService();
    }

    private static void write(String name, BleOrderModel order) {
        EventBus.getDefault().post(new BleEvent(order.isSplit() ? "写数据" : "不分包写数据", name, order.getBytes()));
    }

    private static void write(BleOrderModel order) {
        write(order.getType(), order);
    }

    private static void write(BleOrderModel[] orders) {
        for (BleOrderModel order : orders) write(order);
    }

    private static WeatherAllInfo weather(List<WeatherDayModel> days) {
        WeatherAllInfo info = new WeatherAllInfo();
        info.setDailyVoList(days);
        return info;
    }

    /** Metres per step for the user's gender and height. */
    public static Float getStepDistance(int gender, int height) {
        return HealthUtils.INSTANCE.getStepDistance(gender, height);
    }

    public static void bodyTempMeasure(int control) {
        write(watch().bodyTempMeasure(control));
    }

    public static void findBand() {
        write(watch().findBand());
    }

    /** Asks the watch for its classic (audio) Bluetooth address; it answers with 0xA6. */
    public static void getClassicMac() {
        write(watch().getAudioBleMac());
    }

    public static void getMtu(int type) {
        write(watch().getMtu(type));
    }

    /** The name under which the one-key measurement order (start 1, stop 0) is written. */
    public static String getOnceKeyMeasure(int control) {
        return control == 1 ? "一键测量开始" : "一键测量结束";
    }

    /** Starts (1) or stops (0) the one-key measurement of all data, which the watch reports as 0x32. */
    public static void setOnceKeyMeasure(int control) {
        write(new BleOrderModel(getOnceKeyMeasure(control), new byte[]{(byte) 0xAB, 0x00, 0x04, (byte) 0xFF, 0x32,
                (byte) 0x80, (byte) control}, true, 0));
    }

    public static void heartReminder(String controlStr, int type, int num) {
        write(watch().heartReminder(OTHER_SWITCHES_OFF, controlStr, type, num));
    }

    public static void setRemind(String controlStr, int type, int index, int control, int hour, int min, int repeat) {
        write(watch().setRemind(OTHER_SWITCHES_OFF, controlStr, type, index, control, hour, min, repeat));
    }

    public static void setDrinkWater(String controlStr, int control, int startHour, int startMin, int endHour,
                                     int endMin, int interval) {
        write(watch().setDrinkWater(OTHER_SWITCHES_OFF, controlStr, control, startHour, startMin, endHour, endMin,
                interval));
    }

    public static void setSedentarinessWarn(String controlStr, int control, int startHour, int startMin, int endHour,
                                            int endMin, int interval) {
        write(watch().setSedentaryWarn(OTHER_SWITCHES_OFF, controlStr, control, startHour, startMin, endHour, endMin,
                interval));
    }

    /** The old market screen sends the installed watch apps as one bit set. */
    public static void marketInstall(int installed) {
        write(watch().marketInstall(2, installed, 0));
    }

    public static void sendBreathe(byte[] data) {
        write(watch().sendBreathe(data));
    }

    public static void sendGlucose(byte[] data) {
        write(watch().sendGlucose(data));
    }

    /** Contact slots of the old watches are the SOS list (type 0). */
    public static void sendContactName(int index, String name) {
        write(watch().sendContactName(index, name, 0));
    }

    public static void sendContactPhone(int index, String phone) {
        write(watch().sendContactPhone(index, phone, 0));
    }

    public static void setContactNum(int sos, int num) {
        write(watch().setContactNum(sos, num));
    }

    public static void sendDialData(byte[] bytes) {
        write(watch().sendDialData(bytes));
    }

    public static void sendDialReq(int dataLength, int req, int crc, int status, int fileSize) {
        write(watch().sendDialReq(dataLength, req, crc, status, fileSize));
    }

    public static void sendFriendAddressAndLocation(byte[] data, int friendIndex, int type) {
        write(watch().sendFriendAddressAndLocation(data, friendIndex, type));
    }

    public static void sendFriendHealthData(byte[] data) {
        write(watch().sendFriendHealthData(data));
    }

    public static void sendFriendImage(int imageCrc, long packageSize, int friendIndex) {
        write(watch().sendFriendImage(imageCrc, packageSize, friendIndex));
    }

    public static void sendFriendImageData(byte[] imageData, int packageNo) {
        write(watch().sendFriendImageData(imageData, packageNo));
    }

    public static void sendFriendNameAndDate(int friendIndex, int year, int month, int day, int hour, int min,
                                             String name) {
        write(watch().sendFriendNameAndDate(friendIndex, year, month, day, hour, min, name));
    }

    public static void verifyFriendInfo(int friendIndex, int checkResult) {
        write(watch().verifyFriendInfo(friendIndex, checkResult));
    }

    /** The energy unit is the one chosen in the app's settings (kcal by default). */
    public static void sendUserInfo(int unit, int temperatureUnit, long birthday, int height, float weight, int goalNum,
                                    int gender) {
        write(watch().sendUserInfo(unit, temperatureUnit, birthday, height, weight, goalNum, gender,
                SPUtils.getInstance().getInt("select_energy_unit", 1)));
    }

    /** Each day's weather (code and temperature). */
    public static void sendWeatherInfo(List<WeatherDayModel> days) {
        write(watch().sendWeatherInfo(weather(days)));
    }

    /** Each day's highest and lowest temperature. */
    public static void sendWeatherInfo2(List<WeatherDayModel> days) {
        write(watch().sendWeatherInfo2(weather(days)));
    }

    public static void set12HourSystem(int control) {
        write(watch().set12HourSystem(control));
    }

    /** The old alarms carry no reminder flags. */
    public static void setAlertClock(int id, int status, int hour, int minute, int repeat) {
        write(watch().setAlertClock(id, status, hour, minute, repeat, 0));
    }

    public static void setBandLanguage(int language) {
        write(watch().setBandLanguage(language));
    }

    public static void setClearData() {
        write(watch().setClearData());
    }

    /** Written under "手环复位", the name the device screens wait for. */
    public static void setResetBand() {
        write("手环复位", watch().setResetBand());
    }

    public static void setOnTimeMeasure(int control) {
        write(watch().setOnTimeMeasure(control));
    }

    public static void setOnceOrRealTimeMeasure(int status, int control) {
        write(watch().setOnceOrRealTimeMeasure(status, control));
    }

    public static void setQr(String qr, int type) {
        write(watch().setQr(qr, type));
    }

    public static void setSmartWarnCarryContent(int messageId, int type, String content) {
        write(watch().setSmartWarnCarryContent(messageId, type, content));
    }

    public static void smartWarnNoContent(int messageId, int type) {
        write(watch().smartWarnNoContent(messageId, type));
    }

    public static void setSyncDataHr(long timeInMillis) {
        write(watch().setSyncDataHr(timeInMillis));
    }

    public static void syncSleepData(long timeInMillis) {
        write(watch().syncSleepData(timeInMillis));
    }

    public static void setTimeSync() {
        write(watch().setTimeSync());
    }

    public static void setUpHandLightScreen(int control) {
        write(watch().setUpHandLightScreen(control));
    }

    /**
     * 1 enters high-speed mode, 0 leaves it; written under "进入高速模式" / "退出高速模式", the names the
     * device service and the dial pushes wait for.
     */
    public static void switchSpeed(int open) {
        write(open == 1 ? "进入高速模式" : "退出高速模式", watch().switchSpeed(open == 1));
    }

    private static UnsupportedOperationException noScreensaverFrames() {
        return new UnsupportedOperationException("The watch's screensaver orders are described in no file");
    }

    /** Screensaver picture header; its frame is in no file, so a push fails at its start. */
    public static void startSendPic(int length, int index, int crc, int end, long packSize) {
        throw noScreensaverFrames();
    }

    public static byte[] getImageContent(int id, byte[] content) {
        throw noScreensaverFrames();
    }

    public static void sendImageContent(byte[] bytes) {
        throw noScreensaverFrames();
    }

    public static void sendStyle(int red, int green, int blue, int style, int location) {
        throw noScreensaverFrames();
    }
}
