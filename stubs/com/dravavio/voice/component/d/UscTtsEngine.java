// Stand-in for the USC speech synthesizer adapter (its engine is not in the tree or any registry):
// the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.d;

import com.dravavio.voice.component.AbsentTtsEngine;

public class UscTtsEngine extends AbsentTtsEngine {

    private static final UscTtsEngine INSTANCE = new UscTtsEngine();

    private UscTtsEngine() {
        super("USC speech synthesizer");
    }

    public static UscTtsEngine getInstance() {
        return INSTANCE;
    }
}
