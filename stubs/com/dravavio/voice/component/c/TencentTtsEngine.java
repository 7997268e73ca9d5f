// Stand-in for the Tencent speech synthesizer adapter (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.c;

import com.dravavio.voice.component.AbsentTtsEngine;

public class TencentTtsEngine extends AbsentTtsEngine {

    private static final TencentTtsEngine INSTANCE = new TencentTtsEngine();

    private TencentTtsEngine() {
        super("Tencent speech synthesizer");
    }

    public static TencentTtsEngine getInstance() {
        return INSTANCE;
    }
}
