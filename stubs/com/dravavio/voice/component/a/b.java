// Stand-in for the YuLiang wake-up engine adapter, named b (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentWakeupEngine.
package com.dravavio.voice.component.a;

import com.dravavio.voice.component.AbsentWakeupEngine;

public class b extends AbsentWakeupEngine {

    private static final b INSTANCE = new b();

    private b() {
        super("YuLiang wake-up engine");
    }

    /** The engine (the adapter's getInstance). */
    public static b a() {
        return INSTANCE;
    }
}
