/*
 * Shows rows of text and image from ImageTextModel, one item_imagetext layout per row. initView
 * sets the text and loads the image through ImageUtil with the activity. It shows the divider line
 * on the last row only, and the rows have no click handling.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.ImageTextModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

/**
 * ImageTextAdapter
 * 文图文
 */
public class ImageTextAdapter extends BaseRecyclerAdapter<ImageTextModel, ImageTextAdapter.MainHolder> {
    /**
     * Activity that ImageUtil uses to load each row's image.
     */
    private Activity activity;

    public ImageTextAdapter(Context context, Activity activity, List<ImageTextModel> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, ImageTextModel model) {
        holder.tvTitle.setText(model.getText());
        ImageUtil.load(activity, model.getImage(), holder.ivImage);
        // Example: with 3 rows, positions 0 and 1 hide the line and position 2 shows it.
        holder.line.setVisibility(position + 1 == mList.size()  ? View.VISIBLE: View.GONE);
    }

    /**
     * Left empty, so the rows react to no taps.
     */
    @Override
    protected void initListener(MainHolder holder, int position, ImageTextModel model) {
    }

    @Override
    protected int setLayout() {
        return R.layout.item_imagetext;
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.line)
        View line;

        public MainHolder(View itemView) {
            super(itemView);
            // Binds the three fields through ButterKnife before initView uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
