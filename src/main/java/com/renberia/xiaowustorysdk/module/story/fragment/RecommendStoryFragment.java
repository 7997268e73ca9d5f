/*
 * Shows recommended stories in a grid whose column count comes from StoryUtils. The user can ask
 * for a fresh batch by pulling down, the next batch by pulling up, or a retry through the error
 * view's button. Those requests go through ChatActionUtils and return nothing here. The list
 * changes only when setNewData is called with story ids; it resolves them through QiWuService and
 * swaps the results into the adapter on the UI thread. The static
 * PermissionVoiceControl.IsisStoryLoad flag is set true when a request starts. It is cleared when
 * the lookup succeeds or fails, or when the fragment becomes invisible.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.story.StoryUtils;
import com.renberia.xiaowustorysdk.utils.ChatActionUtils;
import com.renberia.xiaowustorysdk.utils.PermissionVoiceControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendStoryFragment extends BaseFragment {
    private RefreshLoadView refreshLoadView;
    private RecyclerView storyRecyclerView;
    private CommonAdapter<Object> mAdapter;
    private List<String> labels;

    UniverseView errorView;
    StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_list;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        PermissionVoiceControl.IsisStoryLoad = true;
        // 初始化列表数据
        storyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), StoryUtils.getColumnSize()));
        mAdapter = new CommonAdapter<Object>(R.layout.qiwu_item_story) {
            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
                // Only story rows (type 0) get a horizontal label list with its own String
                // adapter. onItemViewConvert later casts that adapter back, so both methods must
                // agree on the view type.
                if (holder.getViewType() == 0) {
                    holder.getRecyclerView(R.id.tagRecyclerView).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    holder.getRecyclerView(R.id.tagRecyclerView).setAdapter(new CommonAdapter<String>(R.layout.qiwu_item_story_label) {
                        @Override
                        protected void onItemViewConvert(CommonViewHolder holder, String s, int position) {
                            holder.getTextView(R.id.titleView)
                                    .setText(s);
                        }
                    });

                }
            }

            @Override
            protected Object getItemView(int viewType) {
                // View type 0 uses the story card layout; any other type uses the ad layout.
                return viewType == 0 ? R.layout.qiwu_item_story : R.layout.qiwu_item_storyad;
            }

            @Override
            public int getItemViewType(int position) {
                // Any entry that is not a StoryListItem gets type 1, and a StoryListItem gets type
                // 0.
                final StoryListItem item = getItemList().get(position) instanceof StoryListItem ? (StoryListItem) getItemList().get(position) : null;
                if (item == null) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, Object o, int position) {
                if (holder.getViewType() == 0) {
                    // 绑定数据
                    final StoryListItem item = (StoryListItem) o;
                    ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.qiwu_pic_story_default, holder.getImageView(R.id.imageView));
                    holder.getTextView(R.id.nameView).setText(item.getWorkName());
                    holder.getTextView(R.id.text_desc).setText(item.getIntro());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((StoryListener) getParentBehavior(StoryListener.class)).onStartStory(item);
                        }
                    });
                    final CommonAdapter<String> tagAdapter = (CommonAdapter<String>) holder.getRecyclerView(R.id.tagRecyclerView).getAdapter();
                    // A story without labels gets an empty list. This clears the tag row instead
                    // of leaving a recycled row's old labels in place.
                    tagAdapter.setItemList(item.getLabels() == null ? new ArrayList<String>() : item.getLabels());
                }
            }
        };
        storyRecyclerView.setAdapter(mAdapter);

        // 设置下拉上拉监听
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // refresh only sends the request, so the pull-down spinner is closed at once
                // rather than waiting for results.
                refreshLoadView.completeRefresh();
                // The empty consumer is needed because refresh always invokes its callback.
                refresh(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                });
            }

            @Override
            public void onLoadmore() {
                // Same as pull-down: the spinner is closed before the next batch is requested.
                refreshLoadView.completeLoadmore();
                loadMore();
            }
        });

        // 设置状态
        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
        // The retry listener removes itself before refreshing, so repeated taps cannot send
        // duplicate requests. The refresh callback then restores it; in resetClickListener, `this`
        // is this anonymous listener.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the error view is actually showing.
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.getPositiveView().setOnClickListener(null);
                    refresh(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            resetClickListener();
                        }
                    });
                }
            }

            private void resetClickListener() {
                errorView.getPositiveView().setOnClickListener(this);

            }
        });
    }

    /**
     * The method posts the recommendation request to the UI thread and invokes succesCallback there
     * once the request has been sent.
     */
    private void refresh(Consumer<Boolean> succesCallback) {
        PermissionVoiceControl.IsisStoryLoad = true;
        // Because this is posted to the UI thread, the callback, and so the retry listener reset,
        // runs only after recommendStory has returned on that thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatActionUtils.recommendStory();
                succesCallback.accept(true);
            }
        });
    }

    private void SetAdList() {
    }

    private void loadMore() {
        PermissionVoiceControl.IsisStoryLoad = true;
        ChatActionUtils.nextRecommendStory();

    }

    /**
     * Turns story ids into StoryListItem objects through QiWuService. Both outcomes clear
     * IsisStoryLoad and, on the UI thread, close any pull-down or pull-up spinner still showing.
     */
    public void setNewData(List<String> newData) {
        QiWuService.getInstance().queryStoryListById(newData, new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(List<StoryListItem> storyListItems) {
                PermissionVoiceControl.IsisStoryLoad = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLoadView.isRefreshing()) {
                            refreshLoadView.completeRefresh();
                        }
                        if (refreshLoadView.isLoading()) {
                            refreshLoadView.completeLoadmore();
                        }
                        // An empty result keeps the current list instead of blanking the grid. The
                        // cast holds because the adapter set on the RecyclerView is mAdapter.
                        if(!storyListItems.isEmpty()){
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(storyListItems);
                            SetAdList();
                        }
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                PermissionVoiceControl.IsisStoryLoad = false;
                // The error text is shown before the spinner cleanup is posted to the UI thread.
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLoadView.isRefreshing()) {
                            refreshLoadView.completeRefresh();
                        }
                        if (refreshLoadView.isLoading()) {
                            refreshLoadView.completeLoadmore();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the first time the fragment becomes visible triggers an automatic refresh; later
        // visits keep the existing list.
        if (isFirstVisible()) {
            refresh(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {

                }
            });
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The flag is cleared whenever the fragment is hidden, even if a request is still
        // outstanding.
        PermissionVoiceControl.IsisStoryLoad = false;

    }

    @Override
    public void onInitParam(Bundle savedInstanceState) {
        super.onInitParam(savedInstanceState);
        // Arguments must be non-null. With "Labels", Arrays.asList wraps the string array in a
        // fixed-size list; otherwise a growable list with a single default entry is built.
        if (savedInstanceState.containsKey("Labels")) {
            labels = Arrays.asList(savedInstanceState.getStringArray("Labels"));
        } else {
            labels = new ArrayList<>();
            labels.add("推荐");
        }

    }
}
