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

/**
 * Row for a shared sleep item. It shows a duration as an hours part and a minutes part, each with
 * its own localized label.
 */
public class LocationShareSleepViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareSleepViewHolder(View itemView) {
        super(itemView);
        // The annotated fields are null until bound here.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_sleep);
        tvTitle.setText(StringDao.getString("home_shuimian"));
        // data1 is the total in minutes, split into hours and remaining minutes
        int h= (int) Float.parseFloat(model.data1)/60;
        // The cast applies to data1 before the division, so the division is integer. For
        // example, 135 gives h = 2 and m = 15, and -75 gives h = -1 and m = -15.
        int m=(int) Float.parseFloat(model.data1)-h*60;
        // Both numbers are enlarged and black, while the two localized labels stay at default
        // size.
        tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" +h
                + "</font> </big>"+ StringDao.getString("home_xiaoshi")+"<big> <font size=\"18sp\" color=\"#000000\">"

                +m
                + "</font> </big>"+ StringDao.getString("shuimian_fenzhong")));

    }



}
