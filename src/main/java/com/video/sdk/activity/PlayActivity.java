/*
 * Plays the video passed in the intent under "videoBean" and shows its details and a list of
 * further videos. Detail and stream data are requested through DataManager, and the results come
 * back as EventBus events handled on the main thread. In a VIDEODETAIL list, the first entry fills
 * the header and the remaining entries become tappable rows; a YOUTUBEPLAYER result hands stream
 * URLs and resolutions to the PlayManager singleton, which owns the player view. Lifecycle
 * callbacks are forwarded to PlayManager and IronSource.
 */
package com.video.sdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.bumptech.glide.Glide;
import com.ironsource.mediationsdk.IronSource;
import com.joooonho.SelectableRoundedImageView;
import com.video.sdk.R;
import com.video.sdk.data.ad.HiAdsManager;
import com.video.sdk.data.bean.VideoBean;
import com.video.sdk.data.bean.playerbean.VideoItem;
import com.video.sdk.data.bean.playerbean.VideoPlayerBean;
import com.video.sdk.data.manager.DataManager;
import com.video.sdk.data.model.EventModel;
import com.video.sdk.data.utils.CLog;
import com.video.sdk.play.PlayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放页面
 * 1.点击Desc按钮展示视频的描述
 * 2.展示头像，视频描述信息
 * 3.显示后续视频列表：Icon，标题，作者，发布时间
 */

public class PlayActivity extends Activity {

    FrameLayout frameLayout;
    ProgressBar progressBar;
    ScrollView scrollView;
    TextView title_tv;
    ImageView desc_img;
    TextView views_tv;
    SelectableRoundedImageView headImg;
    TextView author_name_tv;
    TextView play_desc_tv;
    LinearLayout playListVg;
    FrameLayout adVg;
    LinearLayout linearLayout;

