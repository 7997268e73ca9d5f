package com.tormeria.howear.view.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Switch;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.R;
import com.tormeria.howear.TestMyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device tab's health reminder page, opened with the watch's stored settings as the tab opens it (its layout
 * holds one title bar that the page's ButterKnife binder reads as MyTopBar and feature's view binding as
 * MyTitleBar): turning the sit reminder on keeps it in the watch's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class HealthReminderScreenTest {
    @Test
    public void turningTheSitReminderOnKeepsIt() {
        String mac = "AA:BB:CC:DD:EE:30";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthReminderActivity.class)
            .putExtra("deviceSettingModel", DeviceSettingDao.getDeviceSettingModel(mac));
        HealthReminderActivity page = Robolectric.buildActivity(HealthReminderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ((Switch) page.findViewById(R.id.mSwitchSit)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, DeviceSettingDao.getDeviceSettingModel(mac).getSedentarinessWarnControl());
    }
}
