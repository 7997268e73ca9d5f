package com.dravavio.qiwu.module.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravavio.qiwu.base.ModuleManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The assistant's car orders: an air-conditioning order reaches the car's system (Hsae) as a
 * broadcast carrying the order as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOrderTest {

    @Test
    public void anAirConditioningOrderReachesTheCarSystemAsABroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app, null);

        AirControlManager.getInstance().setACTempDown(3);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent order = sent.get(sent.size() - 1);
        assertEquals("com.iflytek.autofly.handMessage", order.getAction());
        JsonObject message = JsonParser.parseString(order.getStringExtra("value")).getAsJsonObject();
        assertEquals(10019, message.get("requestCode").getAsInt());
        JsonObject semantic = message.getAsJsonObject("semantic");
        assertEquals("AIR_CONTROL", semantic.get("service").getAsString());
        assertEquals("SET", semantic.get("operation").getAsString());
        assertEquals("-3", semantic.get("temperature").getAsString());
    }
}
