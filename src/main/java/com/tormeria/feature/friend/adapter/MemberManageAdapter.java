package com.tormeria.feature.friend.adapter;

import android.app.Activity;
import android.view.View;

import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.friend.databinding.ItemFocusBinding;

import java.util.List;

/**
 * Lists family members. Each row's controls depend on status, and taps are forwarded to the
 * callback.
 */
public class MemberManageAdapter extends BaseAdapter<FamilyMemberModel, ItemFocusBinding> {

    private final Activity activity;
    private final OnMemberManageAdapterCallBack callBack;

    public MemberManageAdapter(Activity activity, List<FamilyMemberModel> data, OnMemberManageAdapterCallBack callBack) {
        super(ItemFocusBinding::inflate, data);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemFocusBinding> holder, FamilyMemberModel item) {
        ImageUtil.load(activity, item.getAvatar(), holder.getBinding().ivAvatar);
        holder.getBinding().tvName.setText(item.getNickname());
        holder.getBinding().tvMessage.setText(String.valueOf(item.getUserId()));

        // The button labels are set on every bind, so recycled rows always carry them.
        holder.getBinding().tvNo.setText(StringUtils.getString(R.string.tip_21_0426_14));
        holder.getBinding().tvYes.setText(StringUtils.getString(R.string.privacy_tip6));

        // Status 0 shows the yes/no buttons. Status 1 shows the arrow and enables the row tap.
        // Status 2 shows the status text. Any other value hides all three.
        switch (item.getStatus()) {
            case 0:
                holder.getBinding().llYesno.setVisibility(View.VISIBLE);
                holder.getBinding().ivRight.setVisibility(View.GONE);
                break;
            case 1:
                holder.getBinding().llYesno.setVisibility(View.GONE);
                holder.getBinding().ivRight.setVisibility(View.VISIBLE);
                holder.getBinding().tvStatus.setVisibility(View.GONE);
                break;
            case 2:
                holder.getBinding().llYesno.setVisibility(View.GONE);
                holder.getBinding().ivRight.setVisibility(View.GONE);
                holder.getBinding().tvStatus.setVisibility(View.VISIBLE);
                holder.getBinding().tvStatus.setText(StringUtils.getString(R.string.tip_21_0820_02));
                break;
            default:
                holder.getBinding().tvStatus.setVisibility(View.GONE);
                holder.getBinding().llYesno.setVisibility(View.GONE);
                holder.getBinding().ivRight.setVisibility(View.GONE);
                break;
        }

        holder.getBinding().rlMain.setOnClickListener(view -> {
            // The status is checked at tap time, so only status-1 rows report onClickMain.
            if (item.getStatus() == 1) {
                // The position is looked up when the tap happens, not when the row is bound. It
                // stays correct after items are added or removed.
                callBack.onClickMain(getItemPosition(item), item);
            }
        });

        holder.getBinding().tvNo.setOnClickListener(view -> {
            callBack.onRefuseToVerifyClick(getItemPosition(item), item);
        });

        holder.getBinding().tvYes.setOnClickListener(view -> {
            callBack.onAgreeToVerifyClick(getItemPosition(item), item);
        });
    }

    public interface OnMemberManageAdapterCallBack {

        void onClickMain(int position, FamilyMemberModel model);

        void onAgreeToVerifyClick(int position, FamilyMemberModel model);

        void onRefuseToVerifyClick(int position, FamilyMemberModel model);

    }
}
