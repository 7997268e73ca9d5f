package com.dx.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dx.api.DxAdType;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The DX loader checks its request, asks the ad server for the slot's networks and reports what
 * comes back; with no ad to be had the listener hears why.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private static final class Recorder implements IDxAdListener {
        DxAdError error;

        @Override public void onAdShow() { }
        @Override public void onAdFailed(DxAdError dxAdError) { error = dxAdError; }
        @Override public void onAdReady() { }
        @Override public void onAdClick() { }
        @Override public void onAdDismissed() { }
        @Override public void onAdReward() { }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aSlotlessRequestFailsAtOnceWithoutAskingTheServer() {
        Recorder recorder = new Recorder();
        new AdLoader(activity, null, recorder, DxAdType.BANNER).requestAd("");
        assertEquals(105, recorder.error.getErrorCode());
    }

    @Test
    public void aRequestTheServerAnswersWithoutAnAdFailsWith108() {
        Recorder recorder = new Recorder();
        new AdLoader(activity, null, recorder, DxAdType.VIDEO).requestAd("slot-1");
        assertNull(recorder.error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(108, recorder.error.getErrorCode());
    }
}
