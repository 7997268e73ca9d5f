/*
 * Holds one row of a ProRecyclerAdapter list that shows a location tip card. The constructor finds
 * the views and fills the two text views once with localized strings from StringDao. bindData,
 * called on each bind, loads a rounded map image and attaches click handlers. The delete icon
 * reports the row through the given HomeItemAdapter callback, while a tap on the card body posts a
 * MainItemClickEvent on the default EventBus instead.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.model.event.MainItemClickEvent;

import leo.work.support.base.adapter.ProRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

public class LocationTipHolder extends ProRecyclerAdapter.ViewHolder {

    ImageView ivDelete;

    ImageView ivMapScreen;

    LinearLayout llMain;

    public LocationTipHolder(View view) {
        super(view);
        ivDelete = view.findViewById(R.id.ivDelete);
        ivMapScreen = view.findViewById(R.id.ivMapScreen);
        llMain = view.findViewById(R.id.llMain);
        // The two text views stay local because their text never changes per row, so setting it
        // here runs once per holder rather than on every bind.
        TextView tvText1 = (TextView) view.findViewById(R.id.tvText1);
        TextView tvText2 = (TextView) view.findViewById(R.id.tvText2);
        tvText1.setText(StringDao.getString("ke_21_0908_1"));
        tvText2.setText(StringDao.getString("ke_21_0908_2"));
    }

    public void bindData(Context context, FragmentActivity activity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        // Loads a bundled image, center-cropped, into ivMapScreen, with RoundedCorners given a
        // 30-pixel radius.
        Glide.with(context)
                .load(R.mipmap.back_location)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(ivMapScreen);

        // The listener captures this bind's position and model, and setOnClickListener replaces
        // the previous one, so a rebound holder reports its current row.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(model, position);
            }
        });

        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainItemClickEvent());
            }
        });
    }
}
