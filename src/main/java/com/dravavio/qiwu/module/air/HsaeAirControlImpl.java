/*
 * Turns each air-conditioner and air-cleaner command into a message object and sends it to another
 * app as a broadcast. Each command first gets a message from one of the two builders, which fill
 * in operation, service, device and focus. SET commands then mark the speech direction as left and
 * fill a single semantic field, either an unsigned value or a signed step. sendBroadcast stamps a
 * fixed request code, serializes the message to JSON with Gson and puts it in the intent's value
 * extra.
 */
package com.dravavio.qiwu.module.air;

import android.app.Application;
import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;
import com.dravavio.qiwu.thirdsystem.hase.HsaeMessage;
import com.dravavio.qiwu.thirdsystem.hase.Semantic;

/**
 * 空调的控制集合
 */
public class HsaeAirControlImpl implements IAirControlImpl ,HaseParam {

    public static String TAG = "HsaeAirControlImpl";
    /**
     * This is read once, when the object is built, so Global must already hold the application
     * context by then. It is used only to send broadcasts.
     */
    private final Application mContext = Global.getContext();

    public HsaeAirControlImpl() {

    }

    @Override
    public void openAir() {
        HsaeMessage msg = createAirMessage("OPEN");
        sendBroadcast(msg);
    }

    @Override
    public void closeAir() {
        HsaeMessage msg = createAirMessage("CLOSE");
        sendBroadcast(msg);
    }

    @Override
    public void openAirClean() {
        HsaeMessage msg = createAirCleanerMessage("OPEN");
        sendBroadcast(msg);
    }

    @Override
    public void closeAirClean() {
        HsaeMessage msg = createAirCleanerMessage("CLOSE");
        sendBroadcast(msg);
    }

    @Override
    public void changeAirMode(String name) {
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setMode(name);
        sendBroadcast(msg);
    }

    @Override
    public void changeAirflow(String name) {
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setAirflowDirection(name);
        sendBroadcast(msg);
    }

    @Override
    public void speedChange(int speed) {
        String speedName;

        // Values 0 to 4 map onto fixed speed labels. Any other value, such as -1 or 7, falls into
        // default and sends the default branch's label.
        switch (speed) {
            case 0:
                speedName = "MIN";
                break;
            case 1:
                speedName = "低风";
                break;
            case 2:
                speedName = "中风";
                break;
            case 3:
                speedName = "大风";
                break;
            case 4:
                speedName = "MAX";
                break;
            default:
                speedName = "自动风";
        }

        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setFanSpeed(speedName);
        sendBroadcast(msg);
    }

    @Override
    public void setTemperature(int temperature) {

        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        // The value is sent without a sign, so 22 becomes "22". The step methods below prefix + or
        // - instead.
        msg.getSemantic().setTemperature("" + temperature);
        sendBroadcast(msg);
    }

    @Override
    public void setWindSpeedUp() {
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        // Concatenation gives "+2" here and "-2" in setWindSpeedDown. The step is fixed and takes
        // no argument.
        msg.getSemantic().setFanSpeed("+" + 2);
        sendBroadcast(msg);
    }

    @Override
    public void setWindSpeedDown() {
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setFanSpeed("-" + 2);
        sendBroadcast(msg);
    }

    @Override
    public void setACTempUp(int degree) {
        // A degree of 3 yields "+3". setACTempDown builds "-3" the same way.
        String deg = "+" + degree;
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setTemperature(deg);
        sendBroadcast(msg);
    }

    @Override
    public void setACTempDown(int degree) {
        String deg = "-" + degree;
        HsaeMessage msg = createAirMessage("SET");
        msg.setSpeechDirection("left");
        msg.getSemantic().setTemperature(deg);
        sendBroadcast(msg);
    }

    private HsaeMessage createAirMessage(String operation) {
        HsaeMessage msg = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        // The setters chain, so one statement fills operation, service and device on the new
        // Semantic.
        semantic.setOperation(operation).setService("AIR_CONTROL").setDevice("空调");
        msg.setFocus("airControl");
        msg.setSemantic(semantic);

        return msg;
    }

    private HsaeMessage createAirCleanerMessage(String operation) {
        HsaeMessage msg = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        semantic.setOperation(operation).setService("AIR_CLEANER").setDevice("空气净化器");
        msg.setFocus("airCleaner");
        msg.setSemantic(semantic);

        return msg;
    }

    private void sendBroadcast(HsaeMessage msg) {
        msg.setRequestCode(10019);
        // Only the action is set, so delivery depends on which receivers have registered for that
        // action.
        Intent 	intent 		= 	new Intent();
        intent.setAction("com.iflytek.autofly.handMessage");
        // Serialization happens after setRequestCode, so the code is part of the JSON payload.
        String 	json 		= 	GsonUtil.toJson(msg);
        intent.putExtra("SOURCE_APP", "你好小航");
        intent.putExtra("value", json);
        LogUtil.i(TAG,"sendBroadcast:"+msg.toString());
        mContext.sendBroadcast(intent);
    }
}
