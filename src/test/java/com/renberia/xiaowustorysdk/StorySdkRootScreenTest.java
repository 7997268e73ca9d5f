package com.renberia.xiaowustorysdk;

import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.Utils;
import java.lang.reflect.Field;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.renberia.xiaowustorysdk.module.QiWuMainFragment;
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.qiwu.NovelDataManager;
import com.tormeria.qiwu.QiwuNovelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import standin.qiwu.StoryServiceServer;

/**
 * The story SDK's root screen opened as the app opens it: the SDK is started, the device is
 * activated and logged in against the story service (the stand-in on this machine), then the root
 * fragment is shown in the host screen's container.
 */
@RunWith(RobolectricTestRunner.class)
// the app's novel screen keeps its settings in MMKV, whose native library the JVM lacks
@Config(shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class StorySdkRootScreenTest {

    private StoryServiceServer server;

    @Before
    public void setUp() throws Exception {
        server = new StoryServiceServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // a fresh process: the SDK's utilities meet this test's Application and know no screens yet
        Field known = Utils.class.getDeclaredField("app");
        known.setAccessible(true);
        known.set(null, null);
        Field screens = ActivityUtils.class.getDeclaredField("ACTIVITIES");
        screens.setAccessible(true);
        ((List<?>) screens.get(null)).clear();
        QiWuSdkManager.getInstance().init(app);
        // Config.json names 127.0.0.1; the stand-in listens on a free port there
        RegistryManager.getInstance().put("/QiWu/Service/Port", String.valueOf(server.getPort()));
        QiWuService.getInstance().init("1.3.10");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rootScreenOpensAfterActivationAndLogin() throws Exception {
        AtomicReference<String> activated = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().active("device-1", "user-1", activated::set);
        waitFor(activated);
        AtomicReference<String> loggedIn = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().login(loggedIn::set);
        waitFor(loggedIn);
        assertEquals("{\"code\":10001,\"message\":\"success\"}", loggedIn.get());
        assertTrue(QiWuSdkManager.getInstance().getUserManager().isLogin());

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);

        QiWuSdkManager.getInstance().getFragmentManager().showRootFragment("MainActivity", null, activity, container.getId());
        ShadowLooper.idleMainLooper();

        Fragment root = activity.getSupportFragmentManager().findFragmentById(container.getId());
        assertTrue(root instanceof QiWuMainFragment);
        assertNotNull(root.getView());
        assertTrue(root.isResumed());
        // the chat page opens inside the root screen
        assertNotNull(root.getChildFragmentManager().findFragmentById(R.id.homeChatFragment));
        QiWuSdkManager.getInstance().getFragmentManager().removeRootFragment("MainActivity");
    }

    @Test
    public void rootScreenOpensInTheAppsNovelScreen() throws Exception {
        AtomicReference<String> activated = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().active("device-1", "user-1", activated::set);
        waitFor(activated);
        AtomicReference<String> loggedIn = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().login(loggedIn::set);
        waitFor(loggedIn);

        // the app opens a story from the screen on top through its novel manager
        ActivityController<AppCompatActivity> top = Robolectric.buildActivity(AppCompatActivity.class);
        top.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        top.setup();
        NovelDataManager.Companion.getInstance().openNovel(top.get(), "Dragon Cave");
        Intent intent = shadowOf(top.get()).getNextStartedActivity();
        assertEquals(QiwuNovelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dragon Cave", intent.getStringExtra("enter_work_name"));

        ActivityController<QiwuNovelActivity> novel = Robolectric.buildActivity(QiwuNovelActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Fragment root = novel.get().getSupportFragmentManager().findFragmentById(R.id.Scontainer);
        assertTrue("the novel screen shows " + root, root instanceof QiWuMainFragment);
        assertNotNull(root.getView());
        // as the novel screen does when it closes: the SDK's root page goes
        QiWuSdkManager.getInstance().getFragmentManager().removeRootFragment("MainActivity");
    }

    private static void waitFor(AtomicReference<String> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertNotNull("no answer in time", answer.get());
    }
}
