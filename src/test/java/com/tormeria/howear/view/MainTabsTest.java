package com.tormeria.howear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.biz.LanguagePackTest;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.view.app.setting.SettingActivity;
import com.tormeria.howear.view.device.DeviceZhFragment;
import com.tormeria.howear.view.discover.DiscoverFragment;
import com.tormeria.howear.view.home.HomeFragment;
import com.tormeria.howear.view.sport.SportFragment;
import com.tormeria.howear.view.user.ZhMineFragment;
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

    @After
    public void dropPack() {
        StringDao.removeAll();
    }

    /** After the splash (the language pack loaded), the page that a tap on the tab shows. */
    private static View afterSplashOnTab(int tab) throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication());
        LanguagePackTest.loadPack();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mFrameLayout && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    /** Scrolled to, the view is laid out with a size inside the window; so is its label (0: none), inside it. */
    private static void assertOnScreen(View view, int label) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect r = new Rect();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " on screen", view.isShown() && view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0);
        if (label == 0) return;
        TextView text = view.findViewById(label);
        assertTrue(name + "'s label in it", text != null && text.length() > 0 && text.getGlobalVisibleRect(r) && r.width() > 0);
    }

    @Test
    public void theMineTabShowsItsRowsAndTheSettingsRowOpensSettings() throws Exception {
        View page = afterSplashOnTab(R.id.ll_tab4);
        int[][] rows = {{R.id.ll_grade, R.id.tv5}, {R.id.ll_myOrder, R.id.tv15}, {R.id.ll_ranking, R.id.tv6},
            {R.id.ll_report, R.id.tv7}, {R.id.ll_data, R.id.tv8}, {R.id.ll_user, R.id.tv9}, {R.id.ll_issue, R.id.tv11},
            {R.id.ll_updata, R.id.tv12}, {R.id.ll_about, R.id.tv13}, {R.id.ll_setting, R.id.tv10}};
        for (int[] row : rows) assertOnScreen(page.findViewById(row[0]), row[1]);
        page.findViewById(R.id.ll_setting).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's taps are let again
        assertEquals(SettingActivity.class.getName(),
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDeviceTabShowsItsRows() throws Exception {
        View page = afterSplashOnTab(R.id.ll_tab3);
        int[][] rows = {{R.id.fl_data, R.id.tv_1}, {R.id.llMarket, R.id.tv_5}, {R.id.rl_updata, R.id.tv_7},
            {R.id.rl_reset, R.id.tv_10}, {R.id.rl_delDevice, R.id.tv_11}, {R.id.llBackgroundProtection, R.id.tv_12}};
        for (int[] row : rows) assertOnScreen(page.findViewById(row[0]), row[1]);
    }

    @Test
    public void theDiscoverTabShowsItsTitleTabsAndMenuOverThePager() throws Exception {
        View page = afterSplashOnTab(R.id.ll_tab5);
        View pager = page.findViewById(R.id.draw_view_pager);
        TabLayout tabs = page.findViewById(R.id.news_top_tab);
        assertEquals(6, tabs.getTabCount());
        View[] head = new View[8];
        head[6] = page.findViewById(R.id.tv_title);
        head[7] = page.findViewById(R.id.ib_menu);
        for (int i = 0; i < 6; i++) head[i] = tabs.getTabAt(i).view;
        int[] at = new int[2];
        page.getLocationInWindow(at);
        int pageBottom = at[1] + page.getHeight();
        pager.getLocationInWindow(at);
        int pagerTop = at[1];
        assertTrue("the pager takes the rest", pager.getHeight() > 0 && pagerTop + pager.getHeight() == pageBottom);
        for (View v : head) {
            assertOnScreen(v, 0);
            v.getLocationInWindow(at);
            assertTrue("over the pager", at[1] + v.getHeight() <= pagerTop);
        }
        assertEquals("发现", ((TextView) head[6]).getText().toString());
        for (int i = 0; i < 6; i++) assertTrue(tabs.getTabAt(i).getText().length() > 0);
    }
}
