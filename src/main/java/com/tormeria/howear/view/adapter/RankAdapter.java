/*
 * Fills the rows of a ranking list from RankingModel.ListBean entries. The base adapter inflates
 * item_rank and wraps it in a MainHolder. It then calls initView to write the rank, avatar, member
 * badge, name, step count, like count and area image, and initListener to wire clicks. Taps on the
 * step count or the like area go to the OnRankAdapterCallBack with the row position and its entry.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.network.entity.RankingModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.common.Is;
import leo.work.support.widget.CircleImageView;

public class RankAdapter extends BaseRecyclerAdapter<RankingModel.ListBean, RankAdapter.MainHolder> {
    private OnRankAdapterCallBack callBack;
    /**
     * Used as the context for image loads, apart from the context handed to the base adapter.
     */
    private Activity activity;

    public RankAdapter(Context context, Activity activity, List<RankingModel.ListBean> list, OnRankAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_rank;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, RankingModel.ListBean rankModel) {
        // Appending an empty string turns the rank number into text for the view.
        holder.tvRank.setText(rankModel.getRankingNumber() + "");
        ImageUtil.load(activity, rankModel.getAvatar(), holder.ivAvatar);
        // Rows are reused, so both branches set the badge visibility. INVISIBLE keeps the badge's
        // space in the layout for non-members.
        if (rankModel.getIsMember() == 1) {
            holder.ivVip.setImageResource(R.mipmap.icon_isvip_show);
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(rankModel.getNickName());
        holder.tvStepCount.setTypeface(MyApp.getNumberTypefaceXi());
        holder.tvStepCount.setText(rankModel.getStepCount() + "");
        holder.tvLike.setText(rankModel.getPraiseCount() + "");
        // An isPraise value of 1 shows the filled like icon; any other value shows the empty one.
        holder.ivLike.setImageResource(rankModel.getIsPraise() == 1 ? R.drawable.like : R.drawable.like_not);
        // With no area, GONE removes the flag from the layout. Otherwise the flag is made visible
        // again, since a reused row may have hidden it, and then loaded from the area value.
        if (Is.isEmpty(rankModel.getArea())) {
            holder.ivCountry.setVisibility(View.GONE);
        } else {
            holder.ivCountry.setVisibility(View.VISIBLE);
            ImageUtil.load(activity, rankModel.getArea(), holder.ivCountry);
        }

    }

    @Override
    protected void initListener(MainHolder holder, final int position, final RankingModel.ListBean rankModel) {
        // The step count and the like area both report the same callback, with the position and
        // entry captured at bind time.
        holder.tvStepCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(position, rankModel);
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(position, rankModel);
            }
        });
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_country)
        CircleImageView ivCountry;
        @BindView(R.id.tv_stepCount)
        TextView tvStepCount;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MainHolder.this, itemView);
        }
    }


    /**
     * Receives taps from a row: pos is the adapter position at bind time and rankModel is the
     * entry shown there.
     */
    public interface OnRankAdapterCallBack {
        void onClickItem(int pos, RankingModel.ListBean rankModel);
    }


}
