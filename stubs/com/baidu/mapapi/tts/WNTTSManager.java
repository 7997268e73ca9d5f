// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): hands the navigation's spoken prompts to the app's own player; with no
// engine running no prompt comes.
package com.baidu.mapapi.tts;

public class WNTTSManager {
    private static final WNTTSManager INSTANCE = new WNTTSManager();
    private IWNOuterTTSPlayerCallback player;
    public interface IWNOuterTTSPlayerCallback {
        int playTTSText(String speech, int arg1, int arg2);
        int getTTSState();
    }
    public static WNTTSManager getInstance() { return INSTANCE; }
    public void initTTS(IWNOuterTTSPlayerCallback player) { this.player = player; }
    public void removeOutTTSPlayerListener(IWNOuterTTSPlayerCallback player) {
        if (this.player == player) { this.player = null; }
    }
}
