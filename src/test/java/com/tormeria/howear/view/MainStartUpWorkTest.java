package com.tormeria.howear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.health.R;
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.howear.model.entity.sql.SyncModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's start-up work (ActivityBusinessDelegate) hands the signed-in user's uid to the data module: a
 * blood glucose reading added on /health/addBg is then stored and shown on the blood glucose page. Its own sandbox:
 * the data module runs its saves one by one, each handing its result to the main thread, which an earlier test may
 * have left mid-way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class},
        instrumentedPackages = {"com.tencent.mmkv", "sandbox.MainStartUpWorkTest"})
public class MainStartUpWorkTest {
    @Test
    public void aReadingAddedAfterTheMainScreenStartsIsShownOnTheBloodGlucosePage() throws Exception {
        UserModel user = new UserModel();
        user.setUid(42);
        user.setToken("t-42");
        UserDao.saveUser(user);
        SyncDao.save(new SyncModel("step", System.currentTimeMillis() / 1000));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own redirects (account safety) are not this test's
        }

        Navigator.start(main, "/health/addBg");
        Activity add = launchNext();
        add.findViewById(R.id.tv_add).performClick();
        waitFor(add::isFinishing);

        Navigator.start(main, BloodGlucoseActivity.class);
        Activity page = launchNext();
        TextView average = page.findViewById(R.id.card_bg_avg).findViewById(R.id.tv_value);
        waitFor(() -> !"--".contentEquals(average.getText()));
        assertEquals("4.4", average.getText().toString());
    }

    private static Activity launchNext() throws Exception {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
