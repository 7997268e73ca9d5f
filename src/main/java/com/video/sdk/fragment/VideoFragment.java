/*
 * Shows one search feed of videos in a pull-to-refresh list. It asks DataManager for page 1 of a
 * keyword and shows a skeleton placeholder until the answer arrives, then fills the adapter or
 * shows an error panel with a retry button. Results come back through the two DataManager listener
 * callbacks and are moved onto the UI thread before any view is touched. The first item of each
 * non-empty page carries the key, url and token used to request the next page. Tapping a video
 * both posts a PLAYVIDEO event and opens PlayActivity.
 */
package com.video.sdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.sdk.R;
import com.video.sdk.activity.PlayActivity;
import com.video.sdk.data.bean.VideoBean;
import com.video.sdk.data.manager.DataManager;
import com.video.sdk.data.model.EventModel;
import com.video.sdk.fragment.adapter.HotRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends Fragment implements HotRecycleAdapter.OnItemClickListener,
        DataManager.DataListener, DataManager.NextPageDataListener {

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    LinearLayout linearLayout;

    /**
     * The adapter keeps this same list object and clears and refills it, so it mirrors the rows on
     * screen, ad rows included.
     */
    private List<VideoBean> list = new ArrayList<>();
    private HotRecycleAdapter hotRecycleAdapter;
    /**
     * Static, so the next-page cursor and the page counter are shared by every VideoFragment
     * instance. A page loaded in one feed overwrites the cursor that another feed will use.
     */
    private static String key;
    private static String url;
    private static String token;
    private static int page = 1;
    private String keyWord;
    private int keyWordId;
    private SkeletonScreen skeletonScreen;

    public VideoFragment(int id) {
        keyWordId = id;
    }

    public VideoFragment(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout = view.findViewById(R.id.hot_refresh);
        recyclerView = view.findViewById(R.id.hot_recycle);
        linearLayout = view.findViewById(R.id.error_show);
        view.findViewById(R.id.retry).setOnClickListener(this::onClick);
        initView();
        // initView must run first, because the data callbacks hide skeletonScreen and fill
        // hotRecycleAdapter, and both are created there.
        initData();
    }

    private int getLayoutId() {
        return R.layout.fragment_video;
    }

    private void initData() {
        page = 1;
        // Always asks for page 1. keyWordId is a string resource id; a fragment built with the
        // String constructor has keyWordId 0, so keyWord becomes the query.
        DataManager.getSearchData(keyWordId != 0 ? getString(keyWordId) : keyWord, 1, this);
    }

    private void initView() {
        initRecycleView();
        initRefresh();
    }

    private void initRecycleView() {
        hotRecycleAdapter = new HotRecycleAdapter(getLifecycleActivity(), list);
        hotRecycleAdapter.addOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // Shows 20 shimmering placeholder rows in place of the adapter's rows until initData(List)
        // hides them.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(hotRecycleAdapter)
                .shimmer(true)
                .angle(30)
                .frozen(true)
                .duration(2000)
                .count(20)
                .load(R.layout.fragment_video_skeleton)
                .show();
    }

    private void initRefresh() {
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
    }

    private void loadMoreData() {
        page++;
        // The request uses the cursor saved from the last non-empty page, not the page counter.
        DataManager.getNextPageData(url, key, token, VideoFragment.this);
    }

    private void refreshData() {
        initData();
        // Ends the refresh spinner after 5000 ms even if no reply arrives; initData(List) ends it
        // sooner when data comes back.
        smartRefreshLayout.finishRefresh(5000);
    }

    private void showDataMsg() {
        linearLayout.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg() {
        linearLayout.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(VideoBean bean) {
        EventBus.getDefault().post(new EventModel(EventModel.MessageType.PLAYVIDEO, bean));
        Intent intent = new Intent(getLifecycleActivity(), PlayActivity.class);
        intent.putExtra("videoBean", bean);
        startActivity(intent);
    }

    /**
     * Retry swaps the error panel back for the list and the skeleton before reloading page 1, so a
     * fresh failure can show the panel again.
     */
    void onClick(View view) {
        showDataMsg();
        skeletonScreen.show();
        initData();
    }

    @Override
    public void receiveData(List<VideoBean> list) {
        // View work is posted to the host activity's UI thread, because Android views may only be
        // changed on that thread.
        getLifecycleActivity().runOnUiThread(() -> {
            initData(list);
        });
    }

    private void initData(List<VideoBean> list) {
        skeletonScreen.hide();
        // An empty first page counts as a failure and shows the error panel, leaving the old
        // cursor and adapter rows as they were.
        if (list.isEmpty()) {
            showErrorMsg();
        } else {
            key = list.get(0).getNextPageKey();
            url = list.get(0).getNextPageUrl();
            token = list.get(0).getNextPageToken();
            showDataMsg();
            hotRecycleAdapter.updateDatas(list);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void receiveNextPageData(List<VideoBean> list) {
        getLifecycleActivity().runOnUiThread(() -> {
            initNextPageData(list);
        });
    }

    private void initNextPageData(List<VideoBean> list) {
        // An empty next page appends nothing and keeps the old cursor, but the load-more spinner
        // is still ended below.
        if (!list.isEmpty()) {
            key = list.get(0).getNextPageKey();
            url = list.get(0).getNextPageUrl();
            token = list.get(0).getNextPageToken();
            hotRecycleAdapter.loadMoreDatas(list);

        }
        smartRefreshLayout.finishLoadMore();
    }
}
