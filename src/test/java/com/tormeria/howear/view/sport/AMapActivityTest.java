package com.tormeria.howear.view.sport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.tormeria.howear.R;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.view.sport.map.AMapActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The workout's map page (AMapActivity), opened with the path run so far: the path's first point bears the start
 * marker.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theStartOfThePathIsMarked() throws Exception {
        ArrayList<LocationEvent> path = new ArrayList<>();
        path.add(new LocationEvent(22.54, 114.05, "CN", 10, 5, 1_700_000_000_000L, "gaode"));
        path.add(new LocationEvent(22.55, 114.06, "CN", 10, 5, 1_700_000_060_000L, "gaode"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AMapActivity.class).putExtra("list", path);
        ActivityController<AMapActivity> controller = Robolectric.buildActivity(AMapActivity.class, open).setup();
        try {
            AMap map = ((MapView) controller.get().findViewById(R.id.mMapView)).getMap();
            Field markers = AMap.class.getDeclaredField("markers"); // the stand-in map's markers
            markers.setAccessible(true);
            List<Marker> shown = (List<Marker>) markers.get(map);
            assertEquals(1, shown.size());
            assertEquals(22.54, shown.get(0).getPosition().latitude, 0);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
