// Stand-in for ijkplayer (tv.danmaku.ijk, a native playback engine not served by any registry): playing
// is handed on to the platform's MediaPlayer; the engine's own options are kept but have no effect.
// Written from the app's calls.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends MediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Object> options = new HashMap<>();

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }
}
