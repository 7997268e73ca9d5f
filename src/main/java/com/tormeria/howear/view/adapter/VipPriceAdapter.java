/*
 * Shows membership price options in a RecyclerView, one card per VipPriceModel, through the
 * BaseRecyclerAdapter hooks for layout, holder creation, view filling and listeners. initView
 * sizes each card to the width given to the constructor, highlights the selected plan, chooses a
 * title and prices by language, and strikes through the original price. Clicks report only the row
 * position to OnVipPriceAdapterCallBack, and the caller decides what selecting a plan means.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.VipPriceModel;
import com.tormeria.howear.util.CommonUtil;

import java.util.List;

import leo.work.support.base.adapter.BaseRecyclerAdapter;
import leo.work.support.support.toolSupport.LeoSupport;

public class VipPriceAdapter extends BaseRecyclerAdapter<VipPriceModel, VipPriceAdapter.MainHolder> {

    private OnVipPriceAdapterCallBack callBack;
    /**
     * Width handed to LeoSupport.setParams for every card's llMain, with -1 as the second size.
     */
    private int w;

    public VipPriceAdapter(Context context, int w, List<VipPriceModel> list, OnVipPriceAdapterCallBack callBack) {
        super(context, list);
        this.w = w;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_vipprice;
    }

    @Override
    protected void initView(MainHolder holder, int position, VipPriceModel model) {
        LeoSupport.setParams(holder.llMain,w,-1);
        // The border and background depend on isSelect(), so the caller changes the highlight by
        // updating the models and refreshing the adapter.
        if (model.isSelect()) {
            holder.llMain.setBackgroundResource(R.drawable.shape_fff4f2_r8_line_e1a782);
        } else {
            holder.llMain.setBackgroundResource(R.drawable.shape_white_r8_line_eeeeee);
        }
        String lan = LanguageBiz.getLanguage();
        // Member types 1, 2 and 3 use fixed string keys, one set for the "zh" and "zh-tw"
        // languages and another for all others. Any other type shows the name carried by the
        // model.
        switch (model.getMomberType()){
            case 1://月度尊享
                holder.tvTitle.setText(StringDao.getString((lan.equals("zh") || lan.equals("zh-tw")) ?
                        "tip_21_0602_liu_20" : "qinyou_yue"));
                break;
            case 2://季度尊享
                holder.tvTitle.setText(StringDao.getString((lan.equals("zh") || lan.equals("zh-tw")) ?
                        "tip_21_0602_liu_21" : "tip_21_0604_liu_2"));
                break;
            case 3://年度尊享
                holder.tvTitle.setText(StringDao.getString((lan.equals("zh") || lan.equals("zh-tw")) ?
                        "tip_21_0602_liu_22" : "qinyou_nian"));
                break;
            default:
                holder.tvTitle.setText(model.getMembersName());
                break;
        }
       // The currency sign and both prices switch together: the fullwidth yuan sign with the Cn
       // prices when isZh(), otherwise "$" with the En prices.
       if(CommonUtil.isZh()){
           holder.tvUnit.setText("\uffe5");
           holder.tvPrice.setText(String.valueOf(model.getAndroidPriceCn()));
           holder.tvOriginalPrice.setText("\uffe5"+model.getShowAndroidPriceCn());
       }else{
           holder.tvUnit.setText("$");
           holder.tvPrice.setText(String.valueOf(model.getAndroidPriceEn()));
           holder.tvOriginalPrice.setText("$"+model.getShowAndroidPriceEn());
       }
       // ORs the strike-through flag into the existing flags, so other paint flags stay as they
       // are.
       holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initListener(final MainHolder holder, final int position, VipPriceModel model) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, not the model. The callback looks the
                // item up itself.
                callBack.onClickItem(position);
            }
        });
    }

    /**
     * Implemented by the screen that owns the list to react to a tapped price card.
     */
    public interface OnVipPriceAdapterCallBack {
        void onClickItem(int position);
    }

    static class MainHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_originalPrice)
        TextView tvOriginalPrice;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
