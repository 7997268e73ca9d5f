/*
 * Lists the user's favourite stories in pages and lets the user delete several of them at once.
 * refresh loads page 1 and replaces the adapter's list. loadMore appends the next page and
 * advances the shared page counter. Both report back through a Consumer, so callers can end the
 * pull animation or toggle the empty-state view. The title bar's manage action flips isActionMode,
 * which makes each row show a checkbox in place of its icon. Checked rows are kept in chooseMap,
 * and the delete bar sends their work names to deleteFavList and then reloads; rows tapped outside
 * manage mode are handed to a parent StoryListener to start the story.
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

public class StoryFavouriteFragment extends BaseFragment {


      private RecyclerView storyRecyclerView;
      private RefreshLoadView refreshLoadView;
      private StateLayout stateLayout;

     private UniverseView errorView;
      private View emptyDataLayout;
    private View action_bar;

      TextView check_all;
      TextView delete;

      TextView actionView;
    /**
     * Holds the current selection, keyed by getAipioneerUsername(). Items sharing a key collapse
     * into one entry, so the delete count shows distinct keys. The map is created in
     * onSupportCreate and is null before that.
     */
    Map<String,StoryListItem> chooseMap;
    /**
     * Read on every row bind to choose between icon and checkbox, so each flip must be followed by
     * a full rebind.
     */
    boolean isActionMode=false;
    /**
     * Replaces the whole selection with the given items; every selection helper ends by refreshing
     * the count label from the map size.
     */
    void setDeleteList(List<StoryListItem> listItems){
        chooseMap.clear();
        for(StoryListItem item:listItems){
            chooseMap.put(item.getAipioneerUsername(),item);
        }
        setDeleteListSize(chooseMap.size());
    }
    void addDeleteList(StoryListItem item){
        chooseMap.put(item.getAipioneerUsername(),item);
        setDeleteListSize(chooseMap.size());
    }
    void removeDeleteList(StoryListItem item){
        chooseMap.remove(item.getAipioneerUsername());
        setDeleteListSize(chooseMap.size());
    }
    void clearDeleteList(){
        chooseMap.clear();
        setDeleteListSize(chooseMap.size());
    }
    void setDeleteListSize(Integer i){
        // Shows the count in parentheses; three selected rows give "删除(3)", and an empty map gives
        // "删除(0)".
        delete.setText("删除("+i+")");
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_favourite;
    }
    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("收藏");
        // The returned view is kept so the click handler can switch its text between the two
        // modes.
        actionView=titleBar.addActionText("管理", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) { isActionMode=!isActionMode;
                // Entering manage mode clears the selection so earlier picks do not carry over.
                // Leaving it only hides the bar, so chooseMap keeps its entries until the next
                // entry clears them.
                if(isActionMode){

                    actionView.setText("退出管理");
                    clearDeleteList();
                  action_bar.setVisibility(View.VISIBLE);
                }else{
                    actionView.setText("管理");

                    action_bar.setVisibility(View.GONE);
                }

                // Rebinds every row so checkboxes appear or disappear to match the new mode.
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
        // Created here, before the adapter is set, because row binds and the selection helpers all
        // use the map.
        chooseMap=new HashMap<>();

        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        CommonAdapter<StoryListItem> adapter = new CommonAdapter<StoryListItem>(R.layout.qiwu_item_story_history) {
            @Override
            protected void onItemViewConvert(CommonViewHolder viewHolder, StoryListItem item, int position) {

                ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.qiwu_pic_story_default, viewHolder.getImageView(R.id.imageView));
                viewHolder.getTextView(R.id.nameView).setText(item.getWorkName());

                CheckBox box = (CheckBox) viewHolder.getView(R.id.checkbox);
                if(isActionMode){
                    viewHolder.getImageView(R.id.icon).setVisibility(View.GONE);
                    box.setVisibility(View.VISIBLE);

                }else{
                    viewHolder.getImageView(R.id.icon).setVisibility(View.VISIBLE);
                    box.setVisibility(View.GONE);
                }
                // The listener is replaced before setChecked below. On a recycled row, the old
                // item's listener therefore cannot fire. The setChecked call does trigger this new
                // listener, but the checked state always matches chooseMap, so the resulting add
                // or remove leaves the map unchanged.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            addDeleteList(item);
                        }else{
                            removeDeleteList(item);
                        }
                    }
                });
                if (chooseMap.containsKey( item.getAipioneerUsername())) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isActionMode){
                            // In manage mode a row tap toggles the checkbox, which runs the
                            // listener above and updates the selection.
                            box.setChecked(!box.isChecked());
                        }else{
                            // Outside manage mode the tap is passed to the parent StoryListener,
                            // looked up through getParentBehavior.
                            getParentBehavior(StoryListener.class).onStartStory(item);
                        }

                    }
                });

                // gmtModified is text holding epoch milliseconds. An empty value shows a blank
                // time, and non-numeric text would make Long.parseLong throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(item.getGmtModified())) {
                    viewHolder.getTextView(R.id.timeView).setText(TimeUtils.millis2String(Long.parseLong(item.getGmtModified())));
                } else {
                    viewHolder.getTextView(R.id.timeView).setText("");
                }

            }
        };
        storyRecyclerView.setAdapter(adapter);

        // Both consumers only end the pull animation. They run on success and on error alike,
        // because the error paths pass null.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList s) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList s) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<StoryListItem> listItems= ( (CommonAdapter<StoryListItem>)storyRecyclerView.getAdapter() ).getItemList();
                // If fewer entries are selected than items are listed, everything is selected;
                // otherwise the selection is cleared. For example, with 10 items and 4 selected a
                // tap selects all 10, and a second tap clears them.
                if(chooseMap.size()<listItems.size()){
                    setDeleteList(listItems);
                }else{
                    clearDeleteList();
                }
                storyRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a snapshot of the selection before the async call, so the success handler
                // deselects exactly the items that were sent even if chooseMap changes meanwhile.
                List<StoryListItem> tempList=new ArrayList<>();
                List<String>nameList=new ArrayList<>();
                for(StoryListItem item:chooseMap.values()){
                    tempList.add(item);
                    // The server is given work names, while the selection itself is keyed by
                    // getAipioneerUsername().
                    nameList.add(item.getWorkName());
                }
                QiWuService.getInstance().deleteFavList(nameList, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removal runs on the UI thread because removeDeleteList rewrites
                                // the count label.
                                for(StoryListItem item:tempList){
                                    removeDeleteList(item);
                                }
                                tempList.clear();
                            }
                        });
                        // Reloads from page 1 whether the delete succeeded or failed. Since
                        // refresh resets page to 1 before calling back, the empty layout shows
                        // only when the reload succeeded with an empty works list.
                        refresh(new Consumer<StoryList>() {
                            @Override
                            public void accept( StoryList s) {
                                if(s!=null&&s.getWorks()!=null&&s.getWorks().isEmpty()&&page==1){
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
                            public void accept( StoryList s) {
                                if(s!=null&&s.getWorks()!=null&&s.getWorks().isEmpty()&&page==1){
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
        // The content state is shown up front; refresh switches to the error state if a load
        // fails.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        // Tapping the error view retries page 1 and recomputes the empty-state view in the same
        // way as the first load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept( StoryList s) {
                        if(s!=null&&s.getWorks()!=null&&s.getWorks().isEmpty()&&page==1){
                            emptyDataLayout.setVisibility(View.VISIBLE);
                        }else{
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    /**
     * Number of the last page loaded into the adapter. refresh resets it to 1, and loadMore raises
     * it by one only when the requested page exists.
     */
    private int page = 1;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list is loaded only on the first time the fragment becomes visible; later reloads
        // come from pull, retry or delete.
        if (isFirstVisible()) {
            refresh(new Consumer<StoryList>() {
                @Override
                public void accept( StoryList s) {
                    if(s!=null&&s.getWorks()!=null&&s.getWorks().isEmpty()&&page==1){
                        emptyDataLayout.setVisibility(View.VISIBLE);
                    }else{
                        emptyDataLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Always requests page 1 with StoryUtils.getPageSize(). On success it resets page, shows the
     * content state, replaces the adapter list and passes the result on. On error it shows a toast
     * and the error state, and passes null.
     */
    private void refresh(Consumer<StoryList> complete) {
        QiWuService.getInstance().queryFavouriteStory(StoryUtils.getPageSize(), 1, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList story) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        page = 1;
                        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
                        ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(story.getWorks());
                        complete.accept(story);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_error));
                        complete.accept(null);
                    }
                });
            }
        });
    }

    private void loadMore(Consumer<StoryList> complete) {
        // The next page number is fixed before the request, so the check in the callback compares
        // against the page that was actually asked for.
        int nextPage = page + 1;
        QiWuService.getInstance().queryFavouriteStory(StoryUtils.getPageSize(), nextPage, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList story) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With page 2 and pageCount 2, nextPage is 3, so nothing is appended and
                        // page stays 2. The consumer still runs and ends the load-more animation.
                        if (nextPage <= story.getPageCount()) {
                            page++;
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).addItemList(story.getWorks());
                        }
                        complete.accept(story);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error page is not advanced, so the next load-more requests the same
                        // page again.
                        complete.accept(null);
                    }
                });
            }
        });
    }
}
