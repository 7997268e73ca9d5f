package com.tormeria.howear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.view.device.DeviceZhFragment;
import com.tormeria.howear.view.discover.DiscoverFragment;
import com.tormeria.howear.view.home.HomeFragment;
import com.tormeria.howear.view.sport.SportFragment;
import com.tormeria.howear.view.user.ZhMineFragment;
import com.tormeria.start.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's tabs: a tap on each shows its page in the frame, the page shown before is hidden. (The discover
 * tab's layout, fragment_home_find, is shared with module/zh's binding, which reads a ViewPager2 where this screen reads
 * a ViewPager: the main screen's theme names the ViewPager.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class MainTabsTest {
    @Test
    public void eachTabShowsItsPage() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int[] tabs = {R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5, R.id.ll_tab1};
        Class<?>[] pages = {SportFragment.class, DeviceZhFragment.class, ZhMineFragment.class, DiscoverFragment.class,
            HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.mFrameLayout && f.isVisible()) {
                    assertEquals("two pages shown after tab " + (i + 1), null, shown);
                    shown = f;
                }
            }
            assertTrue("tab " + (i + 1) + " shows " + shown, pages[i].isInstance(shown));
        }
    }
}
