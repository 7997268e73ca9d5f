// Stand-in for ijkplayer (tv.danmaku.ijk, a native playback engine not served by any registry): playing
// is handed on to the platform's MediaPlayer; the engine's own options are kept but have no effect.
// Written from the app's calls.
package tv.danmaku.ijk.media.player;

import android.media.MediaFormat;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends MediaPlayer implements IMediaPlayer {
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

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener((MediaPlayer.OnPreparedListener) mp -> listener.onPrepared(this));
    }

    /** The audio track the platform player found (none before it is prepared). */
    public IjkMediaInfo getMediaInfo() {
        IjkMediaInfo info = new IjkMediaInfo();
        info.mMeta = new IjkMediaMeta();
        TrackInfo[] tracks = getTrackInfo();
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i].getTrackType() != TrackInfo.MEDIA_TRACK_TYPE_AUDIO) continue;
            MediaFormat format = tracks[i].getFormat();
            IjkMediaMeta.IjkStreamMeta audio = new IjkMediaMeta.IjkStreamMeta();
            audio.mIndex = i;
            if (format != null) {
                audio.mCodecName = format.getString(MediaFormat.KEY_MIME);
                if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) audio.mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                if (format.containsKey(MediaFormat.KEY_BIT_RATE)) audio.mBitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
            }
            info.mMeta.mAudioStream = audio;
            break;
        }
        return info;
    }
}
