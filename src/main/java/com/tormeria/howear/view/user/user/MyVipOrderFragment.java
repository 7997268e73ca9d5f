/*
 * Shows a paged list of the user's orders requested from BleNet.getUserOrderList with type 1.
 * Pull-to-refresh reloads page 1, and pull-up appends the following page. An empty-state image
 * marks an empty list, and selecting a row opens OrderDetailsActivity. initData binds the views
 * and gives mList to MyOrderAdapter with this fragment as the row callback. The refresh listener
 * sets pageNum and calls loadData, whose callback replaces or extends mList and updates the
 * adapter and empty image. pageNum is shared by listener and callback and is undone when an
 * appended page fails.
 */
package com.tormeria.howear.view.user.user;

import android.os.Bundle;
import com.tormeria.feature.user.order.OrderDetailsActivity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.other.MyOrderModel;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.view.adapter.MyOrderAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.ProFragment;
import leo.work.support.base.util.JumpUtil;

/**
 * VIP订单
 */
public class MyVipOrderFragment extends ProFragment implements MyOrderAdapter.OnToOrderDetailCallBack {
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * mList is passed to the adapter once and changed only in place; toOrderDetail indexes into it
     * by position.
     */
    private MyOrderAdapter adapter;
    private List<MyOrderModel> mList;

    /**
     * 当前页
     */
    private int pageNum;
    /**
     * 个数
     */
    private int pageSize;

    public static MyVipOrderFragment newInstance() {
        return new MyVipOrderFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_myviporder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds against the fragment's inflated view; until this runs the bound fields are null.
        ButterKnife.bind(this, view);
        // Paging begins at page 1 with 20 items per page.
        pageNum = 1;
        pageSize = 20;
        mList = new ArrayList<>();
        adapter = new MyOrderAdapter(context, mList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // A refresh resets to page 1 and tells loadData to clear old rows on success.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {

                // The page is advanced before the request, so after page 1 the fetch is for page
                // 2, whose rows are appended.
                pageNum++;
                loadData(false, true);
            }
        });
    }

    @Override
    protected void loadData(boolean isShowState, final boolean isSaveLastData) {
        super.loadData(isShowState, isSaveLastData);

        if (isShowState) {
            LoadingDialog.showLoading(context);
        }
        // The first argument, 1, chooses which order list is fetched and is the same value sent as
        // orderType in toOrderDetail.
        new BleNet().getUserOrderList(1, pageNum, pageSize, new BleNet.OnGetUserOrderListCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                LoadingDialog.dismissLoading();
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                // Rolls back the advance made for load-more: a failed page 2 resets pageNum to 1,
                // so the next pull-up asks for 2 again. A failed refresh keeps pageNum at 1.
                if (isSaveLastData) {
                    pageNum--;
                }

                // Stops both indicators because this callback handles both gestures; the empty
                // image is not touched on failure.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int code, List<MyOrderModel> list) {
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();

                // A refresh replaces the rows, while a load-more appends the new page after them.
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(list);
                adapter.notifyDataSetChanged();

                // The empty image is shown when mList ends up with no rows and hidden as soon as
                // it has one.
                if (mList == null || mList.size() == 0) {

                    ivNoData.setVisibility(View.VISIBLE);
                } else {

                    ivNoData.setVisibility(View.GONE);
                }

            }


        });

    }

    @Override
    public void toOrderDetail(int position,MyOrderModel model) {

        Bundle bundle = new Bundle();
        // The id is taken from mList at position rather than from the model argument, so position
        // must index the adapter's list.
        bundle.putLong("orderId", mList.get(position).getOrderId());
        // orderType 1 matches the list type requested in loadData.
        bundle.putInt("orderType", 1);
        JumpUtil.go(activity, OrderDetailsActivity.class, bundle);
    }
}
