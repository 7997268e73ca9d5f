/*
 * Fills a RecyclerView grid of dial style previews. Each square cell holds a frame sized to the
 * resolution kept in CustomizeDialActivity, a background image from that activity and three style
 * layers taken from the row's model, and taps go to the caller's callback. Shape, resolution and
 * image path are read from CustomizeDialActivity on every bind, so they must be set before the
 * list is shown.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.howear.R;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.user.device.market.CustomizeDialActivity;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class DialStyleAdapter extends BaseRecyclerAdapter<DialStyleModel, DialStyleAdapter.MainHolder> {
    /**
     * Side length in pixels of each square cell.
     */
    private int width;
    private int dp5;
    private int dp10;
    private int dp20;
    private OnDialStyleAdapterCallBack callBack;
    private Activity activity;

    public interface OnDialStyleAdapterCallBack {
        public void onClickItem(int position, DialStyleModel Model);
    }

    /**
     * Pixel sizes are converted from dp once here, so binding does no conversion.
     */
    public DialStyleAdapter(Context context, Activity activity, List<DialStyleModel> list, int width, OnDialStyleAdapterCallBack callBack) {
        super(context, list);
        this.width = width;
        dp5 = A2BSupport.dp2px(5);
        dp10 = A2BSupport.dp2px(10);
        dp20 = A2BSupport.dp2px(20);
        this.callBack = callBack;
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, DialStyleModel Model) {
        LeoSupport.setParams(holder.rlMain, width, width);

        int w = 0;
        int h = 0;

        // The longer side of the resolution gets the cell width less 10 dp on each side, and the
        // other side is scaled to keep the ratio. With a 200 px cell, 20 px for 10 dp and a 240 by
        // 280 resolution, h is 160 and w is 160 * 240 / 280, truncated to 137.
        if (CustomizeDialActivity.resolution[0] >= CustomizeDialActivity.resolution[1]) {
            w = width - dp10 * 2;
            h = w * CustomizeDialActivity.resolution[1] / CustomizeDialActivity.resolution[0];
        } else {
            h = width - dp10 * 2;
            w = h * CustomizeDialActivity.resolution[0] / CustomizeDialActivity.resolution[1];
        }

        LeoSupport.setParams(holder.ivSelect, w, h);
        // The image sits 5 dp inside the frame on every side, so the frame shows as a border
        // around it.
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);

        holder.ivSelect.setImageResource(CustomizeDialActivity.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);

        // Only the style layers depend on the row's model; the background path loaded below is the
        // same for every cell.
        CustomizeDialActivity.showStyle(activity, w - dp5 * 2 , h - dp5 * 2, holder.ivStyleTop, holder.ivStyleCenter,
                holder.ivStyleBottom, Model.getImgUrl(), CustomizeDialActivity.getLocation(activity));

        // INVISIBLE rather than GONE keeps the frame's space, so selected and unselected cells
        // line up.
        holder.ivSelect.setVisibility(Model.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // Shape 0 means a round dial: the frame uses the round outline and the background is
        // circle-cropped; any other value draws a rectangle.
        if (CustomizeDialActivity.shapeType == 0) {
            Glide.with(context).load(CustomizeDialActivity.getPath(activity))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivImage);
        } else {
            ImageUtil.load(activity, CustomizeDialActivity.getPath(activity), holder.ivImage);
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final DialStyleModel dialBgModel) {
        // The position passed on is the one captured when the row was bound.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, dialBgModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_dialstyle;
    }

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

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
