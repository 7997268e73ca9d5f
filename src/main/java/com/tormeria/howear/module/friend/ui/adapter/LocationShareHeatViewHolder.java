/*
 * Renders one heat entry in a RecyclerView list. The constructor lets ButterKnife fill the three
 * views. bindData shows the icon, a title looked up by key, and a single value followed by a unit
 * string.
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

public class LocationShareHeatViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareHeatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_heat);
        tvTitle.setText(StringDao.getString("home_reliang"));
        // Only data1 is shown, and data2 is not read. For example, "250" appears enlarged in
        // black, followed by StringDao's text for the unit key.
        tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + model.data1
                + "</font> </big>"+StringDao.getString("home_qianka")));

    }





}
