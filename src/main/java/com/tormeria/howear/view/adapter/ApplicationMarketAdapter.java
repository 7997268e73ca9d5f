/*
 * Lists applications in a market screen, one row per ApplicationModel, with an install button on
 * each row. The base adapter inflates item_applicationmarket and wraps it in MainHolder. It then
 * calls initView to fill the row and initListener to wire two taps. Rows with id 1, 2 or 3 use
 * bundled icons and text looked up by key in StringDao; any other id shows the image URL, name and
 * description carried by the model. Row taps and install taps both go to the same callback, with
 * the bound position and model.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;

public class ApplicationMarketAdapter extends BaseRecyclerAdapter<ApplicationModel, ApplicationMarketAdapter.MainHolder> {
    private Activity activity;
    private OnApplicationClickCallBack callBack;

    public ApplicationMarketAdapter(Context context,Activity activity,List<ApplicationModel> mList,OnApplicationClickCallBack callBack) {
        super(context, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, ApplicationModel mData) {
        // The top divider is hidden in the first row only. INVISIBLE keeps its space, so every row
        // keeps the same height.
        if (position == 0){
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // An installed application gets a disabled button labelled from key tip77. Otherwise the
        // button is enabled and labelled from tip56.
        holder.tvInstall.setEnabled(!mData.isInstall());
        holder.tvInstall.setText(StringDao.getString(mData.isInstall()?"tip77":"tip56"));
        // Holders are reused, so any Glide load still pending from an earlier row is cancelled
        // first. Without this, a late remote image could replace the bundled icon set below.
        Glide.with(activity).clear(holder.ivApplicationImage);
        switch (mData.getId()){
            case 1:
                holder.ivApplicationImage.setImageResource(R.mipmap.icon_application_yam2);
                holder.tvApplicationName.setText(StringDao.getString("tip_21_0819_01"));
                holder.tvTip.setText(StringDao.getString("tip_21_0819_04"));
                break;
            case 2:
                holder.ivApplicationImage.setImageResource(R.mipmap.icon_application_bs);
                holder.tvApplicationName.setText(StringDao.getString("tip_21_0819_02"));
                holder.tvTip.setText(StringDao.getString("tip_21_0819_05"));
                break;
            case 3:
                holder.ivApplicationImage.setImageResource(R.mipmap.icon_application_breath);
                holder.tvApplicationName.setText(StringDao.getString("tip_21_0819_03"));
                holder.tvTip.setText(StringDao.getString("tip_21_0819_06"));
                break;
            default:
                // Any id other than 1, 2 or 3, including zero or a negative id, lands here and
                // shows the image, name and description sent with the list entry at this position.
                ImageUtil.load(activity, mList.get(position).getImgUrl(), holder.ivApplicationImage);
                holder.tvApplicationName.setText(mList.get(position).getApplicationName());
                holder.tvTip.setText(mList.get(position).getDescInfo());
                break;
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, ApplicationModel mData) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(position,mData);
            }
        });

        // The install listener is attached even when the button is disabled. A disabled view does
        // not fire click listeners, so installed rows report only onItemClick.
        holder.tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onInstallClick(position,mData);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_applicationmarket;
    }

    /**
     * Both methods receive the position and the model, so the owner need not look the row up
     * again.
     */
    public interface OnApplicationClickCallBack{
        void onItemClick(int position, ApplicationModel applicationModel);
        void onInstallClick(int position, ApplicationModel applicationModel);
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.ivApplicationImage)
        ImageView ivApplicationImage;
        @BindView(R.id.tvApplicationName)
        TextView tvApplicationName;
        @BindView(R.id.tvTip)
        TextView tvTip;
        @BindView(R.id.tvInstall)
        TextView tvInstall;
        @BindView(com.king.zxing.R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
