// Stand-in for ijkplayer's media metadata (tv.danmaku.ijk, not served by any registry): the audio
// stream's index, codec, sample rate and bit rate, as the platform player reports its audio track.
// Written from the app's calls.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        public int mIndex;
        public String mCodecName;
        public int mSampleRate;
        public long mBitrate;
    }
}
