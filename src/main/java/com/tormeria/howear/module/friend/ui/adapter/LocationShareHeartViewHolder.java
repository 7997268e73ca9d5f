/*
 * Renders one heart-rate entry in a RecyclerView list. The constructor calls ButterKnife.bind to
 * fill ivIcon, tvTitle and tvConnect. bindData then sets the icon, a title looked up by key, and a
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

public class LocationShareHeartViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareHeartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_heart);
        tvTitle.setText(StringDao.getString("home_xinlv"));
        // data1 and data2 are joined by a dash in enlarged black text, and the text StringDao
        // returns for the key follows. For example, "60" and "90" show as 60-90 and then that
        // text.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>"+ StringDao.getString("qinyou_cifenzhong")));
    }



}
