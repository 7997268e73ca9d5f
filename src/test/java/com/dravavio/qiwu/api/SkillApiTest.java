package com.dravavio.qiwu.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.skillbean.StoryWorksEntity;
import com.dravavio.qiwu.business.ILoginManager;
import com.dravavio.qiwu.business.LoginManager;
import com.dravavio.qiwu.bean.skillbean.UserReadStoryEntity;
import com.dravavio.registry.RegistryManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.qiwu.StoryServiceServer;

/**
 * The skill SDK's skill API: the login manager activates the device at the skill service (the
 * stand-in on this machine, found through the story service's setting); then each story call goes
 * through ApiFactory's service client signed with the device's token, and its answer reaches the
 * caller's callback, parsed. A refusal reaches onError with the service's code.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillApiTest {

    private StoryServiceServer server;

    @Before
    public void setUp() throws Exception {
        server = new StoryServiceServer();
        server.start();
        server.addWork(work("w1", "妖刀异闻录"));
        server.addWork(work("w2", "星海归途"));
        Application app = RuntimeEnvironment.getApplication();
        RegistryManager.getInstance().init();
        try (InputStream in = app.getAssets().open("Config.json")) {
            RegistryManager.getInstance().config(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        RegistryManager.getInstance().put("/QiWu/Service/Port", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anActivatedDevicesStoryCallsReachTheServiceAndAnswerTheirCallbacks() throws Exception {
        Story story = new Story();
        Answer<StoryWorksEntity> unsigned = new Answer<>();
        story.searchStories("妖刀", 1, 10, unsigned);
        unsigned.await();
        assertEquals(Integer.valueOf(30001), unsigned.errorCode.get());

        // as the SDK starts: its module service, the login manager among its modules
        ModuleManager.init(RuntimeEnvironment.getApplication(), null);
        ModuleManager.register(ModuleManager.LOGIN_MANAGER, LoginManager.getInstance());
        final AtomicReference<Integer> event = new AtomicReference<>();
        LoginManager.getInstance().activate(new ILoginManager.ILoginListener() {
            @Override
            public void notify(int eventType) {
                event.set(eventType);
            }

            @Override
            public void notifyError(int errorCode, String errorMsg) {
                event.set(errorCode);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (event.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(Integer.valueOf(ILoginManager.ILoginListener.AC_SUCCESS), event.get());
        assertTrue(AppConfig2.isActivated());

        Answer<StoryWorksEntity> found = new Answer<>();
        story.searchStories("妖刀", 1, 10, found);
        found.await();
        assertEquals(1, found.result.get().getWorks().size());
        assertEquals("妖刀异闻录", found.result.get().getWorks().get(0).getWorkName());

        Answer<String> added = new Answer<>();
        story.addFavStory("w1", added);
        added.await();
        assertEquals("ok", added.result.get());

        Answer<ArrayList<UserReadStoryEntity>> favourites = new Answer<>();
        story.getFav(favourites);
        favourites.await();
        assertEquals(1, favourites.result.get().size());
        assertEquals("妖刀异闻录", favourites.result.get().get(0).getWorkName());

        Answer<String> refused = new Answer<>();
        story.addFavStory("none", refused);
        refused.await();
        assertEquals(Integer.valueOf(40400), refused.errorCode.get());
        assertEquals("no such work", refused.errorMsg.get());
    }

    private static JsonObject work(String id, String name) {
        JsonObject work = new JsonObject();
        work.addProperty("workId", id);
        work.addProperty("workName", name);
        work.add("labels", new JsonArray());
        return work;
    }

    private static class Answer<T> implements APICallback<T> {
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Integer> errorCode = new AtomicReference<>();
        final AtomicReference<String> errorMsg = new AtomicReference<>();

        @Override
        public void onSucceed(T value) {
            result.set(value);
            done.set(true);
        }

        @Override
        public void onError(int code, String msg) {
            errorCode.set(code);
            errorMsg.set(msg);
            done.set(true);
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (!done.get() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertTrue("no answer in time", done.get());
        }
    }
}
