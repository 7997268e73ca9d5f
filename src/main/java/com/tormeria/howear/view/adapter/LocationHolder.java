/*
 * Fills a home-screen card for a friend's location: avatar, nickname and how long ago the location
 * was reported. When a file path is stored, a map snapshot is loaded from that local file and the
 * avatar is also drawn over it with a scale animation. Without one, a default background is shown
 * and that overlay is hidden. Taps report the bound model and position through the home adapter
 * callback.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.module.friend.tool.OtherTool;
import com.tormeria.howear.util.ImageUtil;

import java.io.File;

import leo.work.support.base.adapter.ProRecyclerAdapter;

public class LocationHolder extends ProRecyclerAdapter.ViewHolder {
    @BindView(R.id.llMain)
    FrameLayout llMain;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ivMapScreen)
    ImageView ivMapScreen;
    @BindView(R.id.ivHead)
    ImageView ivHead;

    public LocationHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, FragmentActivity activity, int position, DeviceFeaturesModel model, HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity, model.getUserAvatar(), ivIcon);
        tvTitle.setText(model.getFriendNickName());
        // The location timestamp is treated as seconds and multiplied by 1000 to give getAgoTime
        // milliseconds.
        tvTip.setText(OtherTool.INSTANCE.getAgoTime(model.getFriendLocationTimeStamp() * 1000L));
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(model, position);
            }
        });
        // A non-null string is used as the file path of the saved map image.
        if (model.getLocationBitmapString() != null) {
            File imageFile = new File(model.getLocationBitmapString());
            // The signature is the current time, so each bind gets a new cache key and Glide
            // reloads the file rather than reusing an image cached earlier for the same path. The
            // 30 passed to RoundedCorners is the corner radius of the loaded image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.back_location_default)
                    .error(R.mipmap.back_location_default)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(context).load(imageFile)
                    .apply(options)
                    .centerCrop()
                    .placeholder(R.mipmap.back_location_default)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .into(ivMapScreen);
            ivHead.setVisibility(View.VISIBLE);
            ImageUtil.load(activity, model.getUserAvatar(), ivHead);
            // Starting the animation right after setAnimation plays the scale effect on the avatar
            // each time the card is bound with a map image.
            Animation animation = AnimationUtils.loadAnimation(context, R.animator.animator_scale);
            ivHead.setAnimation(animation);
            animation.start();
        } else {
            Glide.with(context).load(R.mipmap.back_location_default).into(ivMapScreen);
            // The avatar overlay is hidden in this branch, so a recycled holder does not keep it
            // from an earlier bind that had a map.
            ivHead.setVisibility(View.GONE);
        }
    }


}
