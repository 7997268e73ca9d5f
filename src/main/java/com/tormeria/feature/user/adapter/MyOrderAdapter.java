/*
 * Fills one order-list row from a MyOrderModel: the name, the formatted time, the price with a
 * minus sign in front, and a status label picked from the status code. It also hides the divider
 * under the last row.
 */
package com.tormeria.feature.user.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tormeria.common.network.entity.other.MyOrderModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.TimeUtils;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.user.R;
import com.tormeria.feature.user.databinding.ItemMyorderBinding;

public class MyOrderAdapter extends BaseAdapter<MyOrderModel, ItemMyorderBinding> {

    public MyOrderAdapter() {
        // Hands the base adapter the binding's inflate method, which it uses to create an
        // ItemMyorderBinding for each row holder.
        super(ItemMyorderBinding::inflate);
    }

    @Override
    protected void convert(BaseViewHolder<ItemMyorderBinding> holder, MyOrderModel model) {
        holder.getBinding().tvOrderItem.setText(model.getOrderName());
        // The time value is scaled by 1000 before formatting; for example, 90 becomes 90000. The
        // long literal keeps the multiplication in long arithmetic.
        holder.getBinding().tvDate.setText(TimeUtils.INSTANCE.toTimeString(model.getOrderTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.getBinding().tvAmount.setText("-" + model.getAndroidOrderPrice());
        // Only the exact status "1" picks the first label; null, empty or any other value falls
        // through to the second.
        if (!TextUtils.isEmpty(model.getOrderStatus()) && model.getOrderStatus().equals("1")) {
            holder.getBinding().tvStatus.setText(StringUtils.getString(R.string.tip_21_0519_28));
        } else {
            holder.getBinding().tvStatus.setText(StringUtils.getString(R.string.tip_21_0630_liu_1));
        }
        // With 3 items, position 2 gives 2 + 1 == 3, so that divider is GONE and all the others
        // stay VISIBLE.
        holder.getBinding().line.setVisibility(getItemPosition(model) + 1 == getData().size() ? View.GONE : View.VISIBLE);
    }
}
