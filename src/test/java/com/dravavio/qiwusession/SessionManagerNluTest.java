package com.dravavio.qiwusession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.qiwu.StoryServiceServer;

/**
 * The assistant's request path: text goes in through the session, the NLU action asks the story
 * service (the stand-in on this machine) and the dialogue comes back to the session's listener.
 */
@RunWith(RobolectricTestRunner.class)
// The session and the service are built once a process and the story screens' tests log them in:
// a package name of its own (nothing is in it) gives this class a sandbox of its own, starting
// with no token.
@Config(instrumentedPackages = {"sandbox.SessionManagerNluTest"})
public class SessionManagerNluTest {

    private StoryServiceServer server;

    @Before
    public void setUp() throws Exception {
        server = new StoryServiceServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // as the SDK starts: settings from the shipped Config.json, then actions, then the service
        RegistryManager.getInstance().init();
        try (InputStream in = app.getAssets().open("Config.json")) {
            RegistryManager.getInstance().config(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        RegistryManager.getInstance().put("/QiWu/Service/Port", String.valueOf(server.getPort()));
        ActionManager.getInstance().init(app);
        QiWuService.getInstance().init("1.3.10");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textInDialogueOut() throws Exception {
        assertEquals("QiWuNLU", ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_NLU));
        final AtomicBoolean activated = new AtomicBoolean();
        QiWuService.getInstance().active(new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                activated.set(true);
            }

            @Override
            public void onError(Error error) {
            }
        });
        waitFor(activated);
        assertTrue(QiWuService.getInstance().isActive());

        Listener listener = new Listener();
        SessionManager.getInstance().beginSessionWithNLU("讲个故事", null, listener);
        waitFor(listener.done);

        assertNull(listener.error.get());
        List<Dialogue> messages = listener.result.get().getMessages();
        assertEquals(1, messages.size());
        assertEquals("讲个故事", messages.get(0).getText());
        assertEquals(Dialogue.SPEAKER_TYPE_NPC, messages.get(0).getSpeakerType());
        assertEquals("stand-in", messages.get(0).getSpeakerInfo());
        assertNotNull(listener.result.get().getIntentData());
    }

    @Test
    public void withoutTokenTheServiceRefusalComesOutAsASystemLine() throws Exception {
        final AtomicBoolean tokenInvalid = new AtomicBoolean();
        QiWuService.getInstance().registerOnTokenInvalid(() -> tokenInvalid.set(true));

        Listener listener = new Listener();
        SessionManager.getInstance().beginSessionWithNLU("你好", null, listener);
        waitFor(listener.done);

        Dialogue line = listener.result.get().getMessages().get(0);
        assertEquals(Dialogue.SPEAKER_TYPE_SYSTEM, line.getSpeakerType());
        assertEquals("token invalid", line.getText());
        assertTrue(tokenInvalid.get());
        assertTrue(!QiWuService.getInstance().isActive());
    }

    @Test
    public void withoutTheServiceTheSessionReportsANetworkError() throws Exception {
        server.stop();
        Listener listener = new Listener();
        SessionManager.getInstance().beginSessionWithNLU("你好", null, listener);
        waitFor(listener.done);

        assertNull(listener.result.get());
        assertEquals("-1", listener.error.get().getSourceCode());
    }

    private static void waitFor(AtomicBoolean flag) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!flag.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("no answer in time", flag.get());
    }

    private static class Listener extends SessionManager.SimpleSessionListener {
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<ChatMessage> result = new AtomicReference<>();
        final AtomicReference<Error> error = new AtomicReference<>();

        @Override
        public void onUnderstandResult(ChatMessage chatMessage) {
            result.set(chatMessage);
            done.set(true);
        }

        @Override
        public void onUnderstandError(Error e) {
            error.set(e);
            done.set(true);
        }
    }
}
