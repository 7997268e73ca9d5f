/*
 * Shows a paged ranking of stories in a list, lets the user star or unstar each story, and opens a
 * story when its row is tapped. `refresh` loads page 1 and replaces the adapter's items.
 * `loadMore` appends the next page and shares the `page` counter with it. `onSupportVisible`
 * reloads the favourite map on each show, and on the first show it then triggers the initial
 * `refresh`. Every network callback moves its changes to the UI thread before touching `page`,
 * `favouriteMap` or the adapter. The row binder reads `favouriteMap` to draw each star.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.Error;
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
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.util.HashMap;

public class StoryRankFragment extends BaseFragment {

    private RecyclerView storyRecyclerView;
    private RefreshLoadView refreshLoadView;
    private CommonAdapter<StoryListItem> mAdapter;
    private StateLayout stateLayout;
    /**
     * Last page number shown in the list. `refresh` resets it to 1, and `loadMore` advances it
     * only when the server's page count says the requested page exists.
     */
    private int page = 1;
    private View emptyDataLayout;
    private UniverseView errorView;
    /**
     * Holds the starred stories: key is the item's aipioneer username, value is the work name. It
     * is replaced as a whole in `onSupportVisible` and edited one entry at a time after a star
     * toggle succeeds. It is read while binding rows.
     */
    private HashMap<String, String> favouriteMap = new HashMap<>();

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("排行榜");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        // The back arrow closes this screen.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_rank;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        LogUtils.d("打开排行榜");
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider draws the `spacing_small` drawable between rows, which serves as vertical
        // spacing rather than a visible line.
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        spaceItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(spaceItemDecoration);
        mAdapter = new CommonAdapter<StoryListItem>(R.layout.qiwu_item_story_rank) {
            @Override
            protected Object getItemView(int viewType) {
                // Every view type, including unknown ones, inflates the same rank row layout.
                // `onItemViewConvert` only binds type 0.
                switch (viewType) {
                    case 0:
                    default:
                        return R.layout.qiwu_item_story_rank;
                }
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, final StoryListItem item, int position) {
                switch (holder.getViewType()) {
                    case 0:
                        ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.qiwu_pic_story_default, holder.getImageView(R.id.imageView));
                        holder.getTextView(R.id.nameView).setText(item.getWorkName());
                        StringBuilder labelBuilder = new StringBuilder();
                        // The first three positions show a medal image instead of a number.
                        if (position < 3) {
                            switch (position) {
                                case 0: {
                                    holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.qiwu_rank_0);
                                    break;
                                }
                                case 1: {
                                    holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.qiwu_rank_1);
                                    break;
                                }
                                case 2: {
                                    holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.qiwu_rank_2);
                                    break;
                                }
                            }
                            // The text is cleared so that only the medal background shows for the
                            // top three.
                            holder.getTextView(R.id.rank_index).setText("");
                        } else {
                            // The background is cleared because holders are recycled, so a former
                            // medal row must lose its image. Example: position 3 shows the text
                            // "4".
                            holder.getTextView(R.id.rank_index).setBackground(null);
                            holder.getTextView(R.id.rank_index).setText(String.valueOf(position + 1));
                        }
                        // Labels are joined with a trailing space each. For example, labels
                        // ["a","b"] become "a b ", which is shown in `tips_view`.
                        for (String label : item.getLabels()) {
                            labelBuilder.append(label).append(" ");
                        }
                        ImageView favorite_icon = holder.getImageView(R.id.favorite_icon);
                        // The star icon reflects whether this item's username is in the current
                        // favourite map.
                        if (favouriteMap.containsKey(item.getAipioneerUsername())) {
                            favorite_icon.setImageResource(R.mipmap.qiwu_favourite);
                        } else {
                            favorite_icon.setImageResource(R.mipmap.qiwu_no_favourite);
                        }
                        favorite_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping toggles according to the map at tap time. The map
                                // changes only after the service reports success, on the UI
                                // thread. On failure a toast is shown and the icon stays as it
                                // was.
                                if (favouriteMap.containsKey(item.getAipioneerUsername())) {
                                    QiWuService.getInstance().deleteFavouriteStory(item.getWorkName(), new APICallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    favouriteMap.remove(item.getAipioneerUsername());
                                                    // `notifyDataSetChanged` rebinds every visible row,
                                                    // so the star redraws from the updated map.
                                                    storyRecyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Error error) {
                                            ToastUtils.show("取消收藏失败");
                                        }
                                    });
                                } else {
                                    QiWuService.getInstance().addFavouriteStory(item.getWorkName(), new APICallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    favouriteMap.put(item.getAipioneerUsername(), item.getWorkName());
                                                    // Rebinds all rows so the newly starred story shows
                                                    // the filled icon.
                                                    storyRecyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Error error) {
                                            ToastUtils.show("收藏失败");
                                        }
                                    });
                                }
                            }
                        });
                        // The label text is set after the star listener is attached; both are
                        // bound for this row only.
                        holder.getTextView(R.id.tips_view).setText(labelBuilder);
                        // A row tap hands the item to the parent behaviour found as a
                        // `StoryListener`; the cast assumes such a parent exists.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 开始听故事
                                ((StoryListener) getParentBehavior(StoryListener.class)).onStartStory(item);
                            }
                        });
                        break;
                }
            }
        };
        storyRecyclerView.setAdapter(mAdapter);
        // Both completion callbacks stop the pull indicator whether the request succeeded or
        // failed, because the helpers call them with a list or with null.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // Switches the state layout to its content tag before any data arrives.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        // Tapping the error view retries page 1. The empty layout becomes visible only when the
        // reply holds a non-null, empty works list and `page` is 1. A failed retry passes null,
        // which hides it.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                        if (null != storyList && null != storyList.getWorks() && storyList.getWorks().isEmpty() && page == 1) {
                            emptyDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Always requests page 1 with the configured page size and a null third argument. On success
     * it resets `page` to 1 and replaces the whole item list, then calls the callback on the UI
     * thread. On error it shows the error info and calls the callback with null.
     */
    private void refresh(final Consumer<StoryList> completeCallback) {
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), 1, null, new APICallback<StoryList>() {
            @Override
            public void onSuccess(final StoryList storyList) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
                        completeCallback.accept(storyList);
                    }
                });
            }

            @Override
            public void onError(Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }

    private void loadMore(final Consumer<StoryList> completeCallback) {
        // The target page is captured before the request, so the reply is checked against the page
        // actually asked for.
        final int nextPage = page + 1;
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), nextPage, null, new APICallback<StoryList>() {
            @Override
            public void onSuccess(final StoryList storyList) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Items are appended only if the requested page is within the reported
                        // page count. Example: with `page` 2 and a page count of 2, page 3 is
                        // requested, nothing is added and `page` stays 2. The callback still runs
                        // so the loading indicator stops.
                        if (nextPage <= storyList.getPageCount()) {
                            page++;
                            ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(storyList.getWorks());
                        }
                        completeCallback.accept(storyList);
                    }
                });
            }

            @Override
            public void onError(Error error) {
                // The error toast is shown from the callback thread; only the completion callback
                // is moved to the UI thread.
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }

    /**
     * Runs on every show and fetches only the first page of favourites at the configured page
     * size. The new map is built on the callback thread and swapped in on the UI thread, so
     * binding never sees a half-filled map.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        QiWuService.getInstance().queryFavouriteStory(StoryUtils.getPageSize(), 1, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList storyList) {
                final HashMap<String, String> newFavouriteMap = new HashMap<>();
                for (StoryListItem storyListItem : storyList.getWorks()) {
                    LogUtils.d("添加收藏作品" + storyListItem.getWorkName());
                    newFavouriteMap.put(storyListItem.getAipioneerUsername(), storyListItem.getWorkName());
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        favouriteMap = newFavouriteMap;
                        storyRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
                // The initial story load happens only on the first show, and only after the
                // favourite reply, so the first bind can already use the favourite map.
                if (isFirstVisible()) {
                    refresh(new Consumer<StoryList>() {
                        @Override
                        public void accept(StoryList storyList) {
                            if (null != storyList && null != storyList.getWorks() && storyList.getWorks().isEmpty() && page == 1) {
                                emptyDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyDataLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Error error) {
                // If favourites fail, the list is still refreshed, with a no-op callback, on every
                // show where this happens, leaving the empty layout untouched.
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                    }
                });
            }
        });
    }
}
