package com.tormeria.feature.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.tormeria.common.ServerTestSetup;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.commponent.RouterBootstrap;
import com.tormeria.feature.sport.activity.SportActivity;
import com.tormeria.howear.R;
import com.tormeria.module.step.SportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The workout page (/sportPage/sport, an indoor run) bound to the sport service: its pause button is on screen, and a
 * tap pauses the run (the button gives way to continue).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class SportPauseTest {
    @Test
    public void thePauseButtonIsOnScreenAndPauses() {
        Application app = RuntimeEnvironment.getApplication();
        ServerTestSetup.INSTANCE.startApp(true);
        RouterBootstrap.init(app);
        Intent service = new Intent(app, SportService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, SportService.class),
            Robolectric.buildService(SportService.class).create().get().onBind(service));
        ActivityController<SportActivity> controller = Robolectric.buildActivity(SportActivity.class,
            new Intent(app, SportActivity.class).putExtra("type", 257)).setup();
        ShadowLooper.idleMainLooper();
        try {
            pausesOnTap(controller.get());
        } finally {
            controller.pause().stop().destroy(); // takes the page's listeners off the music player, which later tests use
        }
    }

    private static void pausesOnTap(SportActivity page) {

        View pause = page.findViewById(R.id.iv_pause);
        Rect r = new Rect();
        assertTrue("pause on screen", pause.isShown() && pause.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0);
        pause.performClick();
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_continue).getVisibility());
    }
}
