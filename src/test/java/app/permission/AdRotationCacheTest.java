package app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The rotation through a slot's ad networks: one round over several networks, two rounds over a
 * single one, and nothing once the rounds are used up.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRotationCacheTest {

    private static SdkInfo network(String name) {
        SdkInfo info = new SdkInfo();
        info.setPlatform(name);
        return info;
    }

    @Test
    public void severalNetworksAreTriedOnceEachInOrder() {
        SdkInfo first = network("a");
        SdkInfo second = network("b");
        AdData data = new AdData();
        data.setSdkInfo(Arrays.asList(first, second));
        AdRotationCache.register("banner", data);

        assertSame(data, AdRotationCache.getAdInfo("banner"));
        assertSame(first, AdRotationCache.getCurrentItem("banner"));
        assertFalse(AdRotationCache.isExhausted("banner"));
        AdRotationCache.advance("banner");
        assertSame(second, AdRotationCache.getCurrentItem("banner"));
        assertTrue(AdRotationCache.isExhausted("banner"));
        AdRotationCache.advance("banner");
        assertNull(AdRotationCache.getCurrentItem("banner"));
    }

    @Test
    public void aSingleNetworkIsTriedTwice() {
        SdkInfo only = network("a");
        AdData data = new AdData();
        data.setSdkInfo(Collections.singletonList(only));
        AdRotationCache.register("video", data);

        assertFalse(AdRotationCache.isExhausted("video"));
        AdRotationCache.advance("video");
        assertSame(only, AdRotationCache.getCurrentItem("video"));
        assertTrue(AdRotationCache.isExhausted("video"));
        AdRotationCache.advance("video");
        assertNull(AdRotationCache.getCurrentItem("video"));
    }

    @Test
    public void anUnregisteredSlotHasNothing() {
        assertNull(AdRotationCache.getCurrentItem("never-registered"));
        assertNull(AdRotationCache.getAdInfo("never-registered"));
    }
}
