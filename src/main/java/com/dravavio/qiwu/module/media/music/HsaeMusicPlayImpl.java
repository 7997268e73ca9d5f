/*
 * Sends music commands as JSON broadcast Intents, using the radio backend's scheme but with
 * service MUSIC_CONTROL and focus music. Only play, pause, previous, next, stop and setPlayMode
 * send anything. The query methods return fixed values (0, -1 or null), and the other methods do
 * nothing, so this class keeps no playlist, state or listeners.
 */
package com.dravavio.qiwu.module.media.music;

import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.module.media.IMediaPlayManager;
import com.dravavio.qiwu.module.media.IMusicPlayManager;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;
import com.dravavio.qiwu.thirdsystem.hase.HsaeMessage;
import com.dravavio.qiwu.thirdsystem.hase.Semantic;

import java.util.List;

public class HsaeMusicPlayImpl implements IMusicPlayImpl, HaseParam {

    @Override
    public void play() {
        // Operation words are lowercased here, giving "play". previous sends "prev", but
        // setPlayMode and stop send uppercase words.
        sendBroadcast(crateMessage("PLAY".toLowerCase()));
    }

    @Override
    public void play(IMediaPlayManager.MediaData musicData) {
        // Artist and song are copied as they are, null or empty included. The radio backend, by
        // contrast, skips empty fields. A null musicData throws a NullPointerException.
        HsaeMessage hsaeMessage = crateMessage("PLAY".toLowerCase());
        Semantic semantic = hsaeMessage.getSemantic();
        semantic.setArtist(musicData.getArtist());
        semantic.setSong(musicData.getSong());
        sendBroadcast(hsaeMessage);
    }

    @Override
    public void play(int pos) {

    }

    @Override
    public void pause() {
        sendBroadcast(crateMessage("PAUSE".toLowerCase()));
    }

    @Override
    public void previous() {
        sendBroadcast(crateMessage("prev"));
    }

    @Override
    public void next() {
        sendBroadcast(crateMessage("NEXT".toLowerCase()));
    }

    @Override
    public void search(IMediaPlayManager.MediaData musicData) {

    }

    /**
     * Mode 0 maps to LOOP, 1 to CYCLE and 2 to RANDOM. Any other value, such as 3 or -1, sends
     * ORDER. The method returns 0 whatever the mode.
     */
    @Override
    public int setPlayMode(int mode) {
        String operation;
        switch (mode) {
            case 0:
                operation = "LOOP";
                break;
            case 1:
                operation = "CYCLE";
                break;
            case 2:
                operation = "RANDOM";
                break;
            default:
                operation = "ORDER";
                break;
        }
        sendBroadcast(crateMessage(operation));
        return 0;
    }

    /**
     * 获取播放模式
     */
    @Override
    public int getPlayMode() {
        return 0;
    }

    /**
     * 改变音调
     */
    @Override
    public int changeTone(int deltaTone) {
        // Always returns -1 and changes nothing.
        return -1;
    }

    /**
     * 获取播放状态
     */
    @Override
    public int getCurPlayState() {
        // Always returns -1, because no playback state is tracked.
        return -1;
    }

    @Override
    public void setPlayList(List<IMediaPlayManager.MediaData> playList) {

    }

    @Override
    public void addPlayerStateListener(IMusicPlayManager.OnPlayerListener listener) {

    }

    @Override
    public void removePlayerStateListener(IMusicPlayManager.OnPlayerListener listener) {

    }

    @Override
    public IMediaPlayManager.MediaData getMusicInfoPos(int position) {
        // Returns null for every position.
        return null;
    }

    @Override
    public void setMusicInfoPos(int pos, IMediaPlayManager.MediaData musicInfo) {

    }

    @Override
    public void setCurrentMusicInfo(IMediaPlayManager.MediaData musicInfo) {

    }

    @Override
    public IMediaPlayManager.MediaData getCurrentMusicInfo() {
        return null;
    }

    @Override
    public int getCurrentMusicOffset() {
        return 0;
    }

    @Override
    public List<IMediaPlayManager.MediaData> getMusicPlaylist() {
        return null;
    }

    @Override
    public void seekTo(long progress) {

    }

    @Override
    public void stop() {
        // Sends uppercase CLOSE under MUSIC_CONTROL, unlike the lowercased play, pause and next.
        sendBroadcast(crateMessage("CLOSE"));
    }

    private HsaeMessage crateMessage(String operation) {
        HsaeMessage message = HsaeMessage.obtain();
        Semantic semantic = new Semantic();
        semantic.setService("MUSIC_CONTROL").setOperation(operation);
        message.setFocus("music");
        message.setSemantic(semantic);
        return message;
    }

    /**
     * Identical to the radio sender: same action, fixed request code and extras. Only the message
     * content differs.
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
