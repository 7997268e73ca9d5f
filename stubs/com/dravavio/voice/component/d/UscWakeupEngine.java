// Stand-in for the USC wake-up engine adapter (its engine is not in the tree or any registry): the
// engine is not rebuilt; see AbsentWakeupEngine.
package com.dravavio.voice.component.d;

import com.dravavio.voice.component.AbsentWakeupEngine;

public class UscWakeupEngine extends AbsentWakeupEngine {

    private static final UscWakeupEngine INSTANCE = new UscWakeupEngine();

    private UscWakeupEngine() {
        super("USC wake-up engine");
    }

    public static UscWakeupEngine getInstance() {
        return INSTANCE;
    }
}
