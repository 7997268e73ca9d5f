/*
 * Renders one blood-oxygen entry in a RecyclerView list. The constructor calls ButterKnife.bind to
 * fill the three view fields. bindData must run after that, and it sets the icon, a title looked
 * up by key, and the value text.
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

public class LocationShareBloodOxygenViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareBloodOxygenViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_bloodoxygen);
        tvTitle.setText(StringDao.getString("home_xueyang"));
        // data1 and data2 are joined by a dash in enlarged black text, followed by a percent sign.
        // For example, "95" and "98" display as 95-98%.
        tvConnect.setText(Html.fromHtml("<big> <font color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>%"));

    }

}