    /**
     * Video currently on screen, replaced by playNext; the title, short view count and author come
     * from here.
     */
    private VideoBean videoBean;
    /**
     * First entry of the latest non-empty detail list, supplying the full view count, description
     * and head icon; showDesc reads it.
     */
    private VideoBean videoDetailBean;
    /**
     * True while the description is expanded; initDetailView resets it to false for each new
     * detail list.
     */
    private boolean isShowDesc = false;
    /**
     * Copy of the latest detail list: index 0 is the current video's detail, and indexes 1 and up
     * are the next-video rows.
     */
    private List<VideoBean> list = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);
        // Registration happens before initVideoView issues its data requests, so onEvent can
        // receive their results; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Every later step reads this bean's video id, so the extra must be present.
        videoBean = (VideoBean) getIntent().getSerializableExtra("videoBean");
        // PlayManager is initialised first because initVideoPlayerView asks it for its player
        // view.
        PlayManager.getInstance().init(this);
        initView();
        initVideoView();
    }


    private void initView() {
        frameLayout = findViewById(R.id.video_play_vg);
        progressBar = findViewById(R.id.load_progressbar);
        scrollView = findViewById(R.id.play_scroll);

        title_tv = findViewById(R.id.play_title);
        desc_img = findViewById(R.id.play_desc_img);
        views_tv = findViewById(R.id.play_views);
        headImg = findViewById(R.id.play_author_header);
        author_name_tv = findViewById(R.id.play_author_name);
        play_desc_tv = findViewById(R.id.play_desc);
        playListVg = findViewById(R.id.play_next_video_list);
        adVg = findViewById(R.id.play_advg);
        linearLayout = findViewById(R.id.video_error_show);

        // Both clickable views route through onViewClicked, which branches on the view id.
        findViewById(R.id.play_desc_img).setOnClickListener(this::onViewClicked);

        findViewById(R.id.video_retry).setOnClickListener(this::onViewClicked);
    }

    private void initVideoView() {
        // Order: show the loading state, request details, attach the player view, request stream
        // data, then load the banner into adVg.
        showLoadView();
        initVideoInfo();
        initVideoPlayerView();
        initVideoPlayer();
        HiAdsManager.loadBannerView(this, adVg);
    }

    /**
     * showLoadView, showErrorView and showDataView each make exactly one of the progress bar, the
     * scroll content and the error layout visible.
     */
    private void showLoadView() {
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }

    private void showErrorView() {
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    private void showDataView() {
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }


    private void hideDesc() {
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        // The collapsed state shows the short view count from videoBean, while showDesc shows the
        // full count from videoDetailBean.
        views_tv.setText(videoBean.getShortViewCount() + " · " + videoBean.getPublishTime());
        play_desc_tv.setVisibility(View.GONE);
    }

    private void showDesc() {
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        views_tv.setText(videoDetailBean.getViewCount() + " · " + videoDetailBean.getPublishTime());
        play_desc_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 获取 video 详情信息
     */
    private void initVideoInfo() {
        // The result arrives as a VIDEODETAIL event and ends up in initVideoDetail.
        DataManager.getVideoDetialData(videoBean.
                getVideoId());
    }

    private void initVideoPlayerView() {
        VideoPlayerView videoPlayerView = PlayManager.getInstance().getVideoPlayerView();
        // The player view belongs to the singleton; onDestroy detaches it because a View can only
        // have one parent.
        frameLayout.addView(videoPlayerView);
        PlayManager.getInstance().initVideoPlayView(videoBean);
    }


    private void initVideoPlayer() {
        // The result arrives as a YOUTUBEPLAYER event and is passed to startPlay.
        DataManager.getYoutubePlayerData(videoBean.getVideoId());
    }


    /**
     * Runs on the main thread, so the handlers update views directly; any other message type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel) {
        if (eventModel.getMessageType() == EventModel.MessageType.YOUTUBEPLAYER) {
            startPlay(eventModel.getVideoPlayerBean());
        } else if (eventModel.getMessageType() == EventModel.MessageType.VIDEODETAIL) {
            // Raw cast: the event list is assumed to hold VideoBean elements.
            initVideoDetail((List) eventModel.getList());
        }
    }


    /**
     * 初始化数据，否则显示错误层
     * 更新Detail数据
     * 更新UI
     */
    private void initVideoDetail(List<VideoBean> list) {
        // The list is copied into the field so initNextList can read it. For example, four entries
        // give one detail entry and three rows, while an empty list shows the error layout.
        this.list.clear();
        this.list.addAll(list);
        if (this.list.isEmpty()) {
            showErrorView();
        } else {
            videoDetailBean = this.list.get(0);
            initDetailView();
        }
    }

    private void initDetailView() {
        showDataView();
        title_tv.setText(videoBean.getTitle());
        // Resets the description to collapsed so the arrow, the text and isShowDesc agree after
        // every detail load.
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        views_tv.setText(videoBean.getShortViewCount() + " · " + videoBean.getPublishTime());
        play_desc_tv.setVisibility(View.GONE);
        isShowDesc = false;
        author_name_tv.setText(videoBean.getAuthor());
        play_desc_tv.setText(videoDetailBean.getDescription());
        Glide.with(this).load(videoDetailBean.getHeadIcon()).into(headImg);
        initNextList();
    }

    /**
     * 显示后续视频列表（跳过第一条详情数据）
     * 没有后续视频时显示提示文字
     */
    private void initNextList() {
        // Old rows are cleared so that repeated loads from playNext do not stack up. With one
        // entry or none, a centred placeholder showing the app_name string is added instead.
        playListVg.removeAllViews();
        if (list.size() <= 1) {
            TextView textView = new TextView(this);
            textView.setText(R.string.app_name);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            playListVg.addView(textView);
        } else {
            for (int i = 1; i < list.size(); i++) {
                View view = createChildView(list.get(i));
                playListVg.addView(view);
            }
        }
    }

    private View createChildView(VideoBean videoBean) {
        // Inflated with a null parent, so the row's root does not get layout params from
        // playListVg.
        View view = LayoutInflater.from(this).inflate(R.layout.next_play_list, null);
        LinearLayout itemView = view.findViewById(R.id.play_itemView);
        ImageView play_iv_icon = view.findViewById(R.id.play_iv_icon);
        TextView play_tv_time = view.findViewById(R.id.play_tv_time);
        TextView play_tv_title = view.findViewById(R.id.play_tv_title);
        TextView play_tv_author = view.findViewById(R.id.play_tv_author);
        TextView play_tv_look_count = view.findViewById(R.id.play_tv_look_count);
        play_tv_time.setText(videoBean.getDuration());
        play_tv_title.setText(videoBean.getTitle());
        play_tv_author.setText(videoBean.getAuthor());
        // The look-count view shows the publish time, not a count.
        play_tv_look_count.setText(videoBean.getPublishTime());
        Glide.with(this).load(videoBean.getThumbnail()).into(play_iv_icon);
        itemView.setOnClickListener((v) -> {
            // The lambda captures the parameter, which shadows the field of the same name.
            playNext(videoBean);
        });
        return view;
    }

    private void playNext(VideoBean videoBean) {
        String oldVideoId = PlayManager.getInstance().getVideoId();
        // Tapping the video that PlayManager already holds does nothing.
        if (TextUtils.equals(oldVideoId, videoBean.getVideoId())) {
            return;
        }
        PlayManager.getInstance().initVideoPlayView(videoBean);
        // The field is set before initVideoInfo and initVideoPlayer because both read
        // this.videoBean's id.
        this.videoBean = videoBean;
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        initVideoInfo();
        initVideoPlayer();
    }

    private void startPlay(VideoPlayerBean videoPlayerBean) {
        // Only streams with sound are used. The urls and types lists are built index-aligned, so
        // items (u1, r1) and (u2, r2) give urls [u1, u2] and types [r1, r2].
        List<VideoItem> videoItems = videoPlayerBean.getHasSoundVideo();
        CLog.e("VideoItems Size = " + videoItems.size());
        if (videoItems.isEmpty()) {
            PlayManager.getInstance().showErrorView();
            return;
        }
        List<String> urls = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (VideoItem item : videoItems) {
            urls.add(item.getUrl());
            types.add(item.getResolution());
        }
        // The id comes from the player result rather than from videoBean.
        PlayManager.getInstance().startPlay(videoPlayerBean.getVideoId(), urls, types);

    }

    void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.play_desc_img) {
            if (isShowDesc) {
                hideDesc();
            } else {
                showDesc();
            }
            // The flag is flipped after the helper runs, so each helper sees the state before the
            // toggle.
            isShowDesc = !isShowDesc;
        } else if (viewId == R.id.video_retry) {
            // Retry shows the loading state and re-requests only the detail data; stream data is
            // not requested again.
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            initVideoInfo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlayManager.getInstance().onConfigurationChanged(newConfig);

    }

    @Override
    protected void onStop() {
        super.onStop();
        PlayManager.getInstance().onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayManager.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayManager.getInstance().onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayManager.getInstance().onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The shared player view is removed before super.onDestroy so it is detached from this
        // activity's layout.
        frameLayout.removeAllViews();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when PlayManager returns true, and only then is
        // PlayManager.onDestroy called. super.onBackPressed is never invoked, so on a false return
        // back is consumed and the activity stays open.
        if (PlayManager.getInstance().onBackPressed()) {
            PlayManager.getInstance().onDestroy();
            finish();
        }
    }
}
