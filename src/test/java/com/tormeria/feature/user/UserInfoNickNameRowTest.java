package com.tormeria.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.tormeria.common.ServerTestSetup;
import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.RouterBootstrap;
import com.tormeria.feature.user.info.SetNickNameActivity;
import com.tormeria.feature.user.info.UserInfoActivity;
import com.tormeria.howear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile screen (/userPage/info, as UserInfoScreenTest opens it): the nickname row, on screen and holding the
 * nickname, opens the nickname page when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class UserInfoNickNameRowTest {
    @Test
    public void theNicknameRowOpensTheNicknamePage() {
        ServerTestSetup.INSTANCE.startApp(false);
        UserModel user = new UserModel();
        user.setToken("token-1");
        user.setNickname("Lina");
        UserDao.saveUser(user);
        RouterBootstrap.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.start(from, "/userPage/info");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(from).getNextStartedActivity())
            .setup().get();

        View row = page.findViewById(R.id.ll_nickName);
        TextView name = row.findViewById(R.id.tvNickName);
        Rect r = new Rect();
        assertTrue("the row on screen", row.isShown() && row.getGlobalVisibleRect(r) && r.height() >= 48 * row
            .getResources().getDisplayMetrics().density);
        assertTrue("the nickname in it", "Lina".contentEquals(name.getText()) && name.getGlobalVisibleRect(r));
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SetNickNameActivity.class.getName(), next.getComponent().getClassName());
    }
}
