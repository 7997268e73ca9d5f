/*
 * Shows the user's story history as a paged list that can switch into a management mode for
 * choosing and deleting entries. Pages come from QiWuService.queryHistoryStory: refresh reloads
 * page 1 and replaces the adapter list, while loadMore requests page + 1 and appends it only when
 * that page exists. In management mode each row shows a checkbox instead of its icon. Every check
 * change goes through addDeleteList or removeDeleteList, so chooseMap and the delete button's
 * count stay in step. Deleting sends the chosen entries to the service and then refreshes, and the
 * empty-data view is shown only when a page-1 result has an empty works list.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.StoryList;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.TimeUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryHistoryFragment extends BaseFragment {
    /**
     * True while rows show checkboxes; rows read it only when they are bound, so every toggle must
     * be followed by notifyDataSetChanged.
     */
    boolean isActionMode = false;
    /**
     * Chosen entries keyed by getAipioneerUsername, so two items with the same key count as one.
     * It is created in onSupportCreate, so every method that touches it depends on that having
     * run.
     */
    Map<String,StoryListItem> chooseMap;
    TextView actionView;
    TextView check_all;
    TextView delete;
    private RefreshLoadView refreshLoadView;
    private RecyclerView storyRecyclerView;
    private StateLayout stateLayout;
    private UniverseView errorView;
    private View emptyDataLayout;
    private View action_bar;
    /**
     * Last page merged into the list; refresh resets it to 1, and loadMore raises it by one only
     * when the requested page is within the reported page count.
     */
    private int page=1;
    /**
     * Replaces the whole selection with infoList and is used by select-all; the label then shows
     * the number of distinct keys, so five items with five keys give 删除(5).
     */
    void setDeleteList(List<StoryListItem> infoList) {
        chooseMap.clear();
        for(StoryListItem storyListItem:infoList)
        {
            chooseMap.put(storyListItem.getAipioneerUsername(),storyListItem);
        }
        setDeleteListSize(chooseMap.size());
    }
    void addDeleteList(StoryListItem info){
        chooseMap.put(info.getAipioneerUsername(),info);
        setDeleteListSize(chooseMap.size());
    }
    /**
     * Removing an item that is not chosen leaves the map as it is but still rewrites the label.
     */
    void removeDeleteList(StoryListItem info){
        chooseMap.remove(info.getAipioneerUsername());
        setDeleteListSize(chooseMap.size());
    }
    void clearDeleteList(){
        chooseMap.clear();
        setDeleteListSize(chooseMap.size());
    }
    void setDeleteListSize(Integer size){
        delete.setText("删除(" + size + ")");
    }
    /**
     * Re-syncs the label with chooseMap after each refresh; it does not clear the selection.
     */
    void reSize(){
        setDeleteListSize(chooseMap.size());
    }
    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_history;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("历史记录");
        // Entering management mode clears any earlier selection and shows the action bar. Leaving
        // only hides the bar and keeps chooseMap as it is until the next entry clears it.
        actionView = titleBar.addActionText("管理", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isActionMode = !isActionMode;
                if( isActionMode ){
                    actionView.setText("退出管理");
                    clearDeleteList();
                    action_bar.setVisibility(View.VISIBLE);
                }else{
                    actionView.setText("管理");
                    action_bar.setVisibility(View.GONE);
                }
                // Rebinds all rows so each one switches between icon and checkbox.
                storyRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        chooseMap = new HashMap<>();
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>(R.layout.qiwu_item_story_history) {
            @Override
            protected void onItemViewConvert(CommonViewHolder commonViewHolder, final StoryListItem storyListItem, int position) {
                ImageLoader.loadImage(getContext(), storyListItem.getImage(), R.mipmap.qiwu_pic_story_default, commonViewHolder.getImageView(R.id.imageView));
                commonViewHolder.getTextView(R.id.nameView).setText(storyListItem.getWorkName());
                final CheckBox box = (CheckBox) commonViewHolder.getView(R.id.checkbox);
                if( isActionMode ){
                    commonViewHolder.getImageView(R.id.icon).setVisibility(View.GONE);
                    box.setVisibility(View.VISIBLE);
                }else{
                    commonViewHolder.getImageView(R.id.icon).setVisibility(View.VISIBLE);
                    box.setVisibility(View.GONE);
                }
                // The listener is attached before the checked state is restored, so restoring can
                // fire it for this item. The restored state equals this item's membership in
                // chooseMap, so that call either adds an existing key or removes a missing one and
                // leaves the selection unchanged.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if( isChecked ){
                            addDeleteList(storyListItem);
                        }else{
                            removeDeleteList(storyListItem);
                        }
                    }
                });
                if( chooseMap.containsKey(storyListItem.getAipioneerUsername()) ){
                    box.setChecked(true);
                }else{
                    box.setChecked(false);
                }
                // In management mode a row tap flips the checkbox, which updates chooseMap through
                // the listener above; otherwise the story is started through the parent's
                // StoryListener.
                commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( isActionMode ){
                            box.setChecked(!box.isChecked());
                        }else{
                            ((StoryListener)getParentBehavior(StoryListener.class)).onStartStory(storyListItem);
                        }
                    }
                });
                // gmtModified is read as epoch milliseconds. An empty or null value shows a blank
                // time, and a non-numeric one makes Long.parseLong throw NumberFormatException.
                if (!TextUtils.isEmpty(storyListItem.getGmtModified())) {
                    commonViewHolder.getTextView(R.id.timeView).setText(TimeUtils.millis2String(Long.parseLong(storyListItem.getGmtModified())));
                } else {
                    commonViewHolder.getTextView(R.id.timeView).setText("");
                }
            }
        });
        // Both gestures end their spinners in the completion callback, which runs on success and
        // on failure.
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
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between all and none: with 3 of 5 rows chosen the tap selects all 5, and
                // with 5 of 5 it clears the selection.
                List<StoryListItem> list = ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).getItemList();
                if( chooseMap.size()<list.size() ){
                    setDeleteList(list);
                }else{
                    clearDeleteList();
                }
                storyRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the chosen entries, because chooseMap can change before the service
                // answers.
                final List<StoryListItem> tempList = new ArrayList<>();
                final List<String> idList = new ArrayList<>();
                for (StoryListItem info : chooseMap.values()){
                    tempList.add(info);
                    // The id sent for deletion is each entry's work name.
                    idList.add(info.getWorkName());
                }
                QiWuService.getInstance().deleteStoreList(idList, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The sent entries leave the selection only after a successful delete, and
                        // this runs on the UI thread; on error the selection is kept.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (StoryListItem info : tempList){
                                    removeDeleteList(info);
                                }
                                tempList.clear();
                            }
                        });
                        // The list is reloaded whether the delete succeeded or failed, and the
                        // empty view follows the page-1 result.
                        refresh(new Consumer<StoryList>() {
                            @Override
                            public void accept(StoryList musicRankInfo) {
                                if (musicRankInfo!=null && musicRankInfo.getWorks() != null && musicRankInfo.getWorks().isEmpty() && page==1){
                                    emptyDataLayout.setVisibility(View.VISIBLE);
                                }else{
                                    emptyDataLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
                        refresh(new Consumer<StoryList>() {
                            @Override
                            public void accept(StoryList musicRankInfo) {
                                if (musicRankInfo!=null && musicRankInfo.getWorks() != null && musicRankInfo.getWorks().isEmpty() && page==1){
                                    emptyDataLayout.setVisibility(View.VISIBLE);
                                }else{
                                    emptyDataLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
            }
        });
        // Starts in the content state; the first load happens in onSupportVisible.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList musicRankInfo) {
                        if (musicRankInfo!=null && musicRankInfo.getWorks() != null && musicRankInfo.getWorks().isEmpty() && page==1){
                            emptyDataLayout.setVisibility(View.VISIBLE);
                        }else{
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only the first time the fragment becomes visible, so returning to it does not
        // reload.
        if (isFirstVisible()){
            refresh(new Consumer<StoryList>() {
                @Override
                public void accept(StoryList musicRankInfo) {
                    if (musicRankInfo!=null && musicRankInfo.getWorks() != null && musicRankInfo.getWorks().isEmpty() && page==1){
                        emptyDataLayout.setVisibility(View.VISIBLE);
                    }else{
                        emptyDataLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Always requests page 1 with the size from StoryUtils; both callbacks switch to the UI thread
     * before touching views.
     */
    private void refresh(final Consumer<StoryList> completeCallback) {
        QiWuService.getInstance().queryHistoryStory(StoryUtils.getPageSize(), 1, new APICallback<StoryList>() {

            @Override
            public void onSuccess(final StoryList data) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging so the next loadMore asks for page 2.
                        page = 1;
                        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
                        reSize();
                        ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(data.getWorks());
                        completeCallback.accept(data);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                // The toast is shown from the callback thread before the switch. On failure the
                // list keeps its old contents and the callback gets null.
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_error));
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }

    /**
     * nextPage is fixed before the request, so page advances only when the reply confirms it.
     */
    private void loadMore(final Consumer<StoryList> completeCallback) {
        final int nextPage = page + 1;
        QiWuService.getInstance().queryHistoryStory(StoryUtils.getPageSize(), nextPage, new APICallback<StoryList>() {
            @Override
            public void onSuccess(final StoryList data) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page beyond the reported count is ignored: with page 2 and a page
                        // count of 2, nextPage is 3, nothing is appended and page stays 2.
                        if (nextPage <= data.getPageCount()) {
                            page++;
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).addItemList(data.getWorks());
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
                        // On failure page is unchanged, so the next load-more retries the same
                        // page.
                        completeCallback.accept(null);
                    }
                });
            }
        });
    }
}
