package com.tormeria.howear.view.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home list's health cards as the home tab shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class HomeItemAdapterTest {

    @Test
    public void tappingTheFatigueCardOpensIt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DeviceFeaturesModel fatigue = new DeviceFeaturesModel();
        fatigue.setFeaturesType(48);
        fatigue.setObject(new HomeFeatureTrieInfo());
        List<DeviceFeaturesModel> cards = new ArrayList<>();
        cards.add(fatigue);
        List<DeviceFeaturesModel> opened = new ArrayList<>();
        HomeItemAdapter adapter = new HomeItemAdapter(activity, activity, cards, (model, position) -> opened.add(model));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(activity), 48);
        adapter.onBindViewHolder(card, 0);

        card.itemView.findViewById(R.id.ll_main).performClick();
        assertEquals(cards, opened);
        controller.pause().stop().destroy();
    }
}
