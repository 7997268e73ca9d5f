/*
 * Renders one fatigue entry in a RecyclerView list. The constructor lets ButterKnife fill ivIcon,
 * tvTitle and tvConnect. bindData, which needs those fields set, shows the icon, a title looked up
 * by key, and a range with no unit.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import jiguang.chat.entity.ShareItemModel;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class LocationShareFatigueViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareFatigueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_fatigue);
        tvTitle.setText(StringDao.getString("home_pilaodu"));
        // Only the enlarged black range is shown, with nothing after it. For example, data1 "30"
        // and data2 "45" display as 30-45.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>"));
    }





}
