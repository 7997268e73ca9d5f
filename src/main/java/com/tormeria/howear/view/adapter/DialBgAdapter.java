/*
 * Shows a grid of dial backgrounds, where each item is either an "add" tile or a picture tile that
 * can be selected and deleted. Every tile is a width × width square. Inside it, a frame is sized
 * to the dial's aspect ratio from CustomizeDialActivity.resolution and drawn in the shape set by
 * CustomizeDialActivity.shapeType, where 0 gives round drawables and a circular crop. Because
 * those values are static, changing them affects rows only when the rows are bound again. Taps on
 * the tile and on its delete icon go to the callback with the row position and model.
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
import com.tormeria.howear.model.entity.sql.DialBgModel;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.user.device.market.CustomizeDialActivity;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class DialBgAdapter extends BaseRecyclerAdapter<DialBgModel, DialBgAdapter.MainHolder> {

    private OnDialBgAdapterCallBack callBack;
    /**
     * Side length in pixels of each square tile.
     */
    private int width;
    private int dp5;
    private int dp10;
    private int dp20;
    private Activity activity;

    public DialBgAdapter(Context context, Activity activity, List<DialBgModel> list, int width, OnDialBgAdapterCallBack callBack) {
        super(context, list);
        this.width = width;
        // The dp sizes are converted to pixels once here rather than on every bind.
        dp5 = A2BSupport.dp2px(5f);
        dp10 = A2BSupport.dp2px(10f);
        dp20 = A2BSupport.dp2px(20f);
        this.callBack = callBack;
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialBgModel dialPositionModel) {
        LeoSupport.setParams(holder.rlMain, width, width);

        int w, h;
        // The longer dial side fills the tile minus 10dp on each side, and the shorter side is
        // scaled with integer division. Ties take this branch. Example with width 300 and dp10 30:
        // a 240×280 resolution gives h = 240 and w = 240*240/280 = 205. Both resolution values
        // must be non-zero.
        if (CustomizeDialActivity.resolution[0] >= CustomizeDialActivity.resolution[1]) {
            w = width - dp10 * 2;
            h = w * CustomizeDialActivity.resolution[1] / CustomizeDialActivity.resolution[0];
            // The add icon is padded along the dial's long axis, so it is inset from the two far
            // ends.
            holder.ivAdd.setPadding(dp20, 0, dp20, 0);
        } else {
            h = width - dp10 * 2;
            w = h * CustomizeDialActivity.resolution[0] / CustomizeDialActivity.resolution[1];
            holder.ivAdd.setPadding(0, dp20, 0, dp20);
        }

        LeoSupport.setParams(holder.ivSelect, w, h);
        // The image and the add tile are inset 5dp on each side inside the selection frame, so the
        // frame's outline stays visible around them.
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);
        LeoSupport.setParams(holder.ivAdd, w - dp5 * 2, h - dp5 * 2);
        // shapeType 0 picks the round drawables, and any other value picks the rectangular ones.
        holder.ivSelect.setImageResource(CustomizeDialActivity.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);
        holder.ivAdd.setBackgroundResource(CustomizeDialActivity.shapeType == 0 ? R.drawable.shape_round_d2f3ff : R.drawable.shape_d2f3ff_r12);

        // The add tile has no selection outline and no delete icon. INVISIBLE still keeps the
        // outline's space, while GONE removes the icon.
        if (dialPositionModel.isAdd()) {
            holder.ivSelect.setVisibility(View.INVISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            // Uses INVISIBLE rather than GONE so that selecting a tile does not shift the layout.
            holder.ivSelect.setVisibility(dialPositionModel.isSelect() ? View.VISIBLE : View.INVISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            if (CustomizeDialActivity.shapeType == 0) {
                // Crops the picture to a circle to match the round frame.
                Glide.with(context).load(dialPositionModel.getPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            } else {
                ImageUtil.load(activity, dialPositionModel.getPath(), holder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialBgModel dialBgModel) {
        // Both listeners capture the position and model passed at bind time and hand them back
        // unchanged.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, dialBgModel);
            }
        });
        // The delete icon is GONE on the add tile, so only picture tiles can report a delete.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDelItem(position, dialBgModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_dialbg;
    }


    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDialBgAdapterCallBack {
        void onClickItem(int position, DialBgModel dialBgModel);

        void onDelItem(int position, DialBgModel dialBgModel);
    }


}
