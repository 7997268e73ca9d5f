package com.tormeria.howear.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash screen loads the English language pack from assets into the string store (version 239), and the main
 * screen that opens next shows a word under each of its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class LanguagePackTest {
    @After
    public void dropPack() {
        // the stored strings and language preferences outlive the test in this sandbox
        StringDao.removeAll();
    }

    @Test
    public void theSplashLoadsThePackAndTheMainScreenShowsItsWords() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        loadPack();
        assertFalse(StringDao.getString("main_shouye").isEmpty());
        assertEquals("239", PreferencesUtils.getString("language_version"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int[] tabs = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5};
        for (int i = 0; i < tabs.length; i++) {
            CharSequence text = ((TextView) main.findViewById(tabs[i])).getText();
            assertTrue("tab " + (i + 1) + " shows no word", text.toString().trim().length() > 0);
        }
    }

    /** What the splash does first: loads the pack from assets into the string store. */
    public static void loadPack() throws Exception {
        final String[] answer = {null};
        new LanguageBiz().initLanguage(new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartInit() {
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onSuccess() {
                answer[0] = "onSuccess";
            }

            @Override
            public void onFail() {
                answer[0] = "onFail";
            }
        });
        // the pack is parsed in the background and its result posted to the main thread
        for (long end = System.currentTimeMillis() + 20000; answer[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("onSuccess", answer[0]);
    }
}
