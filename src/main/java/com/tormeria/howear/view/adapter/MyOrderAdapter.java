/*
 * A recycler adapter that lists orders, one MyOrderModel per row. Each row shows the order name,
 * the time, the price with a leading minus sign and one of two localized status labels. It hides
 * the divider under the last row and forwards a tap on the row to the OnToOrderDetailCallBack with
 * the row's position and model. The item count is taken straight from mList, which the divider
 * check also uses.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.MyOrderModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderModel, MyOrderAdapter.MainHolder> {
    private OnToOrderDetailCallBack callBack;

    public MyOrderAdapter(Context context, List<MyOrderModel> list, OnToOrderDetailCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, MyOrderModel myOrderModel) {
        holder.tvOrderItem.setText(myOrderModel.getOrderName());
        // Order time is stored in seconds and converted to milliseconds before being formatted as
        // full date and time.
        holder.tvDate.setText(DateSupport.toString(myOrderModel.getOrderTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The price is shown as spent money: a value of 12 displays as "-12".
        holder.tvAmount.setText("-" + myOrderModel.getAndroidOrderPrice());

        // The emptiness check runs first, so equals is reached only for a non-empty status. Only
        // "1" selects the first label; every other status, including an empty one, gets the
        // second.
        if (!Is.isEmpty(myOrderModel.getOrderStatus()) && myOrderModel.getOrderStatus().equals("1")) {
            holder.tvStatus.setText(StringDao.getString("tip_21_0519_28"));
        } else {
            holder.tvStatus.setText(StringDao.getString("tip_21_0630_liu_1"));
        }
        // Hides the divider on the last row only: with 3 orders, position 2 gives 2 + 1 == 3 and
        // the divider is GONE, while positions 0 and 1 keep it.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Counts every order in mList. mList must not be null when the list is measured.
        return mList.size();
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final MyOrderModel myOrderModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the model captured at bind time along with its position, so the listener
                // does not need to look it up again.
                callBack.toOrderDetail(position, myOrderModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_myorder;
    }

    /**
     * Implemented by the host screen to open the detail view for a tapped order.
     */
    public interface OnToOrderDetailCallBack {
        void toOrderDetail(int position, MyOrderModel myOrderModel);
    }

    public static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_orderItem)
        TextView tvOrderItem;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.line)
        View line;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
