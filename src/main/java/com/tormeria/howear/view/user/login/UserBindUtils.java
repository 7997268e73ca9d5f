/*
 * Chooses the next screen after a successful binding. The WP channel hands off entirely to its own
 * router. A stored user whose info value is 3 has user info reloaded and restarts at the launcher.
 * Any other user has the static flag cleared and goes either to device selection, when no home
 * type is cached, or to the sex-setting screen with token, area id and an init flag. Every non-WP
 * branch finishes the calling activity.
 */
package com.tormeria.howear.view.user.login;

import android.app.Activity;
import android.os.Bundle;

import com.tormeria.common.common.config.ChannelConfig;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.user.info.SetSexActivity;
import com.tormeria.howear.LauncherActivity;
import com.tormeria.howear.login.LoginRepository;
import com.tormeria.howear.view.user.login.ui.SelectBindDeviceActivity;

public class UserBindUtils {
    /**
     * Static and process-wide. It starts true and is set false here only on the setup path, for
     * users whose info is not 3.
     */
    public static boolean isBindInfo = true;

    public static void bindSuccessJump(Activity activity) {
        if (ChannelConfig.INSTANCE.isWP()) {
            WpBindSuccessRouter.INSTANCE.handle(activity);
            return;
        }
        UserModel userModel = UserDao.getUser();
        if (userModel.getInfo() == 3) {
            LoginRepository.Companion.getInstance().initUserInfo();
            Navigator.start(activity, LauncherActivity.class);
            activity.finish();
        } else {
            isBindInfo = false;
            // -1 is the default when "lastHomeType" has never been stored, which routes the user
            // to device selection.
            int lastHomeType = CacheManager.INSTANCE.getInt("lastHomeType", -1);
            if (lastHomeType == -1) {
                Navigator.start(activity, SelectBindDeviceActivity.class);
                activity.finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("token", userModel.getToken());
                bundle.putInt("areaId", userModel.getAreaId());
                bundle.putBoolean("isInit", true);
                Navigator.start(activity, SetSexActivity.class, bundle);
                activity.finish();
            }
        }
    }
}
