package com.dravavio.baiduaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Wake-up on external audio: the recording is written to the action's stream and the engine reads
 * it from WakeupInputStreamManager's 2048-byte buffer. The engine here (the SDK's stand-in) reads
 * nothing, so the buffer fills as it does when the engine stops reading.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduWakeupActionTest {

    @Test
    public void stopFreesABlockedWriteAndTheNextSessionStartsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ActionManager.getInstance().init(app);
        BaiduWakeupAction action = new BaiduWakeupAction();
        action.init();
        action.onEvent(ActionDefine.EVENT_WAKEUP_START, null, null);
        final OutputStream audio = (OutputStream) action.onEvent(ActionDefine.EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM, null, null);
        // two chunks of the shared recording (1280 bytes each): the second one blocks on the full buffer
        Thread writer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    audio.write(new byte[1280]);
                    audio.write(new byte[1280]);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        writer.setDaemon(true);
        writer.start();
        long end = System.currentTimeMillis() + 5000;
        while (writer.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        action.onEvent(ActionDefine.EVENT_WAKEUP_STOP, null, null);
        writer.join(5000);
        assertFalse("the write still waits after stop", writer.isAlive());

        action.onEvent(ActionDefine.EVENT_WAKEUP_START, null, null);
        audio.write(new byte[]{7, 8});
        InputStream engine = WakeupInputStreamManager.getInstanceInputStream();
        byte[] read = new byte[4096];
        int count = engine.read(read, 0, read.length);
        action.onEvent(ActionDefine.EVENT_WAKEUP_STOP, null, null);
        // the new session reads only its own audio, nothing of the last one
        assertEquals(2, count);
        assertArrayEquals(new byte[]{7, 8}, Arrays.copyOf(read, count));
    }
}
