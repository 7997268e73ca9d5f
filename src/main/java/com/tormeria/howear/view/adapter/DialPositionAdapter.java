/*
 * Shows one preview tile for each dial position. Every tile draws the same background picture and
 * style from CustomizeDialActivity; the tiles differ only in the position handed to showStyle and
 * in whether they are selected. Tiles are width × width squares with a frame sized to the dial's
 * aspect ratio, and the frame's shape follows CustomizeDialActivity.shapeType. Because the picture
 * and style are read from the activity on every bind, rows change only when they are bound again.
 * A tap reports the row's position and model to the callback.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.user.device.market.CustomizeDialActivity;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class DialPositionAdapter extends BaseRecyclerAdapter<DialPositionModel, DialPositionAdapter.MainHolder> {

    private OnDialPositionAdapterCallBack callBack;
    private int width;
    private int dp5;
    private int dp10;
    private int dp20;
    private Activity activity;


    /**
     * width is the tile side in pixels, and the dp sizes are converted to pixels once for every
     * bind.
     */
    public DialPositionAdapter(Context context, Activity activity, List<DialPositionModel> list, int width, OnDialPositionAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.width = width;
        dp5 = A2BSupport.dp2px(5f);
        dp10 = A2BSupport.dp2px(10f);
        dp20 = A2BSupport.dp2px(20f);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialPositionModel dialPositionModel) {
        LeoSupport.setParams(holder.rlMain, width, width);

        int w, h;
        // Same sizing rule as the background grid, but without the add-icon padding. Example with
        // width 300 and dp10 30: a 360×320 resolution gives w = 240 and h = 240*320/360 = 213.
        if (CustomizeDialActivity.resolution[0] >= CustomizeDialActivity.resolution[1]) {
            w = width - dp10 * 2;
            h = w * CustomizeDialActivity.resolution[1] / CustomizeDialActivity.resolution[0];
        } else {
            h = width - dp10 * 2;
            w = h * CustomizeDialActivity.resolution[0] / CustomizeDialActivity.resolution[1];
        }

        LeoSupport.setParams(holder.ivSelect, w, h);
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);
        holder.ivSelect.setImageResource(CustomizeDialActivity.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);

        // The style may be null or have an empty image URL; in either case imgUrl stays an empty
        // string.
        DialStyleModel style = CustomizeDialActivity.getStyle(activity);
        String imgUrl = "";
        if (style != null && !Is.isEmpty(style.getImgUrl())) {
            imgUrl = style.getImgUrl();
        }
        // The overlays get the same inner size as the picture, so the style lines up over it. Only
        // the position argument varies between rows.
        CustomizeDialActivity.showStyle(activity, w - dp5 * 2, h - dp5 * 2, holder.ivStyleTop, holder.ivStyleCenter, holder.ivStyleBottom, imgUrl, dialPositionModel.getPosition());

        holder.ivSelect.setVisibility(dialPositionModel.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (CustomizeDialActivity.shapeType == 0) {
            // The picture path comes from the activity rather than the item, so every tile shows
            // the same background.
            Glide.with(context).load(CustomizeDialActivity.getPath(activity)).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
        } else {
            ImageUtil.load(activity, CustomizeDialActivity.getPath(activity), holder.ivImage);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialPositionModel dialPositionModel) {
        // The position and model are captured when the row is bound and reported unchanged on a
        // tap.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, dialPositionModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_dialposition;
    }


    public interface OnDialPositionAdapterCallBack {
        void onClickItem(int position, DialPositionModel dialPositionModel);
    }


    /**
     * The fields are package-visible so the binding class can set and clear all six of them.
     */
    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_style_top)
        ImageView ivStyleTop;
        @BindView(R.id.iv_style_center)
        ImageView ivStyleCenter;
        @BindView(R.id.iv_style_bottom)
        ImageView ivStyleBottom;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
