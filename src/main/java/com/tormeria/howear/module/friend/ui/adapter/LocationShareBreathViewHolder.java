/*
 * Renders one breath entry in a RecyclerView list. The constructor binds the icon, title and value
 * views through ButterKnife, and bindData fills them from a ShareItemModel. The value is a
 * dash-joined range followed by a unit string looked up by key.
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

public class LocationShareBreathViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareBreathViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_breath);
        tvTitle.setText(StringDao.getString("tip_21_0819_03"));
        // data1 and data2 form the enlarged black range, and StringDao's text for the key is
        // appended after it. For example, "12" and "20" show as 12-20 followed by that text.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>"+ StringDao.getString("youxiaohuodong_ci")));

    }





}
