package com.tormeria.howear.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.common.ServerTestSetup;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;
import com.tormeria.howear.dao.SyncDao;
import com.tormeria.howear.model.entity.sql.SyncModel;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.user.rank.RankActivity;
import com.tormeria.start.Host;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mine tab's ranking entry, tapped by a signed-in user, opens the ranking page, which lists the rows the server
 * answers (item_rank's flag is one view that the row's ButterKnife binder reads as CircleImageView and a view
 * binding as ShapeableImageView).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class MineRankEntryTest {
    private final MockWebServer server = ServerTestSetup.INSTANCE.getServer();

    @After
    public void signOut() {
        ServerTestSetup.INSTANCE.stopServer(server);
        UserDao.removeUser();
        SyncDao.removeAll();
    }

    @Test
    public void theRankingEntryListsTheServersRows() throws Exception {
        ServerTestSetup.INSTANCE.startServer(server);
        String row = "{\"userId\":7,\"rankingNumber\":1,\"nickName\":\"Ann\",\"stepCount\":9000}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the main screen's own requests get none of the ranking's answer
                return request.getPath().contains("/ranking/v2/global")
                    ? new MockResponse().setBody("{\"code\":200,\"data\":{\"myRanking\":[" + row + "],\"globalRanking\":["
                        + row + "]}}")
                    : new MockResponse().setResponseCode(404);
            }
        });
        UserModel user = new UserModel();
        user.setToken("t-1");
        UserDao.saveUser(user);
        SyncDao.save(new SyncModel("step", System.currentTimeMillis() / 1000));
        Host.setUp(RuntimeEnvironment.getApplication()); // the services bound as the start binds them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_tab4).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }

        main.findViewById(R.id.ll_ranking).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the ranking entry opened nothing", next);
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());

        RankActivity page = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, list.getChildCount());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
