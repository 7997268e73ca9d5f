/*
 * Keeps one video player view and its player in a lazily built singleton. init inflates the view.
 * initVideoPlayView releases any current player and prepares the view and a builder for one video.
 * startPlay then creates and starts the player from that builder. Lifecycle calls reach the player
 * only when one exists. onDestroy releases it and drops the view and builder, so init must run
 * again before the next video.
 */
package com.video.sdk.play;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.bumptech.glide.Glide;
import com.video.sdk.R;
import com.video.sdk.data.bean.VideoBean;
import com.video.sdk.data.model.DataSource;

import java.util.List;

public class PlayManager {
    private static PlayManager playManager;
    private Context mContext;
    private VideoPlayerView playView;
    /**
     * Static and only assigned in startPlay; even onDestroy does not clear it, so getVideoId
     * returns the last started id after the player is gone.
     */
    private static String playVideoId = "";
    private VideoPlayerManager.Builder builder;
    private ExoUserPlayer exoUserPlayer;
    private DataSource dataSource;

    public static PlayManager getInstance() {
        if (playManager == null) {
            playManager = new PlayManager();
        }
        return playManager;
    }

    public void init(Context context) {
        // mContext is the application context, also used for Glide loads. playView keeps the
        // caller's context until onDestroy releases it.
        mContext = context.getApplicationContext();
        playView = (VideoPlayerView) LayoutInflater.from(context).inflate(R.layout.video_play_view, null, false);

    }

    /**
     * Must follow init, and init again after onDestroy, because playView is dereferenced directly.
     * The previous player is released before the view is reused.
     */
    public void initVideoPlayView(VideoBean videoBean) {
        releasePlayer();

        // Shows the thumbnail and the loading state until playback replaces them.
        playView.getPreviewImage().setVisibility(View.VISIBLE);
        Glide.with(mContext).load(videoBean.getThumbnail()).into(playView.getPreviewImage());

        playView.getComponentListener().showLoadStateView(View.VISIBLE);
        playView.getComponentListener().showPreview(View.GONE, true);

        playView.setTitle(videoBean.getTitle());

        // Tapping the error text switches back to the loading view; in this handler it does not
        // restart playback.
        playView.getErrorLayout().findViewById(R.id.exo_player_error_text).setOnClickListener(view -> {
            playView.getComponentListener().showLoadStateView(View.VISIBLE);
            playView.getComponentListener().showErrorStateView(View.GONE);
        });
        // A new builder per video, with a data source built on the application context.
        builder = new VideoPlayerManager.Builder(1, playView);
        builder.setDataSource(new DataSource(mContext));

    }

    public void startPlay(String videoID, List<String> uriList, List<String> nameList) {
        // After onDestroy (back pressed) a late stream answer finds no view to play in.
        if (builder == null) {
            return;
        }
        playVideoId = videoID;
        builder.setShowVideoSwitch(true);
        builder.setPlaySwitchUri(0, uriList, nameList);

        // startPlay relies on initVideoPlayView having just run, since that is where the previous
        // player is released.
        exoUserPlayer = builder.create().startPlayer();
    }

    public void showErrorView() {
        if (playView != null) {
            playView.getComponentListener().showErrorStateView(View.VISIBLE);
        }
    }

    /**
     * False when no player exists.
     */
    public boolean isPlaying() {
        boolean is = false;
        if (exoUserPlayer != null) {
            is = exoUserPlayer.isPlaying();
        }
        return is;
    }

    public String getVideoId() {
        return playVideoId;
    }

    public VideoPlayerView getVideoPlayerView() {
        return playView;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (exoUserPlayer != null) {
            exoUserPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * After this, startPlay returns early and showErrorView does nothing, until init and
     * initVideoPlayView run again.
     */
    public void onDestroy() {
        releasePlayer();
        exoUserPlayer = null;
        builder = null;
        playView = null;
    }

    /**
     * A playing player is paused before it is released. exoUserPlayer stays set here; onDestroy
     * clears it, and startPlay replaces it.
     */
    private void releasePlayer() {
        if (exoUserPlayer != null) {
            if (exoUserPlayer.isPlaying()) {
                exoUserPlayer.onPause();
            }
            exoUserPlayer.releasePlayers();
            exoUserPlayer.onDestroy();
        }
    }

    public void onResume() {
        if (exoUserPlayer != null) {
            exoUserPlayer.onResume();
        }
    }

    public void onPause() {
        if (exoUserPlayer != null) {
            exoUserPlayer.onPause();
        }
    }

    public void onStop() {
        if (exoUserPlayer != null) {
            exoUserPlayer.setStartOrPause(false);
        }
    }

    public void onStart() {
        if (exoUserPlayer != null) {
            exoUserPlayer.setStartOrPause(true);
        }
    }

    public boolean onBackPressed() {
        return exoUserPlayer != null ? exoUserPlayer.onBackPressed() : true;
    }


}
