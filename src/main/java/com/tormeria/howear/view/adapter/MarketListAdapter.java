/*
 * Lists dials (DialModel) in a RecyclerView, one card per dial with an image, a name and a status
 * badge. BaseRecyclerAdapter inflates item_marketlist, creates MainHolder and calls initView then
 * initListener for each row. initView picks the badge style, the text and the progress bar's
 * visibility from the dial's type string. initListener forwards row taps to the
 * OnMarketListAdapterCallBack passed in. The card width comes from the constructor, and the badge
 * container is 60 dp narrower.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.SquareImageView;

public class MarketListAdapter extends BaseRecyclerAdapter<DialModel, MarketListAdapter.MainHolder> {

    private Activity activity;
    private OnMarketListAdapterCallBack callBack;
    /**
     * Card width in pixels. rlTip gets this width minus 60 dp converted to pixels: for 300 px at
     * density 2, 60 dp is 120 px, which leaves 180 px.
     */
    private int width;

    public MarketListAdapter(Context context, Activity activity, List<DialModel> mList,
                             int width, OnMarketListAdapterCallBack callBack) {
        super(context, mList);
        this.activity = activity;
        this.callBack = callBack;
        this.width = width;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_marketlist;
    }

    @Override
    protected void initView(MainHolder holder, final int position, final DialModel data) {
        LeoSupport.setParams(holder.llMain, width, -1);
        LeoSupport.setParams(holder.rlTip, width - A2BSupport.dp2px(60), -1);

        ImageUtil.load(activity, data.getImgUrl(), holder.ivImage);
        holder.tvTitle.setText(data.getName());
        // Each case sets the badge background, text colour, text and progress bar visibility from
        // the dial's type string. A type matching none of the six labels changes none of these
        // views, so they keep whatever the holder last showed.
        switch (data.getDialType()) {
            case "已安装":
                holder.tvTip.setBackgroundResource(R.drawable.shape_666666_r20_line);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvTip.setText(StringDao.getString("tip77"));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                break;

            case "请支付":
                holder.tvTip.setBackgroundResource(R.drawable.shape_ebedf2_r12);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_00bbff));
                // CommonUtil.isZh() picks getPrice with the ￥ sign or getDollar with the ＄ sign.
                // Both use two decimals, so 12.5 becomes "￥ 12.50". String.format uses the default
                // locale, so the decimal separator follows it.
                if (CommonUtil.isZh())
                    holder.tvTip.setText(String.format("￥ %.2f", data.getPrice()));
                else
                    holder.tvTip.setText(String.format("＄ %.2f", data.getDollar()));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                break;

            case "VIP免费":
                holder.tvTip.setBackgroundResource(R.drawable.shape_ebedf2_r12);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_00bbff));
                holder.tvTip.setText(StringDao.getString("tip_21_0623_03"));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                break;

            // This case and the next both show the progress bar filled from getProgress() and
            // differ only in the StringDao key. They set progress and visibility in opposite
            // order, which gives the same result.
            case "安装中":
                holder.tvTip.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_00aaff));
                holder.tvTip.setText(StringDao.getString("tip75"));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setProgress(data.getProgress());
                holder.mProgressBar.setVisibility(View.VISIBLE);
                break;

            case "下载中":
                holder.tvTip.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_00aaff));
                holder.tvTip.setText(StringDao.getString("tip85"));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setProgress(data.getProgress());
                break;

            case "请安装":
                holder.tvTip.setBackgroundResource(R.drawable.shape_00bbff_r20_line);
                holder.tvTip.setTextColor(context.getResources().getColor(R.color.color_00bbff));
                holder.tvTip.setText(StringDao.getString("tip56"));
                holder.tvTip.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only the row tap is wired here. The listener captures the position and model of this bind
     * and passes them to callBack.onClickItem.
     */
    @Override
    protected void initListener(MainHolder holder, final int position, final DialModel dialModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, dialModel);
            }
        });
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.iv_image)
        SquareImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_tip)
        View rlTip;
        @BindView(R.id.mProgressBar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host, which receives the row position together with that row's DialModel.
     */
    public interface OnMarketListAdapterCallBack {
        void onClickItem(int position, DialModel itemsBean);

        void onClickInstall(int position, DialModel itemsBean);

        void onClickPay(int position, DialModel itemsBean);
    }
}
