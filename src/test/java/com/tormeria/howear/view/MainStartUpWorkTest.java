package com.tormeria.howear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormeria.common.EventMgr;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.event.NavigationEvent;
import com.tormeria.common.event.NavigationType;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.health.R;
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.view.device.DeviceZhFragment;
import com.tormeria.howear.view.sport.SportFragment;

import org.junit.After;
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
 * have left mid-way. The main screen also takes the navigation requests that other pages post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class},
        instrumentedPackages = {"com.tencent.mmkv", "sandbox.MainStartUpWorkTest"})
public class MainStartUpWorkTest {
    @After
    public void signOut() {
        // the stored user and sync rows outlive the test in this sandbox: the next test starts signed out
        UserDao.removeUser();
        SyncDao.removeAll();
    }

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

    @Test
    public void navigationRequestsSelectTheirTab_andConnectDeviceStartsAddingOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        EventMgr.getNavigationEvent().post(NavigationEvent.createSelectTab(1));
        ShadowLooper.idleMainLooper();
        assertTrue(shownPage(main) instanceof SportFragment);

        EventMgr.getNavigationEvent().post(NavigationEvent.createEvent(NavigationType.CONNECT_DEVICE));
        ShadowLooper.idleMainLooper();
        assertTrue(shownPage(main) instanceof DeviceZhFragment);
        // adding a device first asks for location, as the device page's own add does
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    private static Fragment shownPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == com.tormeria.howear.R.id.mFrameLayout && f.isVisible()) {
                return f;
            }
        }
        return null;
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
