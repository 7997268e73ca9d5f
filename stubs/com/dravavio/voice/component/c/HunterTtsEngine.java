// Stand-in for the Hunter speech synthesizer adapter (its engine is not in the tree or any
// registry): the engine is not rebuilt; see AbsentTtsEngine.
package com.dravavio.voice.component.c;

import com.dravavio.voice.component.AbsentTtsEngine;

public class HunterTtsEngine extends AbsentTtsEngine {

    private static final HunterTtsEngine INSTANCE = new HunterTtsEngine();

    private HunterTtsEngine() {
        super("Hunter speech synthesizer");
    }

    public static HunterTtsEngine getInstance() {
        return INSTANCE;
    }
}
