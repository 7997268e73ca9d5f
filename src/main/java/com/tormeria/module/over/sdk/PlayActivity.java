/*
 * Plays one video and shows its details and a list of further videos, switching between a loading
 * spinner, an error panel and a scrolling detail view. onCreate reads the VideoBean from the
 * intent extra "videoBean", places the player view from the PlayManager singleton into
 * video_play_vg and starts two DataManager requests by video id. onEvent handles the EventBus
 * messages on the main thread: a VIDEODETAIL list fills the details from its first entry and the
 * next-video list from the rest, and a YOUTUBEPLAYER message passes stream URLs and resolution
 * labels to PlayManager. Tapping a next video runs the same steps for that bean, and lifecycle
 * callbacks are forwarded to PlayManager.
 */
package com.tormeria.module.over.sdk;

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
import com.joooonho.SelectableRoundedImageView;
import com.tormeria.module.over.R;
import com.tormeria.module.over.sdk.data.EventModel;
import com.tormeria.module.over.sdk.data.VideoBean;
import com.tormeria.module.over.sdk.data.VideoItem;
import com.tormeria.module.over.sdk.data.VideoPlayerBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends Activity {

    /**
     * Holds the shared player view; emptied in onDestroy.
     */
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

    /**
     * The error panel (video_error_show) that contains the retry button.
     */
    LinearLayout linearLayout;

    /**
     * The video on screen; it starts as the intent extra, is replaced by playNext, and supplies
     * the title, author and collapsed count line.
     */
    private VideoBean videoBean;

    /**
     * Whether the description is expanded; reset to false each time details load.
     */
    private boolean isShowDesc=false;

    /**
     * First entry of the latest detail list; supplies the description, head icon and the full view
     * count shown when expanded.
     */
    private VideoBean videoDetailBean;
    /**
     * Copy of the latest VIDEODETAIL list: index 0 is the current video and later entries fill the
     * next-video list.
     */
    private List<VideoBean> list=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Registering before initVideoView sends its requests means an event posted in reply, even
        // synchronously, reaches onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        videoBean= (VideoBean) getIntent().getSerializableExtra("videoBean");
        // PlayManager is initialised with this activity before initVideoView asks it for its
        // player view.
        PlayManager.getInstance().init(this);
        initView();
        initVideoView();
    }

    private void initView(){
        frameLayout=findViewById(R.id.video_play_vg);
        progressBar=findViewById(R.id.load_progressbar);
        scrollView=findViewById(R.id.play_scroll);
        title_tv=findViewById(R.id.play_title);
        desc_img=findViewById(R.id.play_desc_img);
        views_tv=findViewById(R.id.play_views);
        headImg=findViewById(R.id.play_author_header);
        author_name_tv=findViewById(R.id.play_author_name);
        play_desc_tv=findViewById(R.id.play_desc);
        playListVg=findViewById(R.id.play_next_video_list);
        adVg=findViewById(R.id.play_advg);
        linearLayout=findViewById(R.id.video_error_show);
        // Both clicks go to onViewClicked, which branches on the view id.
        findViewById(R.id.play_desc_img).setOnClickListener(this::onViewClicked);
        findViewById(R.id.video_retry).setOnClickListener(this::onViewClicked);
    }

    private void initVideoView(){
        // The spinner is shown first; the detail request and the player request then run
        // independently, and each reply is handled by its own branch of onEvent.
        showLoadView();
        initVideoInfo();
        initVideoPlayerView();
        initVideoPlayer();
    }

    private void showLoadView(){
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Each show* method sets all three of spinner, scroll view and error panel, so only the chosen
     * one stays visible.
     */
    private void showErrorView(){
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    private void showDataView(){
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void hideDesc(){
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        // The collapsed line shows the short view count, then the publish time.
        views_tv.setText(videoBean.getShortViewCount()+" · "+videoBean.getPublishTime());
        play_desc_tv.setVisibility(View.GONE);
    }

    private void showDesc(){
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        // The expanded line reads videoDetailBean, so it needs a detail list to have arrived.
        views_tv.setText(videoDetailBean.getViewCount()+" · "+videoDetailBean.getPublishTime());
        play_desc_tv.setVisibility(View.VISIBLE);
    }

    private void initVideoInfo(){
        DataManager.getVideoDetialData(videoBean.getVideoId());
    }

    private void initVideoPlayerView(){
        VideoPlayerView videoPlayerView = PlayManager.getInstance().getVideoPlayerView();
        // The view is added to the container first and then set up for the current bean.
        frameLayout.addView(videoPlayerView);
        PlayManager.getInstance().initVideoPlayView(videoBean);
    }

    private void initVideoPlayer(){
        DataManager.getYoutubePlayerData(videoBean.getVideoId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel){
        if (eventModel.getMessageType()== EventModel.MessageType.YOUTUBEPLAYER){
            startPlay(eventModel.getVideoPlayerBean());
        }else if (eventModel.getMessageType()== EventModel.MessageType.VIDEODETAIL){
           // The raw cast lets the event's list through; initVideoDetail treats its elements as
           // VideoBean.
           initVideoDetail((List) eventModel.getList());
        }
    }

    private void initVideoDetail(List<VideoBean> list){
        this.list.clear();
        this.list.addAll(list);
        // An empty detail list shows the error panel, whose retry button repeats the detail
        // request.
        if (this.list.isEmpty()){
          showErrorView();
        }else{
            videoDetailBean=this.list.get(0);
            initDetailView();
        }
    }
    private void initDetailView(){
        showDataView();
        // Title, author and collapsed counts come from videoBean, while the description and head
        // icon come from videoDetailBean.
        title_tv.setText(videoBean.getTitle());
        desc_img.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        views_tv.setText(videoBean.getShortViewCount()+" · "+videoBean.getPublishTime());
        author_name_tv.setText(videoBean.getAuthor());
        play_desc_tv.setVisibility(View.GONE);
        isShowDesc=false;
        play_desc_tv.setText(videoDetailBean.getDescription());
        Glide.with(this).load(videoDetailBean.getHeadIcon()).into(headImg);
        initNextList();
    }

    private void initNextList(){
        // A size of one means only the current video came back, so a text placeholder replaces the
        // list; a size of four adds rows for entries 1 to 3.
        if (list.size()<=1){
            playListVg.removeAllViews();
            TextView textView = new TextView(this);
            textView.setText("Wearfit");
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            playListVg.addView(textView);
        }else {
            // Clearing first keeps reloads from stacking rows onto earlier ones.
            playListVg.removeAllViews();
            for (int i=1;i<list.size();i++){
                View view = createChildView(list.get(i));
                playListVg.addView(view);
            }
        }
    }

    private View createChildView(VideoBean videoBean){
         // With no parent given, the XML root's layout params are not applied; playListVg supplies
         // default params when the view is added.
         View view = LayoutInflater.from(this).inflate(R.layout.next_play_list, null);
         LinearLayout itemView = view.findViewById(R.id.play_itemView);
         ImageView img = view.findViewById(R.id.play_iv_icon);
         TextView video_duration_tv = view.findViewById(R.id.play_tv_time);
         TextView video_title_tv = view.findViewById(R.id.play_tv_title);
         TextView video_author_tv = view.findViewById(R.id.play_tv_author);
         TextView video_look_tv = view.findViewById(R.id.play_tv_look_count);
         video_duration_tv.setText(videoBean.getDuration());
         video_title_tv.setText(videoBean.getTitle());
         video_author_tv.setText(videoBean.getAuthor());
         // The look-count field shows the publish time.
         video_look_tv.setText(videoBean.getPublishTime());
         Glide.with(this).load(videoBean.getThumbnail()).into(img);
         itemView.setOnClickListener(view1 -> {
             playNext(videoBean);
         });
         return view;
    }

    private void playNext(VideoBean videoBean){
        // Tapping the video PlayManager already holds does nothing.
        if (!TextUtils.equals(PlayManager.getInstance().getVideoId(),videoBean.getVideoId())){
            // The player is pointed at the new bean before videoBean is replaced and both requests
            // are sent again.
            PlayManager.getInstance().initVideoPlayView(videoBean);
            this.videoBean=videoBean;
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            initVideoInfo();
            initVideoPlayer();
        }
    }

    private void startPlay(VideoPlayerBean videoPlayerBean){
        List<VideoItem> hasSoundVideo = videoPlayerBean.getHasSoundVideo();
        // With no streams that have sound, PlayManager's own error view is used, not the
        // activity's error panel.
        if (hasSoundVideo.isEmpty()){
            PlayManager.getInstance().showErrorView();
        }else {
            List<String> videos=new ArrayList<>();
            List<String> lables=new ArrayList<>();
            // Builds parallel lists: entry i of videos plays at the resolution named by entry i of
            // lables, so two items give two URLs and two labels in the same order.
            for (VideoItem videoItem:hasSoundVideo){
                videos.add(videoItem.getUrl());
                lables.add(videoItem.getResolution());
            }
            // The id comes from the player message, not from videoBean.
            PlayManager.getInstance().startPlay(videoPlayerBean.getVideoId(),videos,lables);
        }
    }

    void onViewClicked(View view) {
        int viewId=view.getId();
        if (viewId==R.id.play_desc_img){
            if (isShowDesc){
                hideDesc();
            }else{
                showDesc();
            }
            // The flag flips after the view change, so the first tap, with the flag false,
            // expands.
            isShowDesc=!isShowDesc;
        }else if (viewId==R.id.video_retry){
            // Retry repeats only the detail request; player data is not requested again here.
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            initVideoInfo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any exception from PlayManager's handling is caught and dropped.
        try {
            PlayManager.getInstance().onConfigurationChanged(newConfig);
        }catch (Exception e){}
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each lifecycle callback is forwarded to PlayManager after the framework call.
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
    }
    @Override
    protected void onResume() {
        super.onResume();
        PlayManager.getInstance().onResume();
    }
    @Override
    protected void onDestroy() {
        // Detaching the player view before teardown means a later addView of the same view
        // elsewhere won't throw for a view that still has a parent.
        frameLayout.removeAllViews();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when PlayManager returns true, after destroying PlayManager;
        // otherwise the press is consumed and super is not called.
        if (PlayManager.getInstance().onBackPressed()) {
            PlayManager.getInstance().onDestroy();
            finish();
        }
    }
}
