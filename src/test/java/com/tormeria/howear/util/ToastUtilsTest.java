package com.tormeria.howear.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's toast shows its text in its own card; an empty text shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showsTheTextAndNothingForAnEmptyOne() {
        ToastUtils.showToast("");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        ToastUtils.showToast("Saved");
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Saved", ((TextView) toast.getView()).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    }
}
