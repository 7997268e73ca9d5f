// Stand-in for ijkplayer's player interface (tv.danmaku.ijk, not served by any registry): the prepared
// listener the glasses' RTSP view sets on IjkMediaPlayer. Written from the app's calls.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
