/*
 * Shows a paged list of user integral records, fetched through UserNet, in a RecyclerView.
 * Pull-to-refresh reloads from the first page and pull-up appends the next page. initData binds
 * the views and hands the shared list mList to the adapter. The refresh listener set in
 * initListener moves pageNum and then calls loadData, whose network callback replaces or extends
 * mList and notifies the adapter. pageNum is the state shared by the listener and the callback: it
 * is advanced before a request and rolled back if an appended page fails.
 */
package com.tormeria.howear.view.user.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.UserIntegralRecordModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.IntegrationRecordAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.ProActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * describe: 我的积分记录
 */
public class IntegrationRecordActivity extends ProActivity {

    /**
     * These three fields are filled by ButterKnife from the layout ids and stay null until
     * ButterKnife.bind runs in initData.
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * mList is handed to the adapter once in initData; the callbacks only clear and add to this
     * same instance before notifying the adapter, so it is never reassigned.
     */
    private IntegrationRecordAdapter adapter;
    private List<UserIntegralRecordModel> mList;

    /**
     * 当前页
     */
    private int pageNum;
    /**
     * 个数
     */
    private int pageSize;

    @Override
    protected int setLayout() {
        return R.layout.activity_integrationrecord;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before anything touches mTopBar, mRecyclerView or mPullToRefreshLayout, since
        // the bound fields are null until then.
        ButterKnife.bind(this);
        // Paging starts at page 1 with 20 items per page; both values go unchanged into each
        // request.
        pageNum = 1;
        pageSize = 20;
        mList = new ArrayList<>();
        adapter = new IntegrationRecordAdapter(context, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        LeoSupport.fullScreen(activity, true);
        // The title text is looked up through StringDao by key rather than taken from a resource.
        mTopBar.setTitle(StringDao.getString("tip_21_0519_02"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Back closes the activity; the menu click is left empty and does nothing.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh restarts at page 1 and passes isSaveLastData=false, so the success
                // path clears the old rows instead of appending to them.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // pageNum is advanced before the request is sent; after page 1 it becomes 2, and
                // page 2 is fetched and appended.
                pageNum++;
                loadData(false, true);
            }
        });
    }

    @Override
    protected void loadData(final boolean isShowState, final boolean isSaveLastData) {
        // isShowState controls only the blocking loading dialog; both pull gestures pass false, so
        // only a caller passing true shows it.
        super.loadData(isShowState, isSaveLastData);

        if (isShowState) {
            LoadingDialog.showLoading(context);
        }
        new UserNet().getUserIntegralRecordList(pageNum, pageSize, new UserNet.OnGetUserIntegralRecordListCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                // Undoes the advance made in loadMore so a retry asks for the same page: a failed
                // fetch of page 2 puts pageNum back to 1, and the next pull-up requests 2 again. A
                // failed refresh leaves pageNum at 1.
                if (isSaveLastData) {
                    pageNum--;
                }
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike; the error text is then shown as a toast.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                Talk.showToast(errorMsg);
            }

            @Override
            public void onSuccess(int code, List<UserIntegralRecordModel> list) {
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                // A refresh replaces the rows, while load-more keeps them and adds the new page
                // after them.
                if (!isSaveLastData) {
                    mList.clear();
                }

                mList.addAll(list);
                adapter.notifyDataSetChanged();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }



        });
    }


}
