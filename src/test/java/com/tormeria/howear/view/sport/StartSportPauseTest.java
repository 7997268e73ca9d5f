package com.tormeria.howear.view.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone's workout page (StartSportActivity, an indoor run): its pause button is on screen, and a tap pauses the
 * run: once its close animation has played, the button gives way to start and end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class StartSportPauseTest {
    @Test
    public void thePauseButtonIsOnScreenAndPauses() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        Intent run = new Intent(RuntimeEnvironment.getApplication(), StartSportActivity.class)
            .putExtra("type", StartSportActivity.SPORT_TYPE_INDOORSRUN).putExtra("stepFrom", StartSportActivity.SPORT_STEPFROM_PHONE);
        StartSportActivity page = Robolectric.buildActivity(StartSportActivity.class, run).setup().get();
        ShadowLooper.idleMainLooper();
        try {
            pausesOnTap(page);
        } finally {
            page.finish(); // stops the page's clock thread, which would post to later tests
        }
    }

    private static void pausesOnTap(StartSportActivity page) {
        View pause = page.findViewById(R.id.iv_pause);
        Rect r = new Rect();
        assertTrue("pause on screen", pause.isShown() && pause.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0);
        pause.performClick();
        View root = page.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30 && pause.getVisibility() != View.GONE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.draw(canvas); // the animation runs as the page draws
        }
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_start).getVisibility());
    }
}
