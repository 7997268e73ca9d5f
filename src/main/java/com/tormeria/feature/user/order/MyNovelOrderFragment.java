/*
 * Shows the user's novel orders in a pull-to-refresh list and opens an order details screen when
 * an order is tapped. The page number is state shared by all the handlers. initData sets it to 1,
 * refresh resets it to 1, and load-more increments it; each of these then asks the view model for
 * that page. Results arrive through the LiveData observed in addObserve. initViews uses the
 * adapter, so it relies on initData having run first.
 */
package com.tormeria.feature.user.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.tormeria.common.base.BaseFragment;
import com.tormeria.common.network.entity.BasicResponse;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.user.adapter.NovelOrderAdapter;
import com.tormeria.feature.user.databinding.FragmentOrderBinding;
import com.tormeria.feature.user.viewmodel.NovelOrderViewModel;

public class MyNovelOrderFragment extends BaseFragment<NovelOrderViewModel, FragmentOrderBinding> {
    private NovelOrderAdapter adapter;
    /**
     * The page the next load requests. It returns to 1 on refresh and whenever an empty list
     * arrives.
     */
    private int pageNum;

    @Override
    public void initData() {
        pageNum = 1;

        adapter = new NovelOrderAdapter();
        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        mBinding.mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                loadData(true);
            }

            @Override
            public void loadMore() {
                // Incremented before loading, so starting from page 1 the first load-more requests
                // page 2.
                pageNum++;
                loadData(false);
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object item = adapter1.getData().get(position);
            // Items that are not MyPayOrderData are ignored, so the cast below cannot fail.
            if (item instanceof BasicResponse.MyPayOrderData) {
                BasicResponse.MyPayOrderData order = (BasicResponse.MyPayOrderData) item;
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", order.getOrderNo());
                Navigator.start(mContext, NovelOrderDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void loadData() {
        // The first load counts as a refresh and uses the pageNum that initData set to 1.
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        mViewModel.getOrderList(isRefresh, pageNum);
    }

    @Override
    public void addObserve() {
        super.addObserve();
        mViewModel.getOrderListData().observe(this, orderList -> {
            // Both indicators are stopped on every emission, because the observer cannot tell
            // whether a refresh or a load-more caused it.
            mBinding.mPullToRefreshLayout.finishRefresh();
            mBinding.mPullToRefreshLayout.finishLoadMore();
            if (CollectionUtils.isEmpty(orderList)) {
                mBinding.ivEmptyData.setVisibility(View.VISIBLE);
                // Any empty result, including one from load-more, resets paging. The adapter's
                // list is not cleared; only the empty image is shown.
                pageNum = 1;
                return;
            }
            mBinding.ivEmptyData.setVisibility(View.GONE);
            // Replaces the adapter's whole list with the emitted list instead of appending to it.
            adapter.setNewInstance(orderList);
        });
    }
}
