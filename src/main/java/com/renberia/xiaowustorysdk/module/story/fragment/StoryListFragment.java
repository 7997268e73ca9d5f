/*
 * Shows a grid of stories filtered by the labels passed in the arguments bundle, loaded page by
 * page from QiWuService.queryStoryWithLabels. refresh replaces the adapter list with page 1.
 * loadMore appends page + 1 only when the reply says that page exists, and moves page forward at
 * the same time. The adapter holds Objects and picks a row type per entry: StoryListItem rows show
 * image, name, intro and a horizontal strip of label chips, and other entries get a second layout.
 * The first load runs when the fragment first becomes visible, and the error view's button retries
 * a refresh.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.StoryList;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.LogUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoryListFragment extends BaseFragment {
    private RefreshLoadView refreshLoadView;
    private RecyclerView storyRecyclerView;
    private int page = 1;
    private CommonAdapter<Object> mAdapter;
    /**
     * Labels sent with each query; after onInitParam this is never null, and it is empty when the
     * bundle has none.
     */
    private List<String> labels;
    public static final String KEY_LABELS = "Labels";
    StateLayout stateLayout;
    UniverseView errorView;

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        // Arrays.asList gives a fixed-size list backed by the bundle's array, so adding or
        // removing labels on it throws UnsupportedOperationException.
        if( bundle.containsKey(KEY_LABELS) ){
            labels = Arrays.asList(bundle.getStringArray(KEY_LABELS));
        }else{
            labels = new ArrayList<>();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_list;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The column count comes from StoryUtils, so each grid row holds that many story cards.
        storyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),StoryUtils.getColumnSize()));
        mAdapter = new CommonAdapter<Object>(R.layout.qiwu_item_story) {
            @Override
            protected void onItemViewCreated(CommonViewHolder commonViewHolder) {
                super.onItemViewCreated(commonViewHolder);
                if( commonViewHolder.getViewType()==0 ) {
                    commonViewHolder.getRecyclerView(R.id.tagRecyclerView).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    commonViewHolder.getRecyclerView(R.id.tagRecyclerView).setAdapter(new CommonAdapter<String>(R.layout.qiwu_item_story_label) {
                        @Override
                        protected void onItemViewConvert(CommonViewHolder commonViewHolder, String tag, int position) {
                            commonViewHolder.getTextView(R.id.titleView).setText(tag);
                        }
                    });
                }
            }

            @Override
            protected Object getItemView(int position) {
                // Returns the story layout for 0 and the other layout for any other value.
                return position==0 ? R.layout.qiwu_item_story : R.layout.qiwu_item_storyad ;
            }

            // 0 for story entries, 1 for any other entry
            @Override
            public int getItemViewType(int position) {
                return (getItemList().get(position) instanceof StoryListItem) ? 0 : 1;
            }

            @Override
            protected void onItemViewConvert(final CommonViewHolder commonViewHolder, Object temp, int position) {
                // Story rows cast the entry to StoryListItem; the instanceof check in
                // getItemViewType makes the cast hold for type 0.
                if( commonViewHolder.getViewType()==0 ){
                    final StoryListItem storyListItem = (StoryListItem) temp;
                    ImageLoader.loadImage(getContext(), storyListItem.getImage(), R.mipmap.qiwu_pic_story_default, commonViewHolder.getImageView(R.id.imageView));
                    commonViewHolder.getTextView(R.id.nameView).setText(storyListItem.getWorkName());
                    commonViewHolder.getTextView(R.id.text_desc).setText(storyListItem.getIntro());
                    // Tapping a card starts the story through the parent's StoryListener. The tag
                    // strip then gets the item's labels, or an empty list when they are null, so a
                    // recycled strip never keeps another story's tags.
                    commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((StoryListener) getParentBehavior(StoryListener.class)).onStartStory(storyListItem);
                        }
                    });
                    ((CommonAdapter<String>) commonViewHolder.getRecyclerView(R.id.tagRecyclerView).getAdapter()).setItemList(storyListItem.getLabels() == null ? new ArrayList<String>() : storyListItem.getLabels());
                }else {
                    initItemView(commonViewHolder,temp,position);
                }
            }

            private void initItemView(CommonViewHolder commonViewHolder, Object temp, int position) {

            }
        };
        storyRecyclerView.setAdapter(mAdapter);
        // Both gestures finish their spinners from the completion callback, which runs on success
        // and on failure.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList musicRankInfo) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList musicRankInfo) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
        // Retry acts only while the error view is shown. Its listener is removed while the refresh
        // is in flight, so taps during it do nothing. It is put back from the completion callback,
        // which runs whether the refresh succeeds or fails.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( errorView.getVisibility()== View.VISIBLE ){
                    errorView.getPositiveView().setOnClickListener(null);
                    refresh(new Consumer<StoryList>() {
                        @Override
                        public void accept(StoryList musicRankInfo) {
                            resetClickListener();
                        }
                    });
                }
            }
            private void resetClickListener(){
                // Here this is the anonymous click listener, not the fragment, so the same
                // listener is reattached.
                errorView.getPositiveView().setOnClickListener(this);
            }
        });
    }

    private void refresh(final Consumer<StoryList> completeCallback) {
        // Always requests page 1 with the fragment's labels; page is reset only when the reply
        // arrives.
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), 1, labels, new APICallback<StoryList>() {

            @Override
            public void onSuccess(final StoryList data) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(data.getWorks());
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_content));
                        completeCallback.accept(data);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                // On error the grid keeps its previous entries while the state layout switches to
                // the error view and the callback gets null.
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.qiwu_state_tag_error));
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }

    private void loadMore(final Consumer<StoryList> completeCallback) {
        // Fixed before the request so that page moves only when the reply confirms the page
        // exists; with page 3 and a page count of 3, the reply for page 4 is dropped and page
        // stays 3.
        final int nextPage = page + 1;
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), nextPage, labels, new APICallback<StoryList>() {
            @Override
            public void onSuccess(final StoryList data) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (nextPage <= data.getPageCount()) {
                            page++;
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).addItemList(data.getWorks());
                            SetAdList();
                        }
                        completeCallback.accept(data);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // page is untouched on failure, so the next load-more asks for the same
                        // page again.
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the first visibility triggers a load. The callback is empty because there is no
        // spinner to stop and no empty-data view to toggle.
        if (isFirstVisible()){
            LogUtils.d("刷新信息");
            refresh(new Consumer<StoryList>() {
                @Override
                public void accept(StoryList musicRankInfo) {
                }
            });
        }
    }

    private void SetAdList(){
    }
}
