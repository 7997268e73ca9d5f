/*
 * Turns radio commands into JSON messages sent as Android broadcast Intents. Each command calls
 * crateMessage, which builds a message with service RADIO_CONTROL, focus radio and an operation
 * word. Only play with a MediaData adds station fields. sendBroadcast then stamps a fixed request
 * code, serialises the message with GsonUtil and sends it through the application context. No
 * state is kept between calls.
 */
package com.dravavio.qiwu.module.media.broadcast;

import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.module.media.IMediaPlayManager;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;
import com.dravavio.qiwu.thirdsystem.hase.HsaeMessage;
import com.dravavio.qiwu.thirdsystem.hase.Semantic;

public class HsaeBroadcastPlayImpl implements IBroadcastPlayImpl, HaseParam {

    @Override
    public void open() {
        sendBroadcast(crateMessage("OPEN"));
    }

    @Override
    public void search() {
        sendBroadcast(crateMessage("SEARCH"));
    }

    @Override
    public void close() {
        sendBroadcast(crateMessage("CLOSE"));
    }

    @Override
    public void play() {
        sendBroadcast(crateMessage("PLAY"));
    }

    /**
     * Copies only the non-empty station fields, and the frequency goes into the semantic's code
     * field. Example: name "A", frequency "", and category, location and waveband all null set
     * just the name. A null musicData throws a NullPointerException at getName.
     */
    @Override
    public void play(IMediaPlayManager.MediaData musicData) {
        HsaeMessage hsaeMessage = crateMessage("PLAY");
        Semantic semantic = hsaeMessage.getSemantic();
        String name = musicData.getName();
        if (checkStringValid(name)) {
            semantic.setName(name);
        }
        String frequency = musicData.getFrequency();
        if (checkStringValid(frequency)) {
            semantic.setCode(frequency);
        }
        String category = musicData.getCategory();
        if (checkStringValid(category)) {
            semantic.setCategory(category);
        }
        String location = musicData.getLocation();
        if (checkStringValid(location)) {
            semantic.setLocation(location);
        }
        String waveband = musicData.getWaveband();
        if (checkStringValid(waveband)) {
            semantic.setWaveband(waveband);
        }
        sendBroadcast(hsaeMessage);
    }

    /**
     * Null and "" fail, but a whitespace-only value such as " " passes and is sent.
     */
    private boolean checkStringValid(String value) {
        return value != null && !value.isEmpty();
    }

    @Override
    public void pause() {
        sendBroadcast(crateMessage("PAUSE"));
    }

    @Override
    public void previous() {
        // The operation word for previous is "PAST".
        sendBroadcast(crateMessage("PAST"));
    }

    @Override
    public void next() {
        sendBroadcast(crateMessage("NEXT"));
    }

    /**
     * Sends the same CLOSE operation as close, so the receiver cannot tell stop from close.
     */
    @Override
    public void stop() {
        sendBroadcast(crateMessage("CLOSE"));
    }

    /**
     * Builds a fresh Semantic for each call. setService returns the Semantic, which lets
     * setOperation be chained on it.
     */
    private HsaeMessage crateMessage(String operation) {
        HsaeMessage message = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        semantic.setService("RADIO_CONTROL").setOperation(operation);
        message.setSemantic(semantic);
        message.setFocus("radio");
        return message;
    }

    /**
     * Setting the request code here gives every outgoing message the same value. The JSON travels
     * in the "value" extra, next to a fixed SOURCE_APP extra.
     */
    private void sendBroadcast(HsaeMessage message) {
        message.setRequestCode(10001);
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.handMessage");
        intent.putExtra("SOURCE_APP", "你好小航");
        intent.putExtra("value", GsonUtil.toJson(message));
        Global.getContext().sendBroadcast(intent);
    }
}
