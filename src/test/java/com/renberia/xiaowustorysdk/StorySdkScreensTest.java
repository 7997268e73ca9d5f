package com.renberia.xiaowustorysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackListInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.JsonParser;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.Utils;
import com.dravavio.tool.utils.UtilsTransActivity;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.xiaowustorysdk.widget.ADRatioView;
import com.renberia.xiaowustorysdk.widget.RatioView;
import com.renberia.xiaowustorysdk.module.story.activity.StoryHistoryActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryRankFragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryFavouriteFragment;
import com.renberia.xiaowustorysdk.module.story.activity.StoryRankActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryFavouriteActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryHistoryFragment;
import com.renberia.xiaowustorysdk.module.user.activity.LoginActivity;
import com.renberia.xiaowustorysdk.module.user.activity.LoginEntranceActivity;
import com.renberia.xiaowustorysdk.module.user.activity.ModifyNickNameActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserAccountDestroyActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserAccountDetailActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserCenterActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserFeedBackActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserFeedBackDesActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserFeedBackListActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserInfoDetailActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserOrderActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserOrderDetailActivity;
import com.renberia.xiaowustorysdk.module.user.activity.UserSettingActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.LoginEntranceFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.LoginFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.ModifyNickNameFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserAccountDestroyFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserAccountDetailFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserCenterFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackDesFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackListFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserInfoDetailFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserOrderDesFragment;
import com.renberia.xiaowustorysdk.module.user.fragment.UserSettingFragment;
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager;
import com.renberia.xiaowustorysdk.module.SessionGlobal.SessionGlobal;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.guide.GuideFragment;
import com.renberia.xiaowustorysdk.module.other.activity.AgreementActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AppDetailActivity;
import com.renberia.xiaowustorysdk.module.other.fragment.AgreementFragment;
import com.renberia.xiaowustorysdk.module.other.fragment.AppDetailFragment;
import com.renberia.xiaowustorysdk.module.pay.fragment.PayDesFragment;
import com.renberia.xiaowustorysdk.module.story.activity.StoryDetailActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StorySearchActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StorySearchListActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryDetailFaragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StorySearchFragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StorySearchListFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.qiwu.StoryServiceServer;

