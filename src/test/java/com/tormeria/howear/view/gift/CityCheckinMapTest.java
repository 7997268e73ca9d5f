package com.tormeria.howear.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.common.ServerTestSetup;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.start.Host;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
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
    private final MockWebServer server = ServerTestSetup.INSTANCE.getServer();

    @After
    public void stopServer() {
        ServerTestSetup.INSTANCE.stopServer(server);
    }

    private static GiftRewardActivity openCityTab() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        GiftRewardActivity page = Robolectric.buildActivity(GiftRewardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        return page;
    }

    @Test
    public void cityTabDrawsTheMapAndLegend() throws Exception {
        GiftRewardActivity page = openCityTab();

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

    @Test
    public void eachCityCardShowsItsPictureNameProgressAndRewardApart() throws Exception {
        ServerTestSetup.INSTANCE.startServer(server);
        String cities = "[{\"id\":1,\"name\":\"Hangzhou\",\"reward_amount\":50,\"total_points\":10,\"checked_points\":3},"
            + "{\"id\":2,\"name\":\"Suzhou\",\"reward_amount\":80,\"total_points\":8,\"checked_points\":8}]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("cityCheckin/city/list")
                    ? new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + cities + "}")
                    : new MockResponse().setResponseCode(404);
            }
        });
        GiftRewardActivity page = openCityTab();
        RecyclerView list = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            list = page.findViewById(R.id.rvCities);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3) break;
        }
        assertEquals(3, list.getAdapter().getItemCount());
        String[][] shown = {{"Hangzhou", "3/10", "50"}, {"Suzhou", "8/8", "80"}};
        int[] ids = {R.id.ivCityImage, R.id.tvCityName, R.id.progressBar, R.id.tvProgress, R.id.tvReward};
        for (int c = 0; c < 2; c++) {
            list.scrollToPosition(c + 1);
            ShadowLooper.idleMainLooper();
            View card = list.findViewHolderForAdapterPosition(c + 1).itemView;
            assertEquals(shown[c][0], ((TextView) card.findViewById(R.id.tvCityName)).getText().toString());
            assertEquals(shown[c][1], ((TextView) card.findViewById(R.id.tvProgress)).getText().toString());
            assertTrue(((TextView) card.findViewById(R.id.tvReward)).getText().toString().startsWith(shown[c][2]));
            Rect[] at = new Rect[ids.length];
            for (int i = 0; i < ids.length; i++) {
                at[i] = new Rect();
                assertTrue(c + ": view " + i + " shown", card.findViewById(ids[i]).getGlobalVisibleRect(at[i]) && at[i].width() > 0
                    && at[i].height() > 0);
                for (int j = 0; j < i; j++) assertFalse(c + ": view " + i + " over view " + j, Rect.intersects(at[i], at[j]));
            }
        }
    }
}
