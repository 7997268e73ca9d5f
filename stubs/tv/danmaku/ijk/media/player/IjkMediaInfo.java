// Stand-in for ijkplayer's media info (tv.danmaku.ijk, not served by any registry): holds the
// stream metadata. Written from the app's calls.
package tv.danmaku.ijk.media.player;

public class IjkMediaInfo {
    public IjkMediaMeta mMeta;
}
