/*
 * Shows a paged list of the user's orders requested from BleNet.getUserOrderList with type 3.
 * Pull-to-refresh reloads page 1, pull-up appends the next page, and an empty-state image marks an
 * empty list. A tapped row opens OrderDetailsActivity. initData binds the views and passes mList
 * to MyOrderAdapter along with this fragment as the row callback. The refresh listener updates
 * pageNum and calls loadData; its callback replaces or appends to mList and refreshes the adapter
 * and the empty image. pageNum is shared between listener and callback and is stepped back if an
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
 * 健康预警订单
 */
public class MyHealthWarningOrderFragment extends ProFragment implements MyOrderAdapter.OnToOrderDetailCallBack {
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * mList is handed to the adapter once and is only cleared or added to in place; toOrderDetail
     * reads from it by position.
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

    public static MyHealthWarningOrderFragment newInstance() {
        return new MyHealthWarningOrderFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_myhealthwarningorder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds against the fragment's inflated view; the bound fields are null until this runs.
        ButterKnife.bind(this, view);
        // The first request is for page 1, with 20 items per page.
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

                // A refresh goes back to page 1 and asks loadData to drop the old rows when the
                // new ones arrive.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {

                // The page is advanced before sending, so after page 1 this fetches page 2 and
                // appends it.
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
        // The first argument, 3, selects the order list fetched here and equals the orderType sent
        // in toOrderDetail.
        new BleNet().getUserOrderList(3, pageNum, pageSize, new BleNet.OnGetUserOrderListCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                if (isShowState) {
                    LoadingDialog.dismissLoading();
                }
                // Steps back the page that loadMore advanced: a failed page 2 sets pageNum to 1,
                // and the next pull-up retries 2. A failed refresh leaves pageNum at 1.
                if (isSaveLastData) {
                    pageNum--;
                }

                // Stops whichever indicator is running, since one callback serves both gestures;
                // failures show no message, and the empty image is left as it was.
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

                // A refresh replaces the rows, and a load-more appends after them.
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(list);
                adapter.notifyDataSetChanged();

                // The empty image shows only when mList holds no rows after this update; any row
                // hides it.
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

        // The id is read from mList at position, not from the model argument, so position must
        // match the adapter's list.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", mList.get(position).getOrderId());
        // orderType 3 agrees with the list type requested in loadData.
        bundle.putInt("orderType", 3);
        JumpUtil.go(activity, OrderDetailsActivity.class,bundle);
    }
}
