/*
 * Binds a step row of the location share list: the constructor has ButterKnife fill the three view
 * fields from the item view. bindData then sets a fixed icon, a title looked up by key, and a line
 * that joins the item's data1 with a looked-up unit string.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import jiguang.chat.entity.ShareItemModel;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class LocationShareStepViewHolder extends ProRecyclerAdapter.ViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareStepViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public void bindData(ShareItemModel data) {
        ivIcon.setImageResource(R.mipmap.icon_share_step);
        tvTitle.setText(StringDao.getString("step"));

        // data1 is shown as enlarged black HTML text, and the unit string that follows keeps the
        // view's normal style.
        tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">" + data.data1 + "</font> </big>" + StringDao.getString("set_bu")));
    }
}
