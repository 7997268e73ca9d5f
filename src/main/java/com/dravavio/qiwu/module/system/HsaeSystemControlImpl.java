/*
 * Provides system control in which only backToHomepage does any work: it wraps a HOMEPAGE
 * instruction in a message focused on "cmd" and sends it as JSON in a broadcast Intent. All other
 * methods are empty. Those returning boolean give false, those returning int give 0, and listener
 * registration is ignored.
 */
package com.dravavio.qiwu.module.system;

import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;
import com.dravavio.qiwu.thirdsystem.hase.HsaeMessage;
import com.dravavio.qiwu.thirdsystem.hase.Semantic;

public class HsaeSystemControlImpl implements ISystemControlImpl, HaseParam {

    @Override
    public boolean openApp(String name) {
        return false;
    }

    @Override
    public boolean closeApp(String name) {
        return false;
    }

    @Override
    public boolean openWifi() {
        return false;
    }

    @Override
    public boolean closeWifi() {
        return false;
    }

    @Override
    public boolean openBluetooth() {
        return false;
    }

    @Override
    public boolean closeBluetooth() {
        return false;
    }

    @Override
    public boolean openGPS() {
        return false;
    }

    @Override
    public boolean closeGPS() {
        return false;
    }

    @Override
    public void volume(int type) {

    }

    @Override
    public void volumeIncrease() {

    }

    @Override
    public void volumeDecrease() {

    }


    /**
     * Returns false without changing anything, like every other boolean control here.
     */
    @Override
    public boolean mute() {
        return false;
    }

    @Override
    public boolean cancelMute() {
        return false;
    }

    @Override
    public int getSettingVolumeType() {
        return 0;
    }

    /**
     * Builds the message in order: first a Semantic whose instruction type is HOMEPAGE, then focus
     * "cmd" with that Semantic attached, then the broadcast.
     */
    @Override
    public void backToHomepage() {
        HsaeMessage message = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        semantic.setInsType("HOMEPAGE");
        message.setFocus("cmd");
        message.setSemantic(semantic);
        sendBroadcast(message);
    }

    @Override
    public void luminance(int level) {

    }

    @Override
    public void luminanceIncrease() {

    }

    @Override
    public void luminanceDecrease() {

    }

    /**
     * Returns 0 without requesting focus; the abandon methods below are likewise empty.
     */
    @Override
    public int requestAudioFocus() {
        return 0;
    }

    @Override
    public void abandonAllAudioFocus() {

    }

    @Override
    public void delayedAbandonAllAudioFocus() {

    }

    @Override
    public void abandonAllAudioFocus(long delay) {

    }

    @Override
    public void abandonAudioFocus() {

    }

    @Override
    public void abandonAudioFocus(long delay) {

    }

    @Override
    public boolean openScreen() {
        return false;
    }

    @Override
    public boolean closeScreen() {
        return false;
    }

    /**
     * Sends the whole message, serialised by GsonUtil, under the "value" extra, together with a
     * fixed SOURCE_APP label on a custom action; Global.getContext() must return a usable Context
     * at call time.
     */
    private void sendBroadcast(HsaeMessage message) {
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.handMessage");
        intent.putExtra("SOURCE_APP", "\u4f60\u597d\u5c0f\u822a");
        intent.putExtra("value", GsonUtil.toJson(message));
        Global.getContext().sendBroadcast(intent);
    }

    /**
     * Registration stores nothing, so a listener passed here never receives callbacks from this
     * class.
     */
    @Override
    public void addSystemControllerListener(ISystemManager.OnSystemControllerListener listener) {

    }

    @Override
    public void removeSystemControllerListener(ISystemManager.OnSystemControllerListener listener) {

    }
}
