/*
 * Shows feedback types as rows built from item_feedbacktype, each with a name and an optional tip,
 * and reports a tapped row to a caller-supplied callback. setLayout names the item layout, and
 * setViewHolder wraps an inflated item view in a MainHolder. initView and initListener then fill
 * and wire one holder for one list item, and the holder's views are filled by ButterKnife in its
 * constructor.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.FeedBackTypeModel;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class FeedBackTypeAdapter extends BaseRecyclerAdapter<FeedBackTypeModel, FeedBackTypeAdapter.MainHolder> {
    /**
     * Called on every row tap without a null check, so it must be non-null by the time a row is
     * clicked.
     */
    private OnFeedBackTypeCallBack callBack;

    public FeedBackTypeAdapter(Context context, List<FeedBackTypeModel> list, OnFeedBackTypeCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts straight from the base class's mList, so that list must be non-null.
        return mList.size();
    }

    @Override
    protected void initView(MainHolder holder, int position, FeedBackTypeModel feedBackTypeModel) {
        holder.tvTypeName.setText(feedBackTypeModel.getTypeName());
        holder.tip.setText(feedBackTypeModel.getTip());
        // Only a null tip hides the view, so an empty string still leaves it visible. Both
        // branches are needed because a recycled holder keeps the visibility set for its previous
        // row.
        if (feedBackTypeModel.getTip() == null) {
            holder.tip.setVisibility(View.GONE);
        } else {
            holder.tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final FeedBackTypeModel feedBackTypeModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position and model captured when this row was last bound, not a
                // position looked up at click time.
                callBack.toFeedBackType(position, feedBackTypeModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_feedbacktype;
    }

    public interface OnFeedBackTypeCallBack {
        void toFeedBackType(int position, FeedBackTypeModel feedBackTypeModel);
    }

    public static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.tip)
        TextView tip;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        public MainHolder(View view) {
            super(view);
            // Fills the @BindView fields from the item view; a missing or mistyped id makes this
            // constructor throw.
            ButterKnife.bind(this, view);
        }
    }
}