/**
 * Each of the story SDK's screens opened from its start as the SDK opens it: ActivityUtils
 * starts the screen's activity with the extras its caller puts in, and the activity shows its
 * page in its fragment container, with the device activated and logged in against the story
 * service (the stand-in on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class StorySdkScreensTest {

    private StoryServiceServer server;
    private Application app;
    private final List<ActivityController<? extends FragmentActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StoryServiceServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the SDK's utilities meet this test's Application and know no screens yet
        Field known = Utils.class.getDeclaredField("app");
        known.setAccessible(true);
        known.set(null, null);
        Field screens = ActivityUtils.class.getDeclaredField("ACTIVITIES");
        screens.setAccessible(true);
        ((List<?>) screens.get(null)).clear();
        QiWuSdkManager.getInstance().init(app);
        RegistryManager.getInstance().put("/QiWu/Service/Port", String.valueOf(server.getPort()));
        QiWuService.getInstance().init("1.3.10");
        server.addWork(JsonParser.parseString("{\"workId\":\"Dragon Cave\",\"workName\":\"Dragon Cave\","
                + "\"authorName\":\"Ann\",\"intro\":\"a cave\",\"labels\":[\"adventure\"]}").getAsJsonObject());
        AtomicReference<String> activated = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().active("device-1", "user-1", activated::set);
        waitFor(activated);
        AtomicReference<String> loggedIn = new AtomicReference<>();
        QiWuSdkManager.getInstance().getUserManager().login(loggedIn::set);
        waitFor(loggedIn);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends FragmentActivity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that failed to open is torn down as far as it got
            }
        }
        server.stop();
    }

    @Test
    public void eachScreenOpensFromItsStart() throws Exception {
        open(null, UserCenterActivity.class, UserCenterFragment.class);
        open(null, UserInfoDetailActivity.class, UserInfoDetailFragment.class);
        open(null, ModifyNickNameActivity.class, ModifyNickNameFragment.class);
        open(null, UserSettingActivity.class, UserSettingFragment.class);
        open(null, UserAccountDetailActivity.class, UserAccountDetailFragment.class);
        server.putConfig("accountCancel", JsonParser.parseString("{\"accountCancel\":{\"title\":\"Close account\","
                + "\"tips\":\"tips\",\"checkTips\":\"read it\",\"statement\":{\"title\":\"s\",\"des\":\"d\"},"
                + "\"notice\":{\"title\":\"notice\",\"url\":\"\"}}}").getAsJsonObject());
        open(null, UserAccountDestroyActivity.class, UserAccountDestroyFragment.class);
        open(null, LoginEntranceActivity.class, LoginEntranceFragment.class);
        open(null, LoginActivity.class, LoginFragment.class);

        open(null, UserFeedBackActivity.class, UserFeedBackFragment.class);
        open(null, UserFeedBackListActivity.class, UserFeedBackListFragment.class);
        open(BundleUtil.newBuilder().putString("UserFeedBackDesFragment", "f1").build(),
                UserFeedBackDesActivity.class, UserFeedBackDesFragment.class);
        open(BundleUtil.newBuilder().putString(UserOrderDesFragment.KEY_ORDER_ID, "o1").build(),
                UserOrderDetailActivity.class, UserOrderDesFragment.class);

        open(null, StoryHistoryActivity.class, StoryHistoryFragment.class);
        open(null, StoryFavouriteActivity.class, StoryFavouriteFragment.class);
        open(null, StoryRankActivity.class, StoryRankFragment.class);
    }

    @Test
    public void storyAndOtherScreensOpenFromTheirStart() throws Exception {
        open(null, StorySearchActivity.class, StorySearchFragment.class);
        open(BundleUtil.newBuilder().putString(StorySearchListFragment.DATA, "Dragon")
                .putString(StorySearchListFragment.TYPE, "name").build(),
                StorySearchListActivity.class, StorySearchListFragment.class);
        open(BundleUtil.newBuilder().putString(StoryDetailFaragment.KEY_DATA, "Dragon Cave").build(),
                StoryDetailActivity.class, StoryDetailFaragment.class);
        open(BundleUtil.newBuilder().putString("Title", "User agreement").putString("Content", "terms")
                .putString("ResType", "txt").build(), AgreementActivity.class, AgreementFragment.class);
        open(null, AppDetailActivity.class, AppDetailFragment.class);

        // the orders screen (from the user centre) holds its pages itself, under its own title
        Context from = ActivityUtils.getTopActivityOrApp();
        ActivityUtils.startActivity(UserOrderActivity.class);
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        ActivityController<UserOrderActivity> orders = Robolectric.buildActivity(UserOrderActivity.class, intent).setup();
        opened.add(orders);
        idle();
        assertTrue(shows(orders.get().getWindow().getDecorView(), "我的订单"));
    }

    @Test
    public void storyDetailKeepsItsPageWhenFavouriteIsTappedForAStoryThatDidNotLoad() throws Exception {
        // the story service knows no such story, so the page has no story when the user taps
        open(BundleUtil.newBuilder().putString(StoryDetailFaragment.KEY_DATA, "Lost Cave").build(),
                StoryDetailActivity.class, StoryDetailFaragment.class);
        FragmentActivity detail = opened.get(opened.size() - 1).get();
        detail.findViewById(R.id.favorite_btn).performClick();
        idle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void chatScreenOpensWithItsStory() throws Exception {
        Context from = ActivityUtils.getTopActivityOrApp();
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString(ChatActivity.KEY_STORY_NAME, "Dragon Cave").build(),
                ChatActivity.class);
        Intent intent = shadowOf((Application) from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(controller);
        idle();
        // the chat's title bar names the story's author, as the story service gives it
        assertTrue(shows(controller.get().getWindow().getDecorView(), "作者:Ann"));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void payPagesOpenFromTheStoryPayAnswer() throws Exception {
        // the session's answer of type 10009 starts the payment in a passing activity
        SessionGlobal.startPayActivity("Dragon Cave",
                "{\"controlId\":\"c1\",\"price\":\"6\",\"description\":\"chapter two\"}", 10009);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the pay host not started", intent);
        ActivityController<UtilsTransActivity> controller = Robolectric.buildActivity(UtilsTransActivity.class, intent).setup();
        opened.add(controller);
        FragmentActivity host = controller.get();
        long end = System.currentTimeMillis() + 10_000;
        while (host.getSupportFragmentManager().findFragmentByTag("PayDesFragment") == null
                && System.currentTimeMillis() < end) {
            idle();
        }
        Fragment des = host.getSupportFragmentManager().findFragmentByTag("PayDesFragment");
        assertTrue("pay description shows " + des, des instanceof PayDesFragment);
        // the page offers the story's next chapters once the service has no page of its own for it
        end = System.currentTimeMillis() + 10_000;
        while (!shows(des.getView(), "购买《Dragon Cave》后续章节") && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(shows(des.getView(), "购买《Dragon Cave》后续章节"));

        // buying orders the chapters at the story service and hands the order to the host's payment
        AtomicReference<String> order = new AtomicReference<>();
        QiWuSdkManager.getInstance().getPayAction().setPayAction(order::set);
        des.getView().findViewById(R.id.pay_des_btn).performClick();
        end = System.currentTimeMillis() + 10_000;
        while (order.get() == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("no order handed to the payment", order.get());
        assertFalse(order.get().isEmpty());
    }

    @Test
    public void skillPayPageOffersEachPriceOfThePack() throws Exception {
        // an answer of type 100091 asks to buy a skill pack, priced by how long it lasts
        SessionGlobal.startPayActivity("Dragon Cave", "{\"skillTypeId\":\"t1\",\"skillPackName\":\"Caves\","
                + "\"skillPrice\":{\"44640\":\"12\",\"525600\":\"98\"}}", 100091);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<UtilsTransActivity> controller = Robolectric.buildActivity(UtilsTransActivity.class, intent).setup();
        opened.add(controller);
        FragmentActivity host = controller.get();
        long end = System.currentTimeMillis() + 10_000;
        while (host.getSupportFragmentManager().findFragmentByTag("PayDesFragment") == null
                && System.currentTimeMillis() < end) {
            idle();
        }
        Fragment des = host.getSupportFragmentManager().findFragmentByTag("PayDesFragment");
        assertTrue("pay description shows " + des, des instanceof PayDesFragment);
        end = System.currentTimeMillis() + 10_000;
        while (!shows(des.getView(), "购买《Caves》系列") && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(shows(des.getView(), "月卡"));
        assertTrue(shows(des.getView(), "年卡"));
        assertTrue(shows(des.getView(), "￥98"));
    }

    @Test
    public void guideShowsTheButtonsOfItsPage() throws Exception {
        // the root screen shows the guide over its activity with the service's guide-page settings
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        opened.add(controller);
        GuideFragment guide = new GuideFragment();
        guide.setArguments(BundleUtil.newBuilder().putString(GuideFragment.KEY_DATA,
                "{\"guidePageSetting\":{\"id\":\"g1\",\"type\":\"always\",\"version\":\"1\",\"pageinfo\":["
                        + "{\"content\":{\"img\":\"\"},\"closeBtn\":1,\"btn\":[{\"text\":\"Next\",\"function\":\"nextPage\"}]},"
                        + "{\"content\":{\"img\":\"\"},\"closeBtn\":0,\"btn\":[{\"text\":\"Start\",\"function\":\"closeWindow\"}]}]}}")
                .build());
        guide.show(controller.get().getSupportFragmentManager(), GuideFragment.TAG);
        idle();
        assertTrue(shows(guide.getView(), "Next"));
    }

    @Test
    public void favouritesShowTheErrorPageWhenTheListCannotBeLoaded() throws Exception {
        open(null, StoryFavouriteActivity.class, StoryFavouriteFragment.class);
        FragmentActivity favourites = opened.get(opened.size() - 1).get();
        // the network goes: the delete fails and the list is loaded again, which fails too
        server.stop();
        favourites.findViewById(R.id.delete).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (favourites.findViewById(R.id.errorView).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.errorView).getVisibility());
    }

    @Test
    public void settingSwitchesKeepWhatTheUserTurns() throws Exception {
        open(null, UserSettingActivity.class, UserSettingFragment.class);
        FragmentActivity settings = opened.get(opened.size() - 1).get();
        View push = ((SettingView) settings.findViewById(R.id.accept_push_notifications)).getActionView().findViewById(R.id.switchWidget);
        View wifi = ((SettingView) settings.findViewById(R.id.wifi_downloads_update_package)).getActionView().findViewById(R.id.switchWidget);
        push.performClick();
        wifi.performClick();
        assertTrue(AppSetting.isPushNotifications());
        assertTrue(AppSetting.isWifiDownloadsUpdatePackage());
        push.performClick();
        wifi.performClick();
        assertFalse(AppSetting.isPushNotifications());
        assertFalse(AppSetting.isWifiDownloadsUpdatePackage());
    }

    @Test
    public void feedbackDetailShowsTheFeedbackSentWithItsPhoto() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        QiWuService.getInstance().feedback("Story", "the cave is too dark", "", "phone", "10", "1.3.10",
                Collections.singletonList("http://127.0.0.1:" + server.getPort() + "/photo.png"), new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        sent.set("sent");
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
                    }
                });
        waitFor(sent);
        AtomicReference<String> id = new AtomicReference<>();
        QiWuService.getInstance().queryFeedBackList(1, 20, new APICallback<FeedBackListInfo>() {
            @Override
            public void onSuccess(FeedBackListInfo result) {
                id.set(result.getContent().get(0).getId());
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
            }
        });
        waitFor(id);
        open(BundleUtil.newBuilder().putString(UserFeedBackDesFragment.DATA, id.get()).build(),
                UserFeedBackDesActivity.class, UserFeedBackDesFragment.class);
        FragmentActivity detail = opened.get(opened.size() - 1).get();
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(detail.getWindow().getDecorView(), "the cave is too dark") && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(shows(detail.getWindow().getDecorView(), "the cave is too dark"));
        assertEquals(View.VISIBLE, ((ViewGroup) detail.findViewById(R.id.image_view_layout)).getChildAt(0).getVisibility());
    }

    @Test
    public void ratioViewsTakeANewRatioAfterTheyAreLaidOut() {
        for (View view : new View[]{new RatioView(app), new ADRatioView(app)}) {
            FrameLayout parent = new FrameLayout(app);
            parent.addView(view, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
            setRatio(view, 1f);
            layOut(parent);
            assertEquals(300, view.getHeight());
            // the next frame lays the same parent out again
            setRatio(view, 2f);
            layOut(parent);
            assertEquals(150, view.getHeight());
        }
    }

    private static void setRatio(View view, float ratio) {
        if (view instanceof RatioView) {
            ((RatioView) view).setRatio(ratio);
        } else {
            ((ADRatioView) view).setRatio(ratio);
        }
    }

    private static void layOut(ViewGroup parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 1000);
    }

    private void open(Bundle extras, Class<? extends FragmentActivity> screen, Class<? extends Fragment> page)
            throws Exception {
        // the SDK starts a screen from the screen on top, or from the application it met first
        Context from = ActivityUtils.getTopActivityOrApp();
        ActivityUtils.startActivity(extras, screen);
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        FragmentActivity activity = controller.get();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(screen.getSimpleName() + " shows " + shown, page.isInstance(shown));
        assertNotNull(shown.getView());
        assertTrue(shown.isResumed());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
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
