/*
 * Renders one glucose entry in a RecyclerView list. The constructor binds the three views through
 * ButterKnife. bindData then sets the icon, a title looked up by key, and a range with a fixed
 * unit suffix.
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

public class LocationShareGlucoseViewHolder extends ProRecyclerAdapter.ViewHolder {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConnect)
    TextView tvConnect;

    public LocationShareGlucoseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ShareItemModel model) {
        ivIcon.setImageResource(R.mipmap.icon_share_glucose);
        tvTitle.setText(StringDao.getString("tip_21_0819_02"));
        // The suffix is the literal mmol/L with no space before it. For example, data1 "4.5" and
        // data2 "6.1" display as 4.5-6.1mmol/L, and only the numbers are enlarged.
        tvConnect.setText(Html.fromHtml("<big> <font size=\"18sp\" color=\"#000000\">"

                + model.data1+"-"+model.data2
                + "</font> </big>mmol/L"));

    }





}
