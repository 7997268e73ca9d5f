package com.tormeria.howear.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.feature.health.step.StepActivity;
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
 * The home tab's steps card, tapped by a signed-in user, opens the steps page (feature/health's, whose layout the
 * page's view binding reads), and that page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class HomeStepCardTest {
    @After
    public void signOut() {
        // the stored user and sync rows outlive the test in this sandbox: the next test starts signed out
        UserDao.removeUser();
        SyncDao.removeAll();
    }

    @Test
    public void theStepsCardOpensTheStepsPage() {
        UserModel user = new UserModel();
        user.setToken("t-1");
        UserDao.saveUser(user);
        SyncDao.save(new SyncModel("step", System.currentTimeMillis() / 1000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_tab1).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }

        main.findViewById(R.id.ll_step).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the steps card opened nothing", next);
        assertEquals(StepActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<StepActivity> page = Robolectric.buildActivity(StepActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(page.get().isFinishing());
    }
}
