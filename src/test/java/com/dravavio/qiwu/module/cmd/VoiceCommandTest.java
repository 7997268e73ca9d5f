package com.dravavio.qiwu.module.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravavio.qiwu.base.Module;
import com.dravavio.qiwu.base.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The skill SDK's module service in this app: the command manager registered with ModuleManager
 * hands a heard phrase to the module that registered it for that command, the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {

    @Test
    public void aHeardPhraseReachesTheNewestModuleRegisteredForIt() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), null);
        ModuleManager.register(ModuleManager.CMD_MANAGER, CmdManger.getInstance());
        ICmdManager manager = (ICmdManager) ModuleManager.getAppService(ModuleManager.CMD_MANAGER);

        Heard older = new Heard();
        Heard newer = new Heard();
        older.regCmd("OPEN_AIR", "打开空调", "开空调");
        newer.regCmd("OPEN_AIR", "开空调");
        ShadowLooper.idleMainLooper();

        assertEquals("OPEN_AIR", manager.check("打开空调").cmd);
        assertNull(manager.check("关空调"));

        manager.execute("OPEN_AIR", "开空调");
        ShadowLooper.idleMainLooper();
        assertNull(older.heard);
        assertEquals("OPEN_AIR:开空调", newer.heard);

        manager.unRegCmd("OPEN_AIR", newer, "开空调");
        ShadowLooper.idleMainLooper();
        manager.execute("OPEN_AIR", "开空调");
        ShadowLooper.idleMainLooper();
        assertEquals("OPEN_AIR:开空调", older.heard);

        // a phrase under another command's name is not run
        older.heard = null;
        manager.execute("CLOSE_AIR", "打开空调");
        ShadowLooper.idleMainLooper();
        assertNull(older.heard);
    }

    @Test
    public void twoPhrasesHeardInARowEachReachTheModule() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), null);
        ModuleManager.register(ModuleManager.CMD_MANAGER, CmdManger.getInstance());
        ICmdManager manager = (ICmdManager) ModuleManager.getAppService(ModuleManager.CMD_MANAGER);

        Heard window = new Heard();
        window.regCmd("OPEN_WINDOW", "打开车窗", "开车窗");
        ShadowLooper.idleMainLooper();

        manager.execute("OPEN_WINDOW", "打开车窗");
        manager.execute("OPEN_WINDOW", "开车窗");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("OPEN_WINDOW:打开车窗", "OPEN_WINDOW:开车窗"), window.all);
    }

    private static class Heard extends Module {
        String heard;
        final List<String> all = new ArrayList<>();

        @Override
        public boolean onCmd(String cmd, String value) {
            heard = cmd + ":" + value;
            all.add(heard);
            return true;
        }
    }
}
