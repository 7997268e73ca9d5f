package com.tormeria.module.glasses;

import com.galtanex.neural.ncnn.NcnnNative;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * NcnnNative loads the picture denoiser's native library (built for devices, in no file) as its
 * class loads; under Robolectric this shadow skips that load, so the glasses file process manager,
 * which holds one, can start. No test runs the denoiser.
 */
@Implements(NcnnNative.class)
public class ShadowNcnnNative {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
