package com.tormeria.howear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.view.user.user.SetSexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen sends a signed-in user whose profile is not filled in yet (info 1) on to the sex screen first,
 * with the user's token and area. (The user's first 8-day data sync is stored as done: it downloads from the data host.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class MainScreenOnboardingTest {
    @After
    public void signOut() {
        // the stored user and sync rows outlive the test in this sandbox: the next test starts signed out
        UserDao.removeUser();
        SyncDao.removeAll();
    }

    @Test
    public void aUserWithoutProfileIsAskedForIt() {
        UserModel user = new UserModel();
        user.setToken("t-1");
        user.setAreaId(86);
        user.setInfo(1);
        UserDao.saveUser(user);
        SyncDao.save(new SyncModel("step", System.currentTimeMillis() / 1000));

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        Intent next = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && SetSexActivity.class.getName().equals(i.getComponent().getClassName())) {
                next = i;
            }
        }
        assertNotNull("the main screen did not open the sex screen", next);
        assertEquals("t-1", next.getExtras().getString("token"));
        assertEquals(86, next.getExtras().getInt("areaId"));
    }
}
