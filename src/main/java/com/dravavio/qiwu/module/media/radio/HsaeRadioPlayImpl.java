/*
 * Sends internet-radio control commands to another app as Android broadcasts. Each public control
 * method picks an operation string, crateRadioMessage wraps it in a new Semantic with the service
 * and focus set, and sendBroadcast stamps a request code, turns the message into JSON and
 * broadcasts it through the global context. No state is kept between calls.
 */
package com.dravavio.qiwu.module.media.radio;

import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.module.media.IMediaPlayManager;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;
import com.dravavio.qiwu.thirdsystem.hase.HsaeMessage;
import com.dravavio.qiwu.thirdsystem.hase.Semantic;

/**
 * 电台播放
 */
public class HsaeRadioPlayImpl implements IRadioPlayImpl, HaseParam {

    @Override
    public void play(IMediaPlayManager.MediaData data) {
        // Besides the operation, presenter, program and category are taken from the media data's
        // artist, song and category, and tags are cleared to an empty string.
        HsaeMessage message = crateRadioMessage("PLAY");
        Semantic semantic = message.getSemantic();
        semantic.setPresenter(data.getArtist());
        semantic.setProgram(data.getSong());
        semantic.setCategory(data.getCategory());
        semantic.setTags("");
        sendBroadcast(message);
    }

    @Override
    public void pause() {
        HsaeMessage message = crateRadioMessage("PAUSE");
        sendBroadcast(message);
    }

    @Override
    public void play() {

    }

    @Override
    public void previous() {
        // Going to the previous station is sent as the operation "PAST".
        HsaeMessage message = crateRadioMessage("PAST");
        sendBroadcast(message);
    }

    @Override
    public void next() {
        HsaeMessage message = crateRadioMessage("NEXT");
        sendBroadcast(message);
    }

    @Override
    public void stop() {
        HsaeMessage message = crateRadioMessage("CLOSE");
        sendBroadcast(message);
    }

    /**
     * A fresh Semantic is built on every call, so fields set by play(data) never carry over into a
     * later pause or next command.
     */
    private HsaeMessage crateRadioMessage(String operator) {
        HsaeMessage message = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        semantic.setService("INTERNETRADIO").setOperation(operator);
        message.setFocus("internetRadio");
        message.setSemantic(semantic);
        return message;
    }

    private void sendBroadcast(HsaeMessage message){
        // The request code is set here, so every outgoing message carries 10001 whatever the
        // operation.
        message.setRequestCode(10001);
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.handMessage");
        intent.putExtra("SOURCE_APP", "\u4f60\u597d\u5c0f\u822a");
        // The whole message, with its semantic, goes out as JSON in the "value" extra.
        intent.putExtra("value", GsonUtil.toJson(message));
        Global.getContext().sendBroadcast(intent);
    }
}
