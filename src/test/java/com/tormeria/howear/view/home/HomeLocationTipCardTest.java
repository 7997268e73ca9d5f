package com.tormeria.howear.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.ServerTestSetup;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.adapter.LocationTipHolder;
import com.tormeria.start.Host;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab's location tip card: when the friends' home answer asks for it (isDrainage 1), the home list shows the
 * tip (item_home_locationtip, read by LocationTipHolder) as its second card, and its close button takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class HomeLocationTipCardTest {
    private final MockWebServer server = ServerTestSetup.INSTANCE.getServer();

    @Before
    public void answerTheFriendsHome() {
        ServerTestSetup.INSTANCE.startServer(server);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/yam/relativesFriends/home")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"isDrainage\":1,\"locationList\":[]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void signOut() {
        // the signed-in user and the friends' answer outlive the test in this sandbox
        UserDao.removeUser();
        FriendTypeCastTool.INSTANCE.setFriendHomeBean(null);
        ServerTestSetup.INSTANCE.stopServer(server);
    }

    @Test
    public void theTipCardShowsAndItsCloseButtonRemovesIt() throws Exception {
        UserModel user = new UserModel();
        user.setToken("t-1");
        UserDao.saveUser(user);
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab1).performClick();
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        // the home tab asks for the friends' home a second after it opens; the answer comes back on the main thread
        long end = System.currentTimeMillis() + 10000;
        LocationTipHolder tip = null;
        while (tip == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            layOut(cards);
            RecyclerView.ViewHolder second = cards.findViewHolderForAdapterPosition(1);
            if (second instanceof LocationTipHolder) tip = (LocationTipHolder) second;
        }
        assertNotNull("no location tip card", tip);
        int count = cards.getAdapter().getItemCount();

        tip.itemView.findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper();
        layOut(cards);
        assertEquals(count - 1, cards.getAdapter().getItemCount());
        assertTrue(!(cards.findViewHolderForAdapterPosition(1) instanceof LocationTipHolder));
    }

    /** The home list sits in a scroll view: lay it out whole, as a scroll shows each card in turn. */
    private static void layOut(RecyclerView cards) {
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
    }
}
