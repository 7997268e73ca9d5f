/*
 * Shows one redemption-code record per row and reports row taps to the caller. The icon comes from
 * the record's URL when present, else from one of two default drawables chosen by type. The
 * description is a fixed text for type 4, otherwise a text chosen by the worth type. One status
 * value, fixed when the adapter is built, styles every row's button: unused rows copy the code to
 * the clipboard on tap, while used and expired rows recolour the name and show a matching label.
 */
package com.tormeria.feature.user.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tormeria.common.network.entity.redemptioncode.RecordBean;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.user.R;
import com.tormeria.feature.user.databinding.ItemMyAssetsSateBinding;

import java.util.List;

//兑换码Adapter
public class MyAssetsSateAdapter extends BaseAdapter<RecordBean, ItemMyAssetsSateBinding> {

    /**
     * Must be an Activity: convert casts it for image loading, and it also supplies the clipboard
     * service and colours.
     */
    private Context mContext;

    /**
     * Status values compared against mStatus in convert. Any other value leaves the button and
     * name as the layout defines them.
     */
    private static final int ASSETS_CODE_UNUSED = 0;
    private static final int ASSETS_CODE_USED = 1;
    private static final int ASSETS_CODE_EXPIRED = 2;
    private final OnToOrderDetailCallBack callBack;
    /**
     * Set once in the constructor and shared by all rows, so one adapter lists codes of a single
     * status.
     */
    private int mStatus;

    public MyAssetsSateAdapter(Context context, List<RecordBean> list, int status, OnToOrderDetailCallBack callBack) {
        super(ItemMyAssetsSateBinding::inflate, list);
        this.callBack = callBack;
        this.mStatus = status;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder<ItemMyAssetsSateBinding> holder, RecordBean item) {
        // The listener is replaced on each bind, so the callback receives the record now bound to
        // this holder and its current position.
        holder.getBinding().llMain.setOnClickListener(v -> {
            callBack.toOrderDetail(getItemPosition(item), item);
        });
        // Type 1 falls back to the dial default image and every other type to the user default.
        // With a non-empty icon URL, both branches load it the same way.
        if (item.getType() == 1) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                ImageUtil.load((Activity) mContext, item.getIcon(), holder.getBinding().ivAssets);
            } else {
                holder.getBinding().ivAssets.setImageResource(R.drawable.ic_assets_dial_def);
            }
        } else {
            if (!TextUtils.isEmpty(item.getIcon())) {
                ImageUtil.load((Activity) mContext, item.getIcon(), holder.getBinding().ivAssets);
            } else {
                holder.getBinding().ivAssets.setImageResource(R.drawable.ic_assets_user_def);
            }
        }
        // Type 4 ignores worthType and shows the fixed description.
        if (item.getType() == 4) {
            holder.getBinding().tvAssetsDes.setText(com.tormeria.commonui.R.string.ai_vip_asset_des);
        } else {
            holder.getBinding().tvAssetsDes.setText(getCodeWorth(item.getWorthType()));
        }
        holder.getBinding().tvAssetsName.setText(item.getName());
        // The expire date is appended as given, so it must not be null: String.concat with a null
        // argument throws NullPointerException.
        holder.getBinding().tvAssetsValidityPeriod.setText(getContext().getString(com.tormeria.commonui.R.string.device_tip_2003).concat(item.getExpireDate()));
        switch (mStatus) {
            case ASSETS_CODE_UNUSED:
                holder.getBinding().btnStatus.setBackgroundResource(R.drawable.bg_btn_assets_sate_selector);
                holder.getBinding().btnStatus.setText(com.tormeria.commonui.R.string.assets_code_unused);
                // Copies the record's code as plain text, replacing whatever the clipboard held,
                // then confirms with a toast.
                holder.getBinding().btnStatus.setOnClickListener(v -> {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Label", item.getCode());
                    clipboardManager.setPrimaryClip(data);
                    ToastUtils.showToast(getContext().getString(com.tormeria.commonui.R.string.device_tip_2004));
                });
                break;
            case ASSETS_CODE_USED:
                // Only the used and expired branches set the name colour. The unused branch keeps
                // the layout's colour, which holds because every row of one adapter takes the same
                // branch.
                holder.getBinding().tvAssetsName.setTextColor(mContext.getResources().getColor(com.tormeria.commonui.R.color.color_333333));
                holder.getBinding().btnStatus.setBackgroundResource(R.drawable.bg_btn_assets_sate_used);
                holder.getBinding().btnStatus.setText(com.tormeria.commonui.R.string.assets_code_used);
                break;
            case ASSETS_CODE_EXPIRED:
                holder.getBinding().tvAssetsName.setTextColor(mContext.getResources().getColor(com.tormeria.commonui.R.color.color_333333));
                holder.getBinding().btnStatus.setBackgroundResource(R.drawable.bg_btn_assets_sate_used);
                holder.getBinding().btnStatus.setText(com.tormeria.commonui.R.string.assets_code_expired);
                break;
            default:
                break;
        }
    }

    /**
     * Maps worth types 0 to 8 onto nine description strings in order, so worthType 3 yields
     * my_assets_dial_des4. Any other value, including a negative one, yields an empty string and a
     * blank description.
     */
    private String getCodeWorth(int worthType) {
        switch (worthType) {
            case 0:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des1);
            case 1:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des2);
            case 2:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des3);
            case 3:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des4);
            case 4:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des5);
            case 5:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des6);
            case 6:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des7);
            case 7:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des8);
            case 8:
                return getContext().getString(com.tormeria.commonui.R.string.my_assets_dial_des9);
            default:
                return "";
        }
    }


    /**
     * Implemented by the owner of the list; it receives the position and record of the tapped row.
     */
    public interface OnToOrderDetailCallBack {
        void toOrderDetail(int position, RecordBean recordBean);
    }
}
