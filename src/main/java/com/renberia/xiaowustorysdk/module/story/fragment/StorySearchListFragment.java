/*
 * Shows a paged list of stories matching a search. The search is either an editable keyword search
 * or a fixed type shown as a title. The initial text and mode come from the fragment arguments.
 * Searches start on first visibility, from the search button, from the keyboard search action or
 * from the error view. Each goes through refresh, which fetches page 1 from QiWuService and
 * replaces the list, while pull-to-load calls loadMore, which fetches page + 1 and appends. The
 * shared page counter and searchData tie these calls together, and results are applied on the UI
 * thread.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.StoryList;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SearchDataEntity;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.appbar.AppBarLayout;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.story.StoryUtils;
import com.renberia.xiaowustorysdk.utils.TextActionUtils;

import java.util.ArrayList;
import java.util.List;

public class StorySearchListFragment extends BaseFragment {
    /**
     * Argument key for the initial search text, read in onInitParam.
     */
    public static final String DATA = "SEARCH_DATA";
    /**
     * Argument key for the search mode; the value "type" selects the fixed-title layout, and any
     * other value selects the editable search box.
     */
    public static final String TYPE = "SEARCH_TYPE";
    View search_layout;
    EditText search_edit;
    ImageView back;
    TextView search_button;
    AppBarLayout app_bar;
    TextView search_type_title;
    View titleLayout;
    private StateLayout stateLayout;
    private UniverseView errorView;
    ViewGroup showCard;
    TextView search_favourite;
    ImageView work_icon;
    TextView start_work, work_name, work_des;
    ViewGroup showLayout;
    ViewGroup emptyDataLayout;
    /**
     * Text highlighted in each result row; it becomes the show text of each new search.
     */
    private String searchText;
    private String searchType = "";
    /**
     * The search currently shown; refresh, loadMore and the error-view retry all reuse it, so it
     * must be set before any of them run.
     */
    private SearchDataEntity searchData;
    private RefreshLoadView refreshLoadView;
    private RecyclerView storyRecyclerView;
    /**
     * Search history, newest first; loaded in onSupportVisible and written back to the service on
     * each accepted search.
     */
    List<SearchDataEntity> historyList;
    private CommonAdapter<Object> mAdapter;

    /**
     * Last page loaded into the list, starting at 1; refresh resets it to 1 and loadMore
     * increments it only when the next page exists.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_search_list;
    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        this.searchText = bundle.getString(DATA);
        searchType = bundle.getString(TYPE);
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);
        // In type mode the title shows the type name and the edit box and search button are
        // hidden; otherwise the box is prefilled with the text.
        if (searchType.equals("type")) {
            search_layout.setVisibility(View.GONE);
            search_button.setVisibility(View.GONE);
            search_type_title.setVisibility(View.VISIBLE);
            search_type_title.setText(searchText);
        } else {
            search_layout.setVisibility(View.VISIBLE);
            search_button.setVisibility(View.VISIBLE);
            search_type_title.setVisibility(View.GONE);
            search_edit.setText(searchText);
        }
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(divider);
        // Each row binds a StoryListItem: a cover image with a default picture, and the name and
        // intro with matches of searchText recoloured through HTML before Html.fromHtml renders
        // them.
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>(R.layout.qiwu_item_story_search) {
            @Override
            protected void onItemViewConvert(CommonViewHolder holder, StoryListItem item, int position) {
                ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.qiwu_pic_story_default, holder.getImageView(R.id.work_icon));
                holder.getTextView(R.id.work_name).setText(Html.fromHtml(TextActionUtils.RegexHtmlColorChange(searchText, item.getWorkName(), "#FF6D6D")));
                holder.getTextView(R.id.work_des).setText(Html.fromHtml(TextActionUtils.RegexHtmlColorChange(searchText, item.getIntro(), "#FF6D6D")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row click passes the item to onStartStory of the StoryListener
                        // returned by getParentBehavior.
                        StoryListener listener = getParentBehavior(StoryListener.class);
                        listener.onStartStory(item);
                    }
                });
            }
        });
        search_edit.setText(searchText);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar.getLayoutParams();
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning false from canDrag stops the app bar from being collapsed or expanded by
        // dragging on it.
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });

        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        // Tapping the error view retries the current search from page 1 and then updates the
        // empty-result view.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(searchData, new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList s) {
                        NoStoryList(s);
                    }
                });
            }
        });
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the button and the keyboard search action build a keyword search whose
                // search text and show text are both the edit box contents.
                SearChClick(new SearchDataEntity(search_edit.getText().toString(), search_edit.getText().toString(), "name"));
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearChClick(new SearchDataEntity(search_edit.getText().toString(), search_edit.getText().toString(), "name"));
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 and only ends the refresh animation; the
                // empty-result view is not updated here.
                refresh(searchData, new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList s) {
                        refreshLoadView.completeRefresh();
                    }
                });

            }

            @Override
            public void onLoadmore() {
                // The load animation ends in every case, because loadMore calls its callback on
                // success and on error.
                loadMore(searchData, new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList s) {
                        refreshLoadView.completeLoadmore();
                    }
                });

            }
        });
    }


    /**
     * Ignores empty text. Otherwise it moves an existing history entry with the same search text
     * to the front or adds a new one there, then saves the whole list as JSON. It makes this the
     * current search and reloads from page 1. Example: history [a, b, c] and a search for b gives
     * [b, a, c].
     */
    private void SearChClick(SearchDataEntity data) {
        if (TextUtils.isEmpty(data.getSearchText())) {
            return;
        }
        for (SearchDataEntity h : historyList) {
            if (h.getSearchText().equals(data.getSearchText())) {
                historyList.remove(h);
                // The break is required because removing from the list while the for-each keeps
                // iterating would throw ConcurrentModificationException.
                break;
            }
        }
        historyList.add(0, data);
        QiWuService.getInstance().putSearchHistoryInfo(JsonConverter.toJson(historyList));
        searchText = data.getSearchShowText();
        searchData = data;
        refresh(data, new Consumer<StoryList>() {
            @Override
            public void accept(StoryList s) {
                NoStoryList(s);
            }
        });
    }

    /**
     * Fetches page 1 for data. A "type" search sends its text as the only type filter with an
     * empty keyword; any other search sends it as the keyword with no types. On success the list
     * is replaced; on error a toast and the error state are shown, showLayout is hidden and null
     * is passed to completeCallback.
     */
    private void refresh(SearchDataEntity data, Consumer<StoryList> completeCallback) {
        String text = "";
        List<String> types = new ArrayList<>();
        if (data.getSearchType().equals("type")) {
            types.add(data.getSearchText());
        } else {
            text = data.getSearchText();
        }
        QiWuService.getInstance().queryStoryName(StoryUtils.getPageSize(), 1, text, types,
                new APICallback<StoryList>() {
                    public void onSuccess(StoryList storyList) {
                        // The service callback switches to the UI thread before touching any view.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
                                // An empty result hides showLayout but still replaces the items,
                                // so results from the previous search are cleared.
                                if (storyList.getWorks().size() == 0) {
                                    showLayout.setVisibility(View.GONE);
                                    page = 1;
                                    // completeCallback runs before the items are replaced;
                                    // NoStoryList reads page, which is already 1 at this point.
                                    completeCallback.accept(storyList);
                                    ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
                                    return;
                                }
                                // page is reset to 1 whenever the first page returns;
                                // loadMore always asks for page + 1.
                                page = 1;
                                completeCallback.accept(storyList);
                                ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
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
                                showLayout.setVisibility(View.GONE);
                                // Null marks a failed load; NoStoryList then hides the
                                // empty-result view.
                                completeCallback.accept(null);
                            }
                        });
                    }
                });
    }

    /**
     * Requests page + 1 with the same keyword/type split as refresh. page advances and items are
     * appended only when nextPage does not exceed the reported page count. For example, with
     * pageCount 3 and page 3, nextPage 4 appends nothing and page stays 3. completeCallback runs
     * in every case, with null on error.
     */
    private void loadMore(SearchDataEntity data, Consumer<StoryList> completeCallback) {
        // nextPage is captured before the request, so the success check compares the page that was
        // actually requested.
        int nextPage = page + 1;
        List<String> types = new ArrayList<>();
        String text = "";
        if (data.getSearchType().equals("type")) {
            types.add(data.getSearchText());
        } else {
            text = data.getSearchText();
        }
        QiWuService.getInstance().queryStoryName(StoryUtils.getPageSize(), nextPage, text, types,
                new APICallback<StoryList>() {
                    public void onSuccess(StoryList storyList) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (nextPage <= storyList.getPageCount()) {
                                    page++;
                                    ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(storyList.getWorks());
                                }
                                completeCallback.accept(storyList);
                            }
                        });
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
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
     * Switches the favourite button between its gray and normal look, setting background, text
     * colour and label together.
     */
    private void SetFavouriteInfo(boolean isFavourite) {
        if (isFavourite) {
            search_favourite.setBackgroundResource(R.drawable.qiwu_bg_search_gray_btn);
            search_favourite.setTextColor(getResources().getColor(R.color.darkgray));
            search_favourite.setText("已收藏");
        } else {
            search_favourite.setBackgroundResource(R.drawable.qiwu_bg_search_btn);
            search_favourite.setTextColor(getResources().getColor(R.color.black));
            search_favourite.setText("加入收藏");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // History is reset to empty each time the screen becomes visible; the service result
        // replaces it only when it is non-empty.
        historyList = new ArrayList<>();
        QiWuService.getInstance().getSearchHistoryInfo(new APICallback<List<SearchDataEntity>>() {
            @Override
            public void onSuccess(List<SearchDataEntity> list) {
                if (list.size() > 0)
                    historyList = list;
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
            }
        });
        // Looks for a history entry whose show text equals searchText, so a saved type or keyword
        // search is reused with its original mode.
        if (historyList.size() > 0)
            for (SearchDataEntity s : historyList) {
                if (searchText.equals(s.getSearchShowText())) {
                    searchData = s;
                    break;
                }
            }
        // If no history entry matched and no search was set before, a keyword search is built from
        // the text.
        if (searchData == null) {
            searchData = new SearchDataEntity(searchText, searchText, "name");
        }
        // Results load only the first time the fragment becomes visible; later visibility changes
        // keep the current list.
        if (isFirstVisible()) {
            refresh(searchData, new Consumer<StoryList>() {
                @Override
                public void accept(StoryList s) {
                    NoStoryList(s);
                }
            });
        }
    }

    /**
     * Shows the empty-result layout only for a non-null result whose works list is empty while
     * page is 1; a null result or any returned works hide it.
     */
    private void NoStoryList(StoryList stories) {
        if (stories != null && stories.getWorks() != null && stories.getWorks().isEmpty() && page == 1) {
            emptyDataLayout.setVisibility(View.VISIBLE);
        } else {
            emptyDataLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSupportInvisible() {
        // Hiding the fragment also closes the keyboard.
        super.onSupportInvisible();

        hideSoftInput();
    }

    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        }
    }

    void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The edit box gets focus first so that the keyboard opens for it.
            search_edit.requestFocus();
            imm.showSoftInput(search_edit, 0);
        }
    }
}
