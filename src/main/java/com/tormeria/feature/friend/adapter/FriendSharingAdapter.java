/*
 * Binds each ShareItemModel to a grid cell by its type code, choosing an icon, a localized title
 * and a value line. The value line is HTML with the number enlarged in black, followed by a unit.
 * Single-value types print getData1, while ranged types print data1 and data2 joined by a hyphen,
 * in the order setData supplied them. Type codes outside 1 to 10 hit the default branch and set
 * nothing, so that cell's views keep their previous content.
 */
package com.tormeria.feature.friend.adapter;

import android.text.Html;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.ItemFriendShareBinding;
import com.tormeria.feature.friend.model.ShareItemModel;

import java.util.List;

public class FriendSharingAdapter extends BaseAdapter<ShareItemModel, ItemFriendShareBinding> {

    public FriendSharingAdapter(List<ShareItemModel> mData) {
        // Passes the item binding's inflate method to the base adapter, which uses it to create
        // each cell's views, together with the shared list.
        super(ItemFriendShareBinding::inflate, mData);
    }

    @Override
    protected void convert(BaseViewHolder<ItemFriendShareBinding> holder, ShareItemModel item) {
        int type = item.getType();
        ItemFriendShareBinding mBinding = holder.getBinding();
        switch (type) {
            case 1:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_step);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.step));
                // The unit string is appended outside the big/font tags, so only the number is
                // styled.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + item.getData1() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.set_bu)));
                break;
            case 2:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_mileage);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_juli));
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.unit_gongli)));
                break;
            case 3:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_heat);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_reliang));
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + item.getData1() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.home_qianka)));
                break;
            case 4:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_heart);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_xinlv));
                // For heart rate, data1 is the minimum and data2 the maximum, as added in setData.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.qinyou_cifenzhong)));
                break;
            case 5:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_bloodoxygen);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_xueyang));
                // Blood oxygen uses a literal percent sign instead of a localized unit string.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>%"));
                break;
            case 6:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_bloodpressure);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_xueya));
                // Systolic comes first and diastolic second, matching the argument order in
                // setData.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.qinyou_haomigongzhu)));
                break;
            case 7:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_sleep);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_shuimian));
                // sleep time is in minutes: split into hours and remaining minutes
                int h = (int) item.getData1() / 60;
                // The cast applies to getData1 before the division, so any fractional minutes are
                // dropped first. The result is the remainder, for example 450 gives h 7 (420
                // minutes) and m 30.
                int m = (int) item.getData1() - h * 60;
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + h + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.home_xiaoshi) + "<big> <font size=\"18sp\" color=\"#000000\">" + m + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.shuimian_fenzhong)));
                break;
            case 8:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_glucose);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_02));
                // Glucose uses a literal mmol/L unit, while the values stay in the float form
                // setData passed.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>mmol/L"));
                break;
            case 9:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_fatigue);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.home_pilaodu));
                // The stress range is shown without any unit text.
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>"));
                break;
            case 10:
                mBinding.ivIcon.setImageResource(R.drawable.icon_share_breath);
                mBinding.tvTitle.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_03));
                mBinding.tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">" + item.getData1() + "-" + item.getData2() + "</font> </big>" + StringUtils.getString(com.tormeria.commonui.R.string.youxiaohuodong_ci)));
                break;
            // Unknown type codes leave the cell untouched.
            default:
                break;
        }
    }
}
