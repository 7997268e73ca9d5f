/*
 * Fills one grade row per entry. Each row shows a badge picked by the row's position, the title,
 * the growth value with its unit, and a tip built from the required count. It then shows either
 * the date the grade was reached or a not-reached text. The row's position, not a field of the
 * entry, decides which badge is shown.
 */
package com.tormeria.feature.user.adapter;

import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.user.GradeImgUtils;
import com.tormeria.feature.user.databinding.ItemGradeBinding;

import java.util.List;

public class GradeAdapter extends BaseAdapter<GradeModel.ListBean, ItemGradeBinding> {

    public GradeAdapter(List<GradeModel.ListBean> list) {
        super(ItemGradeBinding::inflate, list);
    }

    @Override
    protected void convert(BaseViewHolder<ItemGradeBinding> holder, GradeModel.ListBean item) {
        // Badge numbers start at one, so the entry at position 0 gets badge 1 and position 2 gets
        // badge 3.
        int itemPosition = getItemPosition(item);
        //加载图片
        ImageUtil.load(holder.getBinding().ivImage, GradeImgUtils.getUserGradImg(itemPosition + 1));
        //称号
        holder.getBinding().tvTitle.setText(item.getLevelNum());
        //成长值
        holder.getBinding().tvValue.setText(String.valueOf(item.getExperienceNum()));
        //成长值单位
        holder.getBinding().tvUnit.setText(getContext().getString(R.string.grade_chengzhangzhi));
        //达标需要运动次
        String tip = item.getGradeNum() + getContext().getString(R.string.sport_zaici);
        holder.getBinding().tvTip.setText(tip);
        //时间
        if (item.getIsGot() == 1) {
            // The got time is in seconds. Multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so 3000000 seconds becomes 3000000000 without int overflow.
            holder.getBinding().tvTime.setText(DateUtil.toString(item.getGotTime() * 1000L, "yyyy.MM.dd"));
        } else {
            holder.getBinding().tvTime.setText(getContext().getString(R.string.grade_weidadao));
        }
    }
}
