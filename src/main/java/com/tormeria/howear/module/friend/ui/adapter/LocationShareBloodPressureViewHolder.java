/*
 * Renders one blood-pressure entry in a RecyclerView list. The constructor binds ivIcon, tvTitle
 * and tvConnect through ButterKnife. bindData then sets the icon, a title looked up by key, and a
 * range followed by a unit string.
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

public class LocationShareBloodPressureViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareBloodPressureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_bloodpressure);
        tvTitle.setText(StringDao.getString("home_xueya"));
        // The range goes into enlarged black text, and the unit string that StringDao returns for
        // its key follows it. For example, data1 "120" and data2 "80" give 120-80 and then that
        // unit.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>"+ StringDao.getString("qinyou_haomigongzhu")));

    }





}
