/*
 * Shows the user's earlier feedback as a paged list with pull-to-refresh and load-more, and opens
 * a detail screen when a row is tapped. refresh asks for page index 0 and sets page to 1, while
 * loadMore asks for page + 1 and moves page forward only when that index is within getTotalPages.
 * Both update the adapter on the UI thread and then pass the response, or null on error, to a
 * completion callback. NoFeedBackList uses that response together with page to toggle the
 * empty-state view, and the list reloads each time the fragment becomes visible.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackListInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.story.StoryUtils;
import com.renberia.xiaowustorysdk.module.user.activity.UserFeedBackDesActivity;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserFeedBackListFragment extends BaseFragment {

    private RecyclerView feedbackRecyclerView;
    private CommonAdapter<FeedBackListInfo.Content> mAdapter;
    /**
     * Created in onSupportCreate before the adapter binds any row, because every bind formats a
     * date with it.
     */
    SimpleDateFormat sdf;
    private StateLayout stateLayout;
    private UniverseView errorView;
    private View emptyDataLayout;
    /**
     * Stays 0 until the first refresh succeeds, is set to 1 by refresh and is raised by one for
     * each accepted loadMore.
     */
    private int page = 0;

    private RefreshLoadView refreshLoadView;
    /**
     * Only the back action is set up; it closes the screen.
     */
    @Override
    protected void onInitTitleBar(MyTitleBar myTitleBar) {
        super.onInitTitleBar(myTitleBar);
        myTitleBar.setTitleDes("我的建议");
        myTitleBar.setTitleAppearance(R.style.TitleBarTitleText);
        myTitleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        myTitleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_my_feedback;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration=new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        feedbackRecyclerView.addItemDecoration(itemDecoration);
        // Each row shows the type name, the text and createTime formatted as a date; the tap
        // handler passes the item's id under the key "UserFeedBackDesFragment".
        mAdapter = new CommonAdapter<FeedBackListInfo.Content>(R.layout.qiwu_item_user_feedback) {
            @Override
            protected void onItemViewConvert(CommonViewHolder holder, FeedBackListInfo.Content content, int position) {
                holder.getTextView(R.id.feedback_title).setText(content.getTypeName());
                holder.getTextView(R.id.feedback_des).setText(content.getWords());
                holder.getTextView(R.id.feedback_time).setText(sdf.format(new Date(content.getCreateTime())));
                holder.getView(R.id.card_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("UserFeedBackDesFragment",content.getId()).build(),UserFeedBackDesActivity.class);
                    }
                });
            }
        };
        feedbackRecyclerView.setAdapter(mAdapter);

        // A pull refresh also updates the empty view, while load-more only stops its own spinner.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<FeedBackListInfo>() {
                    @Override
                    public void accept(FeedBackListInfo feedBackListInfo) {
                        NoFeedBackList(feedBackListInfo);
                        refreshLoadView.completeRefresh();
                    }
                });

            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<FeedBackListInfo>() {
                    @Override
                    public void accept(FeedBackListInfo feedBackListInfo) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // Starts in the content state, identified by the tag string from resources.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        // Tapping the error view starts a refresh and then updates the empty view.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(new Consumer<FeedBackListInfo>() {
                    @Override
                    public void accept(FeedBackListInfo feedBackListInfo) {
                        NoFeedBackList(feedBackListInfo);
                    }
                });
            }
        });
    }

    /**
     * The empty view is shown only for a first page that came back with an empty, non-null content
     * list; an error's null response hides it.
     */
    private void NoFeedBackList(FeedBackListInfo feedBackListInfo){
        if (feedBackListInfo != null && feedBackListInfo.getContent() != null
                && feedBackListInfo.getContent().isEmpty() && page == 1) {
            emptyDataLayout.setVisibility(View.VISIBLE);
        } else {
            emptyDataLayout.setVisibility(View.GONE);
        }
    }


    private void refresh(Consumer<FeedBackListInfo> completeCallback) {
        // Always asks for index 0 and replaces the adapter's whole list.
        QiWuService.getInstance().queryFeedBackList(StoryUtils.getPageSize(), 0, new APICallback<FeedBackListInfo>() {
            @Override
            public void onSuccess(final FeedBackListInfo feedBackListInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the callback runs so that NoFeedBackList sees page 1.
                        page = 1;
                        ((CommonAdapter<FeedBackListInfo.Content>)feedbackRecyclerView.getAdapter()).setItemList(feedBackListInfo.getContent());
                        completeCallback.accept(feedBackListInfo);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                // On error the list is left as it is and the callback gets null, so the spinner
                // still stops.
                completeCallback.accept(null);
            }
        });
    }

    private void loadMore(Consumer<FeedBackListInfo> completeCallback) {
        // Captured as final for the callback; for example, with page 1 this requests index 2.
        final int nextPage = page + 1;
        QiWuService.getInstance().queryFeedBackList(StoryUtils.getPageSize(), nextPage, new APICallback<FeedBackListInfo>() {
            @Override
            public void onSuccess(final FeedBackListInfo feedBackListInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With totalPages 3 and nextPage 2, page becomes 2 and the items are
                        // appended; with totalPages 1 nothing changes.
                        if (nextPage <= feedBackListInfo.getTotalPages()) {
                            page++;
                            ((CommonAdapter<FeedBackListInfo.Content>)feedbackRecyclerView.getAdapter()).addItemList(feedBackListInfo.getContent());
                        }
                        // Runs whether or not any items were appended, so the load-more spinner
                        // always stops.
                        completeCallback.accept(feedBackListInfo);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                completeCallback.accept(null);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh(new Consumer<FeedBackListInfo>() {
            @Override
            public void accept(FeedBackListInfo feedBackListInfo) {
                NoFeedBackList(feedBackListInfo);
            }
        });
    }
}
