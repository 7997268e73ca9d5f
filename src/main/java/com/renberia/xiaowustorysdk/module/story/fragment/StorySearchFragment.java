/*
 * Runs a search entry screen: it takes typed text, server-provided recommendation tags and a
 * persisted search history, and starts the search results activity for the chosen query. Every
 * search path goes through `searChClick`. It opens the results screen, moves the query to the
 * front of `historyList` and saves that list as JSON through `QiWuService`. `refresh` reloads the
 * stored history on creation and on every show, and the history section stays hidden unless a
 * non-empty list comes back. The soft keyboard is shown shortly after creation and hidden when the
 * screen becomes invisible.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.RecommendTipsEntity;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SearchDataEntity;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ThreadUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.story.activity.StorySearchListActivity;
import com.renberia.xiaowustorysdk.widget.GoodsTagGroupView;

import java.util.ArrayList;
import java.util.List;

public class StorySearchFragment extends BaseFragment {
    View titleLayout;
    ImageView back;
    EditText search_edit;
    TextView search_button;
    ViewGroup search_history;
    ViewGroup search_recommend;
    ImageView search_delete_btn;
    GoodsTagGroupView search_history_group;
    GoodsTagGroupView search_recommend_group;

    /**
     * In-memory search history, newest first. `refresh` resets it to an empty list, then replaces
     * it with the stored list when that list is non-empty.
     */
    List<SearchDataEntity> historyList;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_search;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // Pads the title bar down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);

        initListener();
        // History is loaded here and again in `onSupportVisible`, so returning from a search shows
        // the updated list.
        refresh();

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action with non-empty text searches; typed text
                // serves as both query and shown text, with type "name".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search_edit.getText().length() > 0) {
                        // 执行搜索
                        searChClick(
                                search_edit.getText().toString(),
                                search_edit.getText().toString(),
                                "name");
                    }

                }
                // Returns true for every editor action, so all actions are treated as handled,
                // including ones that do not search.
                return true;
            }
        });
        // The keyboard request is deferred by 500 ms instead of running during creation.
        search_edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 500);

        // 获取推荐tips
        search_recommend.setVisibility(View.GONE);
        // The recommendation section is hidden before this request and shown only if tips arrive;
        // errors are ignored, leaving it hidden.
        QiWuService.getInstance().querySearchTips(new APICallback<RecommendTipsEntity>() {
            @Override
            public void onSuccess(RecommendTipsEntity recommendTipsEntity) {
                // Requires a non-empty tip array before switching to the UI thread.
                if (recommendTipsEntity != null
                        && recommendTipsEntity.getApiRecommend() != null
                        && recommendTipsEntity.getApiRecommend().getTextArray().size() > 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            search_recommend.setVisibility(View.VISIBLE);
                            List<SearchDataEntity> recommends = new ArrayList<>();
                            for (RecommendTipsEntity.ApiRecommend.TextArray t : recommendTipsEntity.getApiRecommend().getTextArray()) {
                                // Each tip's label becomes the query and its text the shown text,
                                // with search type "type".
                                recommends.add(new SearchDataEntity(t.getLabel(), t.getText(), "type"));
                            }
                            searchRecommendInit(recommends);
                        }
                    });
                }
            }

            @Override
            public void onError(Error error) {

            }
        });
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (search_edit.getText().length() > 0) {
                    // 执行搜索
                    searChClick(
                            search_edit.getText().toString(),
                            search_edit.getText().toString(),
                            "name");
                }
            }
        });
    }

    /**
     * The tag group reports a tag view and an index, and the index is used as a position in
     * `list`, so each tag searches with that entry's query, shown text and type.
     */
    public void searchRecommendInit(List<SearchDataEntity> list) {
        search_recommend_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup view, int index) {
                TextView tagView = view.findViewById(R.id.tagView);
                tagView.setText(list.get(index).getSearchShowText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searChClick(
                                list.get(index).getSearchText(),
                                list.get(index).getSearchShowText(),
                                list.get(index).getSearchType());
                    }
                });
            }
        });
        search_recommend_group.setData(list);
    }

    /**
     * Here `list` is the same object that `refresh` stored in `historyList`. Clearing it in place
     * therefore also empties the in-memory history, and the saved copy is overwritten with an
     * empty JSON array.
     */
    public void searchHistoryInit(List<SearchDataEntity> list) {
        search_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                search_history_group.setData(list);
                search_history.setVisibility(View.GONE);
                QiWuService.getInstance().putSearchHistoryInfo(JsonConverter.toJson(list));
            }
        });

        search_history_group.setToggleListener(new GoodsTagGroupView.TagListener() {
            @Override
            public void SetItemInfo(ViewGroup view, int index) {
                TextView tagView = view.findViewById(R.id.tagView);
                tagView.setText(list.get(index).getSearchShowText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searChClick(
                                list.get(index).getSearchText(),
                                list.get(index).getSearchShowText(),
                                list.get(index).getSearchType());
                    }
                });
            }
        });
        search_history_group.setData(list);
    }


    /**
     * Empty queries are ignored. Note that the results screen receives the shown text as
     * `SEARCH_DATA`, not the query text.
     */
    private void searChClick(String searchData, String searchShowText, String searchType) {
        if (!TextUtils.isEmpty(searchData)) {
            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("SEARCH_DATA", searchShowText)
                    .putString("SEARCH_TYPE", searchType)
                    .build(), StorySearchListActivity.class);

            // Removes the first history entry with the same query text, then stops iterating,
            // which avoids changing the list while the loop continues. Example: history [B, A] and
            // a search for A gives [A, B].
            for (SearchDataEntity searchDataEntity : historyList) {
                if (searchDataEntity.getSearchText().equals(searchData)) {
                    historyList.remove(searchDataEntity);
                    break;
                }
            }
            // The new entry goes to the front and the whole list is saved. The list has no size
            // limit here.
            historyList.add(0, new SearchDataEntity(searchData, searchShowText, searchType));
            QiWuService.getInstance().putSearchHistoryInfo(JsonConverter.toJson(historyList));

            // The input box is cleared after a search is started.
            search_edit.setText("");
        }
    }

    /**
     * Starts with an empty history and a hidden section, so a failed or empty reply leaves nothing
     * shown.
     */
    private void refresh() {
        historyList = new ArrayList<>();
        search_history.setVisibility(View.GONE);
        QiWuService.getInstance().getSearchHistoryInfo(new APICallback<List<SearchDataEntity>>() {
            @Override
            public void onSuccess(List<SearchDataEntity> list) {
                // The reply list is assumed non-null; only a non-empty list replaces the history
                // and shows the section.
                if (list.size() > 0) {
                    historyList = list;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            search_history.setVisibility(View.VISIBLE);
                            searchHistoryInit(list);
                        }
                    });
                }
            }

            @Override
            public void onError(Error error) {

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever this screen stops being visible.
        hideSoftInput();
    }

    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so that the keyboard attaches to the search box; nothing happens if
     * the input service is unavailable.
     */
    void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            search_edit.requestFocus();
            imm.showSoftInput(search_edit, 0);
        }
    }

}
