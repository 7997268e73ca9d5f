package com.tormeria.howear.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;
import com.tormeria.howear.model.entity.other.ReportItemModel;
import com.tormeria.howear.widget.chart.NormalBarChart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The report list's cards as the report page fills and refreshes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class ReportAdapterTest {

    @Test
    public void aRefreshedStepCardChartsTheNewSteps() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        List<ReportItemModel> items = new ArrayList<>();
        items.add(new ReportItemModel(1, "05.04-05.10", weekOfSteps("1200")));
        ReportAdapter adapter = new ReportAdapter(controller.get(), items, "week", 0L);
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(controller.get()), 1);
        adapter.onBindViewHolder(card, 0);
        // a pull to refresh brings the week's new steps into the same card
        items.set(0, new ReportItemModel(1, "05.04-05.10", weekOfSteps("3400")));
        adapter.onBindViewHolder(card, 0);

        NormalBarChart chart = card.itemView.findViewById(R.id.mNormalBarChart);
        assertEquals(3400f, chart.mDataList.get(0).getY(), 0f);
        controller.pause().stop().destroy();
    }

    private static HomeFeatureStepInfo weekOfSteps(String monday) {
        HomeFeatureStepInfo info = new HomeFeatureStepInfo();
        List<HomeFeatureStepInfo.ListBean> days = new ArrayList<>();
        days.add(new HomeFeatureStepInfo.ListBean("1", monday));
        info.setList(days);
        return info;
    }
}
