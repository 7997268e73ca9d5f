package com.tormeria.howear.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mine tab's integral entry, tapped by a signed-in user, opens the integral page, whose layout holds one title bar
 * that its ButterKnife binder reads as MyTopBar and its view binding as MyTitleBar, and that page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class MineIntegralEntryTest {
    @After
    public void signOut() {
        UserDao.removeUser();
        SyncDao.removeAll();
    }

    @Test
    public void theIntegralEntryOpensTheIntegralPage() {
        UserModel user = new UserModel();
        user.setToken("t-1");
        UserDao.saveUser(user);
        // a row synced today: the main screen starts no 8-day download (its downloader service is not bound here)
        SyncDao.save(new SyncModel("step", System.currentTimeMillis() / 1000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_tab4).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }

        main.findViewById(R.id.llIntegral).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the integral entry opened nothing", next);
        assertEquals(IntegrationActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<IntegrationActivity> page = Robolectric.buildActivity(IntegrationActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(page.get().isFinishing());
    }
}
