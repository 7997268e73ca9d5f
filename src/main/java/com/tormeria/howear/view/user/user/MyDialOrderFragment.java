/*
 * Shows a paged list of the user's orders requested from BleNet.getUserOrderList with type 2.
 * Pull-to-refresh loads page 1 and pull-up appends the next page; an empty-state image appears
 * when nothing is loaded; choosing a row opens OrderDetailsActivity. initData binds the views and
 * passes mList to MyOrderAdapter, with this fragment as its row callback. The refresh listener
 * changes pageNum and calls loadData, whose callback replaces or extends mList and updates the
 * adapter and the empty image. pageNum is shared by the listener and the callback and is rolled
 * back when an appended page fails.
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
 * 表盘订单
 */
public class MyDialOrderFragment extends ProFragment implements MyOrderAdapter.OnToOrderDetailCallBack {
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * mList is passed to the adapter once and is only cleared or extended in place; toOrderDetail
     * also reads it by position.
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

    public static MyDialOrderFragment newInstance() {
        return new MyDialOrderFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mydialorder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds against the fragment's inflated view, not an activity window; the bound fields
        // stay null until this call.
        ButterKnife.bind(this, view);
        // Paging starts at page 1 with 20 items per page.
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

                // A refresh restarts at page 1 and asks loadData to clear the existing rows on
                // success.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {

                // Advances before the request, so after page 1 the request is for page 2 and its
                // rows are appended.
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
        // The first argument, 2, picks which order list is fetched; this is the same value
        // toOrderDetail sends as orderType.
        new BleNet().getUserOrderList(2, pageNum, pageSize, new BleNet.OnGetUserOrderListCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                // A failed append rolls back the page: a failed page 2 returns pageNum to 1, so
                // the next pull-up asks for 2 again. A failed refresh keeps pageNum at 1.
                if (isSaveLastData) {
                    pageNum--;
                }

                // Both indicators are stopped because this callback serves both gestures; no
                // message is shown, and the empty image keeps its previous state.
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

                // A refresh replaces the rows; a load-more keeps them and appends the new page.
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(list);
                adapter.notifyDataSetChanged();

                // Once a refresh returns no rows, the empty image appears and any row hides it;
                // appending an empty page to a non-empty list keeps it hidden.
                if (mList == null || mList.size() == 0) {

                    ivNoData.setVisibility(View.VISIBLE);
                } else {

                    ivNoData.setVisibility(View.GONE);
                }

            }


        });

    }

    @Override
    public void toOrderDetail(int position, MyOrderModel model) {

        // The order id comes from mList at the clicked position rather than from the model
        // argument, so position must index the list the adapter shows.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", mList.get(position).getOrderId());
        // orderType 2 matches the list type requested in loadData.
        bundle.putInt("orderType", 2);
        JumpUtil.go(activity, OrderDetailsActivity.class, bundle);
    }
}
