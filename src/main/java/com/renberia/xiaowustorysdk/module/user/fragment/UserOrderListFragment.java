/*
 * Lists the user's orders for one tab, with pull-to-refresh and paging. The tab is chosen by the
 * first entry of the label array in the arguments. Becoming visible, pulling down or tapping the
 * error view calls refresh, which requests the first page of 10 from QiWuService and replaces the
 * adapter's items. Loading more requests the next 10 after the last shown item's id and appends
 * them. Replies are handled on the UI thread and then passed, or null on error, to a Consumer.
 * That Consumer ends the refresh or load animation, or toggles the empty-data layout. Tapping an
 * order opens the detail screen with its order id.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.OrderListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.user.activity.UserOrderDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserOrderListFragment extends BaseFragment {
    /**
     * Argument key for a String array; only element 0 is ever read.
     */
    public static final String KEY_LABELS = "Labels";
    public static final String Tag = "UserOrderListFragment";

    private RecyclerView orderRecyclerView;
    private RefreshLoadView refreshLoadView;
    private CommonAdapter<OrderListItem> mAdapter;
    private List<String> labels;
    private StateLayout stateLayout;
    private UniverseView errorView;
    private View emptyDataLayout;


    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        if (arguments.containsKey(KEY_LABELS)) {
            // refresh and loadMore read labels.get(0), so the argument array must hold at least
            // one label; the empty list built for a missing key has none.
            labels = Arrays.asList(arguments.getStringArray(KEY_LABELS));
        } else {
            labels = new ArrayList<>();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_order_list;
    }


    @Override
    public void onSupportCreate(Bundle savedState) {
        super.onSupportCreate(savedState);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 初始化Adapter
        mAdapter = new CommonAdapter<OrderListItem>(R.layout.qiwu_item_user_order) {
            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, OrderListItem data, int position) {
                LogUtils.d("获取订单信息 " + JsonConverter.toJson(data));
                holder.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens UserOrderDetailActivity with the order id under
                        // UserOrderDesFragment.KEY_ORDER_ID, the key that fragment reads in
                        // onInitParam.
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString(UserOrderDesFragment.KEY_ORDER_ID, data.getOrderId()).build(), UserOrderDetailActivity.class);
                    }
                });
                holder.getTextView(R.id.work_name).setText(data.getContent());
                // A seat type of exactly "0" picks the first payment-type label, and any other
                // value picks the second. equals is called on getSeatType(), so it must not be
                // null here.
                if(data.getSeatType().equals("0")){
                    holder.getTextView(R.id.work_pay_type).setText("剧情点付费");
                }else{
                    holder.getTextView(R.id.work_pay_type).setText("技能付费");
                }
                // The per-row pay layout is hidden for every item, whatever its state.
                holder.getView(R.id.order_payLayout).setVisibility(View.GONE);
                // 订单状态：3 已完成，8 已取消
                if (data.getState() == 3) {
                    holder.getTextView(R.id.order_state).setText("已完成");
                    holder.getTextView(R.id.order_state).setTextColor(getResources().getColor(R.color.gray));
                } else if (data.getState() == 8) {
                    holder.getTextView(R.id.order_state).setText("已取消");
                    holder.getTextView(R.id.order_state).setTextColor(getResources().getColor(R.color.gray));
                }
                holder.getTextView(R.id.work_order_id).setText("订单号: " + data.getOrderId());
                holder.getTextView(R.id.work_order_time).setText("订单时间: " + data.getCreateTime());
                // Total is shown via String.valueOf with no formatting.
                holder.getTextView(R.id.order_price).setText(String.valueOf(data.getTotal()));
            }
        };
        orderRecyclerView.setAdapter(mAdapter);
        // Pull-down replaces the list from the first page; pull-up appends the next page. Each
        // Consumer ends its own animation.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListItems) {
                        // completeRefresh is called once refresh's request succeeds or fails.
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListItems) {
                        // Called with the page on success or null on failure, so the load-more
                        // animation ends in both cases.
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // Starts on the content state; refresh switches to the error state on failure and back to
        // content on success.
        stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListItems) {
                        // The empty-data layout is shown only for a non-null empty page. A null
                        // page (request failed) hides it, leaving the error state visible instead.
                        if(orderListItems!=null&&(orderListItems.isEmpty()&&orderListItems.size()==0)){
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
     * 刷新订单列表
     */
    private void refresh(Consumer<List<OrderListItem>> completeCallback) {
        // One callback serves whichever tab query runs below.
        APICallback<List<OrderListItem>> callback = new APICallback<List<OrderListItem>>() {
            @Override
            public void onSuccess(List<OrderListItem> orderListEntities) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If stateLayout is null when the reply arrives, nothing is updated and
                        // the Consumer is not called.
                        if(stateLayout!=null) {
                            stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_content));
                            ((CommonAdapter) (orderRecyclerView.getAdapter())).setItemList(orderListEntities);
                            // Called after the adapter holds the new page, so the Consumer sees
                            // the same list the screen shows.
                            completeCallback.accept(orderListEntities);
                        }
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(stateLayout!=null){
                            // Switching to the error state shows errorView, whose click runs
                            // refresh again.
                            stateLayout.showView(getResources().getString(R.string.qiwu_state_tag_error));
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        };
        // "CompleteOrder" and "AllOrder" share the overdue-order query, and "Unpaid" uses the
        // unpaid query. A null cursor asks for the first page, 10 items per page. Any other label
        // sends no request and never calls the Consumer.
        switch (labels.get(0)) {
            case "CompleteOrder":
            case "AllOrder":
                QiWuService.getInstance().queryOverdueOrderList(null, 10, callback);
                break;
            case "Unpaid":
                QiWuService.getInstance().queryUnpaidOrderList(null, 10, callback);
                break;
        }
    }

    /**
     * 加载更多订单
     */
    private void loadMore(Consumer<List<OrderListItem>> completeCallback) {
        // The next page is keyed by the last item's id, so at least one item is needed. With an
        // empty list nothing is requested and the callback completes at once.
        if (orderRecyclerView.getAdapter().getItemCount() > 0) {
            APICallback<List<OrderListItem>> callback = new APICallback<List<OrderListItem>>() {
                @Override
                public void onSuccess(List<OrderListItem> orderListEntities) {
                    LogUtils.d("添加数据列表" + orderListEntities.size());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((CommonAdapter) orderRecyclerView.getAdapter()).addItemList(orderListEntities);
                            // Appending before the Consumer runs means the next loadMore keys off
                            // this page's last item.
                            completeCallback.accept(orderListEntities);
                        }
                    });
                }

                @Override
                public void onError(com.dravavio.qiwuentity.Error error) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure appends nothing and passes null, which still ends the
                            // load-more animation.
                            completeCallback.accept(null);
                        }
                    });
                }
            };
            String id;
            CommonAdapter adapter = (CommonAdapter) orderRecyclerView.getAdapter();
            // The cursor is the last shown item's getId(), not its order id. For example, with 10
            // rows shown, row index 9's id is sent to fetch rows 10 to 19.
            id = ((OrderListItem) adapter.getItemList().get(adapter.getItemList().size() - 1)).getId();
            switch (labels.get(0)) {
                case "CompleteOrder":
                case "AllOrder":
                    QiWuService.getInstance().queryOverdueOrderList(id, 10, callback);
                    break;
                case "Unpaid":
                    QiWuService.getInstance().queryUnpaidOrderList(id, 10, callback);
                    break;
            }
        } else {
            completeCallback.accept(null);
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh(new Consumer<List<OrderListItem>>() {
            @Override
            public void accept(List<OrderListItem> orderListItems) {
                if(orderListItems!=null&&(orderListItems.isEmpty()&&orderListItems.size()==0)){
                    emptyDataLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyDataLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
}
