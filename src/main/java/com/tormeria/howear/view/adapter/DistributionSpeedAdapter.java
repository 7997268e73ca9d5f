/*
 * Lists the pace values of a sport result as horizontal bars whose length follows each value
 * relative to the slowest one. Paces arrive as minutes with seconds in the fraction and are turned
 * into seconds by getSecond, then compared with the extremes passed to the constructor to mark the
 * slowest and fastest rows. The last row is drawn as plain text instead of a bar.
 */
package com.tormeria.howear.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sport.SportResultModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;

import java.util.Date;
import java.util.List;

import leo.work.support.base.adapter.BaseListViewAdapter;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class DistributionSpeedAdapter extends BaseListViewAdapter<SportResultModel.ChartBean, DistributionSpeedAdapter.MainHolder> {

    private int maxWidth;
    private int minWidth;
    private int max;
    private int min;

    public DistributionSpeedAdapter(Context context, List<SportResultModel.ChartBean> list, float max, float min,int width) {
        super(context, list);
        // Bars may grow to the row width minus 160 dp and never shrink below 100 dp.
        maxWidth = width - A2BSupport.dp2px(160);
        minWidth = A2BSupport.dp2px(100);
        this.max = getSecond(max);
        this.min = getSecond(min);
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportResultModel.ChartBean model) {
        holder.tvValue.setTypeface(MyApp.getNumberTypefaceXi());
        int second = getSecond(model.getFloatY());
        // When max equals min the max tip wins, as it is tested first.
        if (second == max) {
            holder.tvTip.setText(StringDao.getString("sport_zuiman"));
        } else if (second == min) {
            holder.tvTip.setText(StringDao.getString("sport_zuikuai"));
        } else {
            holder.tvTip.setText("");
        }

        int idx = position + 1;
        // The final row gets a fixed 200 dp text with a transparent background and a leading ＜
        // sign instead of a bar.
        if (idx == mList.size()) {
            LeoSupport.setParams(holder.tvValue, A2BSupport.dp2px(200), ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tvValue.setBackgroundColor(context.getResources().getColor(R.color.transp));
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.color_00bbff));
            // The seconds are shown as mm:ss with the colon replaced by an apostrophe and a
            // closing double quote added, so 350 seconds reads 05'50".
            holder.tvValue.setText(String.format("＜%s    %s", idx, CommonUtil.toString(new Date(second * 1000), "mm:ss").replace(":", "'") + "\""));
        } else {
            // The product is divided in integer math before widening to float, so with maxWidth
            // 500, second 300 and max 600 the bar is 250 px, then raised to minWidth if shorter.
            float temp = maxWidth * second / max;
            if (temp < minWidth) {
                temp = minWidth;
            }
            LeoSupport.setParams(holder.tvValue, (int) temp, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tvValue.setBackgroundResource(R.drawable.shape_00bbff_r30);
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvValue.setText(String.format("%s    %s", idx, CommonUtil.toString(new Date(second * 1000), "mm:ss").replace(":", "'") + "\""));
        }
    }

    /**
     * The whole part counts minutes and the first two decimal digits count seconds: 5.5 gives 5 *
     * 60 + 50 = 350.
     */
    public int getSecond(float x) {
        int i = (int) x;
        return i * 60 + (int) ((x - i) * 100);
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportResultModel.ChartBean model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_distributionspeed;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
