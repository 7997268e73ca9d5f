package com.tormeria.howear.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.start.Host;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reward page's city check-in tab: its list's header is the map, which reads assets/china.json on a thread of
 * its own and then draws the shape in the province fill and the legend (the green "done" dot first) below it. The
 * city list comes from the tests' server; with no cities the shape and legend still draw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class CityCheckinMapTest {
    @Test
    public void cityTabDrawsTheMapAndLegend() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        GiftRewardActivity page = Robolectric.buildActivity(GiftRewardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();

        ChinaMapView map = null;
        Bitmap drawn = null;
        int fill = Color.parseColor("#EEF1F5");
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            map = page.findViewById(R.id.chinaMapView);
            if (map == null || map.getWidth() == 0 || map.getHeight() == 0) continue;
            drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
            map.draw(new Canvas(drawn));
            if (drawn.getPixel(map.getWidth() / 2, 45) == fill) break;
        }
        assertNotNull("the city tab shows the map with a size", drawn);
        assertEquals("inside the map: the province fill, not the background",
            Integer.toHexString(fill), Integer.toHexString(drawn.getPixel(map.getWidth() / 2, 45)));
        assertEquals("the legend's done dot", Integer.toHexString(Color.parseColor("#4CAF50")),
            Integer.toHexString(drawn.getPixel(24, map.getHeight() - 16)));
    }
}
