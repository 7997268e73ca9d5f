/*
 * Builds and shows a home-screen card of activity values for the last seven days, computed from
 * stored step records. The static setValidActivityHolder reads the step rows for the seven local
 * days ending tonight, turns each day's steps into a value, and stores the result on a
 * DeviceFeaturesModel through setObject. bindData later casts getObject back and fills the bar
 * view, the tip and the weekly total. The two methods share data only through that model object,
 * so setValidActivityHolder has to run before bindData or the card falls back to its empty state.
 * Days are keyed "1" to "7", and getValidBean looks values up by that key.
 */
package com.tormeria.howear.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.widget.chart.SleepHomeItemBarChart;
import com.tormeria.howear.widget.chart.StepBarView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.adapter.ProRecyclerAdapter;
import leo.work.support.support.common.DateSupport;

public class ValidActivityHolder extends ProRecyclerAdapter.ViewHolder {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_defaultImage)
    ImageView ivDefaultImage;
    @BindView(R.id.mSleepBarChart)
    SleepHomeItemBarChart mSleepHomeItemBarChart;
    @BindView(R.id.mStepBarView)
    StepBarView mStepBarView;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;

    public ValidActivityHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets the icon, typeface, background and title on every call, so a recycled holder never
     * keeps another item's look, then picks the empty or the filled layout.
     */
    public void bindData(final Activity activity,
                         final int position,
                         final DeviceFeaturesModel model,
                         final HomeItemAdapter.OnHomeItemAdapterCallBack callBack) {
        ImageUtil.load(activity,R.mipmap.ic_home_validactivity, ivIcon);
        tvValue1.setTypeface(MyApp.getNumberTypefaceXi());
        llMain.setBackgroundResource(R.drawable.shape_white_r12_line_eeeeee);
        tvTitle.setText(StringDao.getString("youxiaohuodong"));
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The callback gets the model and adapter position that were captured when this row
              // was bound.
              callBack.onClickItem(model,position);
            }
        });
        // 解析数据
        HomeFeatureValidActiveInfo validActiveInfo = (HomeFeatureValidActiveInfo) model.getObject();
        // Empty means no info object, a null or empty day list, or a total that truncates to 0.
        // For example, 90 steps in the whole week give 90 / 93.34 ≈ 0.96, so allSum is 0 and the
        // default image shows.
        if (validActiveInfo == null || validActiveInfo.getList() == null || validActiveInfo.getList().isEmpty() || validActiveInfo.getAllSum() == 0) {

            // 没有数据,显示默认图片
            ivDefaultImage.setVisibility(View.VISIBLE);
            mSleepHomeItemBarChart.setVisibility(View.GONE);
            tvTip.setText(StringDao.getString("home_tip6"));
            tvValue1.setText("--");
            tvTip1.setText("MET-min");
            // Builds seven "0" beans so the bar view still receives seven zero bars. add(i - 1, …)
            // only appends, because the list size is always i - 1 at that point.
            List<Float> listInteger = new ArrayList<>();
            List<HomeFeatureValidActiveInfo.ListBean> listBeans = new ArrayList<>();
            for (int i = 1; i < 8; i++) {
                listBeans.add(i - 1, new HomeFeatureValidActiveInfo.ListBean("0", "0"));
                listInteger.add(getValidBean(listBeans, i));
            }
            mStepBarView.setData(listInteger);
            return;
        }

        ivDefaultImage.setVisibility(View.GONE);
        tvTip.setText(StringDao.getString("home_tip4"));
        // Only this branch makes the step bar visible. The sleep chart is hidden in both branches.
        mStepBarView.setVisibility(View.VISIBLE);
        mSleepHomeItemBarChart.setVisibility(View.GONE);
        List<Float> listInteger = new ArrayList<>();
        List<HomeFeatureValidActiveInfo.ListBean> listBeans = validActiveInfo.getList();
        // Looks up days 1 to 7 by key, so a missing day becomes a 0 bar and the bar view always
        // gets exactly seven values in day order.
        for (int i = 1; i < 8; i++) {
            listInteger.add(getValidBean(listBeans, i));
        }

        mStepBarView.setData(listInteger);
        int sum = validActiveInfo.getAllSum();
        tvValue1.setText(String.valueOf(sum));
        tvTip1.setText("MET-min");
    }


    /**
     * Linear scan by the bean's integer x value. The first match wins if a key repeats, and a null
     * list or missing day returns 0.
     */
    private float getValidBean(List<HomeFeatureValidActiveInfo.ListBean> listBeans, int day) {
        for (int i = 0; listBeans != null && i < listBeans.size(); i++) {
            if (listBeans.get(i).getXByInt() == day) {
                return listBeans.get(i).getYByFloat();
            }
        }
        return 0;
    }

    /**
     * Fills the model with seven day buckets of step-derived values and their total. It must run
     * before bindData reads the same model.
     */
    public static void setValidActivityHolder(DeviceFeaturesModel classify) {
        //补全最近7天
        String dateStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        // Formatting the current time as a date and parsing it back truncates it to local midnight
        // today. Adding one day then makes the range end at the start of tomorrow, so today is
        // included.
        long currentTime = DateSupport.String2Data(dateStr, "yyyy-MM-dd").getTime();
        currentTime = DateSupport.addDay(currentTime, 1);

        long[] starTimes = new long[8];
        // The range starts seven days (604800000 ms) before that end, which is midnight six days
        // ago. For today D, the buckets cover D-6 00:00 up to D+1 00:00.
        starTimes[0] = currentTime - 604800000;//7*24*60*60*1000
        starTimes[1] = 0l;
        starTimes[2] = 0l;
        starTimes[3] = 0l;
        starTimes[4] = 0l;
        starTimes[5] = 0l;
        starTimes[6] = 0l;
        starTimes[7] = currentTime;

        // Steps entries 1 to 6 forward by 86,400,000 ms each. Entry 7 is already the end, so
        // starTimes[i] to starTimes[i + 1] gives seven consecutive day buckets.
        for (int i = 1; i < 7; i++) {
            starTimes[i] = starTimes[i - 1] + 24 * 60 * 60 * 1000;
        }

        List<DeviceStepModel> stepModelList = DeviceStepDao.getStepList(starTimes[0], starTimes[7]);

        // 有效活动的value值 = 步数 / 93.34
        HomeFeatureValidActiveInfo validActiveInfo = new HomeFeatureValidActiveInfo();
        float sumValid = 0;
        List<HomeFeatureValidActiveInfo.ListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Float stepF = 0f;
            for (DeviceStepModel step : stepModelList) {
                // Buckets are half-open, start inclusive and end exclusive, so a record stamped
                // exactly at midnight goes to the later day.
                if (step.getTimestamp() >= starTimes[i] && step.getTimestamp() < starTimes[i + 1]) {
                    // Each record contributes steps / 93.34; for example, 9334 steps add 100.
                    stepF += step.getStep() / 93.34f;
                }
            }
            // The total adds the unrounded floats, while each day is stored truncated to an int
            // string. Three days of 1.5 therefore show bars of 1, 1 and 1 but a total of (int) 4.5
            // = 4.
            sumValid += stepF;
            listBeans.add(new HomeFeatureValidActiveInfo.ListBean(String.valueOf(i + 1), String.valueOf(stepF.intValue())));
        }
        validActiveInfo.setList(listBeans);
        validActiveInfo.setAllSum((int) sumValid);
        // bindData reads this object back through model.getObject() and casts it to
        // HomeFeatureValidActiveInfo.
        classify.setObject(validActiveInfo);
    }
}
