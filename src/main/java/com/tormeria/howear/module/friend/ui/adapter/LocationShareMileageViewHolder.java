/*
 * Renders one mileage entry in a RecyclerView list. The constructor binds ivIcon, tvTitle and
 * tvConnect through ButterKnife. bindData then shows the icon, a title looked up by key, and one
 * value followed by a unit string.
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

public class LocationShareMileageViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareMileageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_mileage);
        tvTitle.setText(StringDao.getString("home_juli"));
        // Only data1 is displayed, and data2 is ignored. For example, "3.2" appears enlarged in
        // black, followed by StringDao's text for the unit key.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1
                + "</font> </big>"+ StringDao.getString("unit_gongli")));

    }





}
